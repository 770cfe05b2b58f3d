/*
 * Shows one native ad inside a caller-supplied view, picking AdMob or Facebook Audience Network
 * from a stored preference and trying the other network once if the first fails. showNativeAd
 * stores the view's containers in static fields on the UI thread. The load methods then start a
 * request whose listener later draws into those same fields, so a newer showNativeAd call
 * redirects a pending ad into the newer view. The AdMob path shows adContainer and hides the
 * Facebook container, the Facebook path does the reverse, and both hide the dummy text.
 */
package apputil;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.bridaria.videoMaker.likevideo.R;

import java.util.ArrayList;
import java.util.List;

public class CustomNativeAds {

    /**
     * Opened once, on the first showNativeAd, and reused for every later call whatever activity is
     * passed in.
     */
    private static SharedPreferences prefs = null;

    /**
     * These view references are overwritten by each showNativeAd call and read by the listeners
     * when an ad arrives.
     */
    static NativeAdLayout nativeAdContainer;
    static LinearLayout adChoicesContainer;
    static AdOptionsView adOptionsView;
    /**
     * Most recent Facebook ad; FbNativeAdListener ignores any load result that is not this
     * instance.
     */
    static NativeAd fbNativeAd;

    static MediaView adMediaView;
    /**
     * Kept so the loaded listener can ask whether this loader is still fetching.
     */
    static AdLoader admobAdLoader;

    static RelativeLayout adContainer;
    static TextView dummyText;

    public static void showNativeAd(final AppCompatActivity activity, final View view) {

        // A null or finishing activity means no lookup and no load.
        if (activity == null)
            return;

        if (activity.isFinishing())
            return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The lookups and static writes run on the UI thread before the load starts, so
                // listeners find them set.
                adContainer = view.findViewById(R.id.relsome);
                dummyText = view.findViewById(R.id.txtDummy);
                nativeAdContainer = view.findViewById(R.id.native_ad_container);
                adChoicesContainer = view.findViewById(R.id.ad_choices_container);

                if (prefs == null)
                    prefs = activity.getSharedPreferences(AppconstantFtg.PREF_NAME, Context.MODE_PRIVATE);

                // A missing key yields "admob"; "fb" and "admob" are matched ignoring case, and
                // any other string picks a network at random.
                String admobStatus = prefs.getString(AppconstantFtg.EXTRA_ad_p, "admob");

                // Guards a null stored value so equalsIgnoreCase below cannot throw.
                if (admobStatus == null) {
                    admobStatus = "admob";
                }
                if (admobStatus.equalsIgnoreCase("fb")) {
                    //Fb directly
                    loadFbNativeAd(activity, true);
                } else if (admobStatus.equalsIgnoreCase("admob")) {
                    //Admob
                    loadAdmobNativeAd(activity, true);
                } else {
                    // Randomly select a network.
                    if (Math.random() < 0.5f) {
                        // Math.random is below 0.5 about half the time, giving each network
                        // roughly an even share; fallback stays enabled on both branches.
                        loadFbNativeAd(activity, true);
                    } else {
                        loadAdmobNativeAd(activity, true);
                    }
                }
            }
        });
    }

    /**
     * The first-choice load passes true and the fallback load passes false, so at most two
     * networks are tried per showNativeAd.
     */
    static void loadFbNativeAd(AppCompatActivity activity, boolean fallbackEnabled) {
        AdSettings.addTestDevice(activity.getString(R.string.fb_test_device_id));
        // Replacing the static first lets onAdLoaded discard results from any earlier ad object.
        fbNativeAd = new NativeAd(activity, activity.getString(R.string.fb_native));
        fbNativeAd.setAdListener(new FbNativeAdListener(fallbackEnabled, activity));
        fbNativeAd.loadAd();
    }

    static void loadAdmobNativeAd(AppCompatActivity activity, boolean fallbackEnabled) {
        // A new loader per call pairs the rendering listener with the failure listener that may
        // switch to Facebook.
        admobAdLoader = new AdLoader.Builder(activity, activity.getString(R.string.native_id_admob))
                .forUnifiedNativeAd(new AdmobNativeAdLoadedListener(activity))
                .withAdListener(new AdmobFailureListener(fallbackEnabled, activity))
                .build();

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(activity.getString(R.string.adm_test_device_id))
                .build();

        // Asks for one ad; the loaded listener renders only when isLoading reports false.
        admobAdLoader.loadAds(adRequest, 1);
    }

    /**
     * Casts assume the headline and body views are TextView and the call-to-action view is a
     * Button, as set from the layout in AdmobNativeAdLoadedListener; any other type throws
     * ClassCastException.
     */
    static void populateUnifiedNativeAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

        com.google.android.gms.ads.formats.NativeAd.Image icon = unifiedNativeAd.getIcon();
        if (icon == null) {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
            // between ads with and without an icon.
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.getAdvertiser() == null) {
            // Same rule for the advertiser line: hidden but still taking up space when the ad has
            // no advertiser.
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Hands the ad to the view so the SDK can track clicks and impressions on the bound asset
        // views.
        adView.setNativeAd(unifiedNativeAd);
    }

    static void inflateFbNativeAd(AppCompatActivity activity, NativeAd nativeAd, View adView) {
        // The ad may arrive after the activity began finishing; the views are then left untouched.
        if (activity != null && !activity.isFinishing()) {

            // Reverse of the AdMob path: the Facebook layout shows and the AdMob container hides.
            adContainer.setVisibility(View.GONE);
            nativeAdContainer.setVisibility(View.VISIBLE);
            dummyText.setVisibility(View.GONE);

            MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel =  adView.findViewById(R.id.native_ad_sponsored_label);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
            adMediaView = adView.findViewById(R.id.native_ad_media);

            // Setting the Text.
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            // Hidden when the ad has no call to action, while keeping its space.
            nativeAdCallToAction.setVisibility(
                    nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            // The title view shows the advertiser name, not a headline.
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            // The sponsored label is always the literal "Ad", not text from the ad.
            sponsoredLabel.setText("Ad");

            // Clickable areas of the ad.
            List<View> clickableViews = new ArrayList<>();
            // Only the title and button respond to clicks; the body, icon and media are not in the
            // list.
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);


            // Binds the container, media and icon views to this ad; onAdLoaded unregisters the
            // previous binding before this runs again.
            nativeAd.registerViewForInteraction(nativeAdContainer,adMediaView, nativeAdIcon, clickableViews);
        }
    }

    /**
     * Admob listener which falls back to a Facebook native ad on failure
     */
    static final class AdmobFailureListener extends AdListener {
        /**
         * True only for the first-choice load, so the Facebook load started here never falls back
         * again.
         */
        final boolean fallbackEnabled;
        final AppCompatActivity activity;

        AdmobFailureListener(boolean fallbackEnabled, AppCompatActivity activity) {
            this.fallbackEnabled = fallbackEnabled;
            this.activity = activity;
        }

        @Override
        public final void onAdFailedToLoad(int errorCode) {
            // The error code is ignored; any failure with fallback on starts a Facebook load with
            // fallback off.
            if (fallbackEnabled) {

                //Fb
                CustomNativeAds.loadFbNativeAd(activity, false);
            }
        }

    }

    static final class AdmobNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
        final AppCompatActivity activity;

        AdmobNativeAdLoadedListener(AppCompatActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onUnifiedNativeAdLoaded(final UnifiedNativeAd unifiedNativeAd) {

            // While the loader still reports loading, the delivered ad is dropped without being
            // rendered.
            if (CustomNativeAds.admobAdLoader.isLoading()) {


            } else {
                // Stops if the activity began finishing while the ad was loading.
                if (activity.isFinishing())
                    return;

                // Inflated with no parent so it can be added to adContainer below; the asset views
                // registered next must exist in that layout.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                        .inflate(R.layout.native_admb_layout_ayden_asset, null);
                adView.setMediaView(adView.findViewById(R.id.ad_media));
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_icon));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


                // Shows the AdMob container and hides the Facebook one, so only one network's ad
                // is visible.
                CustomNativeAds.adContainer.setVisibility(View.VISIBLE);
                CustomNativeAds.nativeAdContainer.setVisibility(View.GONE);
                CustomNativeAds.dummyText.setVisibility(View.GONE);

                CustomNativeAds.populateUnifiedNativeAdView(unifiedNativeAd, adView);
                // Clears any earlier ad so the container holds a single ad view.
                CustomNativeAds.adContainer.removeAllViews();
                CustomNativeAds.adContainer.addView(adView);

            }


        }
    }

    /**
     * Facebook native ad listener which falls back to an Admob native ad if the ad failed to load
     */

    static final class FbNativeAdListener implements NativeAdListener {
        final boolean fallbackEnabled;
        final AppCompatActivity activity;

        FbNativeAdListener(boolean fallbackEnabled, AppCompatActivity activity) {
            this.fallbackEnabled = fallbackEnabled;
            this.activity = activity;
        }

        @Override
        public final void onAdLoaded(Ad ad) {
            if (CustomNativeAds.fbNativeAd == null || CustomNativeAds.fbNativeAd != ad) {
                // Race condition, load() called again before last ad was displayed
                return;
            }
            // Also stops if showNativeAd found no Facebook container in its view.
            if (CustomNativeAds.nativeAdContainer == null) {
                return;
            }

            // Unregister last ad
            CustomNativeAds.fbNativeAd.unregisterView();

            // AdChoices is optional: without a container the ad still renders, only without that
            // icon.
            if(CustomNativeAds.adChoicesContainer!=null) {
                // Add the AdChoices icon
                CustomNativeAds.adOptionsView = new AdOptionsView(activity, CustomNativeAds.fbNativeAd, CustomNativeAds.nativeAdContainer);
                CustomNativeAds.adChoicesContainer.removeAllViews();
                // Index 0 puts the options view first in the choices container.
                CustomNativeAds.adChoicesContainer.addView(CustomNativeAds.adOptionsView, 0);
            }

            // Renders into nativeAdContainer, the same layout the options view was tied to.
            CustomNativeAds.inflateFbNativeAd(activity, CustomNativeAds.fbNativeAd, CustomNativeAds.nativeAdContainer);

        }

        @Override
        public final void onAdClicked(Ad ad) {

        }

        @Override
        public final void onLoggingImpression(Ad ad) {

        }

        @Override
        public final void onMediaDownloaded(Ad ad) {

        }

        @Override
        public final void onError(Ad ad, AdError adError) {

            // A Facebook error with fallback on starts one AdMob load that will not fall back
            // again.
            if (fallbackEnabled) {
                //Admob
                CustomNativeAds.loadAdmobNativeAd(activity, false);
            }

        }

    }
}

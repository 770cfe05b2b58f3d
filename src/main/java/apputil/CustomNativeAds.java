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

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.bridaria.videoMaker.likevideo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one native ad from either Facebook or AdMob. The target views and ad objects live in
 * static fields, so only the views from the most recent showNativeAd call get filled. The listener
 * classes read these fields directly.
 */
public class CustomNativeAds {

    private static SharedPreferences prefs = null;

    static NativeAdLayout nativeAdContainer;
    static LinearLayout adChoicesContainer;
    static AdOptionsView adOptionsView;
    static NativeAd fbNativeAd;

    static MediaView adMediaView;
    static AdLoader admobAdLoader;

    static RelativeLayout adContainer;
    static TextView dummyText;

    /**
     * The view must contain relsome, txtDummy, native_ad_container and ad_choices_container; the
     * listeners change the visibility of the first three.
     */
    public static void showNativeAd(final AppCompatActivity activity, final View view) {

        if (activity == null)
            return;

        if (activity.isFinishing())
            return;

        // The views are looked up and stored before any load starts, so a listener callback always
        // finds them set.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                adContainer = view.findViewById(R.id.relsome);
                dummyText = view.findViewById(R.id.txtDummy);
                nativeAdContainer = view.findViewById(R.id.native_ad_container);
                adChoicesContainer = view.findViewById(R.id.ad_choices_container);

                if (prefs == null)
                    prefs = activity.getSharedPreferences(AppconstantFtg.PREF_NAME, Context.MODE_PRIVATE);

                String admobStatus = prefs.getString(AppconstantFtg.EXTRA_ad_p, "admob");

                if (admobStatus == null) {
                    admobStatus = "admob";
                }
                // The match ignores case, so "FB" and "AdMob" also work. Any other stored value
                // gives each network a 50% chance.
                if (admobStatus.equalsIgnoreCase("fb")) {
                    //Fb directly
                    loadFbNativeAd(activity, true);
                } else if (admobStatus.equalsIgnoreCase("admob")) {
                    //Admob
                    loadAdmobNativeAd(activity, true);
                } else {
                    // Randomly select a network.
                    if (Math.random() < 0.5f) {
                        // The first attempt allows a fallback. The fallback attempt passes false,
                        // so a failure on both networks stops after two tries instead of
                        // alternating forever.
                        loadFbNativeAd(activity, true);
                    } else {
                        loadAdmobNativeAd(activity, true);
                    }
                }
            }
        });
    }

    /**
     * Replaces fbNativeAd on each call; the listener then ignores load results for any earlier ad.
     */
    static void loadFbNativeAd(AppCompatActivity activity, boolean fallbackEnabled) {
        AdSettings.addTestDevice(activity.getString(R.string.fb_test_device_id));
        fbNativeAd = new NativeAd(activity, activity.getString(R.string.fb_native));
        fbNativeAd.setAdListener(new CustomNativeAds$4(fallbackEnabled, activity));
        fbNativeAd.loadAd();
    }

    static void loadAdmobNativeAd(AppCompatActivity activity, boolean fallbackEnabled) {
        admobAdLoader = new AdLoader.Builder(activity, activity.getString(R.string.native_id_admob))
                .forUnifiedNativeAd(new CustomNativeAds$3(activity))
                .withAdListener(new CustomNativeAds$2(fallbackEnabled, activity))
                .build();

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(activity.getString(R.string.adm_test_device_id))
                .build();

        // Asks for a single ad.
        admobAdLoader.loadAds(adRequest, 1);
    }

    /**
     * The headline and body views must be TextViews and the call-to-action a Button. Missing icons
     * or advertisers are set INVISIBLE, which keeps their layout space.
     */
    static void populateUnifiedNativeAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

        com.google.android.gms.ads.formats.NativeAd.Image icon = unifiedNativeAd.getIcon();
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called only after every asset view has been filled.
        adView.setNativeAd(unifiedNativeAd);
    }

    /**
     * Shows the Facebook container and hides the AdMob container and the placeholder text. Nothing
     * happens if the activity is gone.
     */
    static void inflateFbNativeAd(AppCompatActivity activity, NativeAd nativeAd, View adView) {
        if (activity != null && !activity.isFinishing()) {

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
            nativeAdCallToAction.setVisibility(
                    nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            sponsoredLabel.setText("Ad");

            // Clickable areas of the ad.
            List<View> clickableViews = new ArrayList<>();
            // Only the title and the call-to-action button respond to taps.
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);


            // Called last, once all text is set.
            nativeAd.registerViewForInteraction(nativeAdContainer,adMediaView, nativeAdIcon, clickableViews);
        }
    }

}

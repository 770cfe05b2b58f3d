package apputil;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.bridaria.videoMaker.likevideo.R;

final class CustomNativeAds$3 implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final AppCompatActivity activity;

    CustomNativeAds$3(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(final UnifiedNativeAd unifiedNativeAd) {

        // While the loader still reports loading, the ad is dropped. Only an ad that arrives after
        // loading finishes is shown.
        if (CustomNativeAds.admobAdLoader.isLoading()) {


        } else {
            if (activity.isFinishing())
                return;

            // Inflated without a parent; it is attached to adContainer below.
            UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                    .inflate(R.layout.native_admb_layout_ayden_asset, null);
            // Asset views must be registered before populateUnifiedNativeAdView, which reads them
            // back through the getters.
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_icon));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


            // Shows the AdMob container and hides the Facebook container and the placeholder.
            CustomNativeAds.adContainer.setVisibility(View.VISIBLE);
            CustomNativeAds.nativeAdContainer.setVisibility(View.GONE);
            CustomNativeAds.dummyText.setVisibility(View.GONE);

            CustomNativeAds.populateUnifiedNativeAdView(unifiedNativeAd, adView);
            // Clears the container first so a repeat load replaces the old ad instead of stacking
            // on it.
            CustomNativeAds.adContainer.removeAllViews();
            CustomNativeAds.adContainer.addView(adView);

        }


    }
}

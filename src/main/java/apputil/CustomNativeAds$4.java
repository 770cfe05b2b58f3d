package apputil;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdListener;

/**
 * Facebook native ad listener which falls back to an Admob native ad if the ad failed to load
 */

final class CustomNativeAds$4 implements NativeAdListener {
    final boolean fallbackEnabled;
    final AppCompatActivity activity;

    CustomNativeAds$4(boolean fallbackEnabled, AppCompatActivity activity) {
        this.fallbackEnabled = fallbackEnabled;
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        if (CustomNativeAds.fbNativeAd == null || CustomNativeAds.fbNativeAd != ad) {
            // Race condition, load() called again before last ad was displayed
            return;
        }
        // Null when the host view had no native_ad_container.
        if (CustomNativeAds.nativeAdContainer == null) {
            return;
        }

        // Unregister last ad
        CustomNativeAds.fbNativeAd.unregisterView();

        // The AdChoices icon is added only when its container exists. Clearing first avoids
        // duplicate icons, and index 0 puts it first.
        if(CustomNativeAds.adChoicesContainer!=null) {
            // Add the AdChoices icon
            CustomNativeAds.adOptionsView = new AdOptionsView(activity, CustomNativeAds.fbNativeAd, CustomNativeAds.nativeAdContainer);
            CustomNativeAds.adChoicesContainer.removeAllViews();
            CustomNativeAds.adChoicesContainer.addView(CustomNativeAds.adOptionsView, 0);
        }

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

        // Falls back only on the first attempt, so an AdMob failure ends the chain.
        if (fallbackEnabled) {
            //Admob
            CustomNativeAds.loadAdmobNativeAd(activity, false);
        }

    }

}

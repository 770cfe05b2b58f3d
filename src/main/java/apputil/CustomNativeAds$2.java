package apputil;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;

/**
 * Admob listener which falls back to a Facebook native ad on failure
 */
final class CustomNativeAds$2 extends AdListener {
    final boolean fallbackEnabled;
    final AppCompatActivity activity;

    CustomNativeAds$2(boolean fallbackEnabled, AppCompatActivity activity) {
        this.fallbackEnabled = fallbackEnabled;
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        // Falls back only on the first attempt; passing false stops a Facebook failure from coming
        // back here.
        if (fallbackEnabled) {

            //Fb
            CustomNativeAds.loadFbNativeAd(activity, false);
        }
    }

}

/*
 * Handles the load result of one Facebook Audience Network banner built by showFacebookBanner. A
 * loaded, still-valid ad replaces whatever the shared container holds and hides the placeholder
 * text. An error or an invalidated ad, when fallback is set, requests an AdMob banner with
 * fallback false, so at most one hand-off happens per attempt. Nothing is done once the activity
 * is finishing.
 */
package com.bridaria.videoMaker.likevideo;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

final class FacebookBannerListener implements AdListener {
    final AppCompatActivity activity;
    // Whether to try the AdMob banner when this one fails
    final boolean fallback;
    final AdView adView;

    FacebookBannerListener(AppCompatActivity activity, boolean fallback, AdView adView) {
        this.activity = activity;
        this.fallback = fallback;
        this.adView = adView;
    }

    public final void onError(Ad ad, AdError adError) {
        if (!this.activity.isFinishing()) {
            if (this.fallback) {
                MixBannerAdBartlettJosephAngelfish.showAdmobBanner(this.activity, false);
            }
        }
    }

    public final void onAdLoaded(Ad ad) {
        if (!this.activity.isFinishing()) {
            // An ad that arrives already invalidated is not shown and is treated like a load
            // error.
            if (!this.adView.isAdInvalidated()) {
                // The screen of the latest container may be gone, and the banner has nowhere to go then.
                RelativeLayout container = MixBannerAdBartlettJosephAngelfish.bannerContainer.get();
                if (container != null) {
                    MixBannerAdBartlettJosephAngelfish.placeholderText.get().setVisibility(View.GONE);
                    // Clearing first keeps a single banner in the container when an earlier load
                    // already placed one.
                    container.removeAllViews();
                    container.addView(this.adView);
                }
            } else if (this.fallback) {
                MixBannerAdBartlettJosephAngelfish.showAdmobBanner(this.activity, false);
            }
        }
    }

    public final void onAdClicked(Ad ad) {
    }

    public final void onLoggingImpression(Ad ad) {
    }
}

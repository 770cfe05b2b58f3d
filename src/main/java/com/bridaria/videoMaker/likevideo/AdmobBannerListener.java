package com.bridaria.videoMaker.likevideo;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Moves the banner into the shared container on load. On failure it asks Facebook once, with
 * fallback off, so the two networks cannot keep retrying each other.
 */
final class AdmobBannerListener extends AdListener {
    final AppCompatActivity activity;
    // Whether to try the Facebook banner when this one fails
    final boolean fallback;
    final AdView adView;

    AdmobBannerListener(AppCompatActivity activity, boolean fallback, AdView adView) {
        this.activity = activity;
        this.fallback = fallback;
        this.adView = adView;
    }

    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // A finishing activity gets no banner and no retry.
        if (!this.activity.isFinishing()) {
            if (this.fallback) {
                MixBannerAdBartlettJosephAngelfish.showFacebookBanner(this.activity, false);
            }
        }
    }

    public final void onAdLoaded() {
        super.onAdLoaded();
        // The screen of the latest container may be gone, and the banner has nowhere to go then.
        RelativeLayout container = MixBannerAdBartlettJosephAngelfish.bannerContainer.get();
        if (!this.activity.isFinishing() && container != null) {
            MixBannerAdBartlettJosephAngelfish.placeholderText.get().setVisibility(View.GONE);
            container.removeAllViews();
            container.addView(this.adView);
        }
    }
}

// Stand-in for the Facebook Audience Network class com.facebook.ads.NativeAd: a native ad that never fills.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    private NativeAdListener adListener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    // No ad server: the load always ends in onError, posted to the main thread.
    public void loadAd() {
        AdError.failLater(adListener, this);
    }

    // Never loaded, so there are no assets: every text asset is null.
    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public boolean hasCallToAction() {
        return getAdCallToAction() != null;
    }

    // Only a loaded ad can expire, and none ever loads.
    public boolean isAdInvalidated() {
        return false;
    }

    // Never loaded, so there is nothing to click through to.
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
    }

    public void unregisterView() {
    }
}

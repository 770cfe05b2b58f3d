// Stand-in for the Facebook Audience Network class com.facebook.ads.AdView: a banner view that never fills.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    // No ad server: the load always ends in onError, posted to the main thread.
    public void loadAd() {
        AdError.failLater(adListener, this);
    }

    // Only a loaded ad can expire, and none ever loads.
    public boolean isAdInvalidated() {
        return false;
    }

    // A real SDK releases the banner's load here; with no ad server there is nothing to release.
    public void destroy() {
    }
}

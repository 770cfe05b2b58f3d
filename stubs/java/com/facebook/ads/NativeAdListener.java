// Stand-in for the Facebook Audience Network interface com.facebook.ads.NativeAdListener: native ad events.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}

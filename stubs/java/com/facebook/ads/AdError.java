// Stand-in for the Facebook Audience Network class com.facebook.ads.AdError: why a load failed.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdError {
    // The only error the stand-in reports: there is never an ad to serve.
    static final AdError NO_FILL = new AdError();

    private AdError() {
    }

    // The answer to every load: no fill, told on the main thread.
    static void failLater(final AdListener listener, final Ad ad) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onError(ad, NO_FILL);
            }
        });
    }
}

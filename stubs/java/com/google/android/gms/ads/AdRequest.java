// Stand-in for the AdMob SDK class com.google.android.gms.ads.AdRequest: an ad request (never served).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    // Error code passed to onAdFailedToLoad: the stand-in never has an ad to serve.
    static final int ERROR_NO_FILL = 3;

    // The answer to every load: no fill, told on the main thread.
    static void failLater(final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdFailedToLoad(ERROR_NO_FILL);
            }
        });
    }

    public static class Builder {
        // Test devices matter only to a real ad server; there is none here.
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

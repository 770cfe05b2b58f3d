/*
 * Chooses an ad network for a screen's banner from the "extra_ad_p" preference, loads a banner
 * there, and lets that network's listener place the result. showBannerAd stores the screen's
 * container and placeholder in shared static weak references and makes the first attempt with
 * fallback true. The listeners also call the two show methods to try the other network once, with
 * fallback false. A value of "fb" starts with Facebook, "admob" or a missing key starts with
 * AdMob, and anything else picks one at random.
 */
package com.bridaria.videoMaker.likevideo;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.lang.ref.WeakReference;

public class MixBannerAdBartlettJosephAngelfish {
    /**
     * Loaded once from the first activity that asks, then reused for every later call.
     */
    private static SharedPreferences prefs;
    /**
     * Shared by every screen. Listeners add the loaded banner to whatever these pointed at in the
     * most recent showBannerAd call. Held weakly, so they keep no closed screen in memory.
     */
    static WeakReference<RelativeLayout> bannerContainer = new WeakReference<>(null);
    static WeakReference<TextView> placeholderText = new WeakReference<>(null);

    public static void showBannerAd(AppCompatActivity activity, View view) {
        if (activity == null) return;
        if (activity.isFinishing()) return;
        activity.runOnUiThread(new Runnable() {
            public final void run() {
                AdSettings.addTestDevice(activity.getString(R.string.fb_test_device_id));
                // If the view has no container id, the reference holds null and the listeners skip
                // placing the banner.
                bannerContainer = new WeakReference<>(view.findViewById(R.id.smartad));
                placeholderText = new WeakReference<>(view.findViewById(R.id.txtPlace));

                if (prefs == null)
                    prefs = activity.getSharedPreferences("app_pref", Context.MODE_PRIVATE);
                String adProirity = prefs.getString("extra_ad_p", "admob");
                if (adProirity == null) {
                    adProirity = "admob";
                }
                if (adProirity.equalsIgnoreCase("fb")) {
                    showFacebookBanner(activity, true);
                } else if (adProirity.equalsIgnoreCase("admob")) {
                    showAdmobBanner(activity, true);
                } else {
                    // Pick either network with equal chance
                    if (Math.random() * 100 <= 50) {
                        showFacebookBanner(activity, true);
                    } else {
                        showAdmobBanner(activity, true);
                    }
                }
            }
        });
    }

    static void showFacebookBanner(AppCompatActivity activity, boolean fallback) {
        AdSettings.addTestDevice(activity.getString(R.string.fb_test_device_id));
        AdView adView = new AdView(activity, activity.getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new FacebookBannerListener(activity, fallback, adView));
        adView.loadAd();
    }

    static void showAdmobBanner(AppCompatActivity activity, boolean fallback) {
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
        // SMART_BANNER lets AdMob fit the banner to the screen width, unlike the fixed 50 dp
        // height of the Facebook banner.
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adView.setAdUnitId(activity.getString(R.string.banner_id_admob));
        adView.setAdListener(new AdmobBannerListener(activity, fallback, adView));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(activity.getString(R.string.adm_test_device_id))
                .build();
        adView.loadAd(adRequest);
    }
}

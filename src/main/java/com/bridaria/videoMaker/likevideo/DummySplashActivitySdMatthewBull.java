/*
 * Resets the shared ad counters to zero, sets openActCount to 1 and finishes at once without
 * setting a layout, so nothing is drawn.
 */
package com.bridaria.videoMaker.likevideo;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import apputil.AppconstantFtg;

public class DummySplashActivitySdMatthewBull extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are static fields, so the reset reaches every screen that reads them.
        AppClassAlexanderEskimo.globalAdCount = 0;
        AppClassAlexanderEskimo.openActCount = 1;
        AppconstantFtg.LIKE_ADS_COUNT = 0;
        AppconstantFtg.FOLLOW_ADS_COUNT = 0;
        AppconstantFtg.DOWNLOAD_ADS_COUNT = 0;
        AppconstantFtg.MUSIC_ADS_COUNT = 0;
        AppconstantFtg.HASHTAG_ADS_COUNT = 0;
        AppconstantFtg.USER_P_ADS_COUNT = 0;
        finish();
    }
}

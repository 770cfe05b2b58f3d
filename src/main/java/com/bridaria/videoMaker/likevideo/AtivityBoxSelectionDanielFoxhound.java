/*
 * Landing screen with three cards and a share button, where two of the cards lead on only after a
 * full-screen ad. The first card shows the ad with id 63. The permission card asks for camera and
 * storage access and shows ad 65 once access is granted. AdEventListener then maps 63 to the
 * video-option screen and 65 to the image-selection screen. The IronSource SDK is started in
 * onCreate and told of resume and pause, and the saved user id, name and image are read from
 * "app_pref".
 */
package com.bridaria.videoMaker.likevideo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import apputil.CustomNativeAds;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.ironsource.mediationsdk.IronSource;

import custominterfaces.AdCustomListenerData;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import welvanor.activities.StatusImageSelectionIsabella;

public class AtivityBoxSelectionDanielFoxhound extends AppCompatActivity implements View.OnClickListener, AdCustomListenerData {


    /**
     * Set to this activity at the end of onCreate and handed to showFullAd so the ad layer calls
     * AdEventListener back.
     */
    private AdCustomListenerData adListener;
    CardView cardVideoOption, cardPermission, cardSettings;
    private SharedPreferences prefs;
    private String userName = "", userImage = "", userId = "";
    /**
     * Built once in onCreate and reused by every permission request from the second card.
     */
    private PermissionListener permissionListener;
    private ImageView settingsImage;
    private SharedPreferences appPrefs;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // IronSource is started before any ad call, including the loadFullAd at the end of
        // onCreate.
        IronSource.init(this, getString(R.string.ironsour_id));
        setContentView(R.layout.activity_selection_yatt_asking);

        cardVideoOption = findViewById(R.id.card1);
        cardPermission = findViewById(R.id.card2);
        settingsImage = findViewById(R.id.imgSetinfgs);

        cardSettings = findViewById(R.id.card3);
        appPrefs = getSharedPreferences("app_pref", MODE_PRIVATE);

        CustomNativeAds.showNativeAd(this, getWindow().getDecorView().getRootView());


        prefs = getApplicationContext().getSharedPreferences("app_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        userName = prefs.getString("extra_user_name", "x");
        // A missing id or name reads as "x", and a missing image reads as an empty string.
        userImage = prefs.getString("extra_user_image", "");

        cardVideoOption.setOnClickListener(this);
        cardPermission.setOnClickListener(this);
        cardSettings.setOnClickListener(this);
        settingsImage.setOnClickListener(this);


        // The grant callback moves to the UI thread before it touches the app instance and shows
        // the ad. A denial does nothing, so the user stays on this screen.
        permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                AtivityBoxSelectionDanielFoxhound.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // getFolderList runs only after access is granted, and then ad 65 is
                        // shown, whose callback opens image selection.
                        AppClassAlexanderEskimo.getInstance().getFolderList();
                        AppClassAlexanderEskimo.getAppInstance().showFullAd(AtivityBoxSelectionDanielFoxhound.this, 65, adListener);

                    }
                });
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }
        };

        // Assigned after the permission listener is built. The listener reads this field only when
        // a grant arrives, which is after onCreate has returned.
        adListener = this;
        AppClassAlexanderEskimo.getAppInstance().loadFullAd(this);

    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card1:
                // The video-option screen opens only through AdEventListener with id 63.
                AppClassAlexanderEskimo.getAppInstance().showFullAd(this, 63, adListener);
                break;
            case R.id.card2:
                // TedPermission shows the rationale first, and if access is refused it shows the
                // denied message with a button to system settings. onPermissionGranted runs only
                // when all three permissions are granted; otherwise onPermissionDenied gets the
                // refused ones.
                TedPermission.with(this)
                        .setPermissionListener(permissionListener)
                        .setRationaleTitle("Storage access permission !")
                        .setRationaleMessage("This permission will help to store images and photos in device gallery on phone storage and sd card.")
                        .setDeniedTitle("Permission denied ??")
                        .setDeniedMessage("If you denied storage access permission you will not be store and get images and files required for app to function.")
                        .setGotoSettingButtonText("Setting")
                        .setPermissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .check();
                break;
            case R.id.card3:
                startActivity(new Intent(this, ActivitySettingsOliverAlligator.class));
                break;
            case R.id.imgSetinfgs:
                // The share text is the ShareAppMsg string followed directly by the download-link
                // string, with no separator added here.
                String ShareAppMsg = getResources().getString(R.string.ShareAppMsg) + getString(R.string.app_download_link);
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                i.putExtra(Intent.EXTRA_TEXT, ShareAppMsg);
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // createChooser makes the system show its app picker for this plain-text share.
                startActivity(Intent.createChooser(i, "Share via"));

                break;

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void AdEventListener(final int id, final int value) {

        // Ignores ad callbacks that arrive while the activity is finishing, such as after back was
        // pressed during the ad.
        if (isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Reloads an ad before navigating so the next card tap has one ready; ids other
                // than 63 and 65 only reload.
                AppClassAlexanderEskimo.getAppInstance().loadFullAd(AtivityBoxSelectionDanielFoxhound.this);

                if (id == 63) {
                    Intent intent = new Intent(AtivityBoxSelectionDanielFoxhound.this, ActivityVideoTwoOptionMichaelCocker.class);
                    startActivity(intent);

                } else if (id == 65) {
                    Intent intent = new Intent(AtivityBoxSelectionDanielFoxhound.this, StatusImageSelectionIsabella.class);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }
}

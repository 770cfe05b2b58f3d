/*
 * Shows four video-list choices and sends each through a full-screen ad before the list opens. A
 * click on one choice calls showFullAd with a numeric id from 15 to 18. When the ad layer later
 * calls AdEventListener with that same id, the matching type string goes into an intent for
 * MainActivityFragCorainerHenryLeopard. The liked and favourite choices first test the stored user
 * id and may open the login/sign-up screen instead. The user id and token come from the "app_pref"
 * preferences in onCreate and are read again in onResume.
 */
package com.bridaria.videoMaker.likevideo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import apputil.Utils;

import com.ironsource.mediationsdk.IronSource;

import custominterfaces.AdCustomListenerData;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class ActivityVideoTwoOptionMichaelCocker extends AppCompatActivity implements View.OnClickListener, AdCustomListenerData {
    RelativeLayout trendingLayout, popularLayout,
            likedLayout, favouriteLayout;
    ImageView backImage;
    private SharedPreferences prefs;
    private String userId = "";
    private String accessToken = "";
    /**
     * Points at this activity and is handed to showFullAd so the ad layer can call AdEventListener
     * back. It is set in onCreate, so it is already non-null when any click arrives.
     */
    private AdCustomListenerData adListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.get_two_option_ylan_avarian);
        trendingLayout = findViewById(R.id.realrtiveTrendingVideos);
        popularLayout = findViewById(R.id.realrtivePopularVideo);
        likedLayout = findViewById(R.id.realrtiveLikedVideo);
        favouriteLayout = findViewById(R.id.realrtiveFavouriteVideo);
        backImage = findViewById(R.id.imgBack);

        prefs = getSharedPreferences("app_pref", MODE_PRIVATE);
        // A missing key reads as "x", so an unset id is the string "x" rather than null.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        trendingLayout.setOnClickListener(this);
        popularLayout.setOnClickListener(this);
        likedLayout.setOnClickListener(this);
        favouriteLayout.setOnClickListener(this);
        backImage.setOnClickListener(this);


        MixBannerAdBartlettJosephAngelfish.showBannerAd(this, getWindow().getDecorView().getRootView());

        adListener = this;
        // Preloads one full-screen ad so the first click has one ready; AdEventListener loads the
        // next one after each show.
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
    public void onClick(View view) {
        // Each case passes its own id, and AdEventListener must match the same values, so changing
        // one means changing both places.
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.realrtiveTrendingVideos:
                AppClassAlexanderEskimo.getAppInstance().showFullAd(this, 15, adListener);

                break;
            case R.id.realrtivePopularVideo:
                AppClassAlexanderEskimo.getAppInstance().showFullAd(this, 16, adListener);


                break;
            case R.id.realrtiveLikedVideo:

                // When checkUserLoginOrNot returns false, the ad path runs (id 17, which later
                // opens the liked list); when it returns true, the login/sign-up screen opens and
                // no ad is shown.
                if (!Utils.checkUserLoginOrNot(userId)) {
                    AppClassAlexanderEskimo.getAppInstance().showFullAd(this, 17, adListener);
                } else {
                    startActivity(new Intent(this, NewLoginSignUpStatusVideoJacksonAnteater.class));
                }
                break;
            case R.id.realrtiveFavouriteVideo:
                if (!Utils.checkUserLoginOrNot(userId)) {
                    AppClassAlexanderEskimo.getAppInstance().showFullAd(this, 18, adListener);
                } else {
                    startActivity(new Intent(this, NewLoginSignUpStatusVideoJacksonAnteater.class));
                }


                break;

        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void AdEventListener(final int id, final int value) {

        // Skips navigation if the ad callback arrives after the activity has started finishing,
        // for example after the back button.
        if (isFinishing()) {
            return;
        }
        // runOnUiThread lets this callback be invoked from any thread, while the reload and
        // startActivity still run on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Queues the next full-screen ad before navigating, so the next click on this
                // screen has one to show.
                AppClassAlexanderEskimo.getAppInstance().loadFullAd(ActivityVideoTwoOptionMichaelCocker.this);

                // Only id picks the destination; an id other than 15 to 18 just reloads the ad and
                // the activity stays here.
                if (id == 15) {
                    Intent intent = new Intent(ActivityVideoTwoOptionMichaelCocker.this, MainActivityFragCorainerHenryLeopard.class);
                    intent.putExtra("type", "trending");
                    startActivity(intent);
                } else if (id == 16) {
                    Intent intent = new Intent(ActivityVideoTwoOptionMichaelCocker.this, MainActivityFragCorainerHenryLeopard.class);
                    intent.putExtra("type", "popular");
                    startActivity(intent);
                } else if (id == 17) {
                    Intent intent = new Intent(ActivityVideoTwoOptionMichaelCocker.this, MainActivityFragCorainerHenryLeopard.class);
                    intent.putExtra("type", "like");
                    startActivity(intent);
                } else if (id == 18) {
                    Intent intent = new Intent(ActivityVideoTwoOptionMichaelCocker.this, MainActivityFragCorainerHenryLeopard.class);
                    intent.putExtra("type", "favourite");
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again, since the user may have signed in on the login screen opened from here.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        // Passes resume and pause on to the IronSource SDK; it pairs with the call in onPause
        // below.
        IronSource.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }
}

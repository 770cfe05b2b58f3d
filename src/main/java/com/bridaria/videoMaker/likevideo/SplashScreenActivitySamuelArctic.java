/*
 * Launch screen that resets the app's static ad counters, pulses the logo and asks the server
 * which way to go. With a network, loadSplashData sends the stored user id and token. A msgcode of
 * 1 saves premium and ad settings into "app_pref", where the banner code reads "extra_ad_p", then
 * opens the maintenance, update or box-selection screen. Codes 0, 99, 100, 101 and 102 show
 * maintenance, log out, reset the app or deny access. Without a network, a card appears whose OK
 * button retries the check, and onDestroy cancels any pending request.
 */
package com.bridaria.videoMaker.likevideo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import apppojo.DadaSplashModel;

import apputil.APIclientData;
import apputil.AppApis;
import apputil.AppconstantFtg;
import apputil.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreenActivitySamuelArctic extends AppCompatActivity implements View.OnClickListener {

    ImageView logoImage;
    private TextView okButton, messageText;
    private CardView noInternetCard;
    private Call<DadaSplashModel> splashCall;
    private SharedPreferences prefs;
    private String userId = "", accessToken = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An intent with EXIT set to true closes this screen at once, before any layout, counter
        // reset or request.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
            return;
        }

        // Keeps the display awake while the logo animates and the request is pending.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The static counters set here and further down outlive any activity, so each launch puts
        // them back to their starting values.
        AppClassAlexanderEskimo.AdStartMiliSec = 0;
        prefs = getApplicationContext().getSharedPreferences("app_pref", Context.MODE_PRIVATE);
        // Missing values fall back to "x", so a signed-out user still sends a non-empty id and
        // token.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        setContentView(R.layout.activity_spash_screedrfen_take_ylan_eagle);

        logoImage = findViewById(R.id.imgLogo);
        noInternetCard = findViewById(R.id.cardNoInternet);
        okButton = findViewById(R.id.txtOk);
        messageText = findViewById(R.id.txtText);


        final AlphaAnimation fadeIn = new AlphaAnimation(0.2f, 1.0f);
        fadeIn.setDuration(600);
        final AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.2f);
        fadeOut.setDuration(600);
        // Each fade starts the other when it ends, so the logo swings between 0.2 and 1.0 opacity,
        // 600 ms per fade, with no end condition.
        fadeIn.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation animation) {
                logoImage.startAnimation(fadeOut);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        fadeOut.setAnimationListener(new Animation.AnimationListener() {


            public void onAnimationEnd(Animation animation) {
                logoImage.startAnimation(fadeIn);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        logoImage.startAnimation(fadeIn);

        AppClassAlexanderEskimo.globalAdCount = 0;
        AppClassAlexanderEskimo.openActCount = 1;

        AppconstantFtg.LIKE_ADS_COUNT = 0;
        AppconstantFtg.FOLLOW_ADS_COUNT = 0;
        AppconstantFtg.DOWNLOAD_ADS_COUNT = 0;
        AppconstantFtg.MUSIC_ADS_COUNT = 0;
        AppconstantFtg.HASHTAG_ADS_COUNT = 0;
        AppconstantFtg.USER_P_ADS_COUNT = 0;

        checkInternetAndLoad();
        okButton.setOnClickListener(this);
    }

    private void checkInternetAndLoad() {
        // When the check fails, no request is sent; the OK click hides the card and runs this
        // check again.
        if (Utils.isNetworkAvailable(this)) {
            loadSplashData();
        } else {
            messageText.setText("No Internet Connection");
            noInternetCard.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void loadSplashData() {
        // The header key is computed from the id and token joined, e.g. "x" + "x" gives "xx" for a
        // signed-out user.
        String headerKey = Utils.findheader(userId + accessToken);

        AppApis api = APIclientData.getClient().create(AppApis.class);
        splashCall = api.SplashAPI(headerKey, userId, accessToken, getPackageName());
        splashCall.enqueue(new Callback<DadaSplashModel>() {
            @Override
            public void onResponse(Call<DadaSplashModel> call, Response<DadaSplashModel> response) {
                // Any exception, such as a null body, an empty app info list at get(0) or a null
                // maintenance flag, falls through to the generic maintenance screen.
                try {

                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            DadaSplashModel model = response.body();
                            // Each setting is written with its own edit and apply, and all of them
                            // are stored before any branch below is taken.
                            prefs.edit().putInt("extra_is_primium", model.getAppInfo().get(0).getIs_premium()).apply();
                            prefs.edit().putString("store_url", model.getAppInfo().get(0).getStoreUrl()).apply();

                            prefs.edit().putInt("ad_scroll_limit", model.getAppInfo().get(0).getAdScrollLimit()).apply();
                            prefs.edit().putInt("ad_activity_open_limit", model.getAppInfo().get(0).getAdActivityOpenLimit()).apply();

                            prefs.edit().putInt("ad_enable_not", model.getAppInfo().get(0).getIsAdEnabled()).apply();
                            prefs.edit().putString("extra_ad_p", model.getAppInfo().get(0).getAdPriority()).apply();
                            prefs.edit().putString("extra_ad_appnxt", model.getAppInfo().get(0).getAdAppnext()).apply();
                            prefs.edit().putInt("ad_limit_count", model.getAppInfo().get(0).getAdLimit()).apply();

                            // Maintenance takes precedence over the update check, and neither of
                            // these branches finishes this screen, so it stays beneath the new
                            // one.
                            if (model.getAppInfo().get(0).getIsAppMaintenance().equalsIgnoreCase("yes")) {

                                Intent toMaintenance = new Intent(SplashScreenActivitySamuelArctic.this, ActivityTotalAppAccessLucasBulldog.class);
                                toMaintenance.putExtra("header", "App is under maintenance mode!");
                                toMaintenance.putExtra("msg", model.getAppInfo().get(0).getMaintainanceMessage());
                                startActivity(toMaintenance);

                            } else if (model.getAppInfo().get(0).getVersionCode() > 2) {

                                Intent toUpdate = new Intent(SplashScreenActivitySamuelArctic.this, ActivityAppUpdateJamesAkbash.class);
                                toUpdate.putExtra("is_complusary_update", model.getAppInfo().get(0).getIsCompulsoryUpdate());
                                toUpdate.putExtra("header", "Update the App");
                                toUpdate.putExtra("msg", model.getAppInfo().get(0).getUpdateMessage());
                                toUpdate.putExtra("type", model.getType());
                                startActivity(toUpdate);

                            } else {

                                // Language is set to English before the main screen opens; only
                                // this path finishes the splash.
                                prefs.edit().putString("extra_lng_code", "en").apply();
                                prefs.edit().putString("extra_lng_regional", "eng").apply();

                                startActivity(new Intent(SplashScreenActivitySamuelArctic.this, AtivityBoxSelectionDanielFoxhound.class));
                                finish();

                            }

                        } else if (response.body().getMsgcode() == 0) {
                            // Msgcode 0 gets the same generic maintenance message as a network or
                            // parsing failure.
                            showMaintenanceScreen();
                        } else if (response.body().getMsgcode() == 99) {
                            // Sign-out is left to Utils.UserPrefLogout; this callback starts no
                            // screen for this code.
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), SplashScreenActivitySamuelArctic.this);
                            // Clearing every preference also drops the user id and token, so the
                            // fresh task started below reads the "x" defaults.
                            prefs.edit().clear().apply();
                            finish();
                            Intent in = new Intent(SplashScreenActivitySamuelArctic.this, SplashScreenActivitySamuelArctic.class);
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(in);
                        } else if (response.body().getMsgcode() == 101) {
                            // Msgcodes 101 and 102 open the same access screen, differing only in
                            // the header, with the server's message as text; a code not listed
                            // here leaves the splash as it is.
                            Intent in = new Intent(SplashScreenActivitySamuelArctic.this, ActivityTotalAppAccessLucasBulldog.class);
                            in.putExtra("header", "App Access Denied");
                            in.putExtra("msg", response.body().getMessage());
                            startActivity(in);
                        } else if (response.body().getMsgcode() == 102) {
                            Intent in = new Intent(SplashScreenActivitySamuelArctic.this, ActivityTotalAppAccessLucasBulldog.class);
                            in.putExtra("header", "Account temporary disable");
                            in.putExtra("msg", response.body().getMessage());
                            startActivity(in);
                        }
                    } else {
                        // A response without a success status, such as 500, is shown as
                        // maintenance.
                        showMaintenanceScreen();
                    }
                } catch (Exception e) {
                    showMaintenanceScreen();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DadaSplashModel> call, Throwable t) {
                // onDestroy cancels the call, which then ends here with isCanceled true; skipping
                // that case keeps a closed splash from opening the maintenance screen.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showMaintenanceScreen();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The call is null when no request was ever sent, for example while offline.
        if (splashCall != null)
            splashCall.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtOk) {
            noInternetCard.setVisibility(View.GONE);
            checkInternetAndLoad();
        }
    }

    /**
     * The same fixed message is used for HTTP errors, exceptions, msgcode 0 and network failures.
     */
    private void showMaintenanceScreen() {
        Intent toMaintenance = new Intent(SplashScreenActivitySamuelArctic.this, ActivityTotalAppAccessLucasBulldog.class);
        toMaintenance.putExtra("header", "App is under maintenance mode!");
        toMaintenance.putExtra("msg", "App is down for required maintenance right now, but you should be able to get back on within a few minutes. Thanks for your patience as we improve the App.");
        SplashScreenActivitySamuelArctic.this.startActivity(toMaintenance);
    }

}

/*
 * Settings screen that links to feedback, rating, sharing, policy pages and licenses, toggles
 * notifications, and logs the user in or out. It reads the user id, the access token and the
 * notification flag from the "app_pref" preferences once, in onCreate. Every row shares a single
 * onClick that switches on the clicked view's id. The stored user id, with "x" meaning none,
 * decides the logout row's label, and Utils.checkUserLoginOrNot on that id decides whether
 * feedback and logout proceed or open the login screen. Logging out clears all of "app_pref" and
 * restarts from the splash screen in a new task.
 */
package com.bridaria.videoMaker.likevideo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import apputil.Utils;

import com.bumptech.glide.Glide;
import com.github.angads25.toggle.LabeledSwitch;
import com.github.angads25.toggle.interfaces.OnToggledListener;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class ActivitySettingsOliverAlligator extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout appFeedBackLayout, rateUsLayout, shareAppLayout, privacyPolicyLayout, licenseLayout, userAgreementLayout, logOutLayout;
    private TextView logOutText;
    private ImageView backImage;

    private LabeledSwitch allSwitch;
    private SharedPreferences prefs;
    private String userId = "";
    private String accessToken = "";
    private String unusedText = "";

    /**
     * Mirrors the "extra_is_notification" preference, where 1 is on and 0 is off. The default of 1
     * applies when the key was never written, so notifications start enabled.
     */
    private int notificationFlag=1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_settinogs_ayden_asset);

        prefs = getSharedPreferences("app_pref", MODE_PRIVATE);
        // "x" is the default when no user is stored, and the label check below relies on that
        // sentinel. These values are read only here, so a login made on another screen is not
        // reflected until this activity is recreated.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        notificationFlag=prefs.getInt("extra_is_notification", 1);

        allSwitch = findViewById(R.id.allSwitch);
        appFeedBackLayout = findViewById(R.id.realtiveAppFeedBack);
        rateUsLayout = findViewById(R.id.realtiveRateUs);
        shareAppLayout = findViewById(R.id.realtiveShareApp);
        privacyPolicyLayout = findViewById(R.id.realtivePrivacyPolicy);
        licenseLayout = findViewById(R.id.realtiveAppNewLicences);
        userAgreementLayout = findViewById(R.id.realtiveUserAggrement);
        logOutLayout = findViewById(R.id.realtiveLogOut);

        logOutText = findViewById(R.id.txtLogOut);
        backImage = findViewById(R.id.imgBack);


        // Any stored value other than 1 shows the switch off, for example the 0 written by an
        // earlier toggle.
        if(notificationFlag==1){
            allSwitch.setOn(true);
        }else{
            allSwitch.setOn(false);
        }

        if (userId.equalsIgnoreCase("x")) {
            logOutText.setText("Login Account");
        } else {
            logOutText.setText("Logout Account");
        }


        appFeedBackLayout.setOnClickListener(this);
        rateUsLayout.setOnClickListener(this);
        shareAppLayout.setOnClickListener(this);
        privacyPolicyLayout.setOnClickListener(this);
        licenseLayout.setOnClickListener(this);
        userAgreementLayout.setOnClickListener(this);
        logOutLayout.setOnClickListener(this);

        backImage.setOnClickListener(this);


        // Writes the new state straight to preferences on every toggle. apply() saves in the
        // background, so the switch does not wait for disk.
        allSwitch.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(LabeledSwitch labeledSwitch, boolean isOn) {
                try {
                    if (isOn == false) {
                        prefs.edit().putInt("extra_is_notification", 0).apply();
                        notificationFlag=0;
                    }else{
                        prefs.edit().putInt("extra_is_notification", 1).apply();
                        notificationFlag=1;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Evaluated on every click from the userId captured in onCreate. A false result lets
        // feedback and logout proceed; a true result sends those two rows to the login screen
        // instead.
        boolean userlogout = Utils.checkUserLoginOrNot(userId);

        switch (v.getId()) {
            case R.id.realtiveAppFeedBack:
                if (userlogout == false) {
                    Intent feedback = new Intent(ActivitySettingsOliverAlligator.this, ActivityAppFeedBackSareNoahAbyssinian.class);
                    startActivity(feedback);
                } else {
                    Intent loginIntent = new Intent(ActivitySettingsOliverAlligator.this, NewLoginSignUpStatusVideoJacksonAnteater.class);
                    startActivity(loginIntent);
                }


                break;


            case R.id.realtiveRateUs:
                try {

                    Intent rateus = new Intent(Intent.ACTION_VIEW);
                    rateus.setData(Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(rateus);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.realtiveShareApp:

                // The two strings are joined with no separator, so any spacing between them must
                // be inside the string resources.
                String shareMessage =   getResources().getString(R.string.ShareAppMsg) + getString(R.string.app_download_link);

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // createChooser shows the app picker, titled "Share via", on every share instead
                // of using a remembered default app.
                startActivity(Intent.createChooser(sharingIntent, "Share via"));

                break;



            case R.id.realtivePrivacyPolicy:
                Utils.OpenUrlInBrowser(ActivitySettingsOliverAlligator.this, getResources().getString(R.string.app_privacy_policy));

                break;

            case R.id.realtiveUserAggrement:
                Utils.OpenUrlInBrowser(ActivitySettingsOliverAlligator.this,
                        getResources().getString(R.string.app_user_agreement));
                break;

            case R.id.realtiveAppNewLicences:
                Intent license = new Intent(ActivitySettingsOliverAlligator.this, LicenseAcvitySdffAidenWater.class);
                startActivity(license);
                break;



            // A logged-in user gets a confirmation dialog first. Otherwise the same row opens the
            // login screen, which matches its "Login Account" label.
            case R.id.realtiveLogOut:
                if (userlogout == false) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(ActivitySettingsOliverAlligator.this);
                    alertDialog.setMessage("do you want to logout from this app ?");
                    alertDialog.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();

                            if (ActivitySettingsOliverAlligator.this != null) {
                                // Drops Glide's in-memory image cache so images loaded during this
                                // session are not reused after logout. The disk cache is not
                                // touched.
                                Glide.get(ActivitySettingsOliverAlligator.this).clearMemory();
                            }

                            SharedPreferences preferences = ActivitySettingsOliverAlligator.this.getSharedPreferences("app_pref", MODE_PRIVATE);
                            SharedPreferences.Editor edit = preferences.edit();
                            // clear() removes every key in "app_pref", not only the user id and
                            // token, so the notification flag also returns to its default of 1.
                            edit.clear();
                            edit.apply();


                            Intent intent = new Intent(getApplicationContext(), SplashScreenActivitySamuelArctic.class);
                            // NEW_TASK with CLEAR_TASK discards every activity in the task, so
                            // pressing back on the splash screen cannot return to screens of the
                            // ended session.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                            // Passing 0, 0 suppresses the transition animation for this restart.
                            overridePendingTransition(0, 0);
                        }
                    });

                    alertDialog.setNegativeButton("no", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });

                    alertDialog.create().show();

                } else {
                    Intent loginIntent = new Intent(ActivitySettingsOliverAlligator.this, NewLoginSignUpStatusVideoJacksonAnteater.class);
                    startActivity(loginIntent);
                }
                break;



            case R.id.imgBack:
                // The back image behaves exactly like the system back key.
                onBackPressed();
                break;
        }

    }


    @Override
    public void attachBaseContext(Context newBase) {
        // Same ViewPump wrapping as the other screens here, so ViewPump's inflation interceptors
        // reach this layout.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}

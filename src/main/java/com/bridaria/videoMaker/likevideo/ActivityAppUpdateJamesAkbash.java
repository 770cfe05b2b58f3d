/*
 * Shows an update notice whose texts and compulsory flag come from the launching intent's extras,
 * and sends the user on from there. The Update button opens the saved store url. Later and Back
 * both go through onBackPressed, which restarts the task at home or, for a compulsory update, at
 * the dummy splash.
 */
package com.bridaria.videoMaker.likevideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import apputil.AppconstantFtg;
import apputil.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Update notice started by the splash (extras header, msg, is_complusary_update "yes"/"no").
 * Update opens the store url the splash saved; a not compulsory update may go on to home.
 */
public class ActivityAppUpdateJamesAkbash extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set from the extras in onCreate; decides whether Later is offered and where onBackPressed
     * leads.
     */
    private boolean isCompulsory = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_app_update_james_akbash);

        Bundle b = getIntent().getExtras();
        if (b == null) {
            Utils.showToastShortForErrorOccured(this);
            finish();
            return;
        }
        ((TextView) findViewById(R.id.txtHeader)).setText(b.getString("header", ""));
        ((TextView) findViewById(R.id.txtMsg)).setText(b.getString("msg", ""));
        // A missing key compares as not equal, so only "yes" in any letter case (e.g. "YES") makes
        // the update compulsory; an absent value or "no" does not.
        isCompulsory = "yes".equalsIgnoreCase(b.getString("is_complusary_update"));

        findViewById(R.id.txtUpdate).setOnClickListener(this);
        findViewById(R.id.txtLater).setVisibility(isCompulsory ? View.GONE : View.VISIBLE);
        findViewById(R.id.txtLater).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtUpdate) {
            String url = getSharedPreferences(AppconstantFtg.PREF_NAME, MODE_PRIVATE).getString(AppconstantFtg.STORE_URL, "");
            // With no url saved, falls back to this app's own store page, built from its package
            // name.
            if (url == null || url.isEmpty()) url = "market://details?id=" + getPackageName();
            Utils.OpenUrlInBrowser(this, url);
        } else if (v.getId() == R.id.txtLater) {
            onBackPressed();
        }
    }

    /**
     * Not compulsory: on to home. Compulsory: the app closes through the dummy splash.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, isCompulsory ? DummySplashActivitySdMatthewBull.class : AtivityBoxSelectionDanielFoxhound.class);
        // Clearing the task removes every earlier activity, so the user cannot go back past this
        // screen into the previous stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}

/*
 * Shows a full-screen notice built from the "header" and "msg" extras and keeps the display on
 * while it is visible. The back key and the close text both run the overridden onBackPressed,
 * which never returns to the previous screen. Instead it starts DummySplashActivitySdMatthewBull
 * in a cleared task, with "Exitme" set to true. A missing bundle or an empty message shows a
 * generic error toast and takes that same exit.
 */
package com.bridaria.videoMaker.likevideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import apputil.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class ActivityTotalAppAccessLucasBulldog extends AppCompatActivity implements View.OnClickListener {

    private String header = "";
    private String msg = "";
    private TextView headerText, messageText, closeAppText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_total_app_access_dfaenied_abriel_earded);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        headerText = findViewById(R.id.txtHeader);
        messageText = findViewById(R.id.txtMsg);
        closeAppText = findViewById(R.id.txtCloseApp);

        Bundle b = getIntent().getExtras();
        if (b != null) {

            header = b.getString("header");
            msg = b.getString("msg");

            // equalsIgnoreCase("") is true only for an empty message. The header is not checked,
            // so a missing header leaves its view blank.
            if (msg.equalsIgnoreCase("")) {
                Utils.showToastShortForErrorOccured(ActivityTotalAppAccessLucasBulldog.this);
                onBackPressed();
            } else {
                headerText.setText(header);
                messageText.setText(msg);
                // The close listener is attached only when a message is shown.
                closeAppText.setOnClickListener(this);
            }
        } else {
            Utils.showToastShortForErrorOccured(ActivityTotalAppAccessLucasBulldog.this);
            onBackPressed();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Plays the reverse of the opening animation when the screen is left.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtCloseApp:
                onBackPressed();
                break;
        }

    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed() is never called, so this screen is never simply popped. The try
        // keeps a failure to start the next activity from crashing the screen.
        try {
            Intent intent = new Intent(ActivityTotalAppAccessLucasBulldog.this, DummySplashActivitySdMatthewBull.class);
            intent.putExtra("Exitme", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

            // 0, 0 turns off the transition animation for this switch.
            overridePendingTransition(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void attachBaseContext(Context newBase) {
        // ViewPump wrapping, so its inflation interceptors apply to this layout.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}

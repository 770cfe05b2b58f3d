/*
 * Collects feedback text and hands it to an e-mail app as a pre-addressed message, with the
 * recipient and subject taken from string resources. onCreate wires the send button to onClick,
 * which checks the text, builds the mail intent and closes the screen once an app has taken it.
 */
package com.bridaria.videoMaker.likevideo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import apputil.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Feedback form opened from settings; the text is sent through the user's e-mail app.
 */
public class ActivityAppFeedBackSareNoahAbyssinian extends AppCompatActivity implements View.OnClickListener {

    private EditText feedbackEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_app_feed_back_sare_noah_abyssinian);
        feedbackEdit = findViewById(R.id.edtFeedback);
        findViewById(R.id.txtSend).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimmed so that input of only spaces or newlines counts as empty and is refused.
        String text = feedbackEdit.getText().toString().trim();
        if (text.isEmpty()) {
            Utils.showToastShort("Enter your feedback !", this);
            return;
        }
        // Only apps that handle the mailto scheme match a SENDTO intent, so share targets that are
        // not mail apps are left out.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        mail.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.feedback_email)});
        mail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " Feedback");
        mail.putExtra(Intent.EXTRA_TEXT, text);
        try {
            startActivity(mail);
            // Finishing only after startActivity returns keeps the screen and its text when no
            // e-mail app exists.
            finish();
        } catch (ActivityNotFoundException e) {
            Utils.showToastShort("No e-mail app found !", this);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}

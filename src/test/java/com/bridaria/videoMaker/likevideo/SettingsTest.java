/*
 * Checks the settings screen. The notification switch writes extra_is_notification into app_pref,
 * each row starts its target, feedback mails only non-empty text, and logout clears the
 * preferences and restarts at the splash screen. The licences page lists its libraries and closes
 * its sources dialog. click taps a view and returns the intent AppRun.settle hands back, and
 * opened reduces that intent to the started class name. Signing in is done by writing a user id
 * and token into the preferences and building the screen again.
 */
package com.bridaria.videoMaker.likevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Builds a fresh screen through its whole lifecycle, so it sees the preferences as they stand;
     * the test builds it again after writing a login.
     */
    static Activity settings() {
        return Robolectric.buildActivity(ActivitySettingsOliverAlligator.class).setup().get();
    }

    static Intent click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        return AppRun.settle(100);
    }

    static String opened(Activity a, int id) throws Exception {
        return click(a, id).getComponent().getClassName();
    }

    @Test
    public void switchIsStoredRowsOpenTheirTargetsAndLogoutClears() throws Exception {
        AppRun.backend();
        SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("app_pref", 0);
        Activity s = settings();
        s.findViewById(R.id.allSwitch).performClick();
        // One tap while signed out stores 0, the off value, and the feedback row leads to the
        // login screen instead of the feedback page.
        assertEquals(0, p.getInt("extra_is_notification", -1));
        assertEquals(NewLoginSignUpStatusVideoJacksonAnteater.class.getName(), opened(s, R.id.realtiveAppFeedBack));

        // Writes a user id and token straight into app_pref; the next settings() build counts as
        // signed in.
        p.edit().putString("extra_user_id", "101").putString("extra_access_token", "tok101known").commit();
        s = settings();
        s.findViewById(R.id.allSwitch).performClick(); // shown off, so this turns it on
        assertEquals(1, p.getInt("extra_is_notification", -1));
        int[] rows = {R.id.realtiveRateUs, R.id.realtivePrivacyPolicy, R.id.realtiveUserAggrement};
        // The rate row opens the store page for this package, and the two policy rows open URLs
        // kept in string resources; the loop pairs each row with its URL by index.
        String[] urls = {"market://details?id=" + s.getPackageName(), s.getString(R.string.app_privacy_policy), s.getString(R.string.app_user_agreement)};
        for (int i = 0; i < rows.length; i++) assertEquals(urls[i], click(s, rows[i]).getDataString());
        // Share goes through a chooser, so the real send intent is the chooser's EXTRA_INTENT; its
        // text is the share message followed directly by the download link.
        Intent share = click(s, R.id.realtiveShareApp).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(s.getString(R.string.ShareAppMsg) + s.getString(R.string.app_download_link), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(LicenseAcvitySdffAidenWater.class.getName(), opened(s, R.id.realtiveAppNewLicences));

        Activity feedback = AppRun.open(click(s, R.id.realtiveAppFeedBack));
        // With the box empty, Send starts nothing (a null intent) and only leaves a toast.
        assertEquals(null, click(feedback, R.id.txtSend));
        assertEquals("Enter your feedback !", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.edtFeedback)).setText("More effects please");
        Intent mail = click(feedback, R.id.txtSend);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("More effects please", mail.getStringExtra(Intent.EXTRA_TEXT));

        s.findViewById(R.id.realtiveLogOut).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent restart = AppRun.settle(1000);
        assertTrue(p.getAll().isEmpty());
        assertEquals(SplashScreenActivitySamuelArctic.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void licencesListLibrariesInOrderAndTheSourcesDialogCloses() throws Exception {
        AppRun.backend();
        Activity licences = AppRun.open(click(settings(), R.id.realtiveAppNewLicences));
        String html = shadowOf((WebView) licences.findViewById(R.id.webView)).getLastLoadData().data;
        // The first replace turns each bold name and following italic licence line into
        // name/firstWord; (e.g. "Retrofit/Apache;"), with (?s) letting lazy matches cross line
        // breaks. The second replace cuts the leftover tail from its first </p>.
        String listed = html.replaceAll("(?s).*?<b>(.*?)</b>.*?<i>(\\w+) [^<]*</i>", "$1/$2;").replaceAll("(?s)</p>.*", "");
        assertTrue(listed, listed.startsWith("Android Support Libraries/Apache;Retrofit/Apache;Otto - An event bus by Square/Apache;"
                + "SDP - a scalable size unit/MIT;"));
        assertTrue(listed.endsWith("SmartAd/MIT;Glide/MIT;Glide/Apache;Licenser/MIT;"));
        // 29 entries in all; Glide appears twice, once for each licence.
        assertEquals(29, listed.split(";").length);

        licences.findViewById(R.id.btnsources).performClick();
        Dialog sources = ShadowDialog.getLatestDialog();
        assertTrue(sources.isShowing());
        // The sources dialog is sized to the full window height, and its cancel view closes it.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, sources.getWindow().getAttributes().height);
        sources.findViewById(R.id.txtDialogRetryCancel).performClick();
        assertFalse(sources.isShowing());
    }
}

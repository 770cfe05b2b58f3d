/*
 * Follows a login that starts from settings. The log-out row opens the login screen, which
 * survives being saved, destroyed and rebuilt with its login fragment still added. That screen
 * then reaches home. The id and token the app stored must belong to the user the stub backend
 * registered under the stored address.
 */
package com.bridaria.videoMaker.likevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubbackend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginFromSettingsRegistersTheMadeUpAddressAndOpensHome() throws Exception {
        StubBackend backend = AppRun.backend();
        Activity settings = Robolectric.buildActivity(ActivitySettingsOliverAlligator.class).setup().get();
        settings.findViewById(R.id.realtiveLogOut).performClick();
        // The click starts the login screen, and settle polls for up to a second until that start
        // is recorded.
        Intent login = AppRun.settle(1000);
        assertEquals(NewLoginSignUpStatusVideoJacksonAnteater.class.getName(), login.getComponent().getClassName());
        // Turned, the screen forwards results to the page its pager shows again.
        Bundle state = new Bundle();
        ActivityController<NewLoginSignUpStatusVideoJacksonAnteater> screen = Robolectric.buildActivity(NewLoginSignUpStatusVideoJacksonAnteater.class, login).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // Saving state, destroying the screen and building it again from the bundle goes through
        // the same steps as a rotation. The short idle after each setup lets posted fragment work
        // run.
        screen.saveInstanceState(state).pause().stop().destroy();
        screen = Robolectric.buildActivity(NewLoginSignUpStatusVideoJacksonAnteater.class, login).setup(state);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(screen.get().loginFragment.isAdded());
        // Login makes calls to the backend, so up to 8 seconds are allowed for home to start.
        Intent home = AppRun.settle(8000);
        assertEquals(AtivityBoxSelectionDanielFoxhound.class.getName(), home.getComponent().getClassName());

        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app_pref", Context.MODE_PRIVATE);
        // The address is made up by the app, so it is read back from the preferences. The backend
        // must know a user by that address, and the address is the failure message if it does not.
        String email = prefs.getString("extra_user_email", "");
        JsonObject user = backend.user(email);
        assertNotNull(email, user);
        // The default "x" makes a missing preference fail instead of matching by chance.
        assertEquals(user.get("userID").getAsString(), prefs.getString("extra_user_id", "x"));
        assertEquals(user.get("token").getAsString(), prefs.getString("extra_access_token", "x"));
    }
}

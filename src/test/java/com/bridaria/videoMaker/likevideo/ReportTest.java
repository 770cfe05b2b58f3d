/*
 * Runs the report flow against StubBackend: a tap on the spam entry of the second post page opens
 * the report screen, and each submit tap is judged by the text PagedPlayerTest.toastAfter returns.
 * Validation is checked in order: reason first, then message, then the reason again once the
 * spinner is back on its first entry. A valid submit finishes the screen. The report count is
 * taken before the run, so the new report is read by index whatever reports were already stored.
 */
package com.bridaria.videoMaker.likevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubbackend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Test
    public void reportFromThePlayerChecksBothFieldsThenTheServerRecordsIt() throws Exception {
        StubBackend backend = AppRun.backend();
        int before = backend.reports().size();
        PagedPlayerTest.secondPostPage().findViewById(R.id.linearSpam).performClick();
        Intent intent = AppRun.settle(1000);
        assertEquals(14, intent.getIntExtra("data_id", 0));
        Activity report = AppRun.open(intent);
        AppRun.settle(1000);
        assertEquals("Select spam reason first !", PagedPlayerTest.toastAfter(report.findViewById(R.id.cardSubmit)));
        ((Spinner) report.findViewById(R.id.SpamSpinner)).setSelection(2);
        AppRun.settle(0);
        assertEquals("Enter your message !", PagedPlayerTest.toastAfter(report.findViewById(R.id.cardSubmit)));
        ((EditText) report.findViewById(R.id.edtSpamFeedback)).setText("Not my video");
        // Back on the first entry ("Select spam reason"), no reason is chosen any more.
        ((Spinner) report.findViewById(R.id.SpamSpinner)).setSelection(0);
        AppRun.settle(0);
        assertEquals("Select spam reason first !", PagedPlayerTest.toastAfter(report.findViewById(R.id.cardSubmit)));
        ((Spinner) report.findViewById(R.id.SpamSpinner)).setSelection(2);
        AppRun.settle(0);
        assertEquals("Thanks, your report was sent", PagedPlayerTest.toastAfter(report.findViewById(R.id.cardSubmit)));
        assertTrue(report.isFinishing());
        JsonObject sent = backend.reports().get(before).getAsJsonObject();
        // The stub stores postId and reasonId as numbers, so they print bare, while userId and
        // feedback are strings read with getAsString to drop the JSON quotes: user 102, post 14,
        // reason 2.
        assertEquals("102 14 2 Not my video", sent.get("userId").getAsString() + " " + sent.get("postId") + " " + sent.get("reasonId") + " " + sent.get("feedback").getAsString());
    }
}

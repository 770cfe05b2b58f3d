/*
 * Tests the post player reached from the trending grid. Opening it at a post counts a visit on the
 * backend. Like and favourite reach the server. Download writes the same bytes the backend serves,
 * and share offers the saved file. A second test checks that paging and refresh recover after
 * server errors. The helpers sign in as user 102, tap a grid cell, open the player on a page and
 * wait for toasts.
 */
package com.bridaria.videoMaker.likevideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubbackend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class PagedPlayerTest {

    /** Signed in as user 102, opens the trending grid and taps a post; returns the intent of the player's host. */
    static Intent gridTap(int position) throws Exception {
        // The id and token are stored before the grid opens, so its requests are made as user 102.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_pref", Context.MODE_PRIVATE).edit()
                .putString("extra_user_id", "102").putString("extra_access_token", "tok102maker").commit();
        Activity grid = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivityFragCorainerHenryLeopard.class).putExtra("type", "trending"));
        AppRun.settle(2000);
        ((RecyclerView) grid.findViewById(R.id.postsRecyclerView)).findViewHolderForAdapterPosition(position).itemView.performClick();
        return AppRun.settle(1000);
    }

    /** The player opened from the grid's second post; returns its page. */
    static View secondPostPage() throws Exception {
        Intent host = gridTap(1);
        // The host intent carries the tapped position in "pos"; tapping cell 1 must give 1.
        assertEquals(1, host.getIntExtra("pos", -1));
        Activity player = AppRun.open(host);
        AppRun.settle(1000);
        return ((RecyclerView) player.findViewById(R.id.postsRecyclerView)).findViewHolderForAdapterPosition(1).itemView;
    }

    static String toastAfter(View button) throws InterruptedException {
        // The toast record is reset first, so a toast from an earlier step cannot end the wait.
        // Each settle(0) still idles the looper 20 ms and sleeps 50 ms, so the loop waits for
        // about 5 seconds at most.
        ShadowToast.reset();
        button.performClick();
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) AppRun.settle(0);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void gridTapOpensThePlayerAtThatPostWhoseActionsReachTheServer() throws Exception {
        StubBackend backend = AppRun.backend();
        // The test reads this object again after the page's calls and expects the counts and lists
        // the server has updated.
        JsonObject post = backend.post(14);
        int views = post.get("visitCount").getAsInt(), likes = post.get("likeCount").getAsInt();
        View page = secondPostPage();
        // Opening the player on this post counts exactly one visit.
        assertEquals(views + 1, post.get("visitCount").getAsInt());
        assertEquals(post.get("text").getAsString(), ((TextView) page.findViewById(R.id.txtTitle)).getText().toString());
        assertTrue(((ViewGroup) page.findViewById(R.id.relativeContent)).getChildAt(0) instanceof VideoView);

        page.findViewById(R.id.imgLike).performClick();
        page.findViewById(R.id.linearFavourite).performClick();
        AppRun.settle(1000);
        assertEquals(likes + 1, post.get("likeCount").getAsInt());
        assertTrue(post.getAsJsonArray("likedBy").contains(new JsonPrimitive("102")));
        assertTrue(post.getAsJsonArray("favouriteBy").contains(new JsonPrimitive("102")));

        File file = new File(Environment.getExternalStorageDirectory(), "LikeVideo/Posts/video1.mp4");
        // Any earlier copy is deleted, so both the toast and the bytes come from this download.
        file.delete();
        assertEquals("Saved in LikeVideo/Posts", toastAfter(page.findViewById(R.id.linearDownlaod)));
        // The saved file must match the backend's media file byte for byte; the path is relative
        // to the working directory.
        assertArrayEquals(Files.readAllBytes(new File("stubs/backend/data/media/video1.mp4").toPath()), Files.readAllBytes(file.toPath()));

        // The test environment has no WhatsApp, so this button only shows a toast.
        assertEquals("WhatsApp is not installed !", toastAfter(page.findViewById(R.id.linearWhatsApp)));
        page.findViewById(R.id.linearShare).performClick();
        Intent chooser = AppRun.settle(1000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream's string is the failure message, so a wrong path shows up in full.
        assertTrue(String.valueOf(stream), stream.getPath().endsWith("LikeVideo/Posts/video1.mp4"));
    }

    /** Brings the player to a page as a scroll does; returns how many posts it holds. */
    static int scrollTo(RecyclerView pages, int position) throws InterruptedException {
        pages.scrollToPosition(position);
        AppRun.settle(1000);
        // Returning the item count after the scroll shows whether the next page was appended.
        return pages.getAdapter().getItemCount();
    }

    @Test
    public void pagingAndRefreshGoOnAfterServerErrors() throws Exception {
        StubBackend backend = AppRun.backend();
        // The player opened with the grid's first page only (posts 15, 14, 13).
        Intent host = gridTap(0);
        // arr_data_list and arr_paginate hold the grid's posts and their paging dates index by
        // index, so both are cut to the same first three.
        ArrayList<?> posts = (ArrayList<?>) host.getSerializableExtra("arr_data_list"), dates = (ArrayList<?>) host.getSerializableExtra("arr_paginate");
        posts.subList(3, posts.size()).clear();
        dates.subList(3, dates.size()).clear();
        Activity player = AppRun.open(host.putExtra("arr_data_list", posts).putExtra("arr_paginate", dates).putExtra("pagecode", 0).putExtra("pos", 0));
        RecyclerView pages = player.findViewById(R.id.postsRecyclerView);
        AppRun.settle(1000);

        // The next page fails once (the server errs while a post lacks its date); coming back to it loads it.
        JsonElement date = backend.post(11).remove("updatedUnixDate");
        // Reaching page 1 of 3 asks for the next page, which fails, so the count stays at 3.
        assertEquals(3, scrollTo(pages, 1));
        backend.post(11).add("updatedUnixDate", date);
        // Moving to 2 and back to 1 asks again. This time the request succeeds, so 3 posts plus 2
        // from the next page make 5.
        scrollTo(pages, 2);
        assertEquals(5, scrollTo(pages, 1));

        // A refresh starts over from the first page, whose end pages on again.
        player.findViewById(R.id.relativeTopBackTopMsg).performClick();
        assertEquals(3, scrollTo(pages, 0));
        assertEquals(5, scrollTo(pages, 1));

        // A refresh the server fails empties the pages and shows the error.
        backend.post(11).remove("updatedUnixDate");
        player.findViewById(R.id.relativeTopBackTopMsg).performClick();
        AppRun.settle(1000);
        // The date is put back before the assertion, so a failure does not leave the shared
        // backend broken for later tests.
        backend.post(11).add("updatedUnixDate", date);
        // The header text and the child count are joined so that one assertion shows both: the
        // error text and no pages.
        assertEquals("Something went wrong !|0", ((TextView) player.findViewById(R.id.txtHeadetText)).getText() + "|" + pages.getChildCount());
    }
}

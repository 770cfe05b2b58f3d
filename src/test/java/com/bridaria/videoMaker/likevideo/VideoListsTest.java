/*
 * Checks the list options screen against the stub feed. Trending and popular show every post.
 * Liked and favourite first send a signed-out user to the login screen; once signed in, they show
 * only the posts that user liked or saved. Each list is read by shownPosts, which taps an entry,
 * opens the grid screen it starts and collects the post ids through gridPosts, which SearchTest
 * also uses.
 */
package com.bridaria.videoMaker.likevideo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import apppojo.DadaDashboardFeedMix;

import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubbackend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class VideoListsTest {

    /** Taps a list entry, opens the grid it leads to and returns the posts it shows. */
    static List<Integer> shownPosts(Activity options, int entry) throws Exception {
        options.findViewById(entry).performClick();
        Intent list = AppRun.settle(3000);
        assertEquals(MainActivityFragCorainerHenryLeopard.class.getName(), list.getComponent().getClassName());
        Activity grid = AppRun.open(list);
        AppRun.settle(2000);
        return gridPosts(grid);
    }

    /** The posts of the grid on screen, as a tap on its first one hands them to the player. */
    static List<Integer> gridPosts(Activity screen) throws Exception {
        ((RecyclerView) screen.findViewById(R.id.postsRecyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        List<Integer> ids = new ArrayList<>();
        for (Object post : (ArrayList<?>) AppRun.settle(1000).getSerializableExtra("arr_data_list")) {
            ids.add(((DadaDashboardFeedMix.DashboardList) post).getModuleDataId());
        }
        return ids;
    }

    @Test
    public void trendingShowsAllPostsAndLikedFavouriteNeedLoginThenShowTheUsersPosts() throws Exception {
        StubBackend backend = AppRun.backend();
        ActivityController<ActivityVideoTwoOptionMichaelCocker> screen = Robolectric.buildActivity(ActivityVideoTwoOptionMichaelCocker.class).setup();
        Activity options = screen.get();
        // Five ids, newest first, while the stub returns at most PAGE_SIZE 3 per request, so the
        // grid must have loaded a second page.
        assertEquals(List.of(15, 14, 13, 12, 11), shownPosts(options, R.id.realrtiveTrendingVideos));
        assertEquals(List.of(15, 14, 13, 12, 11), shownPosts(options, R.id.realrtivePopularVideo));
        options.findViewById(R.id.realrtiveLikedVideo).performClick();
        assertEquals(NewLoginSignUpStatusVideoJacksonAnteater.class.getName(), AppRun.settle(1000).getComponent().getClassName());
        // Pausing and stopping here, then restart, start and resume below, mirrors leaving for the
        // login screen and coming back.
        screen.pause().stop();

        // Signed in on the login screen, the user comes back to this one.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_pref", Context.MODE_PRIVATE).edit()
                .putString("extra_user_id", "101").putString("extra_access_token", "tok101known").commit();
        screen.restart().start().resume();
        String[] lists = {"likedBy", "favouriteBy"};
        int[] entries = {R.id.realrtiveLikedVideo, R.id.realrtiveFavouriteVideo};
        // The expected ids come from the backend's own likedBy and favouriteBy arrays of posts 15
        // down to 11, so the check holds whatever the seed says about user 101.
        for (int i = 0; i < 2; i++) {
            List<Integer> expected = new ArrayList<>();
            for (int id = 15; id >= 11; id--) {
                if (backend.post(id).getAsJsonArray(lists[i]).contains(new JsonPrimitive("101"))) expected.add(id);
            }
            assertEquals(lists[i], expected, shownPosts(options, entries[i]));
        }
    }
}

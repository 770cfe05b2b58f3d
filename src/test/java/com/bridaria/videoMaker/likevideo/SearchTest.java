/*
 * Searches the feed for "red" from the search host screen and expects only posts 14 and 11, in
 * that order, read from the list the first grid tap hands to the player.
 */
package com.bridaria.videoMaker.likevideo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void aKeywordShowsOnlyTheMatchingPosts() throws Exception {
        AppRun.backend();
        Activity search = Robolectric.buildActivity(ActivitySearchHost.class).setup().get();
        AppRun.settle(1000);
        ((EditText) search.findViewById(R.id.edtSearch)).setText("red");
        search.findViewById(R.id.imgSearch).performClick();
        AppRun.settle(2000);
        assertEquals(List.of(14, 11), VideoListsTest.gridPosts(search));
    }
}

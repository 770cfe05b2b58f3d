package com.bridaria.videoMaker.likevideo;

import androidx.fragment.app.Fragment;

import belrera.mainfragments.FragmentAppSearchViewLoganForest;

/**
 * Puts the search screen on screen, hosted as the paged player is.
 */
public class ActivitySearchHost extends ActivityDashBoardPlayerHost {

    @Override
    Fragment newFragment() {
        return new FragmentAppSearchViewLoganForest();
    }
}

package com.bridaria.videoMaker.likevideo;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import belrera.mainfragments.FragmentAppMainDashBoardAsdWilliamAdelie;

import apputil.Utils;

import com.ironsource.mediationsdk.IronSource;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Puts the paged player on screen with this activity's extras as its arguments (cat_id 9856895,
 * arr_data_list, arr_paginate, random, pagecode, pos, other_user_id, is_dashboard).
 */
public class ActivityDashBoardPlayerHost extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.hostContainer);
        setContentView(container);
        Fragment fragment = newFragment();
        if (fragment == null) {
            Utils.showToastShortForErrorOccured(this);
            finish();
        } else if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.hostContainer, fragment).commit();
        }
    }

    /**
     * The fragment this host shows: the paged player with the extras as its arguments, or null
     * when there are none.
     */
    Fragment newFragment() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return null;
        Fragment fragment = new FragmentAppMainDashBoardAsdWilliamAdelie();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}

/*
 * Shows one video list, chosen by the "type" extra that ActivityVideoTwoOptionMichaelCocker sends.
 * onCreate sets the header text for trending, popular, like or favourite. It then builds one list
 * fragment with arguments for that type and gives it to a ViewPager through the pager adapter.
 * With no extras, the screen shows an error toast and closes at once.
 */
package com.bridaria.videoMaker.likevideo;

import adapter.extras.ViewPagerAdapterBehaviourDataBush;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import belrera.mainfragments.FragmentAppMainVideoStaggedViewAssJamesClawed;

import apputil.Utils;

import com.ironsource.mediationsdk.IronSource;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class MainActivityFragCorainerHenryLeopard extends AppCompatActivity {

    //xml components
    private ViewPager viewPager;
    ImageView backButton;
    TextView headerText;

    /**
     * Replaced in onCreate by the "type" extra; the default "all" matches none of the branches
     * below.
     */
    String type = "all";

    /**
     * One field per list type; only the one for the current type is created in a given onCreate.
     */
    private FragmentAppMainVideoStaggedViewAssJamesClawed trendingFragment = null, popularFragment = null,
            likeFragment = null, favouriteFragment = null;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the enter animation for this activity before its content is shown.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_main_status_user_user_ayden_asset);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // type is compared without regard to case below, so "Trending" and "trending" pick the
            // same branch.
            type = bundle.getString("type");

            backButton = findViewById(R.id.imgBack);
            headerText = findViewById(R.id.txtHeader);
            viewPager = findViewById(R.id.viewPager);

            // A type that matches none of the four leaves the header at its layout text and the
            // adapter empty.
            if (type.equalsIgnoreCase("trending")) {
                headerText.setText("Trending Videos");
            } else if (type.equalsIgnoreCase("popular")) {
                headerText.setText("Popular Videos");
            } else if (type.equalsIgnoreCase("like")) {
                headerText.setText("i Liked Videos");
            } else if (type.equalsIgnoreCase("favourite")) {
                headerText.setText("Favourite Videos");
            }

            ViewPagerAdapterBehaviourDataBush pagerAdapterBehaviourDataBush = new ViewPagerAdapterBehaviourDataBush(getSupportFragmentManager());

            // At most one branch runs, so the adapter holds at most one fragment, titled "1" to
            // "4" by type.
            if (type.equalsIgnoreCase("trending")) {
                if (trendingFragment == null) {
                    trendingFragment = new FragmentAppMainVideoStaggedViewAssJamesClawed();
                    Bundle args = new Bundle();
                    // Trending and popular share the same cat_id, frag_pos 0 and is_dashboard 1,
                    // so here they differ only in header and adapter title.
                    args.putInt("cat_id", 3565372);
                    args.putString("other_user_id", "");
                    args.putInt("frag_pos", 0);
                    args.putInt("is_dashboard", 1);
                    trendingFragment.setArguments(args);
                    pagerAdapterBehaviourDataBush.addFragment(trendingFragment, "1");
                }
            } else if (type.equalsIgnoreCase("popular")) {
                if (popularFragment == null) {
                    popularFragment = new FragmentAppMainVideoStaggedViewAssJamesClawed();
                    Bundle args = new Bundle();
                    args.putInt("cat_id", 3565372);
                    args.putString("other_user_id", "");
                    args.putInt("frag_pos", 0);
                    args.putInt("is_dashboard", 1);
                    popularFragment.setArguments(args);
                    pagerAdapterBehaviourDataBush.addFragment(popularFragment, "2");
                }
            } else if (type.equalsIgnoreCase("like")) {
                if (likeFragment == null) {
                    likeFragment = new FragmentAppMainVideoStaggedViewAssJamesClawed();
                    Bundle args = new Bundle();
                    // Like and favourite differ from the first two in cat_id and in frag_pos 1,
                    // and they pass no is_dashboard value.
                    args.putInt("cat_id", 2535773);
                    args.putString("other_user_id", "");
                    args.putInt("frag_pos", 1);
                    likeFragment.setArguments(args);
                    pagerAdapterBehaviourDataBush.addFragment(likeFragment, "3");
                }
            } else if (type.equalsIgnoreCase("favourite")) {
                if (favouriteFragment == null) {
                    favouriteFragment = new FragmentAppMainVideoStaggedViewAssJamesClawed();
                    Bundle args = new Bundle();
                    args.putInt("cat_id", 638921);
                    args.putString("other_user_id", "");
                    args.putInt("frag_pos", 1);
                    favouriteFragment.setArguments(args);
                    pagerAdapterBehaviourDataBush.addFragment(favouriteFragment, "4");
                }
            }

            // Keeps one page on each side of the current one alive while paging.
            viewPager.setOffscreenPageLimit(1);
            // The adapter is filled before it is set, and notifyDataSetChanged then makes the
            // pager read its count.
            viewPager.setAdapter(pagerAdapterBehaviourDataBush);
            pagerAdapterBehaviourDataBush.notifyDataSetChanged();
            viewPager.setCurrentItem(1,true);


            // The back arrow finishes this screen and returns to the previous screen in the task.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });


        } else {
            // Shown when the intent carried no extras; finish follows so no half-built screen
            // stays open.
            Utils.showToastShortForErrorOccured(this);
            finish();
        }
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
        // IronSource is told of resume and pause so its ads follow this activity's lifecycle.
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

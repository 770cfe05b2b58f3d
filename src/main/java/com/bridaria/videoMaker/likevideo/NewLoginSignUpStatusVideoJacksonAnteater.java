package com.bridaria.videoMaker.likevideo;

import adapter.extras.ViewPagerAdapterBehaviourDataBush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import belrera.mainfragments.FragmentAppLoginDataNoahAbyssinian;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class NewLoginSignUpStatusVideoJacksonAnteater extends AppCompatActivity {

    private ViewPagerAdapterBehaviourDataBush pagerAdapter;
    private ViewPager viewPager;
    FragmentAppLoginDataNoahAbyssinian loginFragment = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_login_signup_adnew_yatt_asking);

        viewPager = findViewById(R.id.viewPager);
        setupViewPager(viewPager);
    }

    /**
     * Holds a single page, the login fragment. It is created once (or found again after a
     * recreation) and kept so that activity results can be forwarded to it.
     */
    private void setupViewPager(ViewPager viewPager) {
        pagerAdapter = new ViewPagerAdapterBehaviourDataBush(getSupportFragmentManager());
        // A recreated activity gets back the page its pager had added, and the pager shows that one.
        if (loginFragment == null)
            loginFragment = (FragmentAppLoginDataNoahAbyssinian) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":0");
        if (loginFragment == null) {
            loginFragment = new FragmentAppLoginDataNoahAbyssinian();
            loginFragment.setArguments(new Bundle());
        }
        pagerAdapter.addFragment(loginFragment, "1");
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on whatever its request code, so the fragment has to filter its
        // own codes.
        if (loginFragment != null)
            loginFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}

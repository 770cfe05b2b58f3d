/*
 * Shows a search screen whose single "Post" tab holds a
 * FragmentAppMainVideoStaggedViewAssJamesClawed created with "cat_id" 0, and forwards submitted
 * text to it. The text watcher and onClick share two icons: typing shows the search icon,
 * submitting swaps it for the close icon, and close clears the input. userId and accessToken come
 * from the "app_pref" keys the login flow writes.
 */
package belrera.mainfragments;

import adapter.extras.ViewPagerAdapterUserDetailsCivet;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import apputil.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bridaria.videoMaker.likevideo.R;

public class FragmentAppSearchViewLoganForest extends Fragment implements View.OnClickListener {

    private TabLayout tabLayout;
    ViewPager viewPager;
    FragmentAppMainVideoStaggedViewAssJamesClawed postsFragment;
    private ImageView searchIcon, backIcon, closeIcon;
    private RelativeLayout loaderLayout;
    String searchText = "";
    private EditText searchInput;
    private SharedPreferences prefs;
    private final int pageLimit = 0;
    private int pageIndex = 0;
    private final int pageSize = 0;
    private int pageCount = 0;
    private String userId = "";
    private String accessToken = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, before any view exists; "x" is returned for either value when no login
        // has stored it.
        prefs = getActivity().getSharedPreferences("app_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_view_ohn_asset, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backIcon = view.findViewById(R.id.imgBack);
        loaderLayout = view.findViewById(R.id.relative_loader);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        closeIcon = view.findViewById(R.id.imgClose);
        searchIcon = view.findViewById(R.id.imgSearch);
        searchInput = view.findViewById(R.id.edtSearch);
        // Final local copy so the delayed Runnable below can capture the pager.
        final ViewPager pager = viewPager;
        ViewPagerAdapterUserDetailsCivet adapter = new ViewPagerAdapterUserDetailsCivet(getChildFragmentManager());
        // The field survives view recreation, so a returning view reuses the same posts fragment
        // and its arguments instead of creating a new one.
        if (postsFragment == null) {
            postsFragment = new FragmentAppMainVideoStaggedViewAssJamesClawed();
            Bundle argument = new Bundle();
            argument.putInt("cat_id", 0);
            postsFragment.setArguments(argument);
        }
        adapter.addFragment(postsFragment, "Post");
        // Runs 100 ms later on the current thread's looper, so setAdapter below has already run
        // when page 0 is selected.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pager != null) {
                    pager.setCurrentItem(0, true);
                }
            }
        }, 100);
        viewPager.setAdapter(adapter);
        // Tabs take their titles from the adapter, here the single title "Post".
        tabLayout.setupWithViewPager(viewPager);
        //click event
        searchIcon.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        // The watcher field is initialized when the fragment is constructed, so it is non-null by
        // the time the view exists.
        searchInput.addTextChangedListener(searchWatcher);
    }

    private final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String search_key = s.toString();
            // Non-empty text shows search and hides close; empty text hides search but leaves
            // close in whatever state it was.
            if (search_key.length() > 0) {
                searchIcon.setVisibility(View.VISIBLE);
                closeIcon.setVisibility(View.GONE);
            } else {
                searchIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgSearch:
                if (Utils.isNetworkAvailable(getActivity())) {
                    searchText = searchInput.getText().toString();
                    // Only an exactly empty string is skipped; whitespace-only text is still sent.
                    if (!searchText.equalsIgnoreCase("")) {
                        Utils.hideKeyboard(getActivity());
                        searchIcon.setVisibility(View.GONE);
                        closeIcon.setVisibility(View.VISIBLE);
                        // After 100 ms, shows page 0 and then passes the text read into searchText
                        // at click time.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (viewPager != null) {
                                    viewPager.setCurrentItem(0, true);
                                    postsFragment.PassSearchableText(searchText);
                                }
                            }
                        }, 100);
                    }
                } else
                    Utils.showToastShortForNoInternet(getActivity());
                break;
            case R.id.imgClose:
                Utils.hideKeyboard(getActivity());
                searchIcon.setVisibility(View.VISIBLE);
                closeIcon.setVisibility(View.GONE);
                // Clearing the text fires the watcher with empty input, which hides the search
                // icon just shown, so both icons end up hidden until the user types again. Nothing
                // here notifies postsFragment of the clear.
                searchInput.setText("");
                break;
            case R.id.imgBack:
                // Closes the hosting activity only while the fragment is attached.
                if (getActivity() != null) getActivity().finish();
                break;
        }
    }
}

/*
 * Holds pager pages as a fragment list and a title list kept in step, since addFragment appends to
 * both, so page i shows fragments.get(i) under titles.get(i) and the page count is the fragment
 * count. Pages must be added before the pager asks for them, because getItem and getPageTitle
 * index the lists directly.
 */
package adapter.extras;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapterBehaviourDataBush extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public ViewPagerAdapterBehaviourDataBush(FragmentManager manager) {
        super(manager);

    }

    @Override
    public Fragment getItem(int position) {

        return fragments.get(position);
    }

    @Override
    public int getCount() {

        return fragments.size();
    }

    public void addFragment(Fragment fragment, String title) {

        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Uses the PagerAdapter default, which reports every page as unchanged, so
     * notifyDataSetChanged does not recreate fragments already shown.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {

        return super.getItemPosition(object);
    }
}

/*
 * Feeds a ViewPager its pages from a fragment list supplied by the caller; page N is the list's
 * element N and the page count is the list's size.
 */
package app.tuner.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 自定义的ViewPager 的ViewPager adapter
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {
    /* 保存由參數傳入的fragment */
    public ArrayList<Fragment> fragments;

    public FragmentTabAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        // Stores the caller's list itself, so later edits to that list change the pages this
        // adapter reports.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

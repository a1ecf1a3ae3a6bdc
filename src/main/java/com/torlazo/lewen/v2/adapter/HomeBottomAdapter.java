/*
 * Builds a fresh fragment for each page index. FragmentPagerAdapter calls getItem only when no
 * fragment exists yet for a position, and the FragmentManager keeps the fragments it has built.
 */
package com.torlazo.lewen.v2.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torlazo.lewen.v2.VCollegeFragment;
import com.torlazo.lewen.v2.VUserFragment;
import com.torlazo.lewen.v4.HPraFragment;

/**
 * The home screen's three tabs: college, question bank, user.
 */
public class HomeBottomAdapter extends FragmentPagerAdapter {

    public HomeBottomAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new VCollegeFragment();
            case 1:
                return new HPraFragment();
            // Any position other than 0 and 1 yields the user tab; getCount keeps positions to
            // 0..2.
            default:
                return new VUserFragment();
        }
    }

    @Override
    public int getCount() {
        // Must match the switch above: raising this count without adding a case would repeat the
        // user tab.
        return 3;
    }
}

/*
 * Feeds a ViewPager the given fragments and tab titles, pairing pages.get(i) with titles[i], so
 * titles needs at least as many entries as pages.
 */
package com.torlazo.lewen.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a tab strip, titled by position.
 */
public class MyTabPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private List<Fragment> pages;

    public MyTabPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> pages) {
        super(fm);
        this.titles = titles;
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows pages alone; titles is never consulted here.
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

/*
 * Supplies a fixed set of fragments and page titles to a pager by index, from two parallel arrays
 * passed to the constructor.
 */
package com.zalterix.meet.mvp.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Tab页的Fragment适配器
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    String[] labels = {"必须", "可选"};

    private Fragment[] fragments;
    private String[] titles;

    public TabPagerAdapter(FragmentManager fm, Fragment[] fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        // The page count comes from fragments, so titles needs at least as many entries, or
        // getPageTitle throws for the extra pages.
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

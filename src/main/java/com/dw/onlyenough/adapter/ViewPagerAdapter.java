/*
 * Fragment pager adapter whose pages and optional tab titles are swapped in together by
 * setmFragments, which then notifies the pager.
 */
package com.dw.onlyenough.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages over the given fragment instances, with optional titles for TabLayout.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles;

    public ViewPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
    }

    /**
     * Passing null for titles makes getPageTitle return null for every page.
     */
    public void setmFragments(List<Fragment> fragments) {
        setmFragments(fragments, null);
    }

    public void setmFragments(List<Fragment> fragments, List<String> titles) {
        // Both lists are kept by reference. titles needs at least as many entries as fragments, or
        // getPageTitle throws IndexOutOfBoundsException for the later pages.
        mFragments = fragments;
        mTitles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles == null ? null : mTitles.get(position);
    }
}

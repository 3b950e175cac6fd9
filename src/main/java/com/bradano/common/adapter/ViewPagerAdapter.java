/*
 * Pager adapter that serves fragments from a fixed list and takes optional page titles from a
 * parallel list.
 */
package com.bradano.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bradano.common.base.BaseFragment;

import java.util.List;

/**
 * 以 BaseFragment 为页的 ViewPager 适配器；titles 为各页标题（与 TabLayout 联动时用）
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> fragments;
    private final List<String> titles;

    public ViewPagerAdapter(List<BaseFragment> fragments, FragmentManager fm) {
        this(fragments, fm, null);
    }

    public ViewPagerAdapter(List<BaseFragment> fragments, FragmentManager fm, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a page here only when no fragment for that position is
        // attached yet, so the listed instance is the one shown.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Gives null when no titles were passed or titles is shorter than fragments. For example,
        // two titles and three fragments leave page 2 with no title.
        if (titles != null && position < titles.size()) {
            return titles.get(position);
        }
        return null;
    }
}

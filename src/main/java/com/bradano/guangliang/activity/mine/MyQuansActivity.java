/*
 * Builds two coupon-list fragments and their tab titles in matching order, then hands both lists
 * to ViewPagerAdapter and links the tabs to the pager.
 */
package com.bradano.guangliang.activity.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.bradano.common.adapter.ViewPagerAdapter;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseFragment;
import com.bradano.guangliang.R;
import com.bradano.guangliang.fragment.Me_QuansFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券：两个标签页，is_used "1" 未使用，"2" 已使用/已过期，每页一个 Me_QuansFragment。
 */
public class MyQuansActivity extends BaseActivity {
    @Bind(R.id.tabs_layout)
    TabLayout tabsLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private ViewPagerAdapter fragmentAdapter;
    /**
     * Index i - 1 in both lists belongs to the same tab, so the two lists must be filled together.
     */
    private List<BaseFragment> fragment_lists = new ArrayList<>();
    private List<String> list_title = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_my_quans;
    }

    @Override
    public String setTopTitle() {
        return getString(R.string.my_quans);
    }

    @Override
    public void init() {
        loadAgain();
        loadData();
    }

    @Override
    public void loadData() {
        for (int i = 1; i <= 2; i++) {
            Me_QuansFragment me_quansFragment = new Me_QuansFragment();
            Bundle bundle = new Bundle();
            // "is_used" is the loop counter as a string: "1", then "2".
            bundle.putString("is_used", i + "");
            me_quansFragment.setArguments(bundle);
            fragment_lists.add(me_quansFragment);
            if (i == 1) list_title.add("未使用");
            if (i == 2) list_title.add("已使用/已过期");
            tabsLayout.addTab(tabsLayout.newTab().setText(list_title.get(i - 1)));
        }
        // Fixed mode spreads the two tabs across the full width.
        tabsLayout.setTabMode(TabLayout.MODE_FIXED);
        fragmentAdapter = new ViewPagerAdapter(fragment_lists, getSupportFragmentManager(), list_title);
        // 两页都留着：“1”页打开的加载框由“2”页关闭
        viewpager.setOffscreenPageLimit(1);
        viewpager.setAdapter(fragmentAdapter);
        // Linking makes tab taps switch pages and page swipes select tabs.
        tabsLayout.setupWithViewPager(viewpager);
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }
}

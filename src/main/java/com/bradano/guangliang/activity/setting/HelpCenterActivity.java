/*
 * Builds a three-tab help centre in which each tab pages to a HelpArtcleFragment for one article
 * category. init runs loadAgain, then initParams, which creates the tabs, fragments and pager
 * adapter, then loadData. Titles and fragments are added in the same loop. This keeps list_title
 * and fragment_lists index-aligned, and the adapter pairs them by position.
 */
package com.bradano.guangliang.activity.setting;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.bradano.common.adapter.ViewPagerAdapter;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseFragment;
import com.bradano.guangliang.R;
import com.bradano.guangliang.fragment.HelpArtcleFragment;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterActivity extends BaseActivity {
    @Bind(R.id.tl)
    TabLayout tl;
    @Bind(R.id.viewPager_help)
    ViewPager viewPagerHelp;
    private List<BaseFragment> fragment_lists;
    private ViewPagerAdapter fragmentAdapter;
    private List<String> list_title;
    @Override
    public String setTopTitle() {
        return getString(R.string.helper_center);
    }

    @Override
    public void init() {
        loadAgain();
        initParams();
        loadData();
    }

    @Override
    public void loadData() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_help_center;
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    private void initParams() {
        fragment_lists = new ArrayList<>();
        list_title = new ArrayList<>();
        list_title.add("购物流程");
        list_title.add("支付与配送");
        list_title.add("常见问题");
        for (int i = 0; i < list_title.size(); i++) {
            tl.addTab(tl.newTab().setText(list_title.get(i)));
            Bundle bundle = new Bundle();
            // Category ids are 1-based strings: the first tab gets "1" and the third gets "3".
            bundle.putString("typeId", "" + (i + 1));
            HelpArtcleFragment item_Fragment = new HelpArtcleFragment();
            item_Fragment.setArguments(bundle);
            fragment_lists.add(item_Fragment);
        }
        tl.setTabMode(TabLayout.MODE_FIXED);
        fragmentAdapter = new ViewPagerAdapter(fragment_lists, getSupportFragmentManager(), list_title);
        viewPagerHelp.setAdapter(fragmentAdapter);
        // A limit of 2 keeps up to two pages on each side of the current one alive, so with three
        // pages every fragment stays created from any position.
        viewPagerHelp.setOffscreenPageLimit(2);
        // setupWithViewPager replaces the tabs added in the loop with tabs taken from the pager
        // adapter's page titles and keeps tab selection and paging in step.
        tl.setupWithViewPager(viewPagerHelp);
    }
}

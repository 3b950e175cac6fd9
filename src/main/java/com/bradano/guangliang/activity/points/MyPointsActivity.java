/*
 * Hosts three Me_PointsFragment pages (all, income and spending) in a ViewPager tied to a tab
 * strip, and shows the points total those pages report through setBalance. init builds the toolbar
 * and the pages and then shows the stored total, which is "0" until a page's reply arrives.
 * Leaving by back press or by the toolbar arrow posts a refresh event on the event bus.
 */
package com.bradano.guangliang.activity.points;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bradano.common.adapter.ViewPagerAdapter;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.bean.Event;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.guangliang.R;
import com.bradano.guangliang.myinterface.ISetBalance;

import java.util.ArrayList;
import java.util.List;

public class MyPointsActivity extends BaseActivity implements ISetBalance{

    @Bind(R.id.tv_balance_num)
    TextView tvBalanceNum;
    @Bind(R.id.btn_recharge)
    TextView btnRecharge;
    @Bind(R.id.banner_layout)
    ConstraintLayout bannerLayout;
    @Bind(R.id.tabs_layout)
    TabLayout tabsLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;


    Toolbar activity_main_toolbar;

    private enum CollapsingToolbarLayoutState {//自定义一个枚举表明AppBarLayout的状态
        EXPANDED,//扩张
        COLLAPSED,//折叠
        INTERNEDIATE//中间
    }

    private CollapsingToolbarLayoutState state;

    private ViewPagerAdapter fragmentAdapter;
    private List<BaseFragment> fragment_lists=new ArrayList<>();
    private List<String> list_title=new ArrayList<>();
    /**
     * Holds the last total reported by a page. init shows it, and it starts from "0".
     */
    private String balance_num="0";
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBusUtil.sendEvent(new Event<String>("MyPointsActivity", "Refresh"));
    }

    @Override
    public int setLayout() {
        return R.layout.activity_my_points;
    }

    @Override
    public String setTopTitle() {
        return "我的积分";
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }
    @Override
    public void init() {
        loadAgain();
        initView();
        loadData();
        tvBalanceNum.setText(balance_num);
    }

    private void initView() {
        activity_main_toolbar= (Toolbar) findViewById(R.id.activity_main_toolbar);
        activity_main_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtil.sendEvent(new Event<String>("MyBalanceActivity", "Refresh"));
                FinishActWithAnim();
            }
        });

    }

    @Override
    public void loadData() {
        // Page i gets LogType i, so 0 is all, 1 is income and 2 is spending, and the titles follow
        // the same order.
        for (int i = 0; i < 3; i++) {
            Me_PointsFragment me_pointsFragment=new Me_PointsFragment();
            Bundle bundle=new Bundle();
            bundle.putString("LogType", i+"");
            me_pointsFragment.setArguments(bundle);
            fragment_lists.add(me_pointsFragment);
            if (i==0)list_title.add("全部");
            if (i==1)list_title.add("收入");
            if (i==2)list_title.add("支出");
            tabsLayout.addTab(tabsLayout.newTab().setText(list_title.get(0)));
        }

        tabsLayout.setTabMode(TabLayout.MODE_FIXED);
        fragmentAdapter=new ViewPagerAdapter(fragment_lists,getSupportFragmentManager(),list_title);
        // A limit of 2 keeps all three pages alive, so each one loads its data as soon as the
        // pager creates it.
        viewpager.setOffscreenPageLimit(2);

        viewpager.setAdapter(fragmentAdapter);
        tabsLayout.setupWithViewPager(viewpager);
    }

    @OnClick(R.id.btn_recharge)
    public void onViewClicked() {
        startActivity(new Intent(this,PointsGoodsListActivity.class));
    }


    /**
     * Each page calls this when the user pulls to refresh.
     */
    public void appBarOpen(){

    }

    @Override
    public void setBalance(String balance_num) {
        this.balance_num=balance_num;
        if (tvBalanceNum!=null)
            tvBalanceNum.setText(this.balance_num);
    }
}

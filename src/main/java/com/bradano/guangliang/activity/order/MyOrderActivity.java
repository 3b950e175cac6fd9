/*
 * Shows the user's orders in five tabs, each a MyOrderFragment filtered by its own status code,
 * and loads their pages from the server. init reads the starting tab, builds the fragments,
 * connects the tabs to the pager and registers a broadcast receiver. These steps must run in that
 * order because the pager and the receiver both index into FragmentsLists. The first tab loads at
 * once and each other tab loads the first time it is selected. loadOrderList fetches one page of
 * ten for a fragment and hands the result to it.
 */
package com.bradano.guangliang.activity.order;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.OrderListBean;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.common.adapter.ViewPagerAdapter;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.FragmentTabTextUtils;
import com.bradano.common.utils.ToastUtil;
import com.bradano.guangliang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */

public class MyOrderActivity extends BaseActivity implements FragmentTabTextUtils.OnRadioBtnCheckedChangedListener {
    private List<String> list_title = new ArrayList<>();
    @Bind(R.id.tablayout_order)
    TabLayout tabsLayout;
    @Bind(R.id.viewpager_order_list)
    ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    private ArrayList<BaseFragment> FragmentsLists;

    private MyOrderFragment orders_all;//全部订单
    private MyOrderFragment orders_fukuan;//待付款
    private MyOrderFragment orders_fahuo;//待发货
    private MyOrderFragment orders_shouhuo;//待收货
    private MyOrderFragment orders_yiwancheng;//已完成
    private OrderActionImpl orderAction;
    private OrderListBean[] orderListJsons;
    private Dialog dialog;
    private boolean isFirst = true;
    private UpdataListBroadcastRevice mBroadcastReceiver;
    public static final String BROADCAST_ACTION = "com.bradano.order_list.updata";
    /**
     * Holds a FragmentsLists index from 0 to 4. It is set from the intent or bundle in init,
     * updated on each page change, and read by the receiver.
     */
    private int TagPage = 0;//当前所在页

    @Override
    public int setLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    public String setTopTitle() {
        return getString(R.string.my_orders);
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public void init() {
        orderAction = new OrderActionImpl(this);
        // A "TagPage" string in bundle replaces this int extra, and that string must parse as an
        // integer.
        TagPage = getIntent().getIntExtra("TagPage", 0);
        if (bundle != null) {
            TagPage = Integer.parseInt(bundle.getString("TagPage"));
        }
        loadAgain();
        initFragment();
        initViewPage();
        startBroadcast();
    }

    /**
     * The receiver is registered here and unregistered in onDestroy, so it lives as long as the
     * activity.
     */
    private void startBroadcast() {

        mBroadcastReceiver = new UpdataListBroadcastRevice();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(BROADCAST_ACTION);
        registerReceiver(mBroadcastReceiver, mFilter);
    }

    /**
     * 更新列表广播
     */
    private class UpdataListBroadcastRevice extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads the visible tab from page 1 and, unless it is the last tab, the tab to its
            // right. For example, TagPage 1 reloads the fragments at 1 and 2, while TagPage 4
            // reloads only 4. No loading dialog is shown for these reloads.
            if (TagPage < 4) {
                MyOrderFragment myOrderFragment = (MyOrderFragment) FragmentsLists.get(TagPage);
                loadOrderList(false, myOrderFragment);
                MyOrderFragment myOrderFragment1 = (MyOrderFragment) FragmentsLists.get((TagPage + 1));
                loadOrderList(false, myOrderFragment1);
            } else {
                MyOrderFragment myOrderFragment = (MyOrderFragment) FragmentsLists.get(TagPage);
                loadOrderList(false, myOrderFragment);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }

    private void initViewPage() {
        // Adds one titled tab per fragment, in the same order as FragmentsLists. Titles are
        // collected in list_title because the adapter takes that list as well.
        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                String title = getString(R.string.All);
                list_title.add(title);
            }

            if (i == 1) {
                String title = getString(R.string.duifukuan);
                list_title.add(title);
            }

            if (i == 2) {
                String title = getString(R.string.daifahuo);
                list_title.add(title);
            }

            if (i == 3) {
                String title = getString(R.string.daishouhuo);
                list_title.add(title);
            }

            if (i == 4) {
                String title = getString(R.string.yiwancheng);
                list_title.add(title);
            }
            tabsLayout.addTab(tabsLayout.newTab().setText(list_title.get(i)));
        }
        //(0x00000001, "固定宽度")    (0x00000000, "可以滑动");
        tabsLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPagerAdapter = new ViewPagerAdapter(FragmentsLists, getSupportFragmentManager(), list_title);
        viewPager.setAdapter(viewPagerAdapter);
        // A limit of 5 keeps every one of the five fragments alive in the pager, so switching tabs
        // does not destroy one.
        viewPager.setOffscreenPageLimit(5);
        tabsLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                TagPage = position;
                MyOrderFragment orderFragment = (MyOrderFragment) FragmentsLists.get(position);
                // A tab is loaded with the dialog only on its first visit, as reported by isFirst;
                // later visits keep the fragment's current list.
                if (orderFragment.isFirst()) {
                    if (dialog != null) {
                        dialog.show();
                        loadOrderList(false, orderFragment);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The dialog is created after the listener is attached but before setCurrentItem, so the
        // page change made there can show it.
        dialog = DialogUtil.loadingDialog(this);
        dialog.show();
        // setCurrentItem(0) on a new pager fires no page change, so the first tab is loaded
        // directly here. For any other TagPage, the listener also loads that tab.
        loadOrderList(false, orders_all);
        viewPager.setCurrentItem(TagPage);
    }

    public void initFragment() {
        // Status codes 0, 2, 3, 4 and 5 are sent to the server as each tab's filter. List indexes
        // 0 to 4 match the tab order built in initViewPage.
        orders_all = new MyOrderFragment();
        orders_all.setStatus(0);
        orders_fukuan = new MyOrderFragment();
        orders_fukuan.setStatus(2);
        orders_fahuo = new MyOrderFragment();
        orders_fahuo.setStatus(3);
        orders_shouhuo = new MyOrderFragment();
        orders_shouhuo.setStatus(4);
        orders_yiwancheng = new MyOrderFragment();
        orders_yiwancheng.setStatus(5);

        FragmentsLists = new ArrayList<>();
        FragmentsLists.add(orders_all);//全部订单
        FragmentsLists.add(orders_fukuan);//待付款
        FragmentsLists.add(orders_fahuo);//待发货
        FragmentsLists.add(orders_shouhuo);//待收货
        FragmentsLists.add(orders_yiwancheng);//已完成
        orderListJsons = new OrderListBean[FragmentsLists.size()];
    }

    public void loadOrderList(final boolean isloadMore, final MyOrderFragment orderFragment) {
        // A load that replaces the list reads it from the first page.
        if (!isloadMore) {
            orderFragment.setPage(1);
        }
        // Page, page size and status are sent as strings. For a load-more, the fragment's page is
        // used as it stands at the moment of the call.
        orderAction.getUserOrder(BaseApplication.user_id, orderFragment.getPage() + "", "10", orderFragment.getStatus() + "", new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                // The parsed page is passed to the fragment together with isloadMore, and the
                // dialog is closed whether the call succeeds or fails.
                OrderListBean orderListBean = (OrderListBean) data;
                orderFragment.loadListData(isloadMore, orderListBean);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(String error) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The fragment stops its refresh or load-more; a failed load-more asks for the
                // same page next time.
                if (isloadMore) {
                    orderFragment.setPage(orderFragment.getPage() - 1);
                }
                if (orderFragment.pullToRefreshLayout != null) {
                    orderFragment.pullToRefreshLayout.finishRefresh();
                    orderFragment.pullToRefreshLayout.finishLoadMore();
                }
                ToastUtil.showToast(MyOrderActivity.this, error);
            }
        });
    }

    /**
     * Loading starts from init, the page listener and the receiver, not from here.
     */
    @Override
    public void loadData() {

    }

    /**
     * Required by OnRadioBtnCheckedChangedListener. Tabs are driven by the TabLayout and pager
     * instead, so this and onCheckedChanged do nothing.
     */
    @Override
    public void onPagerSelect(int checkedId) {

    }

    @Override
    public void onCheckedChanged(int checkedId) {

    }

}

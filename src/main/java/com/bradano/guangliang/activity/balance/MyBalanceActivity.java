/*
 * Hosts the balance screen: a header with the current balance, recharge and cash-out buttons, and
 * a tab strip over a pager of three balance-log fragments. init builds the toolbar and the three
 * pages, and each page loads its own list and reports the surplus back through setBalance. The
 * stored balance is handed to the recharge and cash-out screens, and a result from those screens
 * or a received event reloads lists. Leaving by the back key or the toolbar arrow posts a refresh
 * event.
 */
package com.bradano.guangliang.activity.balance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bradano.common.adapter.ViewPagerAdapter;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.bean.Event;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.MyUtil;
import com.bradano.guangliang.R;
import com.bradano.guangliang.myinterface.ISetBalance;
import com.bradano.guangliang.uitls.AppConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBalanceActivity extends BaseActivity implements ISetBalance {
    @Bind(R.id.tv_balance_num)
    TextView tvBalanceNum;
    @Bind(R.id.btn_recharge)
    TextView btnRecharge;
    @Bind(R.id.btn_cash)
    TextView btnCash;
    @Bind(R.id.banner_layout)
    ConstraintLayout bannerLayout;
    @Bind(R.id.tabs_layout)
    TabLayout tabsLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Found by id in initView, not set by the view binder.
     */
    Toolbar activity_main_toolbar;

    private List<BaseFragment> fragment_lists = new ArrayList<>();
    private List<String> list_title = new ArrayList<>();
    /**
     * Starts empty and is filled by setBalance when a fragment's response arrives; the recharge
     * and cash screens receive this value.
     */
    private String balance_num = "";
    private ViewPagerAdapter fragmentAdapter;
    private CollapsingToolbarLayoutState state;

    @Override
    public int setLayout() {
        return R.layout.activity_my_balance;
    }

    @Override
    public String setTopTitle() {
        return "我的余额";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void init() {
        // The header is given balance_num right after the pages are created, while it is still
        // empty; the real value arrives later through setBalance.
        loadAgain();
        initView();
        loadData();
        tvBalanceNum.setText(balance_num);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts the same refresh event as the toolbar arrow, so either way out notifies
        // subscribers of the code "MyBalanceActivity".
        EventBusUtil.sendEvent(new Event<>("MyBalanceActivity", "Refresh"));
    }

    private void initView() {
        activity_main_toolbar = (Toolbar) findViewById(R.id.activity_main_toolbar);
        activity_main_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtil.sendEvent(new Event<>("MyBalanceActivity", "Refresh"));
                FinishActWithAnim();
            }
        });
    }


    @Override
    public void loadData() {
        // Builds three pages with LogType "0", "1" and "2"; titles are added in the same order, so
        // index i of list_title names page i.
        for (int i = 0; i < 3; i++) {
            Me_BalanceFragment me_balanceFragment = new Me_BalanceFragment();
            Bundle bundle = new Bundle();
            bundle.putString("LogType", i + "");
            me_balanceFragment.setArguments(bundle);
            fragment_lists.add(me_balanceFragment);
            if (i == 0) {
                list_title.add("全部");
            }
            if (i == 1) {
                list_title.add("收入");
            }
            if (i == 2) {
                list_title.add("支出");
            }
            tabsLayout.addTab(tabsLayout.newTab().setText(list_title.get(0)));
        }
        tabsLayout.setTabMode(TabLayout.MODE_FIXED);
        fragmentAdapter =
                new ViewPagerAdapter(fragment_lists, this.getSupportFragmentManager(), list_title);
        // With three pages, a limit of 2 keeps every page alive from any position, so all three
        // fragments create their views and load at once.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(fragmentAdapter);
        // setupWithViewPager rebuilds the tab strip from the pager adapter, replacing the tabs
        // added in the loop.
        tabsLayout.setupWithViewPager(viewpager);

        viewpager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewpager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @OnClick({R.id.btn_cash, R.id.btn_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge://充值
                Bundle bundle1 = new Bundle();
                bundle1.putString("Balance", balance_num);
                // Recharge is opened through the base class's openActivityForResult; both screens
                // receive the stored balance under the key "Balance".
                openActivityForResult(Balance_RechargeActivity.class, bundle1);
                break;
            case R.id.btn_cash://提现
                Intent intent = new Intent(this, Balance_GetCashActivity.class);
                intent.putExtra("Balance", balance_num);
                MyUtil.StartActivityWithAnim(this, intent, AppConfig.RequestCode_UpdataInfo);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code equal to AppConfig.RequestCode_UpdataInfo reloads only the first page, the
        // "0" list. That call starts no gesture, so the page goes back to page 1 and shows the
        // loading dialog.
        if (resultCode == AppConfig.RequestCode_UpdataInfo) {
            if (fragment_lists != null && fragment_lists.size() > 0) {
                Me_BalanceFragment balanceFragment = (Me_BalanceFragment) fragment_lists.get(0);
                balanceFragment.loadData();
            }
        }
    }

    public void appBarOpen() {
    }

    @Override
    public void setBalance(String balance_num) {
        this.balance_num = balance_num;
        if (tvBalanceNum != null) {
            tvBalanceNum.setText(this.balance_num);
        }
    }

    /*
     * 设置一个ActionBar的拓展状态
     * */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    /**
     * 通过反射，修改控件宽度 思路：
     * 1、通过反射获取tabLayout的私有成员mTabStrip，转化为LinearLayout
     * 2、遍历mTabStrip的子View（每一个tab），通过反射获取私有的mTextView，因此要设置setAccessible=true
     * 3、去掉tabView的内边距，把宽度设为TextView的宽度
     * 4、设置tabView的左右外边距，然后调用invalidate
     */
    public void initTab(final Context context, final TabLayout tabLayout) {
        // Posting delays the work until the tab strip has been laid out, so the text views usually
        // already have a width.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Field mTabStrip;
                    // Reads private fields of the support TabLayout by name; if a field is
                    // missing, the exception is printed and the tabs keep their default layout.
                    mTabStrip = tabLayout.getClass().getDeclaredField("mTabStrip");
                    mTabStrip.setAccessible(true);
                    LinearLayout mTabStripLinearLayout = (LinearLayout) mTabStrip.get(tabLayout);
                    // The margin is 20dp on each side of every tab.
                    int dp20 = MyUtil.dip2px(context, 20);
                    for (int i = 0; i < mTabStripLinearLayout.getChildCount(); i++) {
                        View mTabView = mTabStripLinearLayout.getChildAt(i);
                        Field mTextViewField = mTabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(mTabView);

                        mTabView.setPadding(0, 0, 0, 0);

                        // measure可以根据自己的情况，更换参数

                        int width = mTextView.getWidth();
                        if (width == 0) {
                            // Before layout the width is 0, so the text is measured with
                            // unspecified specs (0, 0) to get its natural width.
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        // 设置tab左右间距

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = dp20;
                        params.rightMargin = dp20;
                        mTabView.setLayoutParams(params);

                        mTabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Object> event) {
        if (event != null) {
            String scode = event.getScode();
            switch (scode) {
                case "MyMessageActivity":
                    // The pages exist already (loadData builds them): each reads its list again.
                    for (BaseFragment fragment : fragment_lists) {
                        fragment.loadData();
                    }
                    break;
            }
        }
    }
}

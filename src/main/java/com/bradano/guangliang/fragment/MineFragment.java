/*
 * Drives the account screen: a header with name, rank and avatar, order-state badges, coupon,
 * balance and points rows, and a list of five function entries. onActivityCreated calls init,
 * which registers a broadcast receiver, shows placeholder text, builds the list and sets up
 * pull-to-refresh, fetching the profile at once only when online and logged in. loadData's
 * callback stores the reply in dataBean and calls initViewData to paint the views.
 * Pull-to-refresh, unhiding, broadcasts and two EventBus codes re-run loadData, while
 * onViewClicked reads dataBean and opens screens behind network and login checks.
 */
package com.bradano.guangliang.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.CarMunberBean;
import com.bradano.action.bean.MineCenterBean;
import com.bradano.action.bean.TypesBean;
import com.bradano.action.impl.MineInfoActionImpl;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.common.base.ActivityManager;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.bean.Event;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.SystemHelper;
import com.bradano.common.utils.ToastUtil;
import de.hdodenhof.circleimageview.CircleImageView;
import com.bradano.common.weiget.ImgTvItemView;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.balance.MyBalanceActivity;
import com.bradano.guangliang.activity.login.LoginActivity;
import com.bradano.guangliang.activity.mine.MyInfoActivity;
import com.bradano.guangliang.activity.mine.MyQuansActivity;
import com.bradano.guangliang.activity.order.MyOrderActivity;
import com.bradano.guangliang.activity.order.aftersale.AfterSaleActivity;
import com.bradano.guangliang.activity.points.MyPointsActivity;
import com.bradano.guangliang.adapter.MineTypeAdapter;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {
    /**
     * Passed as the request tag to act_mine, so the profile request is labelled with this class's
     * simple name.
     */
    private String TAG = getClass().getSimpleName();

    @Bind(R.id.img_top_bg)
    ImageView imgTopBg;
    @Bind(R.id.circleImageView)
    CircleImageView circleImageView;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_user_rank)
    TextView tvUserRank;
    /**
     * Declared as a ConstraintLayout despite its name; the field type must match the view class in
     * fm_mine or binding fails.
     */
    @Bind(R.id.textView3)
    ConstraintLayout textView3;
    @Bind(R.id.layout_myorder)
    FrameLayout layoutMyorder;
    @Bind(R.id.me_top_b1)
    ImageView meTopB1;
    @Bind(R.id.await_ship_message)
    TextView awaitShipMessage;
    @Bind(R.id.OrderType_layout1)
    RelativeLayout OrderTypeLayout1;
    @Bind(R.id.me_top_g2)
    ImageView meTopG2;
    @Bind(R.id.shipped_message)
    TextView shippedMessage;
    @Bind(R.id.textView5)
    TextView textView5;
    @Bind(R.id.OrderType_layout2)
    RelativeLayout OrderTypeLayout2;
    @Bind(R.id.me_top_b4)
    ImageView meTopB4;
    @Bind(R.id.pingjia_message)
    TextView pingjiaMessage;
    @Bind(R.id.OrderType_layout4)
    RelativeLayout OrderTypeLayout4;
    @Bind(R.id.me_top_b3)
    ImageView meTopB3;
    @Bind(R.id.finished_message)
    TextView finishedMessage;
    @Bind(R.id.OrderType_layout3)
    RelativeLayout OrderTypeLayout3;
    @Bind(R.id.me_top_b5)
    ImageView meTopB5;
    @Bind(R.id.tv_backMoney)
    TextView tvBackMoney;
    @Bind(R.id.OrderType_layout5)
    RelativeLayout OrderTypeLayout5;
    @Bind(R.id.minge_type_Recyclertview)
    RecyclerView mingeTypeRecyclertview;
    @Bind(R.id.item_my_quans)
    ImgTvItemView itemMyQuans;
    @Bind(R.id.item_my_balance)
    ImgTvItemView itemMyBalance;
    @Bind(R.id.item_my_points)
    ImgTvItemView itemMyPoints;
    @Bind(R.id.refresh_layout)
    PullToRefreshLayout refresh_layout;

    /**
     * Created in init_mineType; initViewData hands it each newly shown profile, and the null check
     * there covers a reply that lands before it exists.
     */
    private MineTypeAdapter mineTypeAdapter;
    private boolean isFirst;
    /**
     * Starts as an empty DataBean in init() so the click handlers can read it before any response
     * arrives; onSuccess then replaces it with the server's data when the reply carries some.
     */
    private MineCenterBean.DataBean dataBean; //登录信息
    /**
     * A fresh instance is built on every loadCartnumber call rather than reused.
     */
    private MineInfoActionImpl mineInfoAction;//购物车数量action
    /**
     * Likewise replaced on every loadData call; earlier instances are simply dropped.
     */
    private PersonalInformationActionImpl personalInformationAction;//用户信息action

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        View view= inflater.inflate(R.layout.fm_mine, container, false);
        // Fills every @Bind field through MineFragment$$ViewBinder; nothing may touch those fields
        // before this line, which is why init waits for onActivityCreated.
        ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
         // Runs after the activity exists because init calls getActivity() to register the
         // receiver and to build intents and strings.
         init();
    }

    @Override
    public void init() {
        dataBean =new MineCenterBean.DataBean();
        //注册登录及网络变化广播
        IntentFilter filter = new IntentFilter();
        // A broadcast with any of these three actions makes the receiver call loadData; the
        // connectivity action is additionally limited to when the app is in the foreground.
        filter.addAction("com.bradano.hunuoshop");
        filter.addAction("com.bradano.login");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Registered on the hosting activity and removed again in onDestroy, so it stays live
        // after onDestroyView has unbound the views.
        getActivity().registerReceiver(receiver, filter);
        // Placeholder header text stays until a profile with data arrives, so a logged-out or
        // offline user sees the login prompt and an empty rank.
        tvUserName.setText("登录/注册");
        tvUserRank.setText("");
        //判断网络以及是否已经登录
        if(SystemHelper.checkNetWork(getActivity())&& LoginUtil.isLogin(getActivity())){
            loadData();
            loadCartnumber();
         }
        //设置功能列表
        init_mineType(CreatDatas());

        // Only pull-down is used; loadMore below is empty, and disabling it keeps the layout from
        // showing a load-more state.
        refresh_layout.setCanLoadMore(false);
        refresh_layout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        refresh_layout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Waits 1000 ms before reloading, then closes the refresh indicator itself;
                // loadData's callbacks close it again when the reply arrives, so both paths are
                // harmless if repeated.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                        loadCartnumber();
                        // The view may have been unbound during the one-second delay, so the
                        // refresh layout is checked before use.
                        if(refresh_layout !=null){
                            refresh_layout.finishRefresh();
                            refresh_layout.finishLoadMore();
                        }
                    }
                }, 1000);
            }
            @Override
            public void loadMore() {
            }
        });
    }

    @Override
    public void loadData() {
        // Sends BaseApplication.user_id as it stands; loadData does not check login itself, so
        // callers such as onHiddenChanged do that first, while the receiver path does not.
        personalInformationAction = new PersonalInformationActionImpl(getActivity());
        personalInformationAction.act_mine(BaseApplication.user_id, TAG, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object base) {
                //数据
                // A reply without data keeps the profile held so far (at first init()'s empty one),
                // which the clicks read; only a reply with data is shown.
                MineCenterBean.DataBean data = ((MineCenterBean) base).getData();
                if (data != null) {
                    dataBean = data;
                }
                // Closing the refresh is wrapped so that an exception from the refresh layout
                // cannot stop the view update below.
                try {
                    //关闭刷新
                    if(refresh_layout !=null){
                        refresh_layout.finishRefresh();
                        refresh_layout.finishLoadMore();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                //填充数据
                if (data != null) {
                    // initViewData repaints only for a reply carrying data; an empty reply leaves
                    // the previous header and badges on screen.
                    initViewData();
                }
            }

            @Override
            public void onError(String msg) {
                // On error only the refresh indicator is closed; dataBean and the views keep
                // whatever was shown before.
                try {
                    //关闭刷新
                    if(refresh_layout !=null){
                        refresh_layout.finishRefresh();
                        refresh_layout.finishLoadMore();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 填充数据
     */
    private void initViewData() {
        // An answer that comes after the view is gone has nothing to fill.
        if(dataBean!=null && tvUserName!=null){
            //描绘头部信息
            tvUserName.setText(dataBean.getUser_name());
            tvUserRank.setText(dataBean.getRank_name());
            // The avatar is loaded asynchronously by ImageLoader from a fixed base address
            // followed by the profile's headimg path.
            ImageLoader.getInstance().displayImage("http://www.shop.example/"+dataBean.getHeadimg(),circleImageView);
            // Each row label is fixed text plus the raw server value, for example a bonus_count of
            // 2 shows the coupon label followed by 2.
            itemMyQuans.getTextView().setText("优惠劵 "+dataBean.getBonus_count());
            itemMyBalance.getTextView().setText("余额 "+dataBean.getSurplus());
            itemMyPoints.getTextView().setText("积分 "+dataBean.getIntegral());
             //显示订单数量
            if(dataBean.getPay_count().equals("0")){
                  awaitShipMessage.setVisibility(View.GONE);
            }else {
                awaitShipMessage.setVisibility(View.VISIBLE);
                awaitShipMessage.setText( dataBean.getPay_count());
            }

            if(dataBean.getShip_count().equals("0")){
                shippedMessage.setVisibility(View.GONE);
            }else {
                shippedMessage.setVisibility(View.VISIBLE);
                shippedMessage.setText( dataBean.getShip_count());
            }

            // The pingjia badge is driven by shipped_count, not by a count with a matching name.
            if(dataBean.getShipped_count().equals("0")){
                    pingjiaMessage.setVisibility(View.GONE);
            }else {
                pingjiaMessage.setVisibility(View.VISIBLE);
                pingjiaMessage.setText( dataBean.getShipped_count());
            }

               // These two badges are hidden on every fill regardless of the profile's values.
               finishedMessage.setVisibility(View.GONE);
               tvBackMoney.setVisibility(View.GONE);

            if (mineTypeAdapter != null){
                mineTypeAdapter.setDataBean(dataBean);
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment becomes visible again, but only for a logged-in user;
        // there is no network check on this path.
        if(!hidden){
            if (LoginUtil.isLogin(getActivity())) {
                loadData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
     }

    /*功能列表适配器*/
    private void init_mineType(List<TypesBean> lists) {
        // Each row uses item_mine_types; the adapter is replaced whenever init runs.
        mineTypeAdapter = new MineTypeAdapter(getActivity(),R.layout.item_mine_types,lists);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        mingeTypeRecyclertview.setLayoutManager(manager);
        mingeTypeRecyclertview.setAdapter(mineTypeAdapter);
        // Turning off nested scrolling lets the list move with the enclosing scrolling layout
        // instead of scrolling on its own.
        mingeTypeRecyclertview.setNestedScrollingEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every bound view is null; async callbacks arriving later rely on the null
        // checks in initViewData and the refresh code.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.circleImageView, R.id.layout_myorder,R.id.OrderType_layout1, R.id.OrderType_layout2
            , R.id.OrderType_layout3, R.id.OrderType_layout4, R.id.OrderType_layout5,R.id.item_my_quans
            ,R.id.item_my_balance,R.id.item_my_points})
    public void onViewClicked(View view) {
        // The network check comes first for every case, so offline taps only show a toast and
        // never reach the login screen either.
        if (!SystemHelper.checkNetWork(getActivity())) {
            ToastUtil.showToast(getActivity(), getActivity().getString(R.string.NoConnectionError));
        } else {
            // One intent is shared by the logged-in branches; the login callbacks build their own
            // because they run after this method has returned.
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.circleImageView://头像
                    if (!LoginUtil.isLogin(getActivity())) {//未登录
                        // For the avatar the after-login callback is empty, so logging in from
                        // here returns to this screen without opening the profile page.
                        LoginUtil.openLoginActivity(getActivity(), LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                            @Override
                            public void login() {}
                        });
                    } else {
                        intent.setClass(getActivity(), MyInfoActivity.class);
                        // Extras come from whatever dataBean holds; before a profile with data has
                        // arrived this is the empty DataBean created in init.
                        intent.putExtra("username",dataBean.getUser_name());
                        intent.putExtra("headimg",dataBean.getHeadimg());
                        intent.putExtra("phone",dataBean.getMobile_phone());
                        intent.putExtra("sex",dataBean.getSex());
                        startActivity(intent);
                    }
                    break;
                case R.id.layout_myorder://全部订单
                    if (!LoginUtil.isLogin(getActivity())) {//未登录
                        LoginUtil.openLoginActivity(getActivity(), LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                            @Override
                            public void login() {
                                // Runs once login succeeds, so a logged-out tap still ends on the
                                // order list.
                                Intent intent=new Intent();
                                intent.setClass(getActivity(), MyOrderActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        intent.setClass(getActivity(), MyOrderActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.item_my_points://积分
                    if (!LoginUtil.isLogin(getActivity())) {//未登录
                        LoginUtil.openLoginActivity(getActivity(), LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                            @Override
                            public void login() {
                                Intent intent=new Intent();
                                intent.setClass(getActivity(), MyPointsActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        intent.setClass(getActivity(), MyPointsActivity.class);
                        // Logged-in users open points, balance and coupons through
                        // MyUtil.OpenActivityWithAnim, whereas the after-login callbacks use plain
                        // startActivity.
                        MyUtil.OpenActivityWithAnim(getActivity(),intent);
                    }
                    break;
                case R.id.item_my_balance://余额
                    if (!LoginUtil.isLogin(getActivity())) {//未登录
                        LoginUtil.openLoginActivity(getActivity(), LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                            @Override
                            public void login() {
                                Intent intent=new Intent();
                                intent.setClass(getActivity(), MyBalanceActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        intent.setClass(getActivity(), MyBalanceActivity.class);
                        MyUtil.OpenActivityWithAnim(getActivity(),intent);
                    }
                    break;
                case R.id.item_my_quans://优惠券
                    if (!LoginUtil.isLogin(getActivity())) {//未登录
                        LoginUtil.openLoginActivity(getActivity(), LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                            @Override
                            public void login() {
                                Intent intent=new Intent();
                                intent.setClass(getActivity(), MyQuansActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        intent.setClass(getActivity(), MyQuansActivity.class);
                        MyUtil.OpenActivityWithAnim(getActivity(),intent);
                    }
                    break;
                case R.id.OrderType_layout1: //我的待付款
                    if (!LoginUtil.isLogin(getActivity())) {//未登录
                        LoginUtil.openLoginActivity(getActivity(), LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                            @Override
                            public void login() {
                                Intent intent=new Intent();
                                Bundle bundle = new Bundle();
                                // MyOrderActivity reads the page from a "TagPage" string inside a
                                // Bundle stored under the "data" extra, not from a top-level
                                // extra.
                                bundle.putString("TagPage", "1");
                                intent.putExtra("data", bundle);
                                intent.setClass(getActivity(), MyOrderActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("TagPage", "1");
                        intent.putExtra("data", bundle);
                        intent.setClass(getActivity(), MyOrderActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.OrderType_layout2://我的待发货
                    if (!LoginUtil.isLogin(getActivity())) {//未登录
                        LoginUtil.openLoginActivity(getActivity(), LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                            @Override
                            public void login() {
                                Intent intent=new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("TagPage", "2");
                                intent.putExtra("data", bundle);
                                intent.setClass(getActivity(), MyOrderActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("TagPage", "2");
                        intent.putExtra("data", bundle);
                        intent.setClass(getActivity(), MyOrderActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.OrderType_layout3://我的已完成
                    if (!LoginUtil.isLogin(getActivity())) {//未登录
                        LoginUtil.openLoginActivity(getActivity(), LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                            @Override
                            public void login() {
                                Intent intent=new Intent();
                                Bundle bundle = new Bundle();
                                // The third order layout sends "4" and the fourth sends "3", so
                                // the page value does not follow the layout numbering.
                                bundle.putString("TagPage", "4");
                                intent.putExtra("data", bundle);
                                intent.setClass(getActivity(), MyOrderActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("TagPage", "4");
                        intent.putExtra("data", bundle);
                        intent.setClass(getActivity(), MyOrderActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.OrderType_layout4: //我的待评价
                    if (!LoginUtil.isLogin(getActivity())) {//未登录
                        LoginUtil.openLoginActivity(getActivity(), LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                            @Override
                            public void login() {
                                Intent intent=new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("TagPage", "3");
                                intent.putExtra("data", bundle);
                                intent.setClass(getActivity(), MyOrderActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("TagPage", "3");
                        intent.putExtra("data", bundle);
                        intent.setClass(getActivity(), MyOrderActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.OrderType_layout5://我的退货
                    if (!LoginUtil.isLogin(getActivity())) {//未登录
                        LoginUtil.openLoginActivity(getActivity(), LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                            @Override
                            public void login() {
                                Intent intent=new Intent();
                                // The fifth order layout leaves the order list and opens
                                // AfterSaleActivity, with no page extra.
                                intent.setClass(getActivity(), AfterSaleActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        intent.setClass(getActivity(), AfterSaleActivity.class);
                        startActivity(intent);
                    }
                    break;
            }


        }
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A connectivity change reloads only while the app is in the foreground; the two
            // app-specific actions reload unconditionally.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (ActivityManager.getInstance().appInForeground()) {
                   loadData();
                }
            } else {
                /*
                重新加载数据
                 */
                loadData();
            }
        }
    };

    private List<TypesBean> CreatDatas() {
        List<TypesBean> dataList = new ArrayList<>();
        // Builds five entries in a fixed order; index i selects which name and icon each one
        // receives.
        for (int i = 0; i < 5; i++) {
            TypesBean typesBean = new TypesBean();
            if (i == 0) {
                typesBean.setTypeName(getString(R.string.my_infomation));
                typesBean.setIcon_src(R.mipmap.me_type_icon1);
            }
            if (i == 1) {
                typesBean.setTypeName(getString(R.string.my_collect));
                typesBean.setIcon_src(R.mipmap.me_type_icon2);
            }
            if (i == 2) {
                typesBean.setTypeName(getString(R.string.Article_news));
                typesBean.setIcon_src(R.mipmap.me_type_icon3);
            }
            if (i == 3) {
                typesBean.setTypeName(getString(R.string.my_message));
                typesBean.setIcon_src(R.mipmap.me_type_icon4);
            }
            if (i == 4) {
                typesBean.setTypeName(getString(R.string.setting));
                typesBean.setIcon_src(R.mipmap.me_type_icon5);
            }
            // Each pass adds exactly one bean, so the list always holds five items in this order.
            dataList.add(typesBean);
        }
        return dataList;
    }

    // 注销广播
        @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in init and happens in onDestroy, after onDestroyView, so
        // broadcasts arriving in between still call loadData.
        getActivity().unregisterReceiver(receiver);
    }

    /*获取购物车数量*/
    private void loadCartnumber() {
        // Skips the request when user_id is null or empty, so a logged-out user triggers no cart
        // call.
        if (BaseApplication.user_id != null && !BaseApplication.user_id.isEmpty()) {
            mineInfoAction = new MineInfoActionImpl(getActivity(), BaseApplication.user_id);
            mineInfoAction.act_Cartnumber(BaseApplication.user_id, "", new ActionCallbackListener() {
                @Override
                public void onSuccess(Object base) {
                    // The reply is cast to CarMunberBean; a reply of another type would throw
                    // ClassCastException here.
                    CarMunberBean cart = (CarMunberBean) base;
                }

                @Override
                public void onError(String msg) {

                }
            });
        }
    }

 
    //EventBus相关===========================START
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread, where loadData's view updates are also expected to run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Object> msg) {
        if (msg != null) {
            // Dispatches on the event's scode string; codes not listed here are ignored.
            switch (msg.getScode()) {
                //余额修改信息
                case "MyBalanceActivity":
                    loadData();
                    break;
                //订单变化
                case "MyOrderFragment":
                    // Only a data value whose toString() is "0" reloads; for example "1" falls
                    // through and nothing happens.
                    switch (msg.getData().toString()){
                        case "0"://刷新订单信息
                            loadData();
                            break;
                    }
                 break;
            }
        }
    }
    //EventBus相关===========================END
 }

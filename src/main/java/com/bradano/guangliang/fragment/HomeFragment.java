/*
 * Builds the home screen from one Home response: banner pager, a filtered grid of category icons,
 * two advert grids and a non-scrolling product list. init registers a broadcast receiver, then
 * either calls loadData when the network is up or renders the last response cached under
 * "HomeJson". loadData's success caches the new JSON and hands it to initViewData, which fills the
 * sections in order; pull-to-refresh and the receiver call loadData again. The adapters created on
 * first fill are reused by later fills until onDestroyView drops them with the unbound views. The
 * header clicks start a QR scan, a search or the message screen, and onActivityResult routes a
 * scan to a goods or article page by the number at the end of the scanned text.
 */
package com.bradano.guangliang.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.BannerBean;
import com.bradano.action.bean.Home;
import com.bradano.action.bean.IndexBean;
import com.bradano.action.bean.Product;
import com.bradano.action.impl.IndexActionImpl;
import com.bradano.common.base.ActivityManager;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.SystemHelper;
import com.bradano.common.weiget.autoscrollviewpager.AutoScrollViewPager;
import com.bradano.common.weiget.viewpagerindicator.CirclePageIndicator;
import com.bradano.guangliang.MainActivity;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.goods.Mall_GoodsDetailActivity;
import com.bradano.guangliang.activity.goods.SearchProductActivity;
import com.bradano.guangliang.activity.login.LoginActivity;
import com.bradano.guangliang.activity.mine.ArticleWebActivity;
import com.bradano.guangliang.activity.mine.MyMessageActivity;
import com.bradano.guangliang.adapter.HomeAdsAdapter;
import com.bradano.guangliang.adapter.HomeTypeAdapter;
import com.bradano.guangliang.adapter.Home_AutoPagerAdapter;
import com.bradano.guangliang.adapter.HomefloorAdapter;
import com.bradano.guangliang.uitls.NormalVerGLRVDecoration;
import com.bradano.common.utils.ShareUtil;
import com.bradano.httpapi.http.StringRequest;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 首页
 */

public class HomeFragment extends BaseFragment {
    @Bind(R.id.img_home_logo)
    ImageView imgHomeLogo;
    @Bind(R.id.common_iv_logo)
    LinearLayout commonIvLogo;
    @Bind(R.id.home_search_tv_title)//大条
    TextView homeSearchTvTitle;
    @Bind(R.id.home_search_tv_layout)//大条
    FrameLayout homeSearchTvLayout;
    @Bind(R.id.layout_home_message)
    RelativeLayout layout_home_message;
    @Bind(R.id.img_message)
    ImageView imgMessage;

    @Bind(R.id.home_viewpager)
    AutoScrollViewPager homeViewpager;
    @Bind(R.id.home_indicator)
    CirclePageIndicator homeIndicator;//滑动点
    @Bind(R.id.banner_layout)
    RelativeLayout bannerLayout;//头部广告布局
    @Bind(R.id.types_recyclerview)
    RecyclerView typesRecyclerview;//类型布局
    @Bind(R.id.home_listview)
    RecyclerView homeListview;
    @Bind(R.id.rv_goods_ad)
    RecyclerView rv_goods_ad;//中广告
    @Bind(R.id.rv_goods_ad2)
    RecyclerView rv_goods_ad2;//底广告
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;//ListView和RecyclerView下拉刷新
    @Bind(R.id.tv_message_num)
    TextView tv_message_num;

    private HomeAdsAdapter homeAdsadapter,homeAdsadapter2;
    private HomefloorAdapter homeflooradapter;
    private HomeTypeAdapter homeTypeAdapter;
    private Home_AutoPagerAdapter autoPagerAdapter;
    private ShareUtil shareUtil;
    private IndexActionImpl indexAction;
    private IndexBean indexBean;
    /**
     * Ties the scanner launch in onViewClicked to the check in onActivityResult; both read this
     * field, so it must not change between the two.
     */
    static public int REQUEST_CODE_SCAN = 111;
    /**
     * Same value as Activity.RESULT_OK, which is -1; onActivityResult compares the scanner's
     * result code against it.
     */
    private static final int RESULT_OK = -1;
    /**
     * True only until the first loadData call, so the blocking loading dialog shows once;
     * refreshes and broadcast reloads rely on the swipe spinner or nothing.
     */
    private boolean isFirst=true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_home, container, false);
        // Fills the @Bind fields before onActivityCreated runs init, which uses them at once;
        // onDestroyView undoes this.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init needs getActivity() and the bound views, and both are in place by this callback.
        init();
    }

    @Override
    public void init() {
        shareUtil = new ShareUtil(getActivity());
        indexAction = new IndexActionImpl(getActivity());
        initView();
        // The receiver stays registered until onDestroy unregisters it, so it outlives each
        // destroyed view; loadData's callbacks then meet null view fields and stop in
        // initViewData.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.bradano.hunuoshop");
        filter.addAction("com.bradano.Tohome");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(receiver, filter);
        // With no network the screen shows the last successful response, if any. With no network
        // and an empty cache nothing is filled, and a later connectivity broadcast can trigger the
        // load.
        if (SystemHelper.checkNetWork(getActivity())) {
            loadData();
        } else {
            String HomeJson = shareUtil.GetContent("HomeJson");
            if (!TextUtils.isEmpty(HomeJson)) {
                // The cached text is what onSuccess wrote with Gson, so it parses back into the
                // same Home shape.
                Home home = StringRequest
                        .getBean(HomeJson,
                                new TypeToken<Home>() {
                                });
                initViewData(home);
            }

        }

    }

    private void initGoodsAds(List<BannerBean> banner) {
        // A null or empty list hides the grid; nothing here sets it visible again.
        if (banner != null && banner.size() > 0) {
            // The adapter, the 2-column grid and the 10dp gray spacing are set up once per view.
            // Later fills only swap the list, so the decoration is not added twice.
            if (homeAdsadapter == null) {
                homeAdsadapter = new HomeAdsAdapter(getActivity(), R.layout.item_homes_ads, banner);
                rv_goods_ad.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                rv_goods_ad.addItemDecoration(new NormalVerGLRVDecoration(
                        MyUtil.dip2px(getActivity(), 10), new ColorDrawable(
                        getResources().getColor(R.color.Bg_gray))));
                rv_goods_ad.setAdapter(homeAdsadapter);
                // Turned off so this grid does not scroll on its own inside the outer scrolling
                // page.
                rv_goods_ad.setNestedScrollingEnabled(false);
            } else {
                homeAdsadapter.updatalist(banner);
            }
        } else {
            rv_goods_ad.setVisibility(View.GONE);
        }
    }
    /**
     * Same steps as initGoodsAds, for the bottom advert grid with its own adapter.
     */
    private void initGoodsAds2(List<BannerBean> ad) {
        if (ad != null && ad.size() > 0) {
            if (homeAdsadapter2 == null) {
                homeAdsadapter2 = new HomeAdsAdapter(getActivity(), R.layout.item_homes_ads, ad);
                rv_goods_ad2.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                rv_goods_ad2.addItemDecoration(new NormalVerGLRVDecoration(
                        MyUtil.dip2px(getActivity(), 10), new ColorDrawable(
                        getResources().getColor(R.color.Bg_gray))));
                rv_goods_ad2.setAdapter(homeAdsadapter2);
                rv_goods_ad2.setNestedScrollingEnabled(false);
            } else {
                homeAdsadapter2.updatalist(ad);
            }
        } else {
            rv_goods_ad2.setVisibility(View.GONE);
        }
    }

    private void initGoodsLists(List<Product> product) {
        // Unlike the other sections, a new adapter is built on every call, which is why
        // onDestroyView has no adapter of this kind to reset.
        homeflooradapter = new HomefloorAdapter(getActivity(), R.layout.item_home_floors, product);
        //线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            // Returning false keeps the list from scrolling itself, so it sits inside the outer
            // page and the page's scroll moves it.
            @Override
            public boolean canScrollVertically() {
                //禁止RecycleView的滑动
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        homeListview.setLayoutManager(layoutManager);

        homeListview.setAdapter(homeflooradapter);

    }

    /**
     * Keeps only icons whose type is "12", "13", "4" or "1", in their original order. For types
     * "1", "7", "13" the grid gets the first and third icons. An empty or null icon list leaves
     * the grid as it was.
     */
    private void initTypes(Home.DataBean.HeadBean head) {
        List<Home.DataBean.HeadBean.IconBean> icon = head.getIcon();
        if (icon != null && icon.size() > 0) {
            List<Home.DataBean.HeadBean.IconBean> list = new ArrayList<>();
            for (int i = 0; i < icon.size(); i++) {
                switch (icon.get(i).getType()) {
                    //推荐活动 12
                    case "12":
                        list.add(icon.get(i));
                        break;
                    //积分商城 13
                    case "13":
                        list.add(icon.get(i));
                        break;
                    //普通-普通分类 4
                    case "4":
                        list.add(icon.get(i));
                        break;
                    //普通-光粒商城 1
                    case "1":
                        list.add(icon.get(i));
                        break;
                }
            }

            // First non-empty fill creates the adapter and a 4-column grid; later fills pass the
            // filtered list to the existing adapter.
            if (homeTypeAdapter == null) {
                homeTypeAdapter = new HomeTypeAdapter(getActivity(), R.layout.item_home_type, list);
                typesRecyclerview.setAdapter(homeTypeAdapter);
                typesRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                typesRecyclerview.setNestedScrollingEnabled(false);
            } else {
                homeTypeAdapter.updatalist(list);
            }
        }
    }

    private void initView() {
        // Pull-to-refresh runs the same load as the first open; the spinner is stopped in both
        // loadData callbacks.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        swipeContainer.setColorSchemeResources(R.color.colorAccent,
                R.color.colorAccent,
                R.color.colorAccent,
                R.color.colorAccent);

    }

    @Override
    public void loadData() {

        // A new dialog object is made on every call but is shown only on the first; the others are
        // created and dismissed without being shown.
        final Dialog dialog = DialogUtil.loadingDialog(getActivity());
        if(isFirst){
            isFirst=false;
            dialog.show();
        }
        try {
            // Dismisses the dialog after 2000 ms even if no answer has come; success and error
            // dismiss it sooner. Dismissing an already dismissed dialog is harmless.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    dialog.dismiss();
                }
            }, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fragment's simple class name is passed as the first argument along with the callback
        // that receives the parsed Home.
        indexAction.getHome(getClass().getSimpleName(), new ActionCallbackListener<Home>() {
            @Override
            public void onSuccess(Home data) {
                dialog.dismiss();
                // The view may be gone by the time the answer arrives; onDestroyView's unbind
                // makes this field null.
                if (swipeContainer != null) {
                    swipeContainer.setRefreshing(false);
                }
                // This is the cache that init reads when there is no network, so each success
                // overwrites it with the newest data.
                shareUtil.SetContent("HomeJson", new Gson().toJson(data));
                // Only the first chat entry's cus_no is kept, under "ConfigKefu"; an empty or
                // missing chat list leaves the stored value unchanged.
                if (data.getData().getChat() != null && data.getData().getChat().size() > 0) {
                    shareUtil.SetContent("ConfigKefu", data.getData().getChat().get(0).getCus_no());
                }
                initViewData(data);
            }

            @Override
            public void onError(String message) {
                if (swipeContainer != null) {
                    swipeContainer.setRefreshing(false);
                }
                dialog.dismiss();

            }
        });

    }

    private void initViewData(Home data_home) {
        // An answer that comes after the view is gone has nothing to fill.
        if (swipeContainer == null) {
            return;
        }
        // The header block feeds both the banner and the icon grid, so both read the same head
        // object.
        Home.DataBean.HeadBean head=data_home.getData().getHead();
        initBanner(head);
        initTypes(head);
        List<BannerBean> ad1 = data_home.getData().getAd1();
        initGoodsAds(ad1);
        List<Product> product = data_home.getData().getProduct();
        initGoodsLists(product);
        List<BannerBean> ad2 = data_home.getData().getAd2();
        initGoodsAds2(ad2);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field; loadData's callbacks check for that. The adapters of
        // these views go with them, so a new view gets its own.
        ButterKnife.unbind(this);
        homeAdsadapter = null;
        homeAdsadapter2 = null;
        homeTypeAdapter = null;
        // homeflooradapter is left alone because initGoodsLists replaces it on every fill.
        autoPagerAdapter = null;
    }

    private void initBanner(Home.DataBean.HeadBean head) {
        List<Home.DataBean.HeadBean.BannerBean> bannerlist = head.getBanner();
        // An empty banner list leaves the pager untouched, so earlier banners stay.
        if (bannerlist.size() > 0) {
            // The first fill sets the adapter, attaches the dot indicator and starts cycling every
            // 5000 ms. Later fills only notify the existing adapter and do not give it the new
            // list.
            if (autoPagerAdapter == null) {
                autoPagerAdapter = new Home_AutoPagerAdapter(getActivity(), bannerlist,2);
                homeViewpager.setAdapter(autoPagerAdapter);
                homeIndicator.setViewPager(homeViewpager);
                homeViewpager.setInterval(5000);
                homeViewpager.startAutoScroll();
                homeViewpager.setCycle(true);
            } else {
                autoPagerAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.common_iv_logo, R.id.home_search_tv_title, R.id.layout_home_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The scanner opens only if camera and storage access are granted. A refusal sends the
            // user to this app's system settings page and shows a toast, so the scan can be
            // retried after granting.
            case R.id.common_iv_logo:
                //动态权限获取
                AndPermission.with(getActivity())
                        .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                // The config turns off the beep and the vibration during scanning;
                                // the result comes back to onActivityResult under
                                // REQUEST_CODE_SCAN.
                                Intent quickCall=new Intent(getActivity(), CaptureActivity.class);
                                ZxingConfig config=new ZxingConfig();
                                config.setPlayBeep(false);//扫描时的提示音
                                config.setShake(false);//手机震动
                                quickCall.putExtra("zxingConfig", config);
                                startActivityForResult(quickCall, REQUEST_CODE_SCAN);
                            }
                        })
                        .onDenied(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                Uri packageURI = Uri
                                        .parse("package:" + getActivity().getPackageName());
                                Intent intent = new Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                Toast.makeText(getActivity(),"没有权限无法扫描呦",Toast.LENGTH_LONG).show();
                            }
                        }).start();

                break;

            case R.id.home_search_tv_title: {
                Intent intent=new Intent();
                intent.setClass(getActivity(), SearchProductActivity.class);
                startActivity(intent);
                break;
            }

            // A logged-out user is sent to login, and the listener opens the message screen after
            // login succeeds. A logged-in user goes there directly.
            case R.id.layout_home_message: {
                if (!LoginUtil.isLogin(getActivity())) {
                    LoginUtil.openLoginActivity(getActivity(), LoginActivity.class,new LoginUtil.onLoginAfterToDoListener() {
                        @Override
                        public void login() {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), MyMessageActivity.class);
                            startActivity(intent);
                        }
                    });
                }else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MyMessageActivity.class);
                    startActivity(intent);
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫描二维码 成功
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == RESULT_OK) {
                if (data != null) {

                    String content = data.getStringExtra("codedContent");
                    // Text without the platform's domain string gets a notice dialog instead of
                    // navigation.
                    if(content.contains("www.glseed-mall.com")){
                        // The offset 9 is the length of "goods_id/". If that marker is absent,
                        // indexOf gives -1 and the cut starts at index 8, which for an ordinary
                        // link leaves text that fails isNumeric. For ".../goods_id/123" the tail
                        // is "123" and the goods page opens.
                        String goods_id = content.substring(content.indexOf("goods_id/") + 9, content.length());
                        if(!(goods_id==null || goods_id.equals(""))){
                            if(isNumeric(goods_id)){
                                Intent intent2=new Intent(getActivity(),Mall_GoodsDetailActivity.class);
                                Bundle bundle=new Bundle();
                                bundle.putString("goods_id",goods_id);
                                intent2.putExtras(bundle);
                                startActivity(intent2);
                            }
                        }

                        // Runs even after a goods match; "index/id/" is also 9 characters. For
                        // ".../index/id/45" the goods tail is not numeric but this tail is "45",
                        // so only the article page opens.
                        String ArticleId = content.substring(content.indexOf("index/id/") + 9, content.length());
                        if(!(ArticleId==null || ArticleId.equals(""))){
                            if(isNumeric(ArticleId)){
                                Intent intent2=new Intent(getActivity(),ArticleWebActivity.class);
                                intent2.putExtra("ArticleId",ArticleId);
                                startActivity(intent2);
                            }
                        }
                    }else {
                        final NormalDialog dialog2 = new NormalDialog(getActivity());
                        // The doubled backslashes match the literal four-character text \r\n, not
                        // real line breaks, and turn it into a newline. The dialog shows the
                        // scanned text under a notice that the domain is not the platform's, with
                        // two buttons.
                        dialog2.content(("此域名不属于本平台\n" + content).replace("\\r\\n", "\n"))
                                .contentTextSize(16.0F).style(1).titleTextSize(16.0F).btnTextSize(16.0F, 16.0F).btnNum(2).btnText("取消", "确定")
                                .show();
                    }

                }
            }
        }
    }

    /**
     * "com.bradano.Tohome" switches MainActivity to page "0". A connectivity change reloads only
     * while the app is in the foreground. Every other registered action, meaning
     * "com.bradano.hunuoshop", reloads unconditionally. The cast requires the host to be
     * MainActivity.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.bradano.Tohome")) {
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.cutoverPage("0");
            } else if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {//网络判断广播
                if (ActivityManager.getInstance().appInForeground()) {//判断应用在前台
                    loadData();
                }
            } else {
                loadData();

            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in init. It runs in onDestroy rather than
        // onDestroyView, so reloads can still be triggered while the view is gone.
        getActivity().unregisterReceiver(receiver);
    }

    //判断字符串是否只含数字
    public boolean isNumeric(String id){
        // matches() must cover the whole string, so "123" passes and "12a" fails. The empty string
        // also passes, which is why both callers check for "" first.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(id);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }


    // 自定义切换动画
    public static class ScaleTransformer implements ViewPager.PageTransformer {
        /**
         * At the page edges (position ±1) the inner branch reaches these same values, so a page
         * moving out of range does not jump.
         */
        private static final float MIN_SCALE = 0.7f;
        private static final float MIN_ALPHA = 0.5f;

        @Override
        public void transformPage(View view, float position) {
            // Pages more than one width away from center are held at the smallest scale and
            // faintest alpha.
            if (position < -1 || position > 1) {
                view.setAlpha(MIN_ALPHA);
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            } else if (position <= 1) { // [-1,1]
                // Modify the default slide transition to shrink the page as well
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                // Both branches compute 1 - 0.3·|position|: position -0.5 gives scale 0.85, and
                // position 1 gives 0.7.
                if (position < 0) {
                    view.setScaleX(1 + 0.3f * position);
                    view.setScaleY(1 + 0.3f * position);
                } else {
                    view.setScaleX(1 - 0.3f * position);
                    view.setScaleY(1 - 0.3f * position);
                }
                // Scale the page down (between MIN_SCALE and 1)
                // Fade the page relative to its size.
                view.setAlpha(MIN_ALPHA +
                        (scaleFactor - MIN_SCALE) /
                                (1 - MIN_SCALE) * (1 - MIN_ALPHA));
            }
        }
    }

}

/*
 * Shows a shop page: a header with logo, name, rank, follower count and follow state, plus three
 * tabs. The tabs are a home page, all goods, and shop info. init reads the shop id and builds
 * helpers and views, then requests the shop details behind a loading dialog. When the response
 * arrives, the header is filled and three fragments are added to one container; tab selection
 * shows one and hides the rest. The follow button toggles the follow state through a second
 * request and flips its label on success.
 */
package com.bradano.guangliang.activity.shop;

import android.app.Dialog;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradano.action.bean.JsonMessageBean;
import com.bradano.action.bean.ShopBean;
import com.bradano.action.impl.ShopApiAction;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.NoTitleBaseActivity;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.ImageUtil;
import com.bradano.common.utils.LoginUtil;
import com.bradano.guangliang.R;
import com.bradano.guangliang.weiget.MyNestedScrollView;
import com.bradano.httpapi.http.RequestBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺 的 详情页面
 * 1，我们要获取 上个 页面 传过来的 shop id，
 * 2，然后将其保存起来
 * 3，在第一次加载的时候，我们将 根据这个shopid，请求网络数据
 * 4，店铺页面的数据有 getSupplierDetails 方法 返回，
 * 5，店铺关注 getSupplierGuanzhu
 */
public class ShopPageActivity extends NoTitleBaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    protected ImageView ivBack;
    protected ImageView ivShare;
    protected TextView tvShopName;
    protected TextView tv_shop_rank;
    protected ImageView ivTopBackground;
    protected ImageView ivSearch;
    protected EditText etSearch;
    protected ConstraintLayout clSearch;
    protected ImageView ivShopAvatar;
    protected ImageView ivShopLevel;
    protected TextView tvFollowCount;
    protected TextView tvFollowCountHint;
    protected ImageView ivVerLine0;
    protected TabLayout tl;
    protected Button btnFollowShop;
    protected Button btnContactService;
    protected FrameLayout flFragmentContainer;
    //添加一个自定义的 NestedScrollView，用来控制 这个 里面的 fragment 的 滚动事件
    private MyNestedScrollView myNestedScrollView;
    //声明网络请求的 ShopApiAction
    private ShopApiAction shopApiAction;
    //声明从之前传过来的 shop id shop_id
    private String shop_id;
    /**
     * Holds the latest successful details response; null until loadData succeeds.
     */
    private ShopBean shopBean;
    private FragmentManager fragmentManager;
    /**
     * Holds the three pages in tab order (index 0 home, 1 goods, 2 info); it stays empty until the
     * details arrive.
     */
    private List<Fragment> fragmentList;


    @Override
    public void init() {
        // bundle is the launch bundle held by the base activity; without it nothing is set up and
        // no request is made.
        if(bundle != null){
            shop_id = bundle.getString("shop_id");
            shopApiAction = new ShopApiAction(this);
            // The order matters: the fragment list and the views must exist before the request's
            // callback uses them in initParams.
            initData();
            initView();
            loadData();
        }
    }

    /**
     * 实现网络请求 获取数据
     */
    @Override
    public void loadData() {
        // The dialog is dismissed on success, error and failure alike, so it never outlives the
        // request.
        final Dialog dialog = DialogUtil.loadingDialog(this);
        dialog.show();
        shopApiAction.getSupplierDetails(shop_id, BaseApplication.user_id).setiRequestListener(new RequestBean.IRequestListener() {
            @Override
            public void onSuccess(String method, Object obj) {
                shopBean = (ShopBean) obj;
                //获取到数据后，更新界面
                initViewData(shopBean);
                // Runs only after a successful response, so the tabs and fragments exist only when
                // data is available.
                initParams(shopBean);
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(String errorMsg) {
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
                showToast(errorMsg);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
                showToast(strMsg);
            }
        });
    }

    /**
     * 初始化 ui 更新数据
     * @param shopBean
     */
    private void initViewData(ShopBean shopBean) {
        //更新 ui
        ImageUtil.getInstance().loadImage("http://www.storefront.example/" + shopBean.getLogo(), ivShopAvatar);
        tvShopName.setText(shopBean.getSupplier_name());
        tvFollowCount.setText(shopBean.getFensi());
        tv_shop_rank.setText(shopBean.getRank());
        // The follow flag comes as a string; only "1" counts as followed, and anything else,
        // including null, shows the follow prompt.
        if ("1".equals(shopBean.getIs_guanzhu())){
            btnFollowShop.setText(R.string.is_follow);
        }else {
            btnFollowShop.setText(R.string.follow_shop);
        }
    }

    /**
     * 初始化和数据模型有关的实例，
     * 如 FragmentManager 和 List 等
     */
    private void initData() {
        fragmentManager = getSupportFragmentManager();
        fragmentList = new ArrayList<>();
    }


    /**
     * 初始化界面中声明的控件
     */
    private void initView() {
        ivTopBackground = (ImageView) findViewById(R.id.iv_top_background);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        ivShare.setOnClickListener(this);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        etSearch = (EditText) findViewById(R.id.et_search);
        clSearch = (ConstraintLayout) findViewById(R.id.cl_search);
        ivShopAvatar = (ImageView) findViewById(R.id.iv_shop_avatar);
        tvShopName = (TextView) findViewById(R.id.tv_shop_name);
        tv_shop_rank = (TextView) findViewById(R.id.tv_shop_rank);
        ivShopLevel = (ImageView) findViewById(R.id.iv_shop_level);
        tvFollowCount = (TextView) findViewById(R.id.tv_follow_count);
        tvFollowCountHint = (TextView) findViewById(R.id.tv_follow_count_hint);
        ivVerLine0 = (ImageView) findViewById(R.id.iv_ver_line_0);
        tl = (TabLayout) findViewById(R.id.tl);
        btnFollowShop = (Button) findViewById(R.id.btn_follow_shop);
        btnContactService = (Button) findViewById(R.id.btn_contact_service);
        flFragmentContainer = (FrameLayout) findViewById(R.id.fl_fragment_container);
        //获取自定义的 NestedScrollView 控件
        myNestedScrollView = (MyNestedScrollView) findViewById(R.id.myNestedScrollView);

        btnFollowShop.setOnClickListener(this);
    }

    /**
     * 开放一个接口，使得盛放的 fragment
     * 可以监听 myNestedScrollView 的滚动
     * @param mListener
     */
    public void setOnNestedScrollListener(MyNestedScrollView.onNestedScrollChangeListener mListener){
        // Precondition: initView must have run; otherwise myNestedScrollView is still null.
        myNestedScrollView.setOnNestedScrollChangeListener(mListener);
    }

    /**
     * 加载数据之后，需要
     * 根据传进来的 数据来进行实现
     * @param mData 加载下来的数据
     */
    private void initParams(ShopBean mData) {
        //设置所有的 tab
        tl.addTab(tl.newTab().setText("店铺首页"));
        tl.addTab(tl.newTab().setText("全部商品"));
        // The first tab added becomes selected before the listener below is attached, so
        // onTabSelected does not fire for it. That is why switchFragment(0) is called explicitly
        // at the end.
        tl.addTab(tl.newTab().setText("店铺信息"));
        //这里不要忘记 给 这个 tab设置一个点击事件
        tl.addOnTabSelectedListener(this);

        //更新数据
        //初始化 盛放 3个 Fragment 的 ArrayList，做切换时使用。
        //设置 用于 初始化Fragment 的 bundle，以及 初始化三个 Fragment
        Bundle bundle = new Bundle();
        // All three fragments get this same bundle, so each reads the same ShopBean under "data".
        bundle.putSerializable("data",mData);
        ShopIndexPageFragment shopIndexPageFragment = ShopIndexPageFragment.newInstance();
        shopIndexPageFragment.setArguments(bundle);
        ShopProductFragment shopProductFragment = ShopProductFragment.newInstance();
        shopProductFragment.setArguments(bundle);
        ShopInfoFragment shopInfoFragment = ShopInfoFragment.newInstance();
        shopInfoFragment.setArguments(bundle);
        //向 fragemnt 集合 里面 添加 三个 fragment
        fragmentList.add(shopIndexPageFragment);
        fragmentList.add(shopProductFragment);
        fragmentList.add(shopInfoFragment);
        //用于 添加 fragment
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //循环添加
        for (Fragment fragment : fragmentList){
            // Every page goes into the same container, tagged with its simple class name;
            // visibility is then managed only by hide and show.
            transaction.add(flFragmentContainer.getId(),fragment,fragment.getClass().getSimpleName());
        }
        //添加完成后 提交（请求可能在页面保存状态之后才回来）
        transaction.commitAllowingStateLoss();
        //默认为 首页的 fragment
        switchFragment(0);
    }

    /**
     * tab 选中的事件
     * @param tab
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Only the all-goods tab (position 1) lets the scroll view's child scroll; the home and
        // info tabs turn it off.
        if (tab.getPosition() == 1){
            myNestedScrollView.setChildCanScroll(true);
        }else {
            myNestedScrollView.setChildCanScroll(false);
        }
        switchFragment(tab.getPosition());
    }

    /**
     * Hides every page, then shows the one at position in the same transaction, so exactly one
     * page is visible afterwards. For example, position 2 hides all three pages and shows
     * ShopInfoFragment. Precondition: fragmentList is filled, which holds once tabs exist because
     * both are set up together in initParams.
     */
    private void switchFragment(int position){
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //循环隐藏所有的
        for (Fragment fragment : fragmentList){
            transaction.hide(fragment);
        }
        //显示 前端需要显示的
        transaction.show(fragmentList.get(position));
        //提交
        transaction.commitAllowingStateLoss();
    }

    /**
     * 点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back){
            finish();
        }else {
            v.getId();
        }
        //关注商铺
        if (v == btnFollowShop){
            // Following needs a logged-in user; otherwise a prompt is shown and no request is
            // sent.
            if (!LoginUtil.isLogin(this)) {
                showToast(getString(R.string.please_login));
                return;
            }
            shopApiAction.getSupplierGuanzhu(shop_id, BaseApplication.user_id).setiRequestListener(new RequestBean.IRequestListener() {
                @Override
                public void onSuccess(String method, Object obj) {
                    JsonMessageBean jsonMessageBean = (JsonMessageBean)obj;
                    showToast(jsonMessageBean.getMessage());
                    // Success flips the label based on what is currently shown. If it reads
                    // is_follow it becomes follow_shop, and otherwise is_follow; the response
                    // itself is used only for its message.
                    if (getString(R.string.is_follow).equals(btnFollowShop.getText().toString().trim())){
                        btnFollowShop.setText(R.string.follow_shop);
                    }else {
                        btnFollowShop.setText(R.string.is_follow);
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    // On error or failure the label is left unchanged, and only the message is
                    // shown.
                    showToast(errorMsg);
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    showToast(strMsg);
                }
            });
        }
    }



    @Override
    public int setLayout() {
        // The layout resource used for this screen.
        return R.layout.activity_shop_page;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Tapping the current tab again does nothing, so the visible page stays as it is.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}

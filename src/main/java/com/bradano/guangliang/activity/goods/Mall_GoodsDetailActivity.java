/*
 * Shows one product as three fragments (goods, detail, comments) in a ViewPager with radio-button
 * tabs, above a bottom bar for customer service, favourite, cart, buy-now and add-to-cart. init
 * reads goods_id from the launching intent, builds the pager and requests the product. The answer
 * is kept in goodsInfoBean, handed to the first two fragments and used to set the favourite icon;
 * customer service, the spec popup and sharing do nothing until it is loaded. The spec popup and
 * the share popup report back through handler, which submits the order or starts a share.
 * loadingDialog is shared by the detail and cart-count requests and is dismissed only when
 * HttpUtil lists no pending request tags.
 */
package com.bradano.guangliang.activity.goods;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.GoodsBean;
import com.bradano.action.bean.GoodsInfoBean;
import com.bradano.action.bean.SubmitProductBean;
import com.bradano.action.bean.SubmitProductBean_POST;
import com.bradano.action.impl.GoodsActionImpl;
import com.bradano.common.adapter.ViewPagerAdapter;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.base.NoTitleBaseActivity;
import com.bradano.common.utils.AnimalsUtil;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.login.LoginActivity;
import com.bradano.guangliang.activity.order.OrderConfirmShopActivity;
import com.bradano.guangliang.uitls.GoodsDetailFragmentTabUtils;
import com.bradano.guangliang.weiget.SharePopuWindow;
import com.bradano.guangliang.weiget.ShopPopWindow;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页
 */
public class Mall_GoodsDetailActivity extends NoTitleBaseActivity implements GoodsDetailFragmentTabUtils.OnRadioBtnCheckedChangedListener {

    @Bind(R.id.common_iv_logo)
    LinearLayout commonIvLogo;
    @Bind(R.id.common_righttv)
    TextView commonRighttv;
    @Bind(R.id.goodsdetail_goods)
    RadioButton goodsdetailGoods;
    @Bind(R.id.goodsdetail_detail)
    RadioButton goodsdetailDetail;
    @Bind(R.id.goodsdetail_pingjia)
    RadioButton goodsdetailPingjia;
    @Bind(R.id.goodsDetail_radiogroup)
    RadioGroup goodsDetailRadiogroup;
    @Bind(R.id.under_line1)
    ImageView underLine1;
    @Bind(R.id.goodsDetail_viewpager)
    ViewPager goodsDetailViewpager;

    /**
     * Once initView has run this holds exactly three fragments in tab order. The detail callback
     * reads positions 0 and 1 by index and casts them, so the order in initView must match those
     * casts.
     */
    private List<BaseFragment> FragmentsLists = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;


    private GoodsDetailFragmentTabUtils tabUtils;
    /**
     * Taken from the launching intent's extras and sent with the detail, favourite and order
     * requests.
     */
    private String goods_id;
    private GoodsActionImpl goodsAction;
    /**
     * Shared by the detail request and the cart-count callbacks. onDestroy sets it to null, and
     * the callbacks check for that before dismissing.
     */
    private LoadingDialog loadingDialog;
    /**
     * Null until the detail request succeeds, and null again after onDestroy; the popup, share and
     * customer-service paths check it before use.
     */
    private GoodsInfoBean goodsInfoBean;


    @Bind(R.id.img_home_icon)
    ImageView imgHomeIcon;
    @Bind(R.id.tv_home)
    TextView tvHome;
    @Bind(R.id.img_collect_icon)
    ImageView imgCollectIcon;
    @Bind(R.id.tv_collect)
    TextView tvCollect;
    @Bind(R.id.img_cart_icon)
    ImageView imgCartIcon;
    @Bind(R.id.tv_cart)
    TextView tvCart;
    @Bind(R.id.tv_buy_now)
    TextView tvBuyNow;
    @Bind(R.id.tv_add_cart)
    TextView tvAddCart;
    @Bind(R.id.tv_ShopCartNum)
    TextView tv_ShopCartNum;

    @Override
    public int setLayout() {
        return R.layout.activity_mall_goodsdetail;
    }

    /**
     * 加载fragment和初始化视图
     */
    @Override
    public void init() {
        // goodsAction and loadingDialog are created before the bundle check. With no extras,
        // goods_id stays null and neither the pager nor the request is set up.
        goodsAction = new GoodsActionImpl(this);
        loadingDialog = DialogUtil.loadingDialog(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key yields an empty id rather than null, and that empty id is sent as it
            // is.
            goods_id = bundle.getString("goods_id", "");
            initView();
            loadData();
        }

    }

    /**
     * 页面参数初始化，添加fragment到列表，加载fragmentViewPager,初始化底部切换事件
     */
    private void initView() {
        Mall_GoodsFragment goodsFragment = new Mall_GoodsFragment();
        Mall_DetailFragment detailFragment = new Mall_DetailFragment();
        Mall_CommentFragment commentFragment = new Mall_CommentFragment();
        // Only the comment fragment receives the intent extras. The other two get their data later
        // through fillViews.
        commentFragment.setArguments(getIntent().getExtras());

        // Replaces the list created at field initialisation, so a repeated call starts from an
        // empty list of three new fragments.
        FragmentsLists = new ArrayList<>();
        FragmentsLists.add(goodsFragment);
        FragmentsLists.add(detailFragment);
        FragmentsLists.add(commentFragment);
        viewPagerAdapter = new ViewPagerAdapter(FragmentsLists, getSupportFragmentManager());
        goodsDetailViewpager.setAdapter(viewPagerAdapter);

        // The tab helper links the pager, the radio group and the underline image. This activity
        // is registered as its listener, although onCheckedChanged ignores the position.
        tabUtils = new GoodsDetailFragmentTabUtils(this, goodsDetailViewpager, goodsDetailRadiogroup, underLine1);
        tabUtils.setRadioBtnCheckedChangedListener(this);
    }

    @Override
    public void loadData() {
        loadProductInfo();
        // Tag 0 means not collected and 1 means collected. The click handlers read this tag to
        // choose which way to flip, so the tag and the image are set together everywhere.
        imgCollectIcon.setTag(0);
        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon);
    }


    /**
     * 加载商品详情
     */
    private void loadProductInfo() {
        // Stays up while HttpUtil still lists any request tag, so a concurrent cart-count request
        // can keep it showing after this one is answered.
        loadingDialog.show();
        String user_id = BaseApplication.user_id;
        goodsAction.goods_detail_info_get(user_id, goods_id, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                // onDestroy has nulled the dialog when the screen was left before the answer came
                if (loadingDialog == null) {
                    return;
                }
                if (HttpUtil.getInstance().getRequestTagsList().size() == 0) {
                    loadingDialog.dismiss();
                }

                // The callback's data is cast to GoodsInfoBean, so the action must deliver that
                // type for this request.
                goodsInfoBean = (GoodsInfoBean) data;
                Mall_GoodsFragment goodsFragment = (Mall_GoodsFragment) FragmentsLists.get(0);
                Mall_DetailFragment detailFragment = (Mall_DetailFragment) FragmentsLists.get(1);
                goodsFragment.fillViews(goodsInfoBean);
                detailFragment.fillViews(goodsInfoBean);
                initViewData(goodsInfoBean);
            }

            @Override
            public void onError(String errorMsg) {
                // Unlike onSuccess, this path still shows the toast after onDestroy; the null
                // check guards only the dismiss.
                if (loadingDialog != null && HttpUtil.getInstance().getRequestTagsList().size() == 0) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(Mall_GoodsDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Maps is_collected to the icon: "0" gives tag 0 and goods_collect_icon, and any other value
     * gives tag 1 and goods_collect_icon2. A null field is treated as collected too; for example,
     * both "1" and null give tag 1.
     */
    private void initViewData(GoodsInfoBean goodsInfoBean) {
        if (goodsInfoBean.getData().getIs_collected() != null) {
            if (goodsInfoBean.getData().getIs_collected().equals("0")) {
                imgCollectIcon.setTag(0);
                imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon);
            } else {
                imgCollectIcon.setTag(1);
                imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon2);
            }
        } else {
            imgCollectIcon.setTag(1);
            imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon2);
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound only after super.onCreate returns, so code that reads the @Bind fields
        // must run after this line.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart count is fetched on every resume, which refreshes the badge when the user comes
        // back from another screen. An empty user_id skips the request, and the badge keeps
        // whatever it showed before.
        if (!TextUtils.isEmpty(BaseApplication.user_id)) {
            getShopCartnum();//先查看下是否有数据
        }
    }


    /**
     * Required by the tab helper's listener interface; nothing here reacts to tab changes.
     */
    @Override
    public void onCheckedChanged(int position) {
    }

    @Override
    protected void onDestroy() {
        // Clearing these lets late network callbacks see null: the detail callback returns early,
        // and the cart-count callbacks skip the dismiss.
        super.onDestroy();
        viewPagerAdapter = null;
        tabUtils = null;
        loadingDialog = null;
        goodsAction = null;
        goodsInfoBean = null;
    }

    @OnClick({R.id.tv_home, R.id.common_righttv, R.id.layout_home, R.id.layout_collect, R.id.layout_cart, R.id.common_iv_logo, R.id.tv_collect, R.id.tv_cart, R.id.tv_buy_now, R.id.tv_add_cart})
    public void onViewClicked(View view) {
        // Dispatch is by view id, and an id with no matching case reaches default and does
        // nothing.
        switch (view.getId()) {
            case R.id.common_iv_logo:
                finish();
                break;
            case R.id.layout_home:
                // Does nothing until the detail request has succeeded; only the first chat entry's
                // number is used.
                if (goodsInfoBean == null) {
                    break;
                }
                if (goodsInfoBean.getData().getChat() != null && goodsInfoBean.getData().getChat().size() > 0 && goodsInfoBean.getData().getChat().get(0) != null) {
                    MyUtil.openQQkefu(this, goodsInfoBean.getData().getChat().get(0).getCus_no());
                } else {
                    ToastUtil.showToast(this, "暂无客服");
                }
                break;
            case R.id.img_collect_icon:
                int is_collect = (int) view.getTag();
                if (LoginUtil.isLogin(this)) {
                    if (is_collect == 1) {
                        // The icon and tag flip at once, before the request returns; addCollect is
                        // sent whichever way the tag flips, and an error or failure turns the icon
                        // back.
                        imgCollectIcon.setTag(0);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon);
                    } else {
                        imgCollectIcon.setTag(1);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon2);
                        AnimalsUtil.setScale(imgCollectIcon);
                    }
                    goodsAction.addCollect(BaseApplication.user_id, goods_id).setiRequestListener(new RequestBean.IRequestListener() {
                        @Override
                        public void onSuccess(String msg, Object data) {
                            Intent intent = new Intent();
                            intent.setAction("com.bradano.hunuoshop");
                            sendBroadcast(intent);
                        }

                        @Override
                        public void onError(String errorMsg) {
                            // the collect did not change, so the icon goes back
                            imgCollectIcon.setTag(is_collect);
                            imgCollectIcon.setImageResource(is_collect == 1 ? R.mipmap.goods_collect_icon2 : R.mipmap.goods_collect_icon);
                            showToast(errorMsg);
                        }

                        @Override
                        public void onFailure(int errorNo, String strMsg) {
                            onError(strMsg);
                        }
                    });

                } else {
                    showToast(getString(R.string.please_login));
                }
                break;
            case R.id.layout_collect:
                // The current state comes from the icon's tag rather than from the server.
                // is_check is captured before the flip so that onError can restore it. For
                // example, tag 1 becomes 0 at once and goes back to 1 if the request fails.
                int is_check = (int) imgCollectIcon.getTag();
                if (LoginUtil.isLogin(this)) {
                    if (is_check == 1) {
                        imgCollectIcon.setTag(0);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon);
                    } else {
                        imgCollectIcon.setTag(1);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon2);
                        AnimalsUtil.setScale(imgCollectIcon);
                    }
                    goodsAction.addCollect(BaseApplication.user_id, goods_id).setiRequestListener(new RequestBean.IRequestListener() {
                        @Override
                        public void onSuccess(String msg, Object data) {
                            // On success only a broadcast is sent, because the icon already shows
                            // the new state.
                            Intent intent = new Intent();
                            intent.setAction("com.bradano.hunuoshop");
                            sendBroadcast(intent);
                        }

                        @Override
                        public void onError(String errorMsg) {
                            // the collect did not change, so the icon goes back
                            imgCollectIcon.setTag(is_check);
                            imgCollectIcon.setImageResource(is_check == 1 ? R.mipmap.goods_collect_icon2 : R.mipmap.goods_collect_icon);
                            showToast(errorMsg);
                        }

                        @Override
                        public void onFailure(int errorNo, String strMsg) {
                            onError(strMsg);
                        }
                    });

                } else {
                    showToast(getString(R.string.please_login));
                }
                break;
            // Both cart entries need a login. A guest only sees a toast here, whereas
            // submit_product offers the login screen instead.
            case R.id.layout_cart:
                //购物车
                if (!LoginUtil.isLogin(this)) {
                    showToast(getString(R.string.please_login));
                    return;
                }
                openActivity(ShopCartActivity.class);
                break;
            case R.id.tv_cart:
                if (!LoginUtil.isLogin(this)) {
                    showToast(getString(R.string.please_login));
                    return;
                }
                openActivity(ShopCartActivity.class);
                break;
            // "1" is passed to ShopPopWindow as QUICK for buy-now and "0" for add-to-cart.
            // submit_product later compares the quick value from the popup's message with "1" to
            // choose the buy-now path.
            case R.id.tv_buy_now:
                //商品是否需要选择 属性 或 购买数量 , QUICK 标识进行立即购买还是加入购物车
                chooseProductProperties(view, "1");

                break;
            case R.id.tv_add_cart:
                //商品是否需要选择 属性 或 购买数量 , QUICK 标识进行立即购买还是加入购物车
                chooseProductProperties(view, "0");
                break;
            case R.id.common_righttv:
                //布局背景变暗
                WindowManager.LayoutParams lp1 = getWindow().getAttributes();
                // The half-alpha dimming is undone only by the popup's dismiss listener, which
                // resets alpha to 1.
                lp1.alpha = 0.5f;
                getWindow().setAttributes(lp1);
                //分享弹窗
                SharePopuWindow popuWindow = new SharePopuWindow(this, handler);
                // The popup is given the activity's handler, and share choices come back to
                // handleMessage as SharePopuWindow.SHARE_* messages.
                popuWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);


                //监听窗口，收起后，窗体恢复
                popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Opens the spec and quantity popup for the loaded product, and returns with no effect until
     * goodsInfoBean is set. It dims the window the same way as the share popup and restores it on
     * dismiss.
     */
    public void chooseProductProperties(View parent, String QUICK) {
        if (goodsInfoBean == null) {
            return;
        }
        //布局背景变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        GoodsBean goodsBean = new GoodsBean();

        // The GoodsBean carries only stock count, name, id and properties, which is all the popup
        // receives about the product besides the image and price set below.
        goodsBean.setGoods_number(goodsInfoBean.getData().getGoods_number());
        goodsBean.setGoods_name(goodsInfoBean.getData().getGoods_name());
        goodsBean.setGoods_id(goodsInfoBean.getData().getGoods_id());
        goodsBean.setProperties(goodsInfoBean.getData().getProperties());

        ShopPopWindow popuWindow = new ShopPopWindow(this, handler, goodsBean, QUICK);
        popuWindow.setShopPop_goodNums(goodsBean.getGoods_number());
        // goods_img is a relative path; the full image URL is the site's base address followed by
        // that path.
        popuWindow.setShopPop_img("http://mall.example/" + goodsInfoBean.getData().getGoods_img());
        popuWindow.setShopPop_price(goodsInfoBean.getData().getFormat_shop_price());

        popuWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);


        //监听窗口，收起后，窗体恢复
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Built with the default constructor during field initialisation, so it handles messages on
     * the looper of the thread that creates the activity. Both popups post to it.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // SUBMIT_PRODUCT is handled before the null check below, so it does not depend on
            // goodsInfoBean. Missing keys become empty strings, and a missing spec list stays
            // null.
            if (msg.what == ShopPopWindow.SUBMIT_PRODUCT) {
                Bundle bundle = msg.getData();
                String quick = bundle.getString("quick", "");
                String order_number = bundle.getString("order_number", "");
                ArrayList<String> spec = bundle.getStringArrayList("spec");
                submit_product(quick, order_number, spec);
            }
            // sharing needs the loaded goods
            if (goodsInfoBean == null) {
                // Share messages that arrive before the detail has loaded, or after onDestroy, are
                // dropped here.
                return;
            }
            if (msg.what == SharePopuWindow.SHARE_QQ) {

                // On API 23 and later the listed runtime permissions are requested before every
                // share. requestPermissions does not block, so the share starts without waiting
                // for the user's answer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int REQUEST_CODE_CONTACT = 123;
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE
                            , Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE
                            , Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    //申请权限
                    ActivityCompat.requestPermissions(Mall_GoodsDetailActivity.this, permissions, REQUEST_CODE_CONTACT);
                }

                // The shared link is built from the product's goods_id.
                UMWeb web = new UMWeb("http://mall.example/goods/details/goods_id/"+ goodsInfoBean.getData().getGoods_id());
                // The card's title is the category name and its description the goods name. The
                // link and thumbnail are the base address followed by the goods id and goods_img
                // respectively.
                web.setTitle(goodsInfoBean.getData().getCat_name());
                web.setThumb(new UMImage(activity, "http://mall.example/" + goodsInfoBean.getData().getGoods_img()));
                web.setDescription(goodsInfoBean.getData().getGoods_name());
                // umShareListener only logs, so nothing on screen reports whether the share
                // succeeded.
                new ShareAction(Mall_GoodsDetailActivity.this).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web)
                        .setCallback(umShareListener).share();

            }
            // Same steps as the QQ branch, with SHARE_MEDIA.WEIXIN as the platform.
            if (msg.what == SharePopuWindow.SHARE_WEIXIN) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int REQUEST_CODE_CONTACT = 123;
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE
                            , Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE
                            , Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    //申请权限
                    ActivityCompat.requestPermissions(Mall_GoodsDetailActivity.this, permissions, REQUEST_CODE_CONTACT);
                }
                UMWeb web = new UMWeb("http://mall.example/goods/details/goods_id/"+ goodsInfoBean.getData().getGoods_id());
                web.setTitle( goodsInfoBean.getData().getCat_name());
                web.setThumb(new UMImage(activity, "http://mall.example/" + goodsInfoBean.getData().getGoods_img()));
                web.setDescription(goodsInfoBean.getData().getGoods_name());
                new ShareAction(Mall_GoodsDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(umShareListener).share();


            }
            // Same steps again, with SHARE_MEDIA.SINA as the platform.
            if (msg.what == SharePopuWindow.SHARE_SINA) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int REQUEST_CODE_CONTACT = 123;
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE
                            , Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE
                            , Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    //申请权限
                    ActivityCompat.requestPermissions(Mall_GoodsDetailActivity.this, permissions, REQUEST_CODE_CONTACT);
                }
                UMWeb web = new UMWeb("http://mall.example/goods/details/goods_id/"+ goodsInfoBean.getData().getGoods_id());
                web.setTitle( goodsInfoBean.getData().getCat_name());
                web.setThumb(new UMImage(activity, "http://mall.example/" + goodsInfoBean.getData().getGoods_img()));
                web.setDescription(goodsInfoBean.getData().getGoods_name());
                new ShareAction(Mall_GoodsDetailActivity.this).setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(web)
                        .setCallback(umShareListener).share();


            }
        }
    };
    /**
     * Each callback only writes to the log; onCancel does nothing, and onError logs only when a
     * Throwable is given.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.d("start", "platform" + platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to UMShareAPI, which uses it to complete a share that
        // returned from another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Sends the chosen quantity and spec for goods_id as a JSON body. A guest is sent to the login
     * screen, and the login callback resubmits the same arguments once the user has logged in.
     * When quick is "1", the order-confirmation screen opens; any other value adds order_number to
     * the cart badge.
     */
    private void submit_product(String quick, String order_number, List<String> spec) {
        if (!LoginUtil.isLogin(this)) {
            LoginUtil.openLoginActivity(this, LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                @Override
                public void login() {
                    submit_product(quick, order_number, spec);
                }
            });
            return;
        }

        SubmitProductBean_POST bean_post = new SubmitProductBean_POST();
        bean_post.setGoods_id(goods_id);
        bean_post.setQuick(quick);
        bean_post.setNumber(order_number);
        bean_post.setSpec(spec);
        bean_post.setParent("0");

        Gson gson = new Gson();
        final String mparam = gson.toJson(bean_post);

        // This is a separate dialog from loadingDialog, so the pending-tag rule does not apply.
        // Both callbacks dismiss it.
        final Dialog dialog = DialogUtil.loadingDialog(this);
        dialog.show();
        goodsAction.submit_product_post(BaseApplication.user_id, mparam, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                if (TextUtils.equals(quick, "1")) {
                    SubmitProductBean bean = (SubmitProductBean) data;
                    // Every level of supplier_list and goods_list is checked for null and
                    // emptiness before element 0 is taken. If any check fails, the server's
                    // message is shown and no screen opens.
                    if (bean.getData().getSupplier_list() != null && bean.getData().getSupplier_list().size() > 0 && bean.getData().getSupplier_list().get(0).getGoods_list() != null && bean.getData().getSupplier_list().get(0).getGoods_list().size() > 0) {
                        Intent intent = new Intent(Mall_GoodsDetailActivity.this, OrderConfirmShopActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("sel_goods", bean.getData().getSupplier_list().get(0).getGoods_list().get(0).getRec_id());
                        intent.putExtras(b);
                        startActivity(intent);
                    } else {
                        Toast.makeText(Mall_GoodsDetailActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(Mall_GoodsDetailActivity.this, ((SubmitProductBean) data).getMessage(), Toast.LENGTH_SHORT).show();
                    // The badge is summed locally instead of being fetched again. For example,
                    // badge "3" and order_number "2" give 5. Integer.parseInt throws
                    // NumberFormatException for text that is not a plain integer.
                    int currentCount = Integer.parseInt(tv_ShopCartNum.getText().toString().trim());
                    int orderCount = Integer.parseInt(order_number);
                    int allCount = currentCount + orderCount;
                    tv_ShopCartNum.setText("" + allCount);
                    // Made visible here because getShopCartnum hides the badge when the count is
                    // "0".
                    tv_ShopCartNum.setVisibility(View.VISIBLE);

                    // This broadcast action differs from the one sent after a favourite change.
                    Intent intent = new Intent();
                    intent.setAction("com.bradano.AddOrder");
                    sendBroadcast(intent);
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

            }

            @Override
            public void onError(String errorMsg) {
                Toast.makeText(Mall_GoodsDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Moves the pager with smooth scrolling; page 0 is goods, 1 is detail and 2 is comments, in
     * the order of FragmentsLists. Nothing happens if the pager field is null.
     */
    public void SelectPage(int page) {
        if (goodsDetailViewpager != null) {
            goodsDetailViewpager.setCurrentItem(page, true);
        }
    }


    /**
     * Requests the cart count for the current user_id and shows it on tv_ShopCartNum. All three
     * callbacks dismiss loadingDialog under the same no-pending-tags rule as the detail request.
     */
    public void getShopCartnum() {

        goodsAction.getShopCartNum(BaseApplication.user_id).setiRequestListener(new RequestBean.IRequestListener() {
            @Override
            public void onSuccess(String msg, Object data) {
                if (loadingDialog != null && HttpUtil.getInstance().getRequestTagsList().size() == 0) {
                    loadingDialog.dismiss();
                }
                String shopcartNum = (String) data;
                // A "0" answer hides the badge. Any other value, including null, is set as the
                // text without changing visibility.
                if (shopcartNum != null && shopcartNum.equals("0")) {
                    tv_ShopCartNum.setText("0");
                    tv_ShopCartNum.setVisibility(View.GONE);
                } else {
                    tv_ShopCartNum.setText(shopcartNum);
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (loadingDialog != null && HttpUtil.getInstance().getRequestTagsList().size() == 0) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                if (loadingDialog != null && HttpUtil.getInstance().getRequestTagsList().size() == 0) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}

/*
 * Shows one product's detail screen. The product ID comes from the intent, the product and its
 * comments are requested through GoodsActionImpl, and the callbacks fill the banner, prices,
 * description web view, collect icon and a full-width comment drawer. init fixes the order:
 * initData creates goodsAction, goods_id and the loading dialog, initCommentView builds the tabs,
 * lists and adapters, and only then does loadData send both requests. goodsInfoBean, the comment
 * list's page, currentCommentType and isLoadMore are shared between click handlers and request
 * callbacks. Buying goes through ShopPopWindow: handler turns its SUBMIT_PRODUCT message into a
 * call to submit_product, which sends the cart request.
 */
package com.bradano.guangliang.activity.goods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.GoodsBean;
import com.bradano.action.bean.GoodsCommentBean;
import com.bradano.action.bean.GoodsInfoBean;
import com.bradano.action.bean.SubmitProductBean;
import com.bradano.action.bean.SubmitProductBean_POST;
import com.bradano.action.impl.GoodsActionImpl;
import com.bradano.common.base.ActivityManager;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.NoTitleBaseActivity;
import com.bradano.common.utils.AnimalsUtil;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.WebViewUtil;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.common.weiget.PullToRefreshListener;
import com.bradano.common.weiget.PullToRefreshRecyclerView;
import com.bradano.guangliang.MainActivity;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.login.LoginActivity;
import com.bradano.guangliang.activity.order.OrderConfirmShopActivity;
import com.bradano.guangliang.adapter.GoodDetailPagerAdapter;
import com.bradano.guangliang.adapter.GoodsCommentAdapter;
import com.bradano.guangliang.weiget.ObservableScrollView;
import com.bradano.guangliang.weiget.SharePopuWindow;
import com.bradano.guangliang.weiget.ShopPopWindow;
import com.bradano.guangliang.uitls.NormalLLRVDecoration;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends NoTitleBaseActivity implements ObservableScrollView.ScrollViewListener {

    private int scrollHeight = 75;
    @Bind(R.id.status_bar)
    View statusBar;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @Bind(R.id.comment_toolbar)
    Toolbar commentToolbar;
    @Bind(R.id.tablayout_comment)
    TabLayout tablayoutComment;
    @Bind(R.id.rv_comments)
    PullToRefreshRecyclerView rvComments;
    @Bind(R.id.id_drawer)
    LinearLayout idDrawer;
    @Bind(R.id.goods_webview)
    WebView webView;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.tv_comments_count)
    TextView tvCommentCount;
    @Bind(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @Bind(R.id.tv_market_price)
    TextView tvMarketPrice;
    @Bind(R.id.tv_express_price)
    TextView tvExpressPrice;
    @Bind(R.id.tv_goods_comments)
    TextView tvGoodsComments;
    @Bind(R.id.tv_goods_sales)
    TextView tvGoodsSales;
    @Bind(R.id.layout_floor)
    ConstraintLayout layoutFloor;
    @Bind(R.id.layout_imageView)
    RelativeLayout imageView;
    @Bind(R.id.img_home_icon)
    ImageView img_home_icon;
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
    //商品banner
    @Bind(R.id.tv_pager_size)
    TextView tv_pager_size;
    @Bind(R.id.tv_pager_index)
    TextView tv_pager_index;
    @Bind(R.id.layout_srcoll_title)
    ConstraintLayout layout_srcoll_title;
    @Bind(R.id.layout_srcoll_share)
    LinearLayout layout_srcoll_share;
    @Bind(R.id.layout_srcoll_back)
    LinearLayout layout_srcoll_back;
    @Bind(R.id.cl_attribute)
    ConstraintLayout cl_attribute;
    @Bind(R.id.viewpager_goods_img)
    ViewPager viewpager_goods_img;
    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    @Bind(R.id.rv_product_page_comment)
    RecyclerView rvProductPageComment;
    /**
     * Set from the "goods_id" extra and defaults to "" when that key is absent. It stays null if
     * the intent has no extras at all. The value is sent with every product, comment, collect and
     * cart request.
     */
    private String goods_id;
    private GoodDetailPagerAdapter goodDetailPagerAdapter;
    /*底层goodDetail请求接口实现对象*/
    private GoodsActionImpl goodsAction;
    /**
     * Shared by loadProductInfo and loadCommentList. submit_product shows its own local dialog
     * instead.
     */
    private LoadingDialog loadingDialog;
    /*评价适配器*/
    private GoodsCommentAdapter drawerlayoutCommentAdapter;
    private GoodsCommentAdapter productPageCommentAdapter;
    /**
     * True only for a load-more request. fillCommentList then appends instead of replacing, and a
     * failed request steps the page back. Tab changes and pull-to-refresh reset it to false.
     */
    private boolean isLoadMore = false;
    /*当前展示的评论类型*/
    private int currentCommentType = 0;
    /**
     * Package-visible. It is replaced as a whole by the response bean on each successful product
     * request and is not changed field by field.
     */
    GoodsInfoBean goodsInfoBean;

    /**
     * Created in initWebView and used again in fillViews to turn the product description into the
     * HTML the web view loads, so initWebView must run before the product response arrives.
     */
    WebViewUtil webViewUtil;

    @Override
    public int setLayout() {
        return R.layout.fm_goods_detail;
    }

    /**
     * Widens the strip at the left screen edge where a swipe starts dragging, by reading
     * DrawerLayout's private mLeftDragger and its private mEdgeSize through reflection. The new
     * edge is the larger of the current edge and displayWidthPercentage of the screen width. For
     * example, with a 1080 px width and 0.5 the edge becomes 540 px, unless the current edge is
     * already wider. If either field is not found under these names, the exception is printed and
     * the edge stays as it was.
     */
    public static void setDrawerLeftEdgeSize(Activity act, DrawerLayout drawerLayout,
                                             float displayWidthPercentage) {
        if (act == null || drawerLayout == null) return;
        try {
            // 找到 ViewDragHelper 并设置 Accessible 为true
            Field leftDraggerField = drawerLayout.getClass().getDeclaredField("mLeftDragger");
            leftDraggerField.setAccessible(true);
            ViewDragHelper leftDragger = (ViewDragHelper) leftDraggerField.get(drawerLayout);
            //找到 edgeSizeField 并设置 Accessible 为true
            Field edgeSizeField = leftDragger.getClass().getDeclaredField("mEdgeSize");
            edgeSizeField.setAccessible(true);
            int edgeSize = edgeSizeField.getInt(leftDragger);
            //设置新的边缘大小
            DisplayMetrics dm = new DisplayMetrics();
            act.getWindowManager().getDefaultDisplay().getMetrics(dm);
            edgeSizeField.setInt(leftDragger, Math.max(edgeSize, (int) (dm.widthPixels * displayWidthPercentage)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here. initData must come first because loadData uses goodsAction, goods_id and
     * loadingDialog. initCommentView must come before loadData so rvComments has its page and
     * adapters before the comment response is filled in.
     */
    @Override
    public void init() {
        initData();
        // Set to an empty bean before loading so later code has an object to use. Until the
        // product request succeeds its getData() is null, and the property popup waits for it.
        goodsInfoBean = new GoodsInfoBean();
        // On Lollipop and later the layout extends under the status bar and keeps stable insets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Half the screen width becomes the left-edge swipe zone of drawer_layout.
        setDrawerLeftEdgeSize(this, drawer_layout, 0.5f);
        initCommentView();
        initWebView("");
        initBanner("");
        loadData();
    }

    private void initData() {
        goodsAction = new GoodsActionImpl(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            goods_id = extras.getString("goods_id", "");
        }
        loadingDialog = DialogUtil.loadingDialog(this);
    }

    /**
     * 初始化评价界面
     */
    private void initCommentView() {
        // Stretches the comment drawer to the full screen width stored in BaseApplication, so when
        // open it covers the whole page.
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) idDrawer.getLayoutParams();
        params.width = BaseApplication.screenWidth;
        idDrawer.setLayoutParams(params);
        // Tab positions 0 to 3 (all, good, medium, bad) are sent unchanged as the comment type, so
        // this order decides which rating each tab requests. The 0 counts are placeholders that
        // fillCommentList overwrites.
        tablayoutComment.addTab(tablayoutComment.newTab().setText("全部\n0"));
        tablayoutComment.addTab(tablayoutComment.newTab().setText("好评\n0"));
        tablayoutComment.addTab(tablayoutComment.newTab().setText("中评\n0"));
        tablayoutComment.addTab(tablayoutComment.newTab().setText("差评\n0"));
        // The listener is added after the tabs, so the automatic selection of the first tab does
        // not fire it. The first comment page is requested by loadData instead.
        tablayoutComment.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentCommentType = tab.getPosition();
                // a new comment type starts again from its first page
                rvComments.turnFirstPage();
                isLoadMore = false;
                loadCommentList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        commentToolbar.setTitle(getString(R.string.goods_comment));
        commentToolbar.setTitleTextColor(Color.BLACK);
        commentToolbar.setNavigationIcon(R.drawable.back_icon_black_35dp);
        commentToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_layout.closeDrawers();
            }
        });
        //设置正常的分割线样式
        rvComments.setLayoutManager(new LinearLayoutManager(this));
        rvComments.addItemDecoration(new NormalLLRVDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_line),
                getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin),
                new ColorDrawable(ContextCompat.getColor(this, R.color.grey_f6))));
        // Pull-down reloads from the first page with the current type. Load-more sends a request
        // only when turnNextPage returns true.
        rvComments.setPullRefreshEnabled(true);
        rvComments.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                rvComments.turnFirstPage();
                isLoadMore = false;
                loadCommentList();
            }

            @Override
            public void onLoadMore() {
                if (rvComments.turnNextPage()) {
                    isLoadMore = true;
                    loadCommentList();
                }
            }
        });

        // Both adapters start with no data and are filled by fillCommentList: the drawer list gets
        // the whole page, and the product-page list gets at most two comments.
        drawerlayoutCommentAdapter = new GoodsCommentAdapter(this, R.layout.item_comment, null);
        rvComments.setAdapter(drawerlayoutCommentAdapter);
        rvProductPageComment.setNestedScrollingEnabled(false);
        rvProductPageComment.addItemDecoration(new NormalLLRVDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_line),
                new ColorDrawable(ContextCompat.getColor(this, R.color.grey_f6))));
        productPageCommentAdapter = new GoodsCommentAdapter(this, R.layout.item_comment, null);
        rvProductPageComment.setAdapter(productPageCommentAdapter);

    }

    /**
     * Scans every installed package and returns true at the first name that matches packageName,
     * ignoring case. An empty package list gives false.
     */
    public boolean isAvailable(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName.equalsIgnoreCase(packageName))
                return true;
        }
        return false;
    }

    /**
     * Only the page-change listener is set here. fillViews attaches the adapter once the gallery
     * arrives.
     */
    private void initBanner(String images) {
        viewpager_goods_img.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shows the page number counting from 1: position 0 displays "1" and position 2
                // displays "3". This matches the "1" that fillViews writes for the first page.
                tv_pager_index.setText(position +1 +"");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 初始化webview
     *
     * @param desc
     */
    private void initWebView(String desc) {
        // Applies the web view settings through WebViewUtil and keeps the helper for fillViews. It
        // also converts scrollHeight from 75 dp to pixels.
        webViewUtil = new WebViewUtil(this, webView);
        webViewUtil.setWebView();
        scrollHeight = MyUtil.dip2px(this,75f);
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
    }

    /**
     * All twelve clickable IDs arrive here through the binder's listeners and are told apart by
     * getId(). The icon and the text of home, collect and cart are each handled the same way.
     */
    @OnClick({R.id.cl_attribute, R.id.img_cart_icon, R.id.tv_cart, R.id.tv_comments_count, R.id.tv_home, R.id.img_home_icon, R.id.img_collect_icon, R.id.tv_collect, R.id.tv_buy_now, R.id.tv_add_cart, R.id.layout_srcoll_share,R.id.layout_srcoll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_attribute:
                chooseProductProperties(view, "0");
                break;
            case R.id.layout_srcoll_share:

                // Dims the window to half opacity while the share popup is open. The dismiss
                // listener below sets it back to fully opaque.
                WindowManager.LayoutParams wl = getWindow().getAttributes();
                wl.alpha = 0.5f;
                getWindow().setAttributes(wl);
                // The popup gets handler so it can post messages back to this activity.
                SharePopuWindow window = new SharePopuWindow(this,handler);
                window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams wl = getWindow().getAttributes();
                        wl.alpha = 1f;
                        getWindow().setAttributes(wl);
                    }
                });
                break;
            case R.id.layout_srcoll_back:
                finish();
                break;
            case R.id.tv_comments_count:
                drawer_layout.openDrawer(Gravity.END, true);
                break;
            case R.id.tv_home:
                ActivityManager.getInstance().pushActivityTop(MainActivity.class);

                break;
            case R.id.img_home_icon:
                ActivityManager.getInstance().pushActivityTop(MainActivity.class);

                break;
            case R.id.img_collect_icon:
                // The tag holds the current collect state: 1 means collected and 0 means not.
                // fillViews sets the tag; until the goods has loaded there is no state to change.
                if (view.getTag() == null) {
                    break;
                }
                // Flips the icon and tag before the request returns, so the screen reacts at once,
                // while collect_tag keeps the old state for onError to restore. For example, tag 1
                // becomes 0 with the plain icon, and if the request fails the tag goes back to 1
                // with goods_collect_icon2.
                int collect_tag = (int) view.getTag();
                if (LoginUtil.isLogin(this)) {
                    if (collect_tag == 1) {
                        imgCollectIcon.setTag(0);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon);
                    } else {
                        imgCollectIcon.setTag(1);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon2);
                        AnimalsUtil.setScale(imgCollectIcon);
                    }
                    //添加收藏
                    goodsAction.addCollect(BaseApplication.user_id, goods_id)
                            .setiRequestListener(new RequestBean.IRequestListener() {
                                @Override
                                public void onSuccess(String msg, Object o) {
                                    Intent intent = new Intent();
                                    // Any receiver registered for this action learns that a
                                    // collect request succeeded.
                                    intent.setAction("com.bradano.hunuoshop");
                                    sendBroadcast(intent);
                                }

                                @Override
                                public void onError(String msg) {
                                    // the collect did not change, so the icon goes back
                                    imgCollectIcon.setTag(collect_tag);
                                    imgCollectIcon.setImageResource(collect_tag == 1 ? R.mipmap.goods_collect_icon2 : R.mipmap.goods_collect_icon);
                                    showToast(msg);
                                }

                                @Override
                                public void onFailure(int statusCode, String msg) {
                                    // The status code is dropped, and the same rollback and toast
                                    // as onError run.
                                    onError(msg);
                                }
                            });
                } else {
                    showToast(getString(R.string.please_login));
                }
                break;
            case R.id.tv_collect:
                // The text has no tag of its own, so the state is read from imgCollectIcon.
                // Otherwise this case repeats the icon case.
                if (imgCollectIcon.getTag() == null) {
                    break;
                }
                int icon_collect_tag = (int) imgCollectIcon.getTag();
                if (LoginUtil.isLogin(this)) {
                    if (icon_collect_tag == 1) {
                        imgCollectIcon.setTag(0);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon);
                    } else {
                        imgCollectIcon.setTag(1);
                        imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon2);
                        AnimalsUtil.setScale(imgCollectIcon);
                    }
                    //添加收藏
                    goodsAction.addCollect(BaseApplication.user_id, goods_id)
                            .setiRequestListener(new RequestBean.IRequestListener() {
                                @Override
                                public void onSuccess(String msg, Object o) {
                                    Intent intent = new Intent();
                                    intent.setAction("com.bradano.hunuoshop");
                                    sendBroadcast(intent);
                                }

                                @Override
                                public void onError(String msg) {
                                    // the collect did not change, so the icon goes back
                                    imgCollectIcon.setTag(icon_collect_tag);
                                    imgCollectIcon.setImageResource(icon_collect_tag == 1 ? R.mipmap.goods_collect_icon2 : R.mipmap.goods_collect_icon);
                                    showToast(msg);
                                }

                                @Override
                                public void onFailure(int statusCode, String msg) {
                                    onError(msg);
                                }
                            });
                } else {
                    showToast(getString(R.string.please_login));
                }
                break;
            case R.id.img_cart_icon:
                //购物车
                if (LoginUtil.isLogin(this)) {
                    openActivity(ShopCartActivity.class);
                } else {
                    showToast(getString(R.string.please_login));
                }
                break;
            case R.id.tv_cart:
                //购物车
                if (LoginUtil.isLogin(this)) {
                    openActivity(ShopCartActivity.class);
                } else {
                    showToast(getString(R.string.please_login));
                }
                break;
            case R.id.tv_add_cart:
                // Type "0" opens the property popup for adding to the cart. tv_buy_now passes "1",
                // and cl_attribute also passes "0".
                chooseProductProperties(view, "0");
                break;
            case R.id.tv_buy_now:
                chooseProductProperties(view, "1");
                break;
        }
    }
    //点击弹出选择商品属性，type当前是否是约购的或者是加购物车，
    // 0表示加购物车，1表示约购需要拿到加购物车的rec_id 到订单结算页面
    private void chooseProductProperties(View view, String type) {
        // Does nothing until the product request has filled the bean.
        if (goodsInfoBean.getData() == null) {
            return;
        }
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.alpha = 0.5f;
        getWindow().setAttributes(wl);
        // Copies only the stock number, name, ID and properties into a new GoodsBean for the
        // popup. The image and price are passed separately below.
        GoodsBean bean = new GoodsBean();
        bean.setGoods_number(goodsInfoBean.getData().getGoods_number());
        bean.setGoods_name(goodsInfoBean.getData().getGoods_name());
        bean.setGoods_id(goodsInfoBean.getData().getGoods_id());
        bean.setProperties(goodsInfoBean.getData().getProperties());
        // The popup receives handler and type. handler turns a SUBMIT_PRODUCT message from it into
        // a submit_product call.
        final ShopPopWindow shopPopWindow = new ShopPopWindow(this,handler,bean,type);
        shopPopWindow.setShopPop_goodNums(bean.getGoods_number());
        // The gallery image path from the response is joined to a fixed host prefix to form the
        // popup's image URL.
        shopPopWindow.setShopPop_img("http://www.shop.example/" + goodsInfoBean.getData().getGoods_img());
        shopPopWindow.setShopPop_price("¥" + goodsInfoBean.getData().getShop_price() );
        shopPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        shopPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams wl = getWindow().getAttributes();
                wl.alpha = 1f;
                getWindow().setAttributes(wl);
            }
        });
    }

    //加载数据
    @Override
    public void loadData() {
        // Sends the product request and then the comment request without waiting for either, so
        // their callbacks may arrive in either order. Both call show() on the same loadingDialog.
        loadProductInfo();
        loadCommentList();
    }

    /**
     * 获取商品的信息
     */
    private void loadProductInfo() {
        loadingDialog.show();
        String user_id = BaseApplication.user_id;
        goodsAction.goods_detail_info_get(user_id, goods_id, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                // The dialog closes only when HttpUtil's request tag list is empty at this moment.
                // If the comment request is still listed, the dialog stays open for that callback
                // to close.
                if (HttpUtil.getInstance().getRequestTagsList().size() == 0) {
                    loadingDialog.dismiss();
                }
                goodsInfoBean = (GoodsInfoBean) data;
                fillViews(goodsInfoBean);
            }

            @Override
            public void onError(String message) {
                if (HttpUtil.getInstance().getRequestTagsList().size() == 0) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(GoodsDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 加载评价列表
     */
    private void loadCommentList() {
        // Reads the page to request from rvComments and the type from currentCommentType, so
        // callers must set both before calling: turnFirstPage or turnNextPage, and the selected
        // tab.
        loadingDialog.show();
        goodsAction.goods_comment_list_get(goods_id, BaseApplication.user_id, "",
                String.valueOf(rvComments.getPage()), "", String.
                        valueOf(currentCommentType), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                if (HttpUtil.getInstance().getRequestTagsList().size() == 0) {
                    loadingDialog.dismiss();
                }
                GoodsCommentBean goodsCommentBean = (GoodsCommentBean) data;
                // The page count sets how far turnNextPage may go. When there is one page or none,
                // load-more is switched off, and a rating with more pages switches it on again.
                rvComments.setTotalPage(goodsCommentBean.getData().getPager().getPage_count());
                rvComments.setRefreshComplete();
                rvComments.stopLoadMore();
                if (goodsCommentBean.getData().getPager().getPage_count() <= 1) {
                    rvComments.setLoadingMoreEnabled(false);
                } else {
                    rvComments.setLoadingMoreEnabled(true);
                }
                fillCommentList(goodsCommentBean);
            }

            @Override
            public void onError(String message) {
                if (HttpUtil.getInstance().getRequestTagsList().size() == 0) {
                    loadingDialog.dismiss();
                }
                rvComments.setRefreshComplete();
                rvComments.stopLoadMore();
                if (isLoadMore) {
                    // the page that did not come is asked for again by the next load-more
                    rvComments.turnPreviousPage();
                }
                Toast.makeText(GoodsDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //用数据填充视图
    private void fillViews(GoodsInfoBean goodsInfoBean) {

        // A new pager adapter replaces any earlier one, so the banner restarts at the first image
        // and the index text is reset to "1" to match.
        goodDetailPagerAdapter = new GoodDetailPagerAdapter(this, goodsInfoBean.getData().getGoods_gallery(),true);
        viewpager_goods_img.setAdapter(goodDetailPagerAdapter);
        tv_pager_index.setText("1");
        // The total is the gallery size, so a gallery of 4 images shows 1 and 4 until the user
        // swipes.
        tv_pager_size.setText(String.valueOf(goodsInfoBean.getData().getGoods_gallery().size()));
        tvGoodsName.setText(goodsInfoBean.getData().getGoods_name());
        tvGoodsSales.setText("销量：" + goodsInfoBean.getData().getSelled_count());
        // The sales text is set, but the view is made invisible, so it keeps its space in the
        // layout without showing.
        tvGoodsSales.setVisibility(View.INVISIBLE);
        tvGoodsPrice.setText("￥" + goodsInfoBean.getData().getShop_price());
        tvMarketPrice.setText("￥" + goodsInfoBean.getData().getMarket_price());
        MyUtil.setTextLine(tvMarketPrice);
        tvExpressPrice.setText(goodsInfoBean.getData().getShipping_str());
        tvGoodsComments.setText("评价：" + goodsInfoBean.getData().getComment_count());
        tvCommentCount.setText("商品评论（" + goodsInfoBean.getData().getComment_count() + "）");
        // The description HTML from WebViewUtil is loaded as UTF-8 text directly into the web
        // view.
        webView.loadData(webViewUtil.getNewContent(goodsInfoBean.getData().getGoods_desc()),
                "text/html;charset=UTF-8", "UTF-8");
        // Only the string "0" marks the goods as not collected. null or any other value, such as
        // "1", sets tag 1 and the filled icon. Setting the tag here also turns on the collect
        // clicks, which ignore taps while the tag is null.
        if (goodsInfoBean.getData().getIs_collected() != null && goodsInfoBean.getData()
                .getIs_collected().equals("0")) {
            imgCollectIcon.setTag(0);
            imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon);
        } else {
            imgCollectIcon.setTag(1);
            imgCollectIcon.setImageResource(R.mipmap.goods_collect_icon2);
        }
    }

    //用评价带的数据填充评价视图
    private void fillCommentList(GoodsCommentBean goodsCommentBean) {
        // Each tab label becomes its name, a line break, then the count of that rating from the
        // response.
        tablayoutComment.getTabAt(0).setText("全部\n" + goodsCommentBean.getData().getRank_num().getRank_total());
        tablayoutComment.getTabAt(1).setText("好评\n" + goodsCommentBean.getData().getRank_num().getRank_a());
        tablayoutComment.getTabAt(2).setText("中评\n" + goodsCommentBean.getData().getRank_num().getRank_b());
        tablayoutComment.getTabAt(3).setText("差评\n" + goodsCommentBean.getData().getRank_num().getRank_c());
        // isLoadMore is set by the pull listener just before the request. Appending keeps earlier
        // pages, and anything else replaces the list.
        if (isLoadMore) {
            drawerlayoutCommentAdapter.addDatas(goodsCommentBean.getData().getComment_list());
        } else {
            drawerlayoutCommentAdapter.updatalist(goodsCommentBean.getData().getComment_list());
        }
        // The product-page preview takes the first two comments of the response just received.
        // After a load-more or a tab change, it shows the top of that page or rating rather than
        // the first page of all comments.
        List<GoodsCommentBean.DataBean.CommentListBean> commentBeans = new ArrayList<>();
        for (GoodsCommentBean.DataBean.CommentListBean bean : goodsCommentBean.getData().getComment_list()) {
            if (commentBeans.size() == 2) {
                break;
            }
            commentBeans.add(bean);
        }
        productPageCommentAdapter.updatalist(commentBeans);
    }

    //加入购物车
    private void submit_product(final String quick, final String order_number, final List<String> spec){
        //goods_id,quick分别是商品id，是否立即购买(0或1)
        if (!LoginUtil.isLogin(this)){
            LoginUtil.openLoginActivity(this,
                    LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                        @Override
                        public void login() {
                            GoodsDetailActivity.this.submit_product(quick,order_number,spec);
                        }
                    });
            return;
        }
        SubmitProductBean_POST postBean = new SubmitProductBean_POST();
        postBean.setGoods_id(goods_id);
        postBean.setQuick(quick);
        postBean.setNumber(order_number);
        postBean.setSpec(spec);
        postBean.setParent("0");
        Gson gson = new Gson();
        final String post_str = gson.toJson(postBean);

        // A local dialog is used here, separate from the loadingDialog field, so the cart request
        // does not depend on the tag-count check used by the page loads.
        final Dialog loadingDialog = DialogUtil.loadingDialog(this);
        loadingDialog.show();
        //底层goodDetail请求接口实现对象,提示添加购物车成功
        goodsAction.submit_product_post(BaseApplication.user_id, post_str, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                // For quick "1" (buy now), the rec_id of the first goods of the first supplier is
                // passed as "sel_goods" to OrderConfirmShopActivity. If the response has no
                // supplier or no goods, only its message is shown. For any other quick, the
                // message is the only result.
                if (TextUtils.equals(quick,"1")){
                    SubmitProductBean bean = (SubmitProductBean) data;
                    if (bean.getData().getSupplier_list()!=null
                            && bean.getData().getSupplier_list().size()>0
                            && bean.getData().getSupplier_list().get(0).getGoods_list()!=null
                            && bean.getData().getSupplier_list().get(0).getGoods_list().size()>0){
                        Intent intent = new Intent(GoodsDetailActivity.this,OrderConfirmShopActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("sel_goods",bean.getData().getSupplier_list().get(0).getGoods_list().get(0).getRec_id());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else {
                        Toast.makeText(GoodsDetailActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    SubmitProductBean bean = (SubmitProductBean) data;
                    Toast.makeText(GoodsDetailActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // The local dialog is dismissed after the response is handled, in both callbacks.
                if (loadingDialog!= null&&loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onError(String message) {
                Toast.makeText(GoodsDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                if (loadingDialog!= null&&loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
            }
        });
    }
    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        if (webView != null) webView.destroy();
        super.onDestroy();
    }

    /**
     * The no-argument Handler uses the looper of the thread that creates the activity, so
     * submit_product runs on that thread. Only SUBMIT_PRODUCT is acted on. A missing quick or
     * order_number arrives as "", and a missing spec arrives as null and is passed on unchanged.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 提交所选商品
            if (msg.what == ShopPopWindow.SUBMIT_PRODUCT){
                Bundle bundle = msg.getData();
                String quick = bundle.getString("quick","");
                String order_number = bundle.getString("order_number","");
                ArrayList<String> spec = bundle.getStringArrayList("spec");
                submit_product(quick,order_number,spec);
            }
        }
    };

    /**
     * Holds four values fixed by its constructor: a title, an int logo, an activity name and a
     * package name.
     */
    private class ShareItem {
        String title;
        int logo;
        String activityName;
        String packageName;

        public ShareItem(String title, int logo, String activityName, String packageName) {
            this.title = title;
            this.logo = logo;
            this.activityName = activityName;
            this.packageName = packageName;
        }
    }
}

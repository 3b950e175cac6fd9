/*
 * Shows one points-exchange goods item whose id arrives in the "Goods_id" intent extra. init sets
 * up the loading dialog, the action object, the image-pager listener and the WebView, then calls
 * loadData. loadData requests the details and fills in the name, the points price, the
 * struck-through market price, the image pager with its page counter and the HTML description.
 * Clicks on back, share and buy-now arrive in onViewClicked: back closes the screen, share opens a
 * popup over a dimmed window, and buy-now requests a settlement and passes its string result to
 * OrderConfirmShopActivity.
 */
package com.bradano.guangliang.activity.points;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.PointsDetails;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.NoTitleBaseActivity;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.WebViewUtil;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.order.OrderConfirmShopActivity;
import com.bradano.guangliang.adapter.PointsGoodDetailAdapter;
import com.bradano.guangliang.weiget.SharePopuWindow;
import com.bradano.guangliang.weiget.ShopPopWindow;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

public class PointsGoodsDetailActivity extends NoTitleBaseActivity {

    @Bind(R.id.contentView)
    View contentView;
    @Bind(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    @Bind(R.id.tv_market_price)
    TextView tvMarketPrice;
    @Bind(R.id.tv_express_price)
    TextView tvExpressPrice;
    @Bind(R.id.layout_imageView)
    RelativeLayout layoutImageView;
    @Bind(R.id.tv_floor_name)
    TextView tvFloorName;
    @Bind(R.id.layout_floor)
    ConstraintLayout layoutFloor;
    @Bind(R.id.goods_webview)
    WebView goodsWebview;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.layout_srcoll_back)
    LinearLayout layoutSrcollBack;
    @Bind(R.id.layout_srcoll_share)
    LinearLayout layoutSrcollShare;
    @Bind(R.id.tv_buy_now)
    TextView tvBuyNow;
    @Bind(R.id.drawer_layout)
    LinearLayout drawerLayout;
    @Bind(R.id.viewpager_goods_img)
    ViewPager viewpagerGoodsImg;
    @Bind(R.id.tv_page)
    TextView tvPage;
    @Bind(R.id.tv_page_count)
    TextView tvPageCount;
    /**
     * Shared by the detail request and the buy-now settlement request; each callback dismisses it
     * on both success and error.
     */
    private LoadingDialog loadingDialog;
    private PersonalInformationActionImpl personalInformationAction;
    /**
     * Holds the last detail response; each successful loadData overwrites it.
     */
    private PointsDetails pointsDetails;
    /**
     * Read once in init from the "Goods_id" extra, such as the one PointsGoodsListActivity puts,
     * then passed to both the details request and the settlement request.
     */
    private String goods_id;
    private PointsGoodDetailAdapter pointsGoodDetailAdapter;

    @Override
    public void init() {
        // Everything loadData relies on (the dialog, the action object and goods_id) is set up
        // here, so the loadData call at the end must stay last.
        loadingDialog = DialogUtil.loadingDialog(this);
        // The express price line is hidden unconditionally; nothing in this class shows it again.
        tvExpressPrice.setVisibility(View.GONE);
        personalInformationAction = new PersonalInformationActionImpl(this);
        goods_id = getIntent().getStringExtra("Goods_id");
        viewpagerGoodsImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, and the addition runs before the string concatenation,
                // so the third image (position 2) shows "3" next to the total in tvPageCount.
                tvPage.setText(position + 1 + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // From API 21 on, the layout extends behind the status bar (fullscreen layout) while the
        // insets stay stable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
        }
        // The WebView is configured through WebViewUtil before loadData can load the description
        // HTML into it.
        WebViewUtil webViewUtil = new WebViewUtil(this, goodsWebview);
        webViewUtil.setWebView();
        loadData();
    }

    @Override
    public void loadData() {
        loadingDialog.show();
        // Argument order here is user id first, then goods id; pointsSettlement below takes them
        // the other way round.
        personalInformationAction.pointsDetails(BaseApplication.user_id, goods_id, getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                loadingDialog.dismiss();
                // The callback's data is cast straight to PointsDetails, so the action must
                // deliver that type for this request.
                pointsDetails = (PointsDetails) data;
                PointsDetails.DataBean dataBean = pointsDetails.getData();
                tvGoodsName.setText(dataBean.getGoods_name());
                // The exchange cost is shown with the word for points appended, so 500 becomes
                // "500积分".
                tvGoodsPrice.setText(dataBean.getExchange_integral() + "积分");
                List<PointsDetails.DataBean.ImgListBean> imgList = pointsDetails.getData().getImg_list();
                // A new adapter is built on every success and replaces the previous one on the
                // pager.
                pointsGoodDetailAdapter = new PointsGoodDetailAdapter(PointsGoodsDetailActivity.this, imgList, true);
                viewpagerGoodsImg.setAdapter(pointsGoodDetailAdapter);
                // The total comes from the image list size; tvPage changes only through the page
                // listener set in init.
                tvPageCount.setText(imgList.size() + "");
                tvMarketPrice.setText("¥" + dataBean.getMarket_price());
                // The strike-through marks the market price as the crossed-out original shown
                // beside the points price.
                tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // The description is HTML text loaded directly rather than from a URL, with UTF-8
                // declared both in the MIME type and as the encoding.
                goodsWebview.loadData(pointsDetails.getData().getGoods_desc(), "text/html;charset=UTF-8", "UTF-8");
            }

            @Override
            public void onError(String error) {
                // On failure the dialog closes, no message is shown and the views keep their
                // layout defaults.
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_points_goods_detail;
    }

    @OnClick({R.id.layout_srcoll_back, R.id.layout_srcoll_share, R.id.tv_buy_now})
    public void onViewClicked(View view) {
        // All three bound clickable views end up here, and the switch picks the action by view id.
        switch (view.getId()) {
            case R.id.layout_srcoll_back:
                finish();
                break;
            case R.id.layout_srcoll_share:
                // Dims the whole window to half opacity while the share popup is open. The dismiss
                // listener below restores full opacity, so the two steps must stay paired.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = (float) 0.5;
                getWindow().setAttributes(params);
                // The popup receives this activity's handler so it can post messages back.
                SharePopuWindow sharePopuWindow = new SharePopuWindow(PointsGoodsDetailActivity.this, handler);
                sharePopuWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                //添加pop窗口关闭事件
                sharePopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = (float) 1;
                        getWindow().setAttributes(params);
                    }
                });
                break;
            case R.id.tv_buy_now:
                loadingDialog.show();
                // Goods id comes first here, unlike the details call. On success the returned data
                // is cast to String and passed to OrderConfirmShopActivity under the "PointsData"
                // key.
                personalInformationAction.pointsSettlement(goods_id, BaseApplication.user_id, getClass().getSimpleName(), new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        loadingDialog.dismiss();
                        Intent intent = new Intent(PointsGoodsDetailActivity.this, OrderConfirmShopActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("PointsData", (String) data);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(String error) {
                        loadingDialog.dismiss();
                        // Unlike the details request, a settlement failure is shown to the user as
                        // a toast with the error text.
                        showToast(error);
                    }
                });

                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the activity's own teardown to release its resources; the
        // null check covers a field that was never bound or has already been cleared.
        if (goodsWebview != null) {
            goodsWebview.destroy();
        }
    }

    /**
     * HandlerLeak is suppressed for this anonymous inner Handler, which holds a reference to the
     * activity. It reacts only to messages whose what equals ShopPopWindow.SUBMIT_PRODUCT, reading
     * the quick, order_number and spec values from their data.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ShopPopWindow.SUBMIT_PRODUCT) {
                Bundle bundle = msg.getData();
                String quick = bundle.getString("quick", "");
                String order_number = bundle.getString("order_number", "");
                ArrayList<String> spec = bundle.getStringArrayList("spec");
            }
        }
    };
}

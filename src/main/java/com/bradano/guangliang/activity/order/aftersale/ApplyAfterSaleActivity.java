/*
 * Lets the user ask for after-sale service on a whole order or on one of its goods. `init` first
 * resolves `order_id`, `order_sn` and an optional `goods_id` from the bundle. `loadData` then
 * fetches the eligible goods and the reason list, fills the goods list, builds one radio button
 * per reason and only then enables submit. `submit` reads the checked reason from its tag and the
 * back type from the other radio group, then posts the application. On success it broadcasts an
 * order-list refresh and closes. The three id fields are set once in `init` and reused by both
 * requests.
 */
package com.bradano.guangliang.activity.order.aftersale;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bradano.action.bean.GoodsBean;
import com.bradano.action.bean.OrderInfoBean;
import com.bradano.action.bean.OrdersBean;
import com.bradano.action.bean.RefundBean;
import com.bradano.action.bean.ToCreateUserBackOrderBean;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.MyUtil;
import com.bradano.guangliang.R;
import com.bradano.guangliang.adapter.NAfterSaleProductRVAdapter;
import com.bradano.guangliang.uitls.NormalLLRVDecoration;
import com.bradano.httpapi.http.RequestBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请售后（退货退款或仅退款）。"data" 中放整单的 ordersBean（订单列表），
 * 或单件商品的 goodsBean 与 orderInfoBean（订单商品列表）。
 */
public class ApplyAfterSaleActivity extends BaseActivity {

    protected TextView tv_order_sn;
    protected RecyclerView rv_goods;
    protected RadioGroup rg_back_type;
    protected RadioGroup rg_reason;
    protected EditText et_back_postscript;
    protected Button btn_submit;

    private OrderActionImpl orderAction;
    private NAfterSaleProductRVAdapter productRVAdapter;
    /**
     * Stays null or empty when the bundle gives no order id, and then neither request is made.
     */
    private String order_id;
    private String order_sn = "";
    /** 只申请一件商品时的商品 id，整单申请时为空 */
    private String goods_id = "";

    @Override
    public int setLayout() {
        return R.layout.activity_apply_after_sale;
    }

    @Override
    public String setTopTitle() {
        return getString(R.string.apply_after_sale_title);
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public void init() {
        orderAction = new OrderActionImpl(this);
        loadAgain();
        initView();
        // Later beans override earlier ones, so `orderInfoBean` wins over `ordersBean`. For
        // example, order 10 in `ordersBean` and order 12 in `orderInfoBean` leave 12. `goodsBean`
        // supplies the order id only when neither bean gave one.
        if (bundle != null) {
            OrdersBean ordersBean = (OrdersBean) bundle.getSerializable("ordersBean");
            OrderInfoBean orderInfoBean = (OrderInfoBean) bundle.getSerializable("orderInfoBean");
            GoodsBean goodsBean = (GoodsBean) bundle.getSerializable("goodsBean");
            if (ordersBean != null) {
                order_id = ordersBean.getOrder_id();
                order_sn = ordersBean.getOrder_sn();
            }
            if (orderInfoBean != null) {
                order_id = orderInfoBean.getOrder_id();
                order_sn = orderInfoBean.getOrder_sn();
            }
            if (goodsBean != null) {
                goods_id = goodsBean.getGoods_id();
                if (TextUtils.isEmpty(order_id)) {
                    order_id = goodsBean.getOrder_id();
                }
            }
        }
        // Returning here skips `loadData`, so the submit button keeps the disabled state
        // `initView` gave it.
        if (TextUtils.isEmpty(order_id)) {
            setNoContentVisible(true, "订单信息有误");
            return;
        }
        tv_order_sn.setText(getString(R.string.order_sn_) + (order_sn == null ? "" : order_sn));
        loadData();
    }

    private void initView() {
        tv_order_sn = (TextView) findViewById(R.id.tv_order_sn);
        rv_goods = (RecyclerView) findViewById(R.id.rv_goods);
        rg_back_type = (RadioGroup) findViewById(R.id.rg_back_type);
        rg_reason = (RadioGroup) findViewById(R.id.rg_reason);
        et_back_postscript = (EditText) findViewById(R.id.et_back_postscript);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        rv_goods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_goods.addItemDecoration(new NormalLLRVDecoration(
                getResources().getDimensionPixelSize(R.dimen.spacing_line),
                new ColorDrawable(ContextCompat.getColor(this, R.color.grey_f1))));
        // Starts empty; `updatalist` in `loadData` supplies the real goods.
        productRVAdapter = new NAfterSaleProductRVAdapter(this, R.layout.item_after_sale_product,
                new ArrayList<ToCreateUserBackOrderBean.DataBean.GoodsListBean>());
        rv_goods.setAdapter(productRVAdapter);
        // 商品和原因取到之前不能提交
        btn_submit.setEnabled(false);
        btn_submit.setOnClickListener(this);
    }

    /**
     * 取可申请售后的商品和售后原因
     */
    @Override
    public void loadData() {
        // Every callback below dismisses this dialog, whether the request succeeds or fails.
        final Dialog dialog = DialogUtil.loadingDialog(this);
        dialog.show();
        // An empty `goods_id` asks for the whole order rather than a single item.
        orderAction.getUserBackOrderDetail(BaseApplication.user_id, order_id, goods_id, "").setiRequestListener(new RequestBean.IRequestListener<ToCreateUserBackOrderBean>() {
            @Override
            public void onSuccess(String url, ToCreateUserBackOrderBean bean) {
                dialog.dismiss();
                // 服务器拒绝（订单不能售后、已申请过等）时没有 data
                if (bean == null || bean.getData() == null) {
                    setNoContentVisible(true, bean == null ? null : bean.getMessage());
                    return;
                }
                setNoContentVisible(false);
                // Submit is enabled only after goods and reasons are set. If `reason_list` is null
                // the group stays empty and `submit` just asks the user to pick a reason.
                productRVAdapter.updatalist(bean.getData().getGoods_list());
                initReasons(bean.getData().getReason_list());
                btn_submit.setEnabled(true);
            }

            @Override
            public void onError(String msg) {
                dialog.dismiss();
                setNoContentVisible(true, msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                dialog.dismiss();
                setNoContentVisible(true, msg);
            }
        });
    }

    /**
     * 每个原因一个单选项，选项的 tag 是原因本身
     */
    private void initReasons(List<ToCreateUserBackOrderBean.DataBean.ReasonListBean> reasons) {
        // Clearing first keeps a reload from adding the same reasons twice.
        rg_reason.removeAllViews();
        if (reasons == null) {
            return;
        }
        for (ToCreateUserBackOrderBean.DataBean.ReasonListBean reason : reasons) {
            RadioButton rb = new RadioButton(this);
            // A unique explicit id lets `submit` look the checked button up with
            // `findViewById(getCheckedRadioButtonId())`.
            rb.setId(View.generateViewId());
            rb.setText(reason.getReason_name());
            rb.setTextSize(14);
            rb.setTextColor(ContextCompat.getColor(this, R.color.text_black_color));
            rb.setPadding(0, MyUtil.dip2px(this, 8), 0, MyUtil.dip2px(this, 8));
            // The whole reason bean rides on the tag so `submit` can send both its id and its
            // name.
            rb.setTag(reason);
            rg_reason.addView(rb);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is handled, and only when `MyUtil.isFastClick` returns false.
        if (v.getId() == R.id.btn_submit && !MyUtil.isFastClick()) {
            submit();
        }
    }

    private void submit() {
        // With nothing checked, the id is -1 and `findViewById` returns null, which leads to the
        // toast below.
        View checked = rg_reason.findViewById(rg_reason.getCheckedRadioButtonId());
        if (checked == null) {
            showToast("请选择售后原因");
            return;
        }
        ToCreateUserBackOrderBean.DataBean.ReasonListBean reason = (ToCreateUserBackOrderBean.DataBean.ReasonListBean) checked.getTag();
        // 1 退货退款，4 仅退款
        String back_type = rg_back_type.getCheckedRadioButtonId() == R.id.rb_back_money ? "4" : "1";
        String postscript = et_back_postscript.getText().toString().trim();
        final Dialog dialog = DialogUtil.loadingDialog(this);
        dialog.show();
        // Disabled while the request runs. Only the failure paths re-enable it, because success
        // finishes the screen.
        btn_submit.setEnabled(false);
        // 参数按 OrderApiImpl.apply_back_order 的顺序：user_id, reason_id, product_id, 退款金额, 数量,
        // order_id, order_all, order_sn, goods_id, back_reason, back_postscript, back_other_reason,
        // back_type, 九张图片。金额和数量留空，由服务器按可退的全部计算。
        orderAction.apply_back_order(BaseApplication.user_id, reason.getReason_id(), "", "", "",
                order_id, TextUtils.isEmpty(goods_id) ? "1" : "0", order_sn, goods_id, reason.getReason_name(), postscript, "",
                back_type, "", "", "", "", "", "", "", "", "").setiRequestListener(new RequestBean.IRequestListener<RefundBean>() {
            @Override
            public void onSuccess(String url, final RefundBean bean) {
                // 上传接口的回调在 OkHttp 的线程
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        // 失败的应答也会走到这里，那时没有 back_id
                        if (bean == null || TextUtils.isEmpty(bean.getBack_id())) {
                            btn_submit.setEnabled(true);
                            showToast("提交失败");
                            return;
                        }
                        showToast("售后申请已提交，请等待审核");
                        // 订单的售后状态变了，通知订单列表刷新
                        Intent intent = new Intent();
                        // The order list must register a receiver for this exact action string to
                        // refresh; `PaymentActivity` sends the same one.
                        intent.setAction("com.bradano.order_list.updata");
                        sendBroadcast(intent);
                        finish();
                    }
                });
            }

            @Override
            public void onError(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        btn_submit.setEnabled(true);
                        showToast(TextUtils.isEmpty(msg) ? "提交失败" : msg);
                    }
                });
            }

            @Override
            public void onFailure(int code, final String msg) {
                // Shares `onError`'s handling, so the code is ignored and the message (or "提交失败")
                // is shown.
                onError(msg);
            }
        });
    }
}

/*
 * Drives order confirmation in two modes, chosen by whether "PointsData" is present. loadData
 * either reuses that JSON or posts the checkout request. showProfile reads the reply into the
 * address, first payment id, required points and shop list, and creates one SupplierInfo per shop
 * for the adapter. Coupon, invoice and address screens return through onActivityResult, which
 * updates the shop beans, SupplierInfo entries, invoiceBundle or addressId. submitOrder serialises
 * the SupplierInfo list and sends it by the points or normal route. answer and errorOf judge each
 * reply by its code, and toPay opens the next screen.
 */
package com.bradano.guangliang.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.PointsSettlement;
import com.bradano.action.bean.SubmitProductBean;
import com.bradano.action.bean.SupplierListBean;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.pay.PaymentActivity;
import com.bradano.guangliang.activity.userinfo.ReceiveAddressActivity;
import com.bradano.guangliang.uitls.AppConfig;
import com.bradano.guangliang.ybq.adapter.FillInOrderShopRVAdapter;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.httpapi.http.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * 确认订单。购物车结算和立即购买传 "sel_goods"（购物车 rec_id，逗号分隔），结算信息由 checkout/showProfile 取得；
 * 积分兑换传 "PointsData"（Exchange/showProfile 的返回）。按店铺选配送方式、优惠券、发票和留言，
 * 提交订单后转到支付页（已付清的转到订单详情）。
 */
public class OrderConfirmShopActivity extends BaseActivity implements FillInOrderShopRVAdapter.OnActionCallback {
    private TextView tvReceiveNameAndPhone;
    private TextView tvReceiveAddress;
    private TextView tvGoodsPrice;
    private RecyclerView rvShop;

    private OrderActionImpl orderAction;
    private FillInOrderShopRVAdapter shopAdapter;//店铺适配器
    /**
     * Replaced by the parsed list in showProfile; its indexes match the adapter rows and the
     * SupplierInfo list.
     */
    private List<SupplierListBean> supplierList = new ArrayList<>();
    private String selGoods;//购物车商品 rec_id
    private String pointsData;//积分兑换的结算数据，普通订单为 null
    private String exchangeIntegral;//兑换所需积分
    /**
     * Null or empty makes submitOrder stop and ask for an address.
     */
    private String addressId;//收货地址
    private String payId;//支付方式，取结算信息中的第一种，付款时在支付页再选
    private Bundle invoiceBundle;//InvoiceInfoActivity 返回的发票信息，没开发票时为 null

    @Override
    public String setTopTitle() {
        return getString(R.string.confirm_order);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_order_confirm_shop;
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public void init() {
        loadAgain();
        orderAction = new OrderActionImpl(this);
        selGoods = getIntent().getStringExtra("sel_goods");
        // A non-null pointsData is what selects the points mode in loadData, showTotal,
        // submitOrder and toPay.
        pointsData = getIntent().getStringExtra("PointsData");

        tvReceiveNameAndPhone = (TextView) findViewById(R.id.tv_receive_name_and_phone);
        tvReceiveAddress = (TextView) findViewById(R.id.tv_receive_address);
        tvGoodsPrice = (TextView) findViewById(R.id.tv_goods_price);
        rvShop = (RecyclerView) findViewById(R.id.rv_shop);
        rvShop.setNestedScrollingEnabled(false);
        rvShop.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.cl_receive_info).setOnClickListener(this);
        findViewById(R.id.tv_orderform_commit).setOnClickListener(this);
        loadData();
    }

    @Override
    public void loadData() {
        // Points mode already carries the settlement JSON, so nothing is requested.
        if (pointsData != null) {
            showProfile(pointsData);
            return;
        }
        onDialogStart();
        // post runs the reply through answer, so onSuccess only ever sees JSON whose code is 200.
        post(orderAction.order_checkout_post(BaseApplication.user_id, selGoods), new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data) {
                onDialogEnd();
                showProfile(data);
            }

            @Override
            public void onError(String error) {
                onDialogEnd();
                showToast(error);
                setNoContentVisible(true, error);
            }
        });
    }

    /**
     * 显示结算信息：地址、支付方式和合计读作 PointsSettlement，店铺读作 SubmitProductBean（同一段 JSON）
     */
    private void showProfile(String json) {
        // The server's own error text is checked first, so it takes priority over the generic
        // net_error.
        String error = errorOf(json);
        PointsSettlement profile = StringRequest.getBean(json, new TypeToken<PointsSettlement>() {
        });
        SubmitProductBean shops = StringRequest.getBean(json, new TypeToken<SubmitProductBean>() {
        });
        // Valid JSON that lacks data or supplier_list gets net_error, so the reads below do not
        // meet those nulls.
        if (error == null && (profile == null || profile.getData() == null
                || shops == null || shops.getData() == null || shops.getData().getSupplier_list() == null)) {
            error = getString(R.string.net_error);
        }
        if (error != null) {
            showToast(error);
            setNoContentVisible(true, error);
            return;
        }
        PointsSettlement.DataBean data = profile.getData();
        showAddress(data.getDef_addr());
        if (data.getPayment_list() != null && data.getPayment_list().size() > 0) {
            payId = data.getPayment_list().get(0).getPay_id();
        }
        if (data.getOrder_total() != null) {
            exchangeIntegral = data.getOrder_total().getExchange_integral();
        }

        supplierList = shops.getData().getSupplier_list();
        // 每个店铺一份提交用的选择，适配器按位置写入配送方式和留言
        List<SupplierInfo> infos = new ArrayList<>();
        // One entry per shop, in the same order, so adapter position n edits SupplierInfo n.
        for (int i = 0; i < supplierList.size(); i++) {
            infos.add(new SupplierInfo());
        }
        shopAdapter = new FillInOrderShopRVAdapter(this, R.layout.item_fill_in_order_shop, supplierList, this);
        shopAdapter.setSupplierInfoLists(infos);
        rvShop.setAdapter(shopAdapter);
        showTotal();
    }

    private void showAddress(PointsSettlement.DataBean.DefAddrBean address) {
        if (address == null) {
            // A null default address clears addressId, so submitOrder keeps asking for one until
            // the address screen returns.
            addressId = null;
            tvReceiveNameAndPhone.setText("请选择收货地址");
            tvReceiveAddress.setText("");
            return;
        }
        addressId = address.getAddress_id();
        tvReceiveNameAndPhone.setText(address.getConsignee() + " " + address.getMobile());
        tvReceiveAddress.setText(address.getProvince_name() + address.getCity_name() + address.getDistrict_name() + address.getAddress());
    }

    /**
     * 应付合计：各店铺商品金额加运费减优惠券；积分兑换显示所需积分
     */
    private void showTotal() {
        if (pointsData != null) {
            tvGoodsPrice.setText(exchangeIntegral + "积分");
            return;
        }
        double total = 0;
        for (SupplierListBean shop : supplierList) {
            double goods = price(shop.getSupplier_total().getFormated_goods_price());
            // The coupon is capped at the goods amount but shipping is not: goods ¥100, shipping
            // ¥10 and coupon 120 give 100 + 10 - 100 = 10.00.
            total += goods + price(shop.getSupplier_total().getShipping_fee_formated()) - Math.min(goods, price(shop.getQuans_money()));
        }
        tvGoodsPrice.setText("¥" + money(total));
    }

    /**
     * 店铺小计：tv 上的商品金额加运费 shipping_fee，减优惠券 quans_money（不超过商品金额），写回 tv
     */
    public static void calculatedPrice(TextView tv, String quans_money, String shipping_fee) {
        double goods = price(tv.getText().toString());
        // Example: tv ¥50.00, shipping "5" and coupon "10" show ¥45.00.
        tv.setText("¥" + money(goods + price(shipping_fee) - Math.min(goods, price(quans_money))));
    }

    /** "¥12.50" 之类的金额文字取数值，空时为 0 */
    private static double price(String text) {
        // Everything but digits and dots is stripped, so "¥1,234.50" reads 1234.5 and a minus sign
        // is dropped.
        String number = text == null ? "" : text.replaceAll("[^0-9.]", "");
        return number.isEmpty() ? 0 : Double.parseDouble(number);
    }

    private static String money(double value) {
        // Locale.US keeps a dot as the decimal mark whatever the device locale, with two places;
        // e.g. 10 becomes "10.00".
        return String.format(Locale.US, "%.2f", value);
    }

    @Override
    public void onLayoutViewClick(FillInOrderShopRVAdapter.Viewtype viewType, int position, View v) {
        switch (viewType) {
            case Quans:
                // Shops with no coupons get a toast instead of the picker.
                List<?> bonus = supplierList.get(position).getBonus_list();
                if (bonus == null || bonus.size() == 0) {
                    showToast(getString(R.string.quans_is_empty));
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("bonus_list", new Gson().toJson(bonus));
                // position comes back with the result, so the choice lands on the right shop.
                bundle.putInt("position", position);
                openActivityForResult(OrderQuansActivity.class, bundle, AppConfig.RequestCode_updataQuans);
                break;
            case invoice:
                // The previous invoice bundle is passed on to the invoice screen; it is null the
                // first time.
                openActivityForResult(InvoiceInfoActivity.class, invoiceBundle, AppConfig.RequestCode_UpdataInfo);
                break;
            case Shipping:
                // 商城没有自提点列表可选
                showToast("暂无可选的自提点");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_receive_info:
                Intent intent = new Intent(this, ReceiveAddressActivity.class);
                intent.putExtra("type", "1");
                startActivityForResult(intent, AppConfig.RequestCode_UpdataAddress);
                break;
            case R.id.tv_orderform_commit:
                submitOrder();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no extras are ignored, whatever their code.
        if (data == null || data.getExtras() == null) {
            return;
        }
        Bundle b = data.getExtras();
        // 各界面以请求码作结果码返回
        switch (resultCode) {
            case AppConfig.RequestCode_UpdataAddress:
                // Only addressId and the two labels change; the shop list is not reloaded.
                addressId = b.getString("address_id");
                tvReceiveNameAndPhone.setText(b.getString("name") + " " + b.getString("phone"));
                tvReceiveAddress.setText(b.getString("address_detail"));
                break;
            case AppConfig.RequestCode_updataQuans:
                int position = b.getInt("position");
                // Ignored before the profile has loaded, or for a position past the end of the
                // shop list.
                if (shopAdapter == null || position >= supplierList.size()) {
                    return;
                }
                SupplierListBean shop = supplierList.get(position);
                // "不使用优惠券"时 id 为空
                shop.setQuans_name(TextUtils.isEmpty(b.getString("id")) ? "" : b.getString("type_name"));
                // type_money is stored where showTotal reads the coupon, so the total below
                // reflects the new choice.
                shop.setQuans_money(b.getString("type_money"));
                SupplierInfo info = shopAdapter.getSupplierInfoLists().get(position);
                // The id and sn go into the SupplierInfo that submitOrder serialises.
                info.setBonus_id(b.getString("id"));
                info.setBonus_sn(b.getString("bonus_sn"));
                shopAdapter.notifyItemChanged(position);
                showTotal();
                break;
            case AppConfig.RequestCode_UpdataInfo:
                // The whole bundle is kept; invoiceJson reads its fields at submit time.
                invoiceBundle = b;
                if (shopAdapter != null) {
                    shopAdapter.setInvoice_name(invoiceName(b));
                }
                break;
        }
    }

    /** 如“纸质发票 - 个人”；单位抬头显示单位名称 */
    private String invoiceName(Bundle b) {
        // Example: inv_type "vat_invoice" and inv_payee "unit" with no company name give "电子发票 -
        // 单位"; any other payee gives 个人.
        String type = "vat_invoice".equals(b.getString("inv_type")) ? "电子发票" : "纸质发票";
        String payee = "个人";
        if ("unit".equals(b.getString("inv_payee"))) {
            payee = TextUtils.isEmpty(b.getString("vat_inv_company_name")) ? "单位" : b.getString("vat_inv_company_name");
        }
        return type + " - " + payee;
    }

    /** 发票参数（JSON），没开发票时为空 */
    private String invoiceJson() {
        if (invoiceBundle == null) {
            return "";
        }
        // TreeMap writes keys in sorted order, inv_content first and vat_inv_taxpayer_id last. A
        // key missing from the bundle is sent as an empty string.
        Map<String, String> invoice = new TreeMap<>();
        for (String key : new String[]{"inv_type", "inv_payee", "inv_payee_type", "vat_inv_company_name", "vat_inv_taxpayer_id", "inv_content"}) {
            invoice.put(key, invoiceBundle.getString(key, ""));
        }
        return new Gson().toJson(invoice);
    }

    /** 积分兑换提交的是各店铺商品的 rec_id */
    private String recIds() {
        StringBuilder ids = new StringBuilder();
        for (SupplierListBean shop : supplierList) {
            for (int i = 0; i < shop.getGoods_list().size(); i++) {
                // Commas go only between ids: shops with rec_ids 11, 12 and 13 give "11,12,13".
                ids.append(ids.length() > 0 ? "," : "").append(shop.getGoods_list().get(i).getRec_id());
            }
        }
        return ids.toString();
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // No adapter means showProfile never succeeded, so there is nothing to submit.
        if (shopAdapter == null) {
            return;
        }
        if (TextUtils.isEmpty(addressId)) {
            showToast("请选择收货地址");
            return;
        }
        //{"supplier":[{supplier_id, shipping_id, bonus_id, bonus_sn, message}]}
        String supplier = "{\"supplier\":" + new Gson().toJson(shopAdapter.getSupplierInfoLists()) + "}";
        // One listener serves both routes: it closes the loading dialog, then either passes the
        // JSON to toPay or shows the error.
        final ActionCallbackListener<String> listener = new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data) {
                onDialogEnd();
                toPay(data);
            }

            @Override
            public void onError(String error) {
                onDialogEnd();
                showToast(error);
            }
        };
        onDialogStart();
        if (pointsData != null) {
            // 积分兑换下单，flow_type 为 "4"；这里回的是未检查的整段 JSON
            new PersonalInformationActionImpl(this).pointsSubmit(BaseApplication.user_id, recIds(), supplier, addressId, payId, "4", TAG, new ActionCallbackListener() {
                @Override
                public void onSuccess(Object data) {
                    // Routing through answer applies the same code-200 rule to the points route as
                    // post does.
                    answer((String) data, listener);
                }

                @Override
                public void onError(String error) {
                    listener.onError(error);
                }
            });
        } else {
            // Normal orders also send the cart rec_ids and the invoice JSON; the points route
            // sends no invoice.
            post(orderAction.addOrder_post(BaseApplication.user_id, selGoods, supplier, addressId, payId, "", "", invoiceJson()), listener);
        }
    }

    /**
     * 下单成功：未付款的转到支付页（与订单列表、订单详情相同的参数），已付清的转到订单详情
     */
    private void toPay(String json) {
        try {
            // A reply without data or order_id throws, shows net_error and leaves this screen
            // open.
            JSONObject order = new JSONObject(json).getJSONObject("data");
            Bundle bundle = new Bundle();
            bundle.putString("order_id", order.getString("order_id"));
            // pay_status "2" goes straight to the order detail. Anything else, including a missing
            // value, goes to payment with the formatted amount and type "2".
            if ("2".equals(order.optString("pay_status"))) {
                openActivity(OrderDetailActivity.class, bundle);
            } else {
                bundle.putString("order_price", order.optString("formated_order_amount"));
                bundle.putString("type", "2");
                openActivity(PaymentActivity.class, bundle);
            }
            if (pointsData == null) {
                // 购物车已变，通知购物车刷新
                sendBroadcast(new Intent("com.bradano.AddOrder"));
            }
            // This screen closes once the next one has been opened.
            finish();
        } catch (JSONException e) {
            showToast(getString(R.string.net_error));
        }
    }

    /**
     * 发出请求（checkout 的结果只在返回的 JSON 里，动作层的回调不带出），结果交给 answer
     */
    private void post(RequestBean requestBean, final ActionCallbackListener<String> listener) {
        HttpUtil.getInstance().RequestPost(requestBean.getURL(), requestBean.getMaps(), this, TAG, new HttpUtil.GetResultListener() {
            @Override
            public void Result(String result) {
                answer(result, listener);
            }

            @Override
            public void Error(String message) {
                // Both failure kinds end in onError; the code from Failure is not passed on.
                listener.onError(message);
            }

            @Override
            public void Failure(int code, String message) {
                listener.onError(message);
            }
        });
    }

    /** code 为 200 时 onSuccess(整段 JSON)，否则 onError(message) */
    private void answer(String result, ActionCallbackListener<String> listener) {
        String error = errorOf(result);
        if (error == null) {
            listener.onSuccess(result);
        } else {
            listener.onError(error);
        }
    }

    /** 返回的 JSON 不成功时的提示，成功时为 null */
    private String errorOf(String json) {
        // A null reply, or one that is not a JSON object, counts as net_error.
        if (json == null) {
            return getString(R.string.net_error);
        }
        try {
            JSONObject object = new JSONObject(json);
            // A missing code reads as 0 and fails; the fallback text is used only when "message"
            // is absent.
            return object.optInt("code") == 200 ? null : object.optString("message", getString(R.string.net_error));
        } catch (JSONException e) {
            return getString(R.string.net_error);
        }
    }

    /**
     * 一个店铺的选择，提交时按字段名转成 JSON，改名会改变提交的键
     */
    public static class SupplierInfo {
        private String supplier_id;
        private String shipping_id;
        /**
         * The coupon and message fields start empty rather than null, so Gson always writes them.
         */
        private String bonus_id = "";
        private String bonus_sn = "";
        private String message = "";

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public void setShipping_id(String shipping_id) {
            this.shipping_id = shipping_id;
        }

        public void setBonus_id(String bonus_id) {
            this.bonus_id = bonus_id;
        }

        public void setBonus_sn(String bonus_sn) {
            this.bonus_sn = bonus_sn;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}

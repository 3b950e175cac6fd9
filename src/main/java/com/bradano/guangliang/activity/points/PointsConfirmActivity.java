/*
 * Shows a points-redemption order for confirmation and submits it. init parses the settlement JSON
 * passed in the PointsData extra, fills in the address, points totals, default payment method and
 * goods list, and keeps the parsed data in dataBean; if there is no data it only shows an error.
 * Taps on the address and payment blocks start ReceiveAddressActivity or PaymentActivity for a
 * result, and onActivityResult writes the choice back into the views, into dataBean's address id
 * and into payId. The commit button sends the first supplier's shipping choice, its first goods
 * rec_id, the address id and payId through pointsSubmit, then closes this screen and opens the
 * order detail.
 */
package com.bradano.guangliang.activity.points;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.PointsSettlement;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.weiget.EditTextView;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.order.OrderDetailActivity;
import com.bradano.guangliang.activity.pay.PaymentActivity;
import com.bradano.guangliang.activity.userinfo.ReceiveAddressActivity;
import com.bradano.guangliang.adapter.PointsConfirmGoodsRVAdapter;
import com.bradano.guangliang.uitls.AppConfig;
import com.bradano.httpapi.http.StringRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PointsConfirmActivity extends BaseActivity {
    @Bind(R.id.iv_location)
    ImageView ivLocation;
    @Bind(R.id.tv_receive_name_and_phone)
    TextView tvReceiveNameAndPhone;
    @Bind(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @Bind(R.id.cl_receive_info)
    ConstraintLayout clReceiveInfo;
    @Bind(R.id.rv_goods)
    RecyclerView rvGoods;
    @Bind(R.id.tv_product_price)
    TextView tvProductPrice;
    @Bind(R.id.tv_freight_price)
    TextView tvFreightPrice;
    @Bind(R.id.iv_payment_type)
    ImageView ivPaymentType;
    @Bind(R.id.tv_payment_type)
    TextView tvPaymentType;
    @Bind(R.id.tv_payment_type_choose)
    TextView tvPaymentTypeChoose;
    @Bind(R.id.iv_payment_type_into)
    ImageView ivPaymentTypeInto;
    @Bind(R.id.cl_payment_type)
    ConstraintLayout clPaymentType;
    @Bind(R.id.et_leave_message)
    EditTextView etLeaveMessage;
    @Bind(R.id.scrollView)
    NestedScrollView scrollView;
    @Bind(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @Bind(R.id.tv_orderform_commit)
    TextView tvOrderformCommit;
    @Bind(R.id.paytaex_layout)
    RelativeLayout paytaexLayout;

    private PointsConfirmGoodsRVAdapter pointsConfirmGoodsRVAdapter;//商品适配器
    /**
     * Set only when the settlement parses with a non-null data block. If init returns early it
     * stays null, and onViewClicked does nothing.
     */
    private PointsSettlement.DataBean dataBean;
    private PersonalInformationActionImpl personalInformationAction;//个人信息业务
    /**
     * The first payment entry's pay_id until the user chooses another. It is sent as-is when the
     * order is submitted.
     */
    private String payId;//支付方式

    @Override
    public String setTopTitle() {
        return getString(R.string.confirm_order);
    }


    @Override
    public BaseActivity.OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return null;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_points_confirm;
    }

    @Override
    public void init() {
        loadAgain();
        Intent intent = getIntent();
        String pointsData = intent.getStringExtra("PointsData");
        //数据初始化
        personalInformationAction = new PersonalInformationActionImpl(this);
        // The anonymous TypeToken subclass carries the full PointsSettlement type to getBean; the
        // check below covers both a null result and a settlement without a data block.
        PointsSettlement bean = StringRequest.getBean(pointsData, new TypeToken<PointsSettlement>() {
        });

        //没有取得data时提示并返回
        if (null == bean || bean.getData() == null) {
            showToast(this, getString(R.string.net_error));
            return;
        }
        dataBean = bean.getData();
        //获取地址
        PointsSettlement.DataBean.DefAddrBean defAddrBean = dataBean.getDef_addr();
        // Parts are joined as-is: consignee and mobile with one space, and the address parts with
        // no separator at all, so province A, city B, district C and street D display as ABCD.
        // def_addr must be present here.
        tvReceiveNameAndPhone.setText(defAddrBean.getConsignee() + " " + defAddrBean.getMobile());
        tvReceiveAddress.setText(defAddrBean.getProvince_name() + defAddrBean.getCity_name() + defAddrBean.getDistrict_name() + defAddrBean.getAddress());

        //初始化订单信息
        String exchange_integral = dataBean.getOrder_total().getExchange_integral();
        tvProductPrice.setText(exchange_integral);//商品总价
        tvFreightPrice.setText(dataBean.getOrder_total().getShipping_fee_formated());//运费
        tvGoodsPrice.setText(exchange_integral);//应付

        //初始化支付方式
        String pay_id = dataBean.getPayment_list().get(0).getPay_id();
        switch (pay_id) {
            case "1"://支付宝
                ivPaymentType.setImageResource(R.mipmap.payment_icon_alipay);
                tvPaymentType.setText("支付宝");
                payId = "1";
                break;
            case "7"://微信
                ivPaymentType.setImageResource(R.mipmap.payment_icon_wechat);
                tvPaymentType.setText("微信");
                payId = "7";
                break;
            default:
                tvPaymentType.setText(dataBean.getPayment_list().get(0).getPay_desc());
                payId = pay_id;
                break;
        }

        //商品数据初始化
        pointsConfirmGoodsRVAdapter = new PointsConfirmGoodsRVAdapter(this, R.layout.item_goods_list, dataBean.getSupplier_list().get(0).getGoods_list());
        // With vertical scrolling turned off the list does not scroll by itself, and scrolling is
        // left to the enclosing NestedScrollView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止列表的滑动
            }
        };
        rvGoods.setAdapter(pointsConfirmGoodsRVAdapter);//设置适配器
        rvGoods.setLayoutManager(linearLayoutManager);//设置布局管理器
    }

    @Override
    public void loadData() {

    }

    /**
     * Single handler for the three clickable views. The dataBean guard comes first, so no branch
     * can run against a missing settlement.
     */
    @OnClick({R.id.cl_receive_info, R.id.cl_payment_type, R.id.tv_orderform_commit})
    public void onViewClicked(View view) {
        // Without a settlement (init told the user) there is nothing to change or submit.
        if (dataBean == null) {
            showToast(this, getString(R.string.net_error));
            return;
        }
        switch (view.getId()) {
            case R.id.cl_receive_info:
                Intent intent = new Intent();
                intent.setClass(this, ReceiveAddressActivity.class);
                intent.putExtra("type", "1");
                // onActivityResult matches on the result code, not this request code, so
                // ReceiveAddressActivity must reply with RequestCode_UpdataAddress as its result
                // code for the choice to be applied.
                startActivityForResult(intent, AppConfig.RequestCode_UpdataAddress);
                break;
            case R.id.cl_payment_type:
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                // The whole payment list goes to PaymentActivity as JSON; onActivityResult takes
                // the chosen one.
                bundle.putString("pay_json", new Gson().toJson(dataBean.getPayment_list()));
                openActivityForResult(PaymentActivity.class, bundle, AppConfig.RequestCode_UpdataPayWay);
                break;
            case R.id.tv_orderform_commit:
                //生成订单
                PointsSettlement.DataBean.SupplierListBean supplierListBean = dataBean.getSupplier_list().get(0);
                LoadingDialog loadingDialog = new LoadingDialog(this);
                // Both callbacks dismiss the dialog, so it stays up for exactly the length of the
                // request.
                loadingDialog.show();
                List<SupplierInfo> list = new ArrayList<>();
                SupplierInfo supplierInfo = new SupplierInfo();
                String supplier_id = supplierListBean.getShipping_list().get(0).getSupplier_id();
                String shipping_id = supplierListBean.getShipping_list().get(0).getShipping_id();
                // The bonus fields go out as empty strings rather than null, so Gson writes them
                // instead of leaving them out.
                supplierInfo.setBonus_id("");
                supplierInfo.setBonus_sn("");
                supplierInfo.setShipping_id(shipping_id);
                supplierInfo.setSupplier_id(supplier_id);
                list.add(supplierInfo);
                Gson gson = new Gson();
                // With supplier_id "12" and shipping_id "3", jsonValue becomes
                // {"supplier":[{"bonus_id":"","bonus_sn":"","supplier_id":"12","shipping_id":"3"}]}.
                String jsonValue = "{\"supplier\":" + gson.toJson(list) + "}";//{"supplier":[{}]}
                // The address id and payId are read at tap time, so a choice made earlier through
                // onActivityResult is the one submitted.
                personalInformationAction.pointsSubmit(BaseApplication.user_id, supplierListBean.getGoods_list().get(0).getRec_id(), jsonValue, dataBean.getDef_addr().getAddress_id(), payId, "4", this.getClass().getSimpleName(), new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        loadingDialog.dismiss();
                        try {
                            // If the reply is not JSON this throws before finish and the screen
                            // stays open. If the reply lacks data.order_id, the throw comes after
                            // finish, so the screen closes without opening the order detail. In
                            // both cases the exception is only printed.
                            JSONObject jsonObject = new JSONObject((String) data);
                            finish();
                            Bundle bundle = new Bundle();
                            bundle.putString("order_id", jsonObject.getJSONObject("data").getString("order_id"));
                            openActivity(OrderDetailActivity.class, bundle);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // On failure only the dialog is closed; the screen stays, so commit can be
                        // tapped again.
                        loadingDialog.dismiss();
                    }
                });
                break;

        }
    }

    /**
     * Payload for one supplier entry. Gson serializes the fields, not the accessors, under these
     * exact names, which become the keys in the submitted JSON.
     */
    class SupplierInfo {
        private String bonus_id;
        private String bonus_sn;
        private String supplier_id;
        private String shipping_id;

        public void setBonus_id(String bonus_id) {
            this.bonus_id = bonus_id;
        }

        public void setBonus_sn(String bonus_sn) {
            this.bonus_sn = bonus_sn;
        }

        public String getSupplier_id() {
            return supplier_id;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public String getShipping_id() {
            return shipping_id;
        }

        public void setShipping_id(String shipping_id) {
            this.shipping_id = shipping_id;
        }

        public String getBonus_id() {
            return bonus_id;
        }

        public String getBonus_sn() {
            return bonus_sn;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches compare resultCode against the request-code constants, so the picker
        // screens must return those values as result codes; any other result code leaves the
        // screen unchanged.
        if (resultCode == AppConfig.RequestCode_UpdataAddress) {
            // data and its extras are used without a null check, so a matching result must carry
            // name, phone, address_detail and address_id.
            Bundle bundle = data.getExtras();
            tvReceiveNameAndPhone.setText(bundle.getString("name") + " " + bundle.getString("phone"));
            tvReceiveAddress.setText(bundle.getString("address_detail"));
            dataBean.getDef_addr().setAddress_id(bundle.getString("address_id"));//下单用所选的地址
        }
        if (resultCode == AppConfig.RequestCode_UpdataPayWay) {
            // The reply must carry pay_desc and pay_id; the new pay_id replaces the one chosen in
            // init and is sent on the next commit.
            tvPaymentType.setText(data.getStringExtra("pay_desc"));
            payId = data.getStringExtra("pay_id");//下单用所选的支付方式
        }
    }
}

/*
 * Looks up one shipment by carrier and tracking number and shows its state and timeline. init
 * reads typeCom and typeNu from the launch bundle and calls loadData, which shows a loading dialog
 * and starts the query through getKuaiDi. On success the reply fills the timeline through
 * initParams and fills the status, number and carrier text views. The dialog is dismissed on
 * success, error and failure alike, and only the error path shows a toast.
 */
package com.bradano.guangliang.activity.order;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;

import com.bradano.action.bean.ShippingBean;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.guangliang.R;
import com.bradano.guangliang.adapter.ShippingTimeLineRVAdapter;
import com.bradano.httpapi.http.RequestBean;

/**
 * 物流查询
 */

public class ShippingStatusActivity extends BaseActivity {
    OrderActionImpl orderAction;//网络请求接口
    ShippingBean shippingBean;//物流客户端返回数据类
    String typeCom;//物流公司参数
    String typeNu;//物流单号
    private ShippingTimeLineRVAdapter adapter;

    @Bind(R.id.tv_shipping_status_hint)
    TextView tvShippingStatusHint;
    @Bind(R.id.tv_shipping_status)
    TextView tvShippingStatus;
    @Bind(R.id.tv_shipping_sn_hint)
    TextView tvShippingSnHint;
    @Bind(R.id.tv_shipping_sn)
    TextView tvShippingSn;
    @Bind(R.id.tv_shipping_company_hint)
    TextView tvShippingCompanyHint;
    @Bind(R.id.tv_shipping_company)
    TextView tvShippingCompany;
    @Bind(R.id.tv_service_phone_hint)
    TextView tvServicePhoneHint;
    @Bind(R.id.tv_service_phone)
    TextView tvServicePhone;
    @Bind(R.id.rv)
    RecyclerView rv;

    @Override
    public String setTopTitle() {
        return getString(R.string.ShippingStatus);
    }

    @Override
    public void init() {
        orderAction = new OrderActionImpl(this);
        // Without a bundle no query runs and the screen stays empty.
        if (bundle != null) {
            typeCom = bundle.getString("typeCom");
            typeNu = bundle.getString("typeNu");

            loadAgain();
            loadData();//请求网络数据
        }
    }

    @Override
    public void loadData() {
        final Dialog loadingDialog = DialogUtil.loadingDialog(this);
        loadingDialog.show();
        // The listener is attached to the request object returned by getKuaiDi; a successful reply
        // is cast to ShippingBean, so that request must deliver this type.
        orderAction.getKuaiDi(typeCom, typeNu).setiRequestListener(new RequestBean.IRequestListener() {
            @Override
            public void onSuccess(String msg, Object data) {
                shippingBean = (ShippingBean) data;
                // The timeline is built before the text fields are filled, and each successful
                // reply creates a new adapter.
                initParams(shippingBean);
                tvShippingStatus.setText(shippingBean.getState());//物流状态
                tvShippingSn.setText(shippingBean.getNu());//物流单号
                tvShippingCompany.setText(shippingBean.getCom());//物流商名称

                loadingDialog.dismiss();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(activity, msg);
                loadingDialog.dismiss();
            }

            // onFailure only closes the dialog and shows no message, so the fields keep their
            // layout text.
            @Override
            public void onFailure(int code, String msg) {
                loadingDialog.dismiss();
            }
        });

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    /**
     * Builds the timeline adapter from the reply's data list and attaches it to rv with a
     * vertical, non-reversed layout.
     */
    private void initParams(ShippingBean shippingBean) {
        adapter = new ShippingTimeLineRVAdapter(this, R.layout.item_shipping_time_line, shippingBean.getData());
        rv.setAdapter(adapter);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override public int setLayout() {
        return R.layout.activity_shipping_status;
    }
}

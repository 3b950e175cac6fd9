/*
 * Shows the user's saved delivery addresses and lets them edit, delete or set one as default, or,
 * when opened for picking, choose one. LoadData fetches the list and builds the RecyclerView
 * adapter. The adapter reports row actions back through the OnActionCallback methods as positions
 * into listBeen. Edit and add open EditReceiveAddressActivity for a result, and a
 * RequestCode_UpdataInfo result code triggers a reload. The "type" extra decides whether tapping a
 * row returns that address to the caller.
 */
package com.bradano.guangliang.activity.userinfo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.AddressListBean;
import com.bradano.action.bean.DefaultAddressBean;
import com.bradano.action.impl.MineInfoActionImpl;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.guangliang.R;
import com.bradano.guangliang.uitls.AppConfig;
import com.bradano.guangliang.ybq.adapter.ReceiveAddressRVAdapter;
import com.bradano.guangliang.uitls.NormalLLRVDecoration;

import java.util.List;

public class ReceiveAddressActivity extends AppCompatActivity implements ReceiveAddressRVAdapter.OnActionCallback, View.OnClickListener {

    /**
     * Passed as the tag of every request.
     */
    private String TAG = getClass().getSimpleName();

    protected RecyclerView rv;
    protected Button btn_add_receive_address;
    protected TextView tvTitle;
    protected ImageView iv_back;

    private MineInfoActionImpl mineInfoAction;
    private ReceiveAddressRVAdapter rvAdapter;
    private List<AddressListBean.DataBean.ListBean> listBeen;
    /**
     * From the "type" extra; only "1" makes a row tap return a choice.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_receive_address);
        initView();
        LoadData();
    }

    private void initView() {
        rv = (RecyclerView) findViewById(R.id.rv);
        btn_add_receive_address = (Button) findViewById(R.id.btn_add_receive_address);
        btn_add_receive_address.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getString(R.string.receive_address));
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_back.setColorFilter(ContextCompat.getColor(this, R.color.white));
        type = getIntent().getStringExtra("type");
    }

    /**
     * Runs on create, after a successful edit or add, and after a default change. It also creates
     * mineInfoAction, which the delete and default handlers use, so it must have run before any
     * row action.
     */
    public void LoadData() {

        Dialog dialog = DialogUtil.loadingDialog(this);
        dialog.show();

        mineInfoAction = new MineInfoActionImpl(this, BaseApplication.user_id);
        mineInfoAction.act_rec_address(TAG, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                AddressListBean.DataBean dataBeans = ((AddressListBean) data).getData();
                listBeen = dataBeans.getList();
                // Views are set up only when at least one address comes back; a null or empty list
                // leaves the RecyclerView as it was.
                if (listBeen != null && listBeen.size() > 0) {
                    rv.setLayoutManager(new LinearLayoutManager(ReceiveAddressActivity.this,
                            LinearLayoutManager.VERTICAL, false));
                    rv.addItemDecoration(new NormalLLRVDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_normal),
                            new ColorDrawable(ContextCompat.getColor(ReceiveAddressActivity.this, R.color.grey_f6))));
                    // The positions this adapter reports to the callbacks below are used to index
                    // listBeen.
                    rvAdapter = new ReceiveAddressRVAdapter(ReceiveAddressActivity.this, R.layout.item_receive_address, listBeen, ReceiveAddressActivity.this);
                    rv.setAdapter(rvAdapter);
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

            }

            @Override
            public void onError(String errMsg) {
                ToastUtil.showToast(ReceiveAddressActivity.this, errMsg);

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onEditClick(int position) {
        Intent intent = new Intent(this, EditReceiveAddressActivity.class);
        Bundle bundle = new Bundle();
        // These keys and the "type" value "1" are what EditReceiveAddressActivity.init reads to
        // prefill its fields.
        bundle.putString("province", listBeen.get(position).getProvince_name());
        bundle.putString("province_id", listBeen.get(position).getProvince());
        bundle.putString("city", listBeen.get(position).getCity_name());
        bundle.putString("city_id", listBeen.get(position).getCity());
        bundle.putString("district", listBeen.get(position).getDistrict_name());
        bundle.putString("district_id", listBeen.get(position).getDistrict());
        bundle.putString("address_id", listBeen.get(position).getAddress_id());
        bundle.putString("address", listBeen.get(position).getAddress());
        bundle.putString("consignee", listBeen.get(position).getConsignee());
        bundle.putString("mobile", listBeen.get(position).getMobile());
        intent.putExtra("type", "1");
        intent.putExtras(bundle);
        startActivityForResult(intent, AppConfig.RequestCode_UpdataInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the result code, not the request code. The editor sets RequestCode_UpdataInfo as
        // its result only after a save answered with code "200".
        if (resultCode == AppConfig.RequestCode_UpdataInfo) {
            LoadData();
        }
    }

    @Override
    public void onDeleteClick(final int position) {
        Dialog dialog = DialogUtil.loadingDialog(this);
        dialog.show();
        mineInfoAction.act_delete_address(listBeen.get(position).getAddress_id(),
                TAG, new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        // The row is removed without a reload, using the position captured when
                        // delete was tapped.
                        rvAdapter.removeItem(position);
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        ToastUtil.showToast(ReceiveAddressActivity.this, errMsg);
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
    }

    @Override
    public void onIsDefaultClick(int position) {
        Dialog dialog = DialogUtil.loadingDialog(this);
        dialog.show();
        mineInfoAction.act_is_default(listBeen.get(position).getAddress_id(), TAG, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                String message = ((DefaultAddressBean) data).getMessage();
                ToastUtil.showToast(ReceiveAddressActivity.this, message);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                // Reloads the whole list instead of patching rows, so the default mark shows the
                // server's state.
                LoadData();
            }

            @Override
            public void onError(String errMsg) {
                ToastUtil.showToast(ReceiveAddressActivity.this, errMsg);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // Acts only in pick mode; otherwise a row tap does nothing.
        if (type.equals("1")) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("name", listBeen.get(position).getConsignee());
            bundle.putString("phone", listBeen.get(position).getMobile());
            // Returns the short address form with the id, under RequestCode_UpdataAddress so the
            // caller can match it.
            bundle.putString("address_detail", listBeen.get(position).getAddress_short_name());
            bundle.putString("address_id", listBeen.get(position).getAddress_id());
            intent.putExtras(bundle);
            setResult(AppConfig.RequestCode_UpdataAddress, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_add_receive_address:
                Intent intent = new Intent(this, EditReceiveAddressActivity.class);
                // Mode "2" opens the editor empty. It uses the same request code as edit, so a
                // successful add also reloads the list.
                intent.putExtra("type", "2");
                startActivityForResult(intent, AppConfig.RequestCode_UpdataInfo);
                break;
        }
    }
}

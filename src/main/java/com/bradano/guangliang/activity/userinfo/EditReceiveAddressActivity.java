/*
 * Lets the user create a delivery address or edit an existing one, with province, city and
 * district picked from a region tree downloaded on start. The "type" extra chooses the mode: "1"
 * prefills every field from the caller's extras and "2" starts empty. Opening a region row turns
 * the matching level of the tree into id/name maps, records that level in type and shows a popup
 * list. callSelect then loads the children of the picked position, and handler writes the picked
 * id and name back. Confirm validates the inputs and sends everything in one save request, then
 * finishes with a result code that the list screen reloads on.
 */
package com.bradano.guangliang.activity.userinfo;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.AddAddressBean;
import com.bradano.action.bean.DistrictReceiveBean;
import com.bradano.action.impl.MineInfoActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.EditTextView;
import com.bradano.common.weiget.popwindow.AddressTuanListWindow_hx;
import com.bradano.guangliang.R;
import com.bradano.guangliang.uitls.AppConfig;
import com.bradano.guangliang.uitls.RegularlyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditReceiveAddressActivity extends BaseActivity implements AddressTuanListWindow_hx.CallSelect {
    @Bind(R.id.et_name)
    EditTextView etName;
    @Bind(R.id.et_phone)
    EditTextView etPhone;
    @Bind(R.id.tv_province)
    TextView tvProvince;
    @Bind(R.id.ll_province)
    LinearLayout llProvince;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.ll_city)
    LinearLayout llCity;
    @Bind(R.id.tv_district)
    TextView tvDistrict;
    @Bind(R.id.ll_district)
    LinearLayout llDistrict;
    @Bind(R.id.et_detail_address)
    EditTextView etDetailAddress;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.cb_default)
    CheckBox cbDefault;
    @Bind(R.id.cl_default)
    ConstraintLayout clDefault;

    /**
     * Mode from the "type" extra: "1" edit, "2" add.
     */
    private String toType;
    /**
     * Level of the open picker: 1 province, 2 city, 3 district. Both callSelect and handler branch
     * on it, so it must be set before a popup is shown.
     */
    private int type = 1;
    /**
     * Sent as it stands with the save request, and switched between "1" and "0" by the checkbox.
     * Edit mode is not given the stored flag, so it starts at "0" there as well.
     */
    private String is_default = "0";

    private MineInfoActionImpl mineInfoAction;

    private List<Map<String, String>> citylist = new ArrayList<>();
    //省的list用于显示
    private List<Map<String, String>> provincelist = new ArrayList<>();
    private List<Map<String, String>> districtlist = new ArrayList<>();

    private String province;
    private String city;
    private String district;

    /**
     * Ids sent on save. They are prefilled in edit mode, and handler resets the lower ones to null
     * when a higher level is picked.
     */
    private String provinceId;
    private String cityId;
    private String districtId;

    private String address;
    /**
     * Assigned only from the edit extras, so it is still null in add mode when passed to
     * act_edit_address.
     */
    private String address_id;

    /**
     * Region tree from act_get_district: provinces holding cities holding districts. cityBeanList
     * and districtBeanList hold the children of the last picked province and city, set in
     * callSelect. Both stay empty until such a pick is made, including in edit mode.
     */
    private List<DistrictReceiveBean.DataBean.ListBean> listBeen = new ArrayList<>();
    private List<DistrictReceiveBean.DataBean.ListBean.CityBean> cityBeanList = new ArrayList<>();
    private List<DistrictReceiveBean.DataBean.ListBean.CityBean.DistrictBean> districtBeanList = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_edit_receive_address;
    }

    @Override
    public String setTopTitle() {
        // toType is assigned here and nowhere else, and init reads it, so this must run before
        // init.
        toType = getIntent().getStringExtra("type");
        String title = null;
        if (toType.equals("1")) {
            title = getResources().getString(R.string.edit_address);
        }
        if (toType.equals("2")) {
            title = getResources().getString(R.string.add_receive_address);
        }
        return title;
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return null;
    }

    @Override
    public void init() {
        loadAgain();

        // Created before loadData, which uses it right away.
        mineInfoAction = new MineInfoActionImpl(this, BaseApplication.user_id);
        // These keys match the ones ReceiveAddressActivity.onEditClick puts.
        if (toType.equals("1")) {
            Bundle bundle = getIntent().getExtras();
            address_id = bundle.getString("address_id");
            province = bundle.getString("province");
            provinceId = bundle.getString("province_id");
            city = bundle.getString("city");
            cityId = bundle.getString("city_id");
            district = bundle.getString("district");
            districtId = bundle.getString("district_id");
            address = bundle.getString("address");
            tvProvince.setText(province);
            tvCity.setText(city);
            tvDistrict.setText(district);
            etDetailAddress.setText(address);
            etName.setText(bundle.getString("consignee"));
            etPhone.setText(bundle.getString("mobile"));
        }

        loadData();
    }

    @Override
    public void loadData() {

        // Fetches the whole region tree once. The province picker reads listBeen each time it
        // opens, so a late reply is seen by the next open.
        mineInfoAction.act_get_district(TAG, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                DistrictReceiveBean.DataBean dataBeans = ((DistrictReceiveBean) data).getData();
                // Until this arrives, listBeen is the empty initial list and the province picker
                // opens with no rows. A failed load leaves it empty and says why.
                listBeen = dataBeans.getList();
            }

            @Override
            public void onError(String errMsg) {
                BaseActivity.showToast(EditReceiveAddressActivity.this, errMsg);
            }
        });

    }

    @Override
    @OnClick({R.id.ll_province, R.id.ll_city, R.id.ll_district, R.id.btn_confirm, R.id.cb_default, R.id.cl_receive_address})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_province:
                // Rebuilt on every open from listBeen in the same order, which is what lets the
                // position passed to callSelect index listBeen.
                provincelist.clear();
                for (int i = 0; i < listBeen.size(); i++) {
                    Map<String, String> map = new HashMap<>();
                    map.put("id", listBeen.get(i).getRegion_id());
                    map.put("name", listBeen.get(i).getRegion_name());
                    provincelist.add(map);
                }
                type = 1;
                AddressTuanListWindow_hx addressListWindow = new AddressTuanListWindow_hx(this, provincelist, handler,
                        v.getWidth(), BaseApplication.screenHeight / 2);
                addressListWindow.showAsDropDown(v);

                break;
            case R.id.ll_city:
                // Built before the check below, and the district picker's check reads citylist's
                // size.
                citylist.clear();
                for (int i = 0; i < cityBeanList.size(); i++) {
                    Map<String, String> map = new HashMap<>();
                    map.put("id", cityBeanList.get(i).getRegion_id());
                    map.put("name", cityBeanList.get(i).getRegion_name());
                    citylist.add(map);
                }
                // provincelist is filled only by opening the province picker. So in edit mode,
                // even with the province text prefilled, the city picker asks for a province
                // first.
                if (provincelist.size() != 0 && !tvProvince.getText().equals("")) {
                    type = 2;
                    AddressTuanListWindow_hx addressListWindow2 = new AddressTuanListWindow_hx(this, citylist, handler,
                            v.getWidth(), BaseApplication.screenHeight / 2);
                    addressListWindow2.showAsDropDown(v);
                } else {
                    ToastUtil.showToast(this, getResources().getString(R.string.select_province));
                }

                break;
            case R.id.ll_district:
                districtlist.clear();
                for (int i = 0; i < districtBeanList.size(); i++) {
                    Map<String, String> map = new HashMap<>();
                    map.put("id", districtBeanList.get(i).getRegion_id());
                    map.put("name", districtBeanList.get(i).getRegion_name());
                    districtlist.add(map);
                }
                // Checks run from the top down, so the message names the highest level still
                // missing. Example: with a province picked but the city picker never opened,
                // citylist is empty and the select-city message shows.
                if (provincelist.size() == 0 || tvProvince.getText().equals("")) {
                    ToastUtil.showToast(this, getResources().getString(R.string.select_province));
                } else if (citylist.size() == 0 || tvCity.getText().equals("")) {
                    ToastUtil.showToast(this, getResources().getString(R.string.select_city));
                } else {
                    type = 3;
                    AddressTuanListWindow_hx addressListWindow3 = new AddressTuanListWindow_hx(this, districtlist, handler,
                            v.getWidth(), BaseApplication.screenHeight / 2);
                    addressListWindow3.showAsDropDown(v);
                }
                break;
            case R.id.btn_confirm:
                String detail_address = etDetailAddress.getText().toString().trim();
                String consignee = etName.getText().toString().trim();
                String mobile = etPhone.getText().toString().trim();
                // The checks are chained and isPass gives the combined outcome; nothing is sent
                // unless it returns true.
                if (new RegularlyUtils(this).isNull(etName,
                        getResources().getString(R.string.consignee)).isMobile(etPhone)
                        .isNull(etDetailAddress, getResources().getString(R.string.input_detail_address)).isPass()) {
                    //保存地址（新增或编辑）
                    Dialog dialog = DialogUtil.loadingDialog(this);
                    dialog.show();

                    // One call serves both add and edit, and address_id tells them apart by being
                    // null in add mode. The region ids go out as they stand.
                    mineInfoAction.act_edit_address(address_id, provinceId, cityId, districtId, detail_address,
                            consignee,mobile, is_default, TAG, new ActionCallbackListener() {
                                @Override
                                public void onSuccess(Object data) {
                                    String message = ((AddAddressBean) data).getMessage();
                                    BaseActivity.showToast(EditReceiveAddressActivity.this, message);
                                    // A refusal keeps the editor open with what was typed.
                                    if (!"200".equals(((AddAddressBean) data).getCode())) {
                                        dialog.dismiss();
                                        return;
                                    }
                                    // ReceiveAddressActivity reloads its list when it gets this
                                    // result code.
                                    setResult(AppConfig.RequestCode_UpdataInfo);
                                    finish();

                                    // finish only schedules the close, so the dialog is still
                                    // attached when it is dismissed here.
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }

                                @Override
                                public void onError(String errMsg) {
                                    BaseActivity.showToast(EditReceiveAddressActivity.this, errMsg);
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }
                            });

                }


                break;
            case R.id.cb_default:
                // Reads the state after the click has toggled it, so is_default follows the box.
                if (cbDefault.isChecked()) {
                    is_default = "1";
                } else {
                    is_default = "0";
                }
                break;
        }
    }

    /**
     * Receives the picked row as message what == 1, with "id" and "name" in its data. Picking a
     * higher level clears the lower text fields and ids, so a stale city or district can neither
     * stay shown nor be sent.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what are ignored.
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                if (type == 1) {
                    provinceId = bundle.getString("id");
                    tvProvince.setText(bundle.getString("name"));
                    tvCity.setText("");
                    tvDistrict.setText("");
                    cityId = null;
                    districtId = null;
                }
                if (type == 2) {
                    cityId = bundle.getString("id");
                    tvCity.setText(bundle.getString("name"));
                    tvDistrict.setText("");
                    districtId = null;
                }
                if (type == 3) {
                    districtId = bundle.getString("id");
                    tvDistrict.setText(bundle.getString("name"));
                }
            }
        }
    };

    /**
     * Receives the position of the picked row. The row maps were built in list order, so that
     * position indexes the same bean list. Example: picking the third province (position 2) makes
     * cityBeanList equal listBeen.get(2).getCity(), which the next city picker lists. A district
     * pick (type 3) has no children to load.
     */
    @Override
    public void callSelect(int position) {
        if (type == 1) {
            cityBeanList = listBeen.get(position).getCity();
        } else if (type == 2) {
            districtBeanList = cityBeanList.get(position).getDistrict();
        }
    }
}

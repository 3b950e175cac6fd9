/*
 * Shows a shop's details: notice, rating, phone, address, opening time, and service and shipping
 * ratings drawn as star bars. It reads them from the ShopBean in its "data" argument. ButterKnife
 * binds the fields in onCreateView and clears them in onDestroyView. Tapping the call icon dials
 * whatever number is shown on screen.
 */
package com.bradano.guangliang.activity.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradano.action.bean.ShopBean;
import com.bradano.common.utils.MyUtil;
import com.bradano.guangliang.R;
import com.bradano.guangliang.ybq.widgets.CustomRatingBar;

/**
 * Acts as its own click listener; only ivCall is ever registered.
 */
public class ShopInfoFragment extends Fragment implements View.OnClickListener{


    /**
     * Fields stay package-private so the ViewBinder in this package can assign them.
     */
    @Bind(R.id.tv_describe_hint)
    TextView tvDescribeHint;
    @Bind(R.id.tv_describe_point)
    TextView tvDescribePoint;
    @Bind(R.id.tv_service_hint)
    TextView tvServiceHint;
    @Bind(R.id.tv_service_point)
    CustomRatingBar tvServicePoint;
    @Bind(R.id.tv_shipping_hint)
    TextView tvShippingHint;
    @Bind(R.id.tv_shipping_point)
    CustomRatingBar tvShippingPoint;
    @Bind(R.id.tv_good_rank_hint)
    TextView tvGoodRankHint;
    @Bind(R.id.tv_good_rank)
    TextView tvGoodRank;
    @Bind(R.id.iv_hor_line_0)
    ImageView ivHorLine0;
    @Bind(R.id.tv_contact_phone_hint)
    TextView tvContactPhoneHint;
    @Bind(R.id.tv_contact_phone)
    TextView tvContactPhone;
    @Bind(R.id.iv_call)
    ImageView ivCall;
    @Bind(R.id.tv_shop_address_hint)
    TextView tvShopAddressHint;
    @Bind(R.id.tv_shop_address)
    TextView tvShopAddress;
    @Bind(R.id.iv_location)
    ImageView ivLocation;
    @Bind(R.id.iv_hor_line_1)
    ImageView ivHorLine1;
    @Bind(R.id.tv_shop_enable_date_hint)
    TextView tvShopEnableDateHint;
    @Bind(R.id.tv_shop_enable_date)
    TextView tvShopEnableDate;

    public static ShopInfoFragment newInstance() {
        return new ShopInfoFragment();
    }

    public ShopInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_shop_info, container, false);
        // Must happen before onViewCreated, because setDatas writes straight into the bound
        // fields.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, the fields keep their layout defaults and no call listener is
        // attached.
        if(bundle != null){
            ShopBean mData = (ShopBean) bundle.getSerializable("data");
            setDatas(mData);
        }
    }

    /**
     * A null average leaves that bar at its current selection. Rounding example: "4.5" parses to
     * 4.5f, and Math.round gives 5 stars; "4.4" gives 4.
     */
    private void setDatas(ShopBean mData) {
        tvDescribePoint.setText(mData.getShop_notice());
        tvGoodRank.setText(mData.getHaoping());
        tvContactPhone.setText(mData.getService_phone());
        tvShopAddress.setText(mData.getAddress());
        tvShopEnableDate.setText(mData.getOpen_time());
        // Service and shipping averages may have decimals, e.g. "4.5"; the bars show them rounded
        // to whole stars.
        if (mData.getAvg_server() != null){
            tvServicePoint.setItemSelectedNumber(Math.round(Float.parseFloat(mData.getAvg_server())));
        }
        if (mData.getAvg_shipping() != null){
            tvShippingPoint.setItemSelectedNumber(Math.round(Float.parseFloat(mData.getAvg_shipping())));
        }
        // The listener is attached only here, so the call icon responds only once data has been
        // applied.
        ivCall.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment does not keep views from a destroyed
        // layout.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        if (v == ivCall){
            // Dials the phone text currently displayed, trimmed of surrounding whitespace, rather
            // than re-reading the bean.
            MyUtil.callphone(getActivity(),tvContactPhone.getText().toString().trim());
        }
    }
}

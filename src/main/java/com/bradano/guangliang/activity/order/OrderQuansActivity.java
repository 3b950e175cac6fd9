/*
 * Shows the coupons that the caller passes in as JSON and returns the user's choice as an activity
 * result. init reads the JSON and a position from the launch bundle. loadData then parses the JSON
 * into quansBeanList and builds the list, and the pull-to-refresh listener only repeats that
 * parse. Tapping a usable coupon and tapping the top-right text both finish with the same result
 * code and the same bundle keys, and position is echoed back unchanged in both.
 */
package com.bradano.guangliang.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.bradano.action.bean.QuansBean;
import com.bradano.common.base.BaseActivity;
import com.bradano.guangliang.R;
import com.bradano.guangliang.adapter.OrderQuansAdapter;
import com.bradano.guangliang.myinterface.ItemClickListener;
import com.bradano.guangliang.uitls.AppConfig;
import com.bradano.httpapi.http.StringRequest;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单使用优惠券界面
 */
public class OrderQuansActivity extends BaseActivity {
    OrderQuansAdapter quansAdapter;
    /**
     * Replaced on each loadData call; the click listener reads whichever list is current, so its
     * indexes match the adapter built from that same list.
     */
    List<QuansBean> quansBeanList = new ArrayList<>();
    /**
     * Raw JSON from the "bonus_list" extra; it never changes afterwards, so refresh re-parses the
     * same data rather than fetching new coupons.
     */
    private String quans_listJson;
    /**
     * The caller's "position" extra, returned untouched in every result; without a bundle it stays
     * 0.
     */
    private int view_position;

    @Bind(R.id.quans_RecyclerView)
    RecyclerView quansRecyclerView;
    @Bind(R.id.pull_layout)
    PullToRefreshLayout pullLayout;


    @Override
    public String setTopTitle() {
        return getString(R.string.my_quans);
    }

    @Override
    public void init() {
        getRight_title().setText("不使用优惠券");
        getRight_title().setVisibility(View.VISIBLE);
        getRight_title().setOnClickListener(onClickListener);

        // Without a bundle nothing is parsed and no refresh listener is set, so the list stays
        // empty; the right-title option still works and returns position 0.
        if (bundle != null) {
            quans_listJson = bundle.getString("bonus_list");
            view_position = bundle.getInt("position");
            loadAgain();
            loadData();
            pullLayout.setRefreshListener(new BaseRefreshListener() {
                @Override
                public void refresh() {
                    // finishRefresh is called right after loadData returns, with no wait for any
                    // callback.
                    loadData();
                    pullLayout.finishRefresh();
                }

                @Override
                public void loadMore() {

                }
            });
            // Load-more is switched off because the whole coupon list arrives in the one JSON
            // string.
            pullLayout.setCanLoadMore(false);
        }
    }

    @Override
    public void loadData() {
        // Each call creates a new list, adapter and layout manager that replace the old ones, so a
        // refresh rebuilds the whole view.
        quansBeanList = StringRequest.getList(quans_listJson, new TypeToken<List<QuansBean>>() {
        });
        quansAdapter = new OrderQuansAdapter(this, R.layout.item_quans, quansBeanList);
        quansRecyclerView.setAdapter(quansAdapter);
        quansRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        quansAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void clickItem(int position, View view) {
                // Only a can_use of exactly "0" is refused; any other value, including null,
                // counts as usable.
                if ("0".equals(quansBeanList.get(position).getCan_use())) {
                    showToast(OrderQuansActivity.this, "不能使用");
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", quansBeanList.get(position).getBonus_id());
                    bundle.putString("type_money", quansBeanList.get(position).getType_money());
                    bundle.putString("bonus_sn", quansBeanList.get(position).getBonus_sn());
                    bundle.putString("type_name", quansBeanList.get(position).getType_name());
                    bundle.putInt("position", view_position);
                    intent.putExtras(bundle);
                    // Uses the same result code as the no-coupon path, so both results carry one
                    // shared set of keys.
                    setResult(AppConfig.RequestCode_updataQuans, intent);
                    finish();
                }
            }
        });


    }

    /**
     * 不使用优惠券
     **/
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Fills every key that a coupon choice sets, with an empty id and sn and money "0", so
            // the result has the same shape as a picked coupon.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("id", "");
            bundle.putString("type_money", "0");
            bundle.putString("bonus_sn", "");
            bundle.putString("type_name", "不使用优惠券");
            bundle.putInt("position", view_position);
            intent.putExtras(bundle);
            setResult(AppConfig.RequestCode_updataQuans, intent);
            finish();
        }
    };

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public int setLayout() {
        return R.layout.fm_quans;
    }


}

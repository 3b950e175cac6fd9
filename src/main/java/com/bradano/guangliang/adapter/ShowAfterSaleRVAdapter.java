/*
 * Binds each after-sale service record: return number, refund time, service type, refund status, a
 * nested vertical list of its products drawn by ShowAfterSaleRVASubdapter, and a button that opens
 * AfterSaleDetailActivity. The nested list is set up once per recycled row and afterwards only
 * refilled. The detail screen receives the record's refund id through openActivity.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.bradano.action.bean.AfterSaleServiceBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.order.aftersale.AfterSaleDetailActivity;
import com.bradano.guangliang.uitls.NormalLLRVDecoration;

import java.util.List;

/**
 * 售后服务列表的适配器
 */

public class ShowAfterSaleRVAdapter extends PullRecylerBaseAdapter<AfterSaleServiceBean.DataBean> {

    private OnActionCallback onActionCallback;

    public interface OnActionCallback {
        void onCheckDetailClick(int rec_col_id);
    }

    public ShowAfterSaleRVAdapter(Context context, int layoutId, List<AfterSaleServiceBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder viewHolder, final AfterSaleServiceBean.DataBean bean) {
        RecyclerView rv_product = (RecyclerView) viewHolder.getView(R.id.rv_product);

        //订单条目
        viewHolder.setText(R.id.tv_order_sn, context.getString(R.string.back_order_sn_) + bean.getBack_sn());
        viewHolder.setText(R.id.tv_order_date, bean.getRefund_time());
        viewHolder.setText(R.id.tv_after_sale_type, bean.getStatus_back());
        viewHolder.setText(R.id.tv_order_status, bean.getRefund_status());

        // 产品条目
        if (rv_product.getLayoutManager() == null) {
            // A missing layout manager marks a row whose nested list is not yet set up; manager,
            // divider and sub-adapter are added only then, so rebinding a recycled row does not
            // stack another divider, and later binds cast the existing adapter and pass it the new
            // goods list.
            LinearLayoutManager llm = new LinearLayoutManager(context,
                    LinearLayoutManager.VERTICAL, false);
            rv_product.setLayoutManager(llm);
            rv_product.addItemDecoration(new NormalLLRVDecoration(context
                    .getResources().getDimensionPixelSize(R.dimen.spacing_line),
                    new ColorDrawable(ContextCompat.getColor(context, R.color.grey_f1))));
            rv_product.setAdapter(new ShowAfterSaleRVASubdapter(context, R.layout.item_after_sale_product_2, bean.getGoods_list()));
        } else {
            ((ShowAfterSaleRVASubdapter) rv_product.getAdapter()).updatalist(bean.getGoods_list());
        }

        //查看详情按钮
        Button btn_check_detail = (Button) viewHolder.getView(R.id.btn_check_detail);
        btn_check_detail.setText(context.getString(R.string.go_to_detail));
        btn_check_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The refund id is sent under the key order_id.
                bundle.putString("order_id", bean.getRefund_id());
                openActivity(AfterSaleDetailActivity.class, bundle);
            }
        });
    }


    public void openActivity(
            Class<?> pClass, Bundle bundle) {
        // Wraps the bundle as one extra named data rather than merging its keys, so the target
        // reads it with getBundleExtra("data"); a null bundle starts the activity with no extras.
        Intent intent = new Intent(context, pClass);
        if (null != bundle) {
            intent.putExtra("data", bundle);
        }
        context.startActivity(intent);
    }
}

/*
 * Binds one after-sale record card: the refund id, time, type and status text, a nested vertical
 * list of its goods, and a detail button. Row views are recycled between records, so the nested
 * RecyclerView is set up once per row view and afterwards only given new data. The detail button
 * reports the row's current position through OnActionCallback and leaves navigation to the owner.
 */
package com.bradano.guangliang.ybq.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.bradano.action.bean.BackListBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.guangliang.R;
import com.bradano.guangliang.uitls.NormalLLRVDecoration;

import java.util.List;

public class AfterSaleRVAdapter extends PullRecylerBaseAdapter<BackListBean> {

    private OnActionCallback onActionCallback;

    public interface OnActionCallback {
        void onCheckDetailClick(int position);
    }

    public AfterSaleRVAdapter(Context context, int layoutId, List<BackListBean> datas, OnActionCallback onActionCallback) {
        super(context, layoutId, datas);
        this.onActionCallback = onActionCallback;
    }

    @Override
    public void convert(final PullRecylerViewHolder holder, BackListBean item) {
        RecyclerView rv_product = (RecyclerView) holder.getView(R.id.rv_product);
        // The refund id is appended to a localized label.
        holder.setText(R.id.tv_order_sn, context.getString(R.string.back_order_sn_) + item.getRefund_id());
        holder.setText(R.id.tv_order_date, item.getRefund_time());
        holder.setText(R.id.tv_after_sale_type, item.getStatus_back());
        holder.setText(R.id.tv_order_status, item.getRefund_status());
        // A missing layout manager marks a row view that has never been bound, so the manager,
        // divider and nested adapter are created only once. Adding the divider on every bind would
        // stack another decoration each time.
        if (rv_product.getLayoutManager() == null) {
            rv_product.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            rv_product.addItemDecoration(new NormalLLRVDecoration(context.getResources().getDimensionPixelSize(R.dimen.spacing_line),
                    new ColorDrawable(ContextCompat.getColor(context, R.color.grey_f1))));
            AfterSaleProductRVAdapter adapter = new AfterSaleProductRVAdapter(context, R.layout.item_after_sale_product, item.getGoods_list());
            rv_product.setAdapter(adapter);
        }
        else {
            // On rebind the nested adapter is given this item's goods.
            AfterSaleProductRVAdapter adapter = (AfterSaleProductRVAdapter) rv_product.getAdapter();
            adapter.updatalist(item.getGoods_list());
        }
        Button btn_check_detail = (Button) holder.getView(R.id.btn_check_detail);
        btn_check_detail.setText(context.getString(R.string.go_to_detail));
        btn_check_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time so it stays current after list changes.
                // onActionCallback must be non-null.
                onActionCallback.onCheckDetailClick(holder.getAdapterPosition());
            }
        });
    }
}

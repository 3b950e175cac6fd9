/*
 * Binds coupon records to a pull-refresh recycler list with the same amount, name and date layout
 * as the order coupon list. It chooses the grey state from the status text rather than a can_use
 * flag, and shows usable coupons in the accent color. Card clicks go to an optional
 * ItemClickListener with the row's layout position.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.view.View;

import com.bradano.action.bean.QuansBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.guangliang.R;
import com.bradano.guangliang.myinterface.ItemClickListener;

import java.util.List;

public class QuansAdapter extends PullRecylerBaseAdapter<QuansBean> {

    /**
     * May stay null; the click handler checks it on every tap.
     */
    private ItemClickListener itemClickListener;

    public QuansAdapter(Context context, int layoutId, List<QuansBean> datas) {
        super(context, layoutId, datas);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void convert(final PullRecylerViewHolder holder, QuansBean bean) {
        holder.setText(R.id.quans_money,"¥ "+ bean.getType_money());
        holder.setText(R.id.tv_quans_limit,bean.getType_name());
        if(bean.getUse_startdate()!=null){
            holder.setText(R.id.tv_quans_time,bean.getUse_startdate()+"至"+bean.getUse_enddate());
        }else {
            // Clearing the text stops a recycled row from keeping the previous coupon's dates.
            holder.setText(R.id.tv_quans_time,"");
        }
        // Only a status of exactly "已使用" greys the row and shows that status; any other status,
        // null included, shows the fixed use label on colorAccent.
        if("已使用".equals(bean.getStatus())){
            holder.setText(R.id.tv_use,bean.getStatus());
            holder.getView(R.id.quans_money).setBackgroundResource(R.color.gray);
            holder.getView(R.id.layout_quans_user).setBackgroundResource(R.color.gray);
        }else{
            holder.setText(R.id.tv_use,"立即使用");
            holder.getView(R.id.quans_money).setBackgroundResource(R.color.colorAccent);
            holder.getView(R.id.layout_quans_user).setBackgroundResource(R.color.colorAccent);
        }
        holder.getView(R.id.quans_cardview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener!=null){
                    // The layout position is read at click time, so it matches the row's current
                    // place in the list.
                    itemClickListener.clickItem(holder.getLayoutPosition(),view);
                }
            }
        });
    }
}

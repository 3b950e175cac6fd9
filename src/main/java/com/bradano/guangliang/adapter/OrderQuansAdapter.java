/*
 * Binds coupon records to a pull-refresh recycler list, showing amount, name, validity range and a
 * use button whose colors follow the can_use flag. The host sets an ItemClickListener after
 * construction; each card's click handler forwards the row's current layout position and the
 * clicked view to it, and does nothing while no listener is set.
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

public class OrderQuansAdapter extends PullRecylerBaseAdapter<QuansBean> {

    /**
     * Null until setItemClickListener is called; it is read at click time, so a listener set later
     * also applies to rows already bound.
     */
    private ItemClickListener itemClickListener;

    public OrderQuansAdapter(Context context, int layoutId, List<QuansBean> datas) {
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
            holder.setText(R.id.tv_quans_time,"");
        }
        // Only a can_use of exactly "0" greys both the money block and the action area and shows
        // the server status text; any other value, null included, shows the fixed use label on
        // red.
        if("0".equals(bean.getCan_use())){
            holder.setText(R.id.tv_use,bean.getStatus());
            holder.getView(R.id.quans_money).setBackgroundResource(R.color.gray);
            holder.getView(R.id.layout_quans_user).setBackgroundResource(R.color.gray);
        }else{
            holder.setText(R.id.tv_use,"立即使用");
            holder.getView(R.id.quans_money).setBackgroundResource(R.color.red_c0_b);
            holder.getView(R.id.layout_quans_user).setBackgroundResource(R.color.red_c0_b);
        }

        holder.getView(R.id.quans_cardview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener!=null){
                    // The position is read when the click happens, not captured during binding, so
                    // it reflects the row's place after list changes.
                    itemClickListener.clickItem(holder.getLayoutPosition(),view);
                }
            }
        });
    }
}

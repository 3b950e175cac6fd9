/*
 * Lists the user's coupons in a pull-refresh recycler with the amount, name, date and status-color
 * binding, using red for coupons not marked used. A tap on any card, used or not, starts
 * MainActivity and then posts an EventBus event tagged "QuansAdapter" with the value "1", which
 * subscribers can react to by refreshing.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bradano.action.bean.QuansBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.bean.Event;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.guangliang.MainActivity;
import com.bradano.guangliang.R;
import com.bradano.guangliang.myinterface.ItemClickListener;

import java.util.List;

public class QuansMeAdapter extends PullRecylerBaseAdapter<QuansBean> {

    private ItemClickListener itemClickListener;

    public QuansMeAdapter(Context context, int layoutId, List<QuansBean> datas) {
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
        // Only a status of exactly "已使用" turns both the money block and the action area grey;
        // every other status, null included, gets the use label on red.
        if("已使用".equals(bean.getStatus())){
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
                //发送eventbus消息 刷新页面
                Intent intent = new Intent(context, MainActivity.class);
                // The activity is started from the adapter's stored context.
                context.startActivity(intent);

                // The tag and payload are fixed, so receivers cannot tell which coupon was tapped.
                EventBusUtil.sendEvent(new Event<>("QuansAdapter","1"));
            }
        });
    }

}

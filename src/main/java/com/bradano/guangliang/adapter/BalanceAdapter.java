/*
 * Binds balance-change records: description, time and an amount whose sign and colour come from
 * the record type.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bradano.action.bean.MyScores;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.guangliang.R;

import java.util.List;

public class BalanceAdapter extends PullRecylerBaseAdapter<MyScores.DataBean.ListBean> {
    public BalanceAdapter(Context context, int layoutResId, List<MyScores.DataBean.ListBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, MyScores.DataBean.ListBean listBean) {
        holder.setText(R.id.tv_type_name, listBean.getChange_desc());
        holder.setText(R.id.tv_type_time, listBean.getChange_time());
        // Type 0 gets a "-" prefix and the layout's text colour, set again for a recycled row.
        if (listBean.getType() == 0) {
            // For example type 0 with user_money "12.50" reads "-12.50".
            holder.setText(R.id.tv_type_money, "-" + listBean.getUser_money());
            ((TextView) holder.getView(R.id.tv_type_money)).setTextColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            // Any type other than 0 is shown as a credit with a "+" prefix in holo_green_light,
            // e.g. type 1 with "5" reads "+5".
            TextView textView = (TextView) holder.getView(R.id.tv_type_money);
            textView.setText("+" + listBean.getUser_money());
            textView.setTextColor(context.getResources().getColor(R.color.holo_green_light));
        }
    }
}

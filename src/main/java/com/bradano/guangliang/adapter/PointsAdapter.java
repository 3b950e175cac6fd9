/*
 * Lists points history entries in a pull-refresh recycler, each row showing the change
 * description, the change time and a signed points amount.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bradano.action.bean.MyScores;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.guangliang.R;

import java.util.List;

public class PointsAdapter extends PullRecylerBaseAdapter<MyScores.DataBean.ListBean> {

    public PointsAdapter(Context context, int layoutId, List<MyScores.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, MyScores.DataBean.ListBean bean) {

        holder.setText(R.id.tv_type_name,bean.getChange_desc());
        holder.setText(R.id.tv_type_time,bean.getChange_time());
        // Type 0 entries get a minus sign; every other type gets a plus sign and green text, e.g.
        // type 1 with 20 points shows "+20".
        if(bean.getType()==0){  //使用
            holder.setText(R.id.tv_type_money, "-" + bean.getPay_points());
        }else{  //获得
            // The TextView is fetched directly because the color change needs the view itself,
            // which the holder's setText does not expose.
            TextView tv_type_money = (TextView) holder.getView(R.id.tv_type_money);
            tv_type_money.setText("+" + bean.getPay_points());
            tv_type_money.setTextColor(context.getResources().getColor(R.color.holo_green_light));
        }
    }

}

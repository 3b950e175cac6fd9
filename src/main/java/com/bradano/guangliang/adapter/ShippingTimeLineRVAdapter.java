/*
 * Draws shipping tracking entries as a vertical timeline in a pull-refresh recycler, each row
 * showing a marker dot, a location and a time. The dot's margins are recomputed from dimension
 * resources on every bind. The first adapter row gets a red dot and every later row a grey one.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;

import com.bradano.action.bean.ShippingInfoBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.guangliang.R;

import java.util.List;

public class ShippingTimeLineRVAdapter extends PullRecylerBaseAdapter<ShippingInfoBean> {

    public ShippingTimeLineRVAdapter(Context context, int layoutId,
                                 List<ShippingInfoBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, ShippingInfoBean bean) {

        ImageView iv_point = (ImageView) holder.getView(R.id.iv_point);
        // The cast assumes the dot's parent is a ConstraintLayout; any other parent throws
        // ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_point.getLayoutParams();
        // Left margin is spacing_normal_plus minus spacing_small, and top margin is
        // spacing_normal_plus plus half of base_text; e.g. 16px, 8px and 14px give left 8 and top
        // 23.
        layoutParams.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.spacing_normal_plus)
                        - context.getResources().getDimensionPixelOffset(R.dimen.spacing_small),
                context.getResources().getDimensionPixelOffset(R.dimen.spacing_normal_plus)
                        + context.getResources().getDimensionPixelOffset(R.dimen.base_text) / 2,
                0, 0);
        iv_point.setLayoutParams(layoutParams);
        // Every row is rebound through this branch, so a recycled view always gets the right dot
        // for its position.
        if (holder.getAdapterPosition() == 0) {
            iv_point.setImageResource(R.drawable.circle_redc0);
        } else {
            iv_point.setImageResource(R.drawable.circle_greyf6);
        }
        holder.setText(R.id.tv_shipping_info,bean.getLocation());
        holder.setText(R.id.tv_shipping_date,bean.getTime());
    }

}

/*
 * Binds bargain-activity goods: name, original and lowest prices, join count, thumbnail and the
 * time left until the activity ends.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.ImageView;

import com.bradano.action.bean.GoodsBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.ImageUtil;
import com.bradano.common.utils.MyTime;
import com.bradano.guangliang.R;

import java.util.List;

public class BargainListAdapter extends PullRecylerBaseAdapter<GoodsBean> {

    /**
     * 60 * 10 * 1000 ms is 600,000 ms, ten minutes, with a tick every 1,000 ms; it is started
     * once, in the constructor.
     */
    CountDownTimer timer = new CountDownTimer(60 * 10 * 1000, 1000) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {

        }
    };

    public BargainListAdapter(Context context, List list) {
        super(context, R.layout.item_bargain_list, list);
        timer.start();
    }

    @Override
    public void convert(PullRecylerViewHolder holder, GoodsBean goodsBean) {
        holder.setText(R.id.tv_goods_name, goodsBean.getGoods_name());
        holder.setText(R.id.tv_goodsPrice, goodsBean.getFormat_shop_price());
        holder.setText(R.id.tv_salesPrice, goodsBean.getFormat_low_price());
        // The join count is followed by a fixed suffix, e.g. 12 gives "12人正在参与".
        holder.setText(R.id.tv_joins, goodsBean.getJoin_num() + "人正在参与");
        ImageView imageView = (ImageView) holder.getView(R.id.img_good_pic);
        ImageUtil.getInstance().loadListImage("http://www.img-host.example/" + goodsBean.getGoods_thumb(), imageView, true);

        // The remaining time is computed from MyTime.getTime() and the goods' formatted end time
        // only when the row is bound, so the text changes only when the row is bound again.
        long timeDifference = MyTime.getTimeDifference(MyTime.getTime(), goodsBean.getFormat_end_time());
        holder.setText(R.id.tv_endHint, "距离活动还剩余:" + MyTime.time2dateStr(timeDifference));
    }
}

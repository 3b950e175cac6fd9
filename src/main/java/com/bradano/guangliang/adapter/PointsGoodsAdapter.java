/*
 * Shows points-mall goods in a list adapter, each row with name, points price, thumbnail and an
 * exchange button. Tapping the button shows a loading dialog and asks
 * PersonalInformationActionImpl to settle that goods item for the BaseApplication user id. On
 * success the dialog closes and PointsConfirmActivity starts with the returned data as a string
 * extra; on error the message is toasted and the dialog closes.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.PointsMall;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.common.adapter.BaseAppAdapter;
import com.bradano.common.adapter.BaseViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.ImageUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.points.PointsConfirmActivity;

import java.util.List;

public class PointsGoodsAdapter extends BaseAppAdapter<PointsMall.DataBean.GoodsListBean> {

    /**
     * Created once in the constructor with the adapter's context and shared by every row's button.
     */
    private PersonalInformationActionImpl personalInformationAction;

    public PointsGoodsAdapter(List<PointsMall.DataBean.GoodsListBean> datas, Context context, int layoutId) {
        super(datas, context, layoutId);
        personalInformationAction = new PersonalInformationActionImpl(context);
    }

    @Override
    public void convert(BaseViewHolder holder, final PointsMall.DataBean.GoodsListBean goodsBean, final int position) {
        holder.setText(R.id.tv_goods_name, goodsBean.getGoods_name());
        // Shows the exchange points after a literal prefix, e.g. 500 becomes "积分500".
        holder.setText(R.id.tv_goods_price, "积分" + goodsBean.getExchange_integral());

        ImageUtil.getInstance().loadListImage("http://www.store.example/" + goodsBean.getGoods_thumb(),
                (ImageView) holder.getView(R.id.img_good_pic), false);

        holder.getView(R.id.tv_change_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is made per tap, and each callback dismisses only its own dialog.
                final LoadingDialog loadingDialog = new LoadingDialog(mContext);
                loadingDialog.show();
                //结算
                personalInformationAction.pointsSettlement(goodsBean.getGoods_id(),BaseApplication.user_id, getClass()
                        .getSimpleName(),new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        loadingDialog.dismiss();
                        Intent intent = new Intent(mContext, PointsConfirmActivity.class);
                        // The success data is cast to String, so the action must deliver the
                        // settlement result as a string; any other type throws ClassCastException
                        // here.
                        intent.putExtra("PointsData",(String)data);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onError(String errorEvent) {
                        ToastUtil.showToast(mContext, errorEvent);
                        loadingDialog.dismiss();
                    }
                });
            }
        });
    }
}

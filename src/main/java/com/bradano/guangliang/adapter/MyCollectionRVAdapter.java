/*
 * Binds favourite goods rows with a name, a price prefixed with "¥" and a thumbnail loaded through
 * Universal Image Loader. Row taps and delete taps go to an OnActionCallback as adapter positions.
 * In edit mode each row shows a checkbox whose state is tied to two static fields on
 * MyCollectionActivity. isAllSelect switches rows between forced all ("1"), forced none ("2") and
 * per-item ("3") drawing. recId holds the selected ids as a comma-terminated list. The hosting
 * Context must implement IOnSetAllSelectStatus, which is told when the selection becomes full or
 * stops being full.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradano.action.bean.MyCollectionList;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.mine.MyCollectionActivity;
import com.bradano.guangliang.myinterface.IOnSetAllSelectStatus;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.regex.Pattern;

public class MyCollectionRVAdapter extends PullRecylerBaseAdapter<MyCollectionList.DataBean.ListBean> {

    private OnActionCallback onActionCallback;

    public MyCollectionRVAdapter(Context context, int layoutId, List<MyCollectionList.DataBean.ListBean> datasAdapter, OnActionCallback onActionCallback) {
        super(context, layoutId, datasAdapter);
        this.onActionCallback = onActionCallback;
        // Casting here means the adapter fails at construction if the context does not implement
        // IOnSetAllSelectStatus.
        onSetAllSelectStatus = (IOnSetAllSelectStatus) context;
    }

    /**
     * Gets "1" when a tap leaves every item checked, and "2" whenever an item is unchecked.
     */
    private IOnSetAllSelectStatus onSetAllSelectStatus;

    @Override
    public void convert(final PullRecylerViewHolder holder, final MyCollectionList.DataBean.ListBean item) {

        holder.setText(R.id.tv_goods_name, item.getGoods_name());

        holder.setText(R.id.tv_price, "¥" + item.getShop_price());

        // The item's thumb path is appended to a fixed base address, and the image is loaded with
        // the shared BaseApplication.options.
        ImageLoader.getInstance().displayImage("http://www.store.example/" + item.getThumb(), (ImageView) holder.getView(R.id.img_good_pic), BaseApplication.options);


        ((ConstraintLayout) holder.getView(R.id.cl_content)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so the reported index follows any
                // later inserts or removals.
                onActionCallback.onItemClick(holder.getAdapterPosition());
            }
        });

        ((Button) holder.getView(R.id.btn_delete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionCallback.onItemDeleteClick(holder.getAdapterPosition());
            }
        });


        final LinearLayout view = (LinearLayout) holder.getView(R.id.cb);
        final ImageView ivSelect = (ImageView) holder.getView(R.id.iv_select);

        // In modes "1" and "2", each bind sets the flag on every item in the list, not just this
        // row, and draws the matching icon.
        if (MyCollectionActivity.isAllSelect.equals("1")) {
            setIvSelect(ivSelect, R.mipmap.check_is_icon);
            setCheckStatus(true);
        } else if (MyCollectionActivity.isAllSelect.equals("2")) {
            setIvSelect(ivSelect, R.mipmap.check_not_icon3);
            setCheckStatus(false);
        }

        // The checkbox container is shown only for items in edit mode.
        if (item.isEditMode()) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        // In per-item mode, the icon comes from the item's own flag.
        if (MyCollectionActivity.isAllSelect.equals("3")) {
            if (item.isCheck()) {
                setIvSelect(ivSelect, R.mipmap.check_is_icon);
            } else {
                setIvSelect(ivSelect, R.mipmap.check_not_icon3);
            }
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isAll = true;
                // Any tap moves the list to per-item mode, so later binds stop overwriting every
                // item's flag.
                MyCollectionActivity.isAllSelect = "3";

                final String rec_id = item.getRec_id();

                // The tag holds the icon last set by setIvSelect, so the current checked state is
                // read from it, not from the item.
                if ((int) ivSelect.getTag() == R.mipmap.check_is_icon) {
                    setIvSelect(ivSelect, R.mipmap.check_not_icon3);
                    item.setCheck(false);
                    onSetAllSelectStatus.setAllSelectStatus("2");

                    // Matched as a whole id between commas, so "2" leaves "12,5," as it is, and
                    // every copy of it goes.
                    if (("," + MyCollectionActivity.recId).indexOf("," + rec_id + ",") != -1) {
                        // The leading comma lets the first id match, and substring(1) removes it
                        // again: removing "5" from "5,12," gives ",5,12," then ",12," then "12,".
                        MyCollectionActivity.recId = ("," + MyCollectionActivity.recId)
                                .replaceAll("," + Pattern.quote(rec_id) + "(?=,)", "").substring(1);
                    }

                } else {
                    item.setCheck(true);
                    setIvSelect(ivSelect, R.mipmap.check_is_icon);
                    // 全选or 不全选
                    for (int i = 0; i < getDatas().size(); i++) {
                        if (!getDatas().get(i).isCheck()) {
                            isAll = false;
                        }
                    }

                    // Appended with a trailing comma to keep the "id," form the removal regex
                    // depends on.
                    MyCollectionActivity.recId = MyCollectionActivity.recId + rec_id + ",";

                    if (isAll) {
                        onSetAllSelectStatus.setAllSelectStatus("1");
                    }
                }
            }
        });

    }

    /**
     * Overwrites the check flag on every item; called from each bind while in mode "1" or "2".
     */
    private void setCheckStatus(boolean checkStatus) {
        for (int i = 0; i < getDatas().size(); i++) {
            getDatas().get(i).setCheck(checkStatus);
        }
    }

    /**
     * The icon and tag are always set together, so the click handler can read the state back from
     * the tag.
     */
    private void setIvSelect(ImageView ivSelect, int ico) {
        ivSelect.setImageResource(ico);
        ivSelect.setTag(ico);
    }

    /**
     * Implemented by the caller; both methods get the adapter position at click time.
     */
    public interface OnActionCallback {
        void onItemClick(int pos);

        void onItemDeleteClick(int pos);

    }
}

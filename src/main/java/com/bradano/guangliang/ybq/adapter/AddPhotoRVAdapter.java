/*
 * Binds a list of photo tiles in which row 0 is always the add button and every later row shows a
 * local image file with a delete icon. Taps are not handled here. The whole tile reports
 * onPhotoClick and the delete icon reports onDeleteClick, each with the position read at tap time,
 * so the owner decides what each tap does.
 */
package com.bradano.guangliang.ybq.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.guangliang.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AddPhotoRVAdapter extends PullRecylerBaseAdapter<AddPhotoRVAdapter.AddPhotoEntity> {

    private OnActionCallback onActionCallback;

    public interface OnActionCallback {
        void onPhotoClick(int position);
        void onDeleteClick(int position);
    }

    public AddPhotoRVAdapter(Context context, int layoutId, List<AddPhotoEntity> datas, OnActionCallback onActionCallback) {
        super(context, layoutId, datas);
        this.onActionCallback = onActionCallback;
    }

    @Override
    public void convert(final PullRecylerViewHolder holder, AddPhotoRVAdapter.AddPhotoEntity item) {
        // Row 0 is the add tile whatever its entity holds, so the data list needs a placeholder
        // entry at index 0.
        int position = holder.getAdapterPosition();
        ImageView iv_photo = (ImageView) holder.getView(R.id.iv_photo);
        ImageView iv_delete = (ImageView) holder.getView(R.id.iv_delete);
        if (position == 0) {
            iv_photo.setImageResource(R.mipmap.add_photo);
            // INVISIBLE rather than GONE keeps the icon's space, so the add tile lays out like the
            // photo tiles.
            iv_delete.setVisibility(View.INVISIBLE);
        }
        else {
            ImageLoader.getInstance().displayImage("file://" + item.getPath(), iv_photo);
            iv_delete.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind, so it is still
                // correct after earlier rows are removed. onActionCallback must be non-null.
                onActionCallback.onPhotoClick(holder.getAdapterPosition());
            }
        });
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionCallback.onDeleteClick(holder.getAdapterPosition());
            }
        });
    }

    public static class AddPhotoEntity {
        private String path;

        public AddPhotoEntity() {

        }

        public AddPhotoEntity(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}

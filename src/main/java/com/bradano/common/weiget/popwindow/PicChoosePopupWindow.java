/*
 * Wraps a PopupWindow over a three-button layout and handles all three clicks itself. Camera and
 * album picks go to PhotoUtils along with the stored Activity.
 */
package com.bradano.common.weiget.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bradano.common.R;
import com.bradano.common.utils.PhotoUtils;

/**
 * 底部弹出的选图窗：拍照、从相册选择、取消
 */
public class PicChoosePopupWindow implements View.OnClickListener {
    private final Activity activity;
    private final PhotoUtils photoUtils;
    private final PopupWindow popupWindow;

    public PicChoosePopupWindow(Activity activity, PhotoUtils photoUtils) {
        this.activity = activity;
        this.photoUtils = photoUtils;
        View view = View.inflate(activity, R.layout.common_pic_choose_popup, null);
        view.findViewById(R.id.common_btn_camera).setOnClickListener(this);
        view.findViewById(R.id.common_btn_album).setOnClickListener(this);
        view.findViewById(R.id.common_btn_cancel).setOnClickListener(this);
        // The last argument makes the popup focusable, so Back closes it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // A fully transparent background lets outside touches dismiss the popup without drawing a
        // backdrop.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setAnimationStyle(R.style.common_PopupAnim);
    }

    /** 在 parent 所在窗口中按 gravity 显示 */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // parent can be any view in the target window; x and y offset the popup from the gravity
        // position.
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        // Every button closes the popup first. Cancel does nothing else, because it matches
        // neither id.
        popupWindow.dismiss();
        int id = v.getId();
        if (id == R.id.common_btn_camera) {
            photoUtils.takePicture(activity);
        } else if (id == R.id.common_btn_album) {
            photoUtils.selectPicture(activity);
        }
    }
}

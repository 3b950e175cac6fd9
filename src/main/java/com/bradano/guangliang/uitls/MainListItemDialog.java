package com.bradano.guangliang.uitls;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * 以给定视图为内容的对话框（协议提示等），按 gravity 停放，theme 决定外观与进出动画
 */
public class MainListItemDialog extends Dialog {

    /**
     * @param view       对话框内容
     * @param cancelable 能否用返回键关闭
     * @param gravity    窗口位置，如 Gravity.CENTER
     * @param theme      对话框样式，如 R.style.DialogCenterEnter
     */
    public MainListItemDialog(Context context, View view, boolean cancelable, int gravity, int theme) {
        // The theme can only be set through the super constructor. It can't be changed after
        // construction.
        super(context, theme);
        setContentView(view);
        setCancelable(cancelable);
        Window window = getWindow();
        // Gravity is applied only when a window exists. Otherwise the theme's placement stays.
        if (window != null) {
            window.setGravity(gravity);
        }
    }
}

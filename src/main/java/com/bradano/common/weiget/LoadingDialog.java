/*
 * Progress dialog that cannot be closed by touching outside it, and that guards show and dismiss
 * against screens that are closing or already gone.
 */
package com.bradano.common.weiget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.bradano.common.R;

/**
 * 加载中的转圈对话框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.common_LoadingDialog);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs on the first show, so the layout is set at that point.
        setContentView(R.layout.common_loading_dialog);
    }

    @Override
    public void show() {
        // 所在页面已关闭时不再弹出
        Context context = getContext();
        // Showing a dialog for a finishing Activity can fail with BadTokenException.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (IllegalArgumentException e) {
            // 页面已销毁，窗口已不在
        }
    }
}

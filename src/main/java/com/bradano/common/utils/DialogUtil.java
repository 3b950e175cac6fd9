/*
 * Builds the app's common dialogs: a loading dialog returned unshown for the caller to show and
 * dismiss, a confirm dialog on the platform AlertDialog, and a message dialog whose confirm button
 * closes it before running the caller's action. The shared instance keeps no state.
 */
package com.bradano.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.bradano.common.weiget.LoadingDialog;
import com.bradano.common.weiget.popwindow.MessageDialog;

/**
 * 常用对话框
 */
public class DialogUtil {
    private static DialogUtil instance;

    public static synchronized DialogUtil getInstance() {
        if (instance == null) {
            instance = new DialogUtil();
        }
        return instance;
    }

    /** 新建一个加载框（未显示） */
    public static LoadingDialog loadingDialog(Context context) {
        return new LoadingDialog(context);
    }

    /** 确认框：点“确定”执行 okListener，点“取消”只关闭 */
    public void ShowDeleteDialog(Context context, String title, String message, DialogInterface.OnClickListener okListener) {
        // AlertDialog closes itself after either button is pressed, so okListener needs no dismiss
        // call, and a null negative listener just closes it.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", okListener)
                .setNegativeButton("取消", null)
                .show();
    }

    /** 提示框：点“确定”先关闭再执行 confirmListener */
    public void showMessageDialog(Context context, String title, String message, final View.OnClickListener confirmListener) {
        final MessageDialog dialog = new MessageDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first lets the callback open another dialog without this one still on
                // screen.
                dialog.dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
        dialog.show();
    }
}

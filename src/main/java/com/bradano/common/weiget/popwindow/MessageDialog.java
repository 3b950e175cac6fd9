/*
 * A Dialog whose layout supplies its own title and message views and two buttons. Each button
 * routes its click to a replaceable listener or, if none is set, to dismiss.
 */
package com.bradano.common.weiget.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradano.common.R;

/**
 * 提示对话框：标题、内容、“取消”与“确定”。
 * 按钮设了监听时由监听决定是否关闭，没设时点击即关闭。
 */
public class MessageDialog extends Dialog {
    private TextView tvTitle;
    private TextView tvMessage;
    /**
     * Read at each click, so it can be swapped or cleared after show; null brings back plain
     * dismissal.
     */
    private View.OnClickListener confirmClickListener;
    private View.OnClickListener cancelClickListener;

    public MessageDialog(Context context) {
        super(context, R.style.common_MessageDialog);
        setContentView(R.layout.common_message_dialog);
        tvTitle = (TextView) findViewById(R.id.common_dialog_title);
        tvMessage = (TextView) findViewById(R.id.common_dialog_message);
        findViewById(R.id.common_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmClickListener != null) {
                    confirmClickListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        findViewById(R.id.common_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        // Before the constructor has found tvTitle, a title goes to the base Dialog; afterwards it
        // goes into the layout's title view.
        if (tvTitle == null) {
            super.setTitle(title);
            return;
        }
        tvTitle.setText(title);
    }

    public void setMessage(CharSequence message) {
        tvMessage.setText(message);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        this.confirmClickListener = listener;
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        this.cancelClickListener = listener;
    }
}

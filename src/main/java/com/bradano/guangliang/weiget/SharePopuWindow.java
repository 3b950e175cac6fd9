/*
 * Bottom sheet with three share targets and a cancel row. It does no sharing itself. Each target
 * tap posts an empty message with a matching what code to the caller's Handler, then dismisses the
 * sheet. The caller shows the sheet and acts on the codes.
 */
package com.bradano.guangliang.weiget;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bradano.guangliang.R;

/**
 * 底部分享弹窗：点平台后向调用方的 handler 发 SHARE_WEIXIN / SHARE_QQ / SHARE_SINA，由调用方去分享
 */
public class SharePopuWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Message what codes sent to the caller's Handler, one per share target.
     */
    public static final int SHARE_WEIXIN = 911;
    public static final int SHARE_QQ = 912;
    public static final int SHARE_SINA = 913;

    private Handler handler;

    /**
     * The handler must be non-null, because onClick uses it without a check.
     */
    public SharePopuWindow(Context context, Handler handler) {
        this.handler = handler;
        View contentView = View.inflate(context, R.layout.popup_share, null);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // 设置弹出动画
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        contentView.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        contentView.findViewById(R.id.tv_share_qq).setOnClickListener(this);
        contentView.findViewById(R.id.tv_share_sina).setOnClickListener(this);
        contentView.findViewById(R.id.tv_share_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // sendEmptyMessage only queues the message, so the caller's handling runs on the handler's
        // thread after this method returns.
        if (id == R.id.tv_share_wechat) {
            handler.sendEmptyMessage(SHARE_WEIXIN);
        } else if (id == R.id.tv_share_qq) {
            handler.sendEmptyMessage(SHARE_QQ);
        } else if (id == R.id.tv_share_sina) {
            handler.sendEmptyMessage(SHARE_SINA);
        }
        // Every tap, including cancel, closes the sheet.
        dismiss();
    }
}

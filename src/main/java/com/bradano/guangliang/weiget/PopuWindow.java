/*
 * Bottom sheet for choosing a sex. The constructor builds the options, highlights the current
 * value, dims the host window to half opacity and shows itself. Dismissing by any route restores
 * full opacity through the dismiss listener. onClick maps the tapped option to "1", "2" or "0" and
 * hands it to the activity, which is cast to CallChooseSex.
 */
package com.bradano.guangliang.weiget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradano.guangliang.R;

/**
 * 选择性别的底部弹窗，建好即显示。选中后交给页面的 CallChooseSex：1 男，2 女，0 保密
 */
public class PopuWindow extends PopupWindow implements View.OnClickListener {

    /** 页面实现它来接收选中的性别 */
    public interface CallChooseSex {
        void call_select_sex(String sexType);
    }

    /**
     * Needed both for the window dimming and as the CallChooseSex receiver.
     */
    private Activity activity;

    /**
     * @param activity 须实现 CallChooseSex
     * @param parent   用来定位弹窗的任一视图
     * @param sex      当前性别（"0"/"1"/"2"），对应项标红
     */
    public PopuWindow(Activity activity, View parent, String sex) {
        this.activity = activity;
        View contentView = View.inflate(activity, R.layout.popup_sex, null);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // 设置弹出动画
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        TextView male = (TextView) contentView.findViewById(R.id.tv_sex_male);
        TextView female = (TextView) contentView.findViewById(R.id.tv_sex_female);
        TextView secret = (TextView) contentView.findViewById(R.id.tv_sex_secret);
        male.setOnClickListener(this);
        female.setOnClickListener(this);
        secret.setOnClickListener(this);
        contentView.findViewById(R.id.tv_sex_cancel).setOnClickListener(this);
        // Only "1", "2" and "0" pick a row. Any other value, including null, leaves every row in
        // its default colour.
        TextView current = "1".equals(sex) ? male : "2".equals(sex) ? female : "0".equals(sex) ? secret : null;
        if (current != null) {
            current.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        }

        //布局背景变暗，收起后恢复
        setWindowAlpha(0.5f);
        // Outside taps, cancel and a choice all end in dismiss, so this listener is what undoes
        // the 0.5 alpha set just above.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void setWindowAlpha(float alpha) {
        // The activity's window attributes are changed in place and reapplied. The alpha dims the
        // whole activity window behind the sheet.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Stays null for the cancel row, so cancel only closes the sheet.
        String sexType = null;
        if (id == R.id.tv_sex_male) {
            sexType = "1";
        } else if (id == R.id.tv_sex_female) {
            sexType = "2";
        } else if (id == R.id.tv_sex_secret) {
            sexType = "0";
        }
        // Dismissing first restores the window alpha before the activity handles the choice. The
        // cast throws ClassCastException if the activity does not implement CallChooseSex.
        dismiss();
        if (sexType != null) {
            ((CallChooseSex) activity).call_select_sex(sexType);
        }
    }
}

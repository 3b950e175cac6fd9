// Stand-in for com.flyco.dialog.widget.NormalDialog (FlycoDialog, not served here): a framework
// Dialog with a title, a message and one to three buttons in a white rounded card. The setters
// chain as the library's do; with no button listener a button just closes the dialog.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NormalDialog extends Dialog {

    private static final int STYLE_CENTER = 1; // style 0: title and text to the left; 1: centred

    private final TextView mTitle;
    private final TextView mContent;
    private final TextView[] mButtons = new TextView[3];

    public NormalDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(5 * dp);
        root.setBackground(card);

        mTitle = new TextView(context);
        mTitle.setText("温馨提示");
        mTitle.setTextColor(0xFF333333);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setPadding((int) (15 * dp), (int) (10 * dp), (int) (15 * dp), 0);
        root.addView(mTitle);
        mContent = new TextView(context);
        mContent.setTextColor(0xFF666666);
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mContent.setPadding((int) (15 * dp), (int) (10 * dp), (int) (15 * dp), (int) (10 * dp));
        root.addView(mContent);
        View line = new View(context);
        line.setBackgroundColor(0xFFDCDCDC);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout row = new LinearLayout(context);
        String[] texts = {"取消", "确定", "继续"};
        for (int i = 0; i < mButtons.length; i++) {
            TextView button = new TextView(context);
            button.setText(texts[i]);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(0xFF333333);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            row.addView(button, new LinearLayout.LayoutParams(0, (int) (45 * dp), 1f));
            mButtons[i] = button;
        }
        root.addView(row);
        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.88),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        btnNum(2);
    }

    public NormalDialog content(String content) {
        mContent.setText(content);
        return this;
    }

    public NormalDialog contentTextSize(float sp) {
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public NormalDialog titleTextSize(float sp) {
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public NormalDialog style(int style) {
        int gravity = style == STYLE_CENTER ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL;
        mTitle.setGravity(gravity);
        mContent.setGravity(gravity);
        return this;
    }

    /**
     * Any num is accepted here: 0 hides every button, and 3 or more shows all three. The library's
     * btnNum instead throws an IllegalStateException when num is outside 1 to 3.
     */
    public NormalDialog btnNum(int num) {
        for (int i = 0; i < mButtons.length; i++) {
            mButtons[i].setVisibility(i < num ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public NormalDialog btnText(String... texts) {
        for (int i = 0; i < texts.length && i < mButtons.length; i++) {
            mButtons[i].setText(texts[i]);
        }
        return this;
    }

    public NormalDialog btnTextSize(float... sizes) {
        for (int i = 0; i < sizes.length && i < mButtons.length; i++) {
            mButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, sizes[i]);
        }
        return this;
    }
}

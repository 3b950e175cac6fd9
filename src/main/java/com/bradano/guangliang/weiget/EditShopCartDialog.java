/*
 * Quantity editor dialog with minus, plus, cancel and confirm controls around one number field.
 * Every read goes through getNum, which turns the text into an integer of at least 1, so minus,
 * plus and getEditText all see the same value. The caller seeds the field with setEditText and can
 * replace the confirm action with setOnclickListener.
 */
package com.bradano.guangliang.weiget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.bradano.guangliang.R;

/**
 * 购物车里改购买数量的对话框。确定按钮的动作由调用方 setOnclickListener 给出，数量用 getEditText 取
 */
public class EditShopCartDialog extends Dialog implements View.OnClickListener {
    private EditText et_num;
    private View tv_confirm;

    public EditShopCartDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_edit_shop_cart);
        et_num = (EditText) findViewById(R.id.et_edit_cart_num);
        tv_confirm = findViewById(R.id.tv_edit_cart_confirm);
        findViewById(R.id.iv_edit_cart_minus).setOnClickListener(this);
        findViewById(R.id.iv_edit_cart_add).setOnClickListener(this);
        findViewById(R.id.tv_edit_cart_cancel).setOnClickListener(this);
        // 调用方未设置时，确定只关闭
        tv_confirm.setOnClickListener(this);
    }

    /**
     * Moving the cursor to the end keeps new typing after the text that the minus or plus buttons
     * wrote.
     */
    public void setEditText(String num) {
        et_num.setText(num);
        et_num.setSelection(et_num.getText().length());
    }

    /** 输入的数量，至少为 1；空着或不是数字时按 1 */
    public String getEditText() {
        return String.valueOf(getNum());
    }

    /**
     * This replaces the dialog's own confirm handler, so the dialog no longer dismisses itself on
     * confirm. The new listener must call dismiss if the dialog should close.
     */
    public void setOnclickListener(View.OnClickListener listener) {
        tv_confirm.setOnClickListener(listener);
    }

    /**
     * Examples: "" → 1, "abc" → 1, "0" or "-4" → 1, "7" → 7. Text too large for an int also throws
     * NumberFormatException and gives 1.
     */
    private int getNum() {
        String text = et_num.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return 1;
        }
        try {
            return Math.max(1, Integer.parseInt(text));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_edit_cart_minus) {
            // Minus never goes below 1: "1" stays "1", and "3" becomes "2".
            setEditText(String.valueOf(Math.max(1, getNum() - 1)));
        } else if (id == R.id.iv_edit_cart_add) {
            setEditText(String.valueOf(getNum() + 1));
        } else {
            // Reached by cancel, and by confirm while the constructor's listener is still in
            // place.
            dismiss();
        }
    }
}

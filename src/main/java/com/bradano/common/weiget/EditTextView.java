/*
 * EditText with a check for blank content.
 */
package com.bradano.common.weiget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 输入框，多一个判空
 */
public class EditTextView extends EditText {

    public EditTextView(Context context) {
        super(context);
    }

    public EditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 内容为空或只有空白时为 true */
    public boolean isEmpty() {
        // trim drops leading and trailing spaces and control characters, so "  " counts as empty
        // while " a " does not.
        return TextUtils.isEmpty(getText().toString().trim());
    }
}

/*
 * Each check returns the same instance, and the first failure is recorded by setting pass to
 * false. Once pass is false, every later check returns at once, so a failing chain shows exactly
 * one toast, for the first bad field. Nothing resets pass, so each instance can be used for only
 * one chain.
 */
package com.bradano.guangliang.uitls;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.bradano.common.utils.ToastUtil;

/**
 * 输入校验，可链式调用：前一项不通过时后面的不再检查，只提示第一条错误，最后用 isPass() 取结果。
 * 例：new RegularlyUtils(this).isNull(et, "请输入姓名").isMobile(etPhone).isPass()
 */
public class RegularlyUtils {
    /** 1 开头的 11 位手机号 */
    private static final String MOBILE_REGEX = "^1\\d{10}$";
    private static final int PASSWORD_MIN = 6;
    private static final int PASSWORD_MAX = 16;

    private Context context;
    /**
     * Starts true. Only fail sets it to false, and nothing sets it back.
     */
    private boolean pass = true;

    public RegularlyUtils(Context context) {
        this.context = context;
    }

    /** 内容为空（或只有空白）时提示 msg */
    public RegularlyUtils isNull(EditText editText, String msg) {
        if (pass && TextUtils.isEmpty(text(editText))) {
            fail(msg);
        }
        return this;
    }

    /** 手机号不能为空，且须是 11 位手机号 */
    public RegularlyUtils isMobile(EditText editText) {
        if (!pass) {
            return this;
        }
        String mobile = text(editText);
        if (TextUtils.isEmpty(mobile)) {
            fail("请输入手机号码");
        } else if (!mobile.matches(MOBILE_REGEX)) {
            fail("手机号码格式不正确");
        }
        return this;
    }

    /** 新密码不能为空，长度 6-16 位，不能含空格 */
    public RegularlyUtils checkPs(EditText editText) {
        if (!pass) {
            return this;
        }
        // The password is not trimmed, so leading or trailing spaces reach the space check and
        // fail, unlike the trimmed text of the other fields.
        String password = editText.getText().toString();
        // An entry made only of spaces counts as empty and gets the empty-field message, not the
        // space message.
        if (TextUtils.isEmpty(password.trim())) {
            fail("请输入新密码");
        } else if (password.contains(" ")) {
            fail("密码不能包含空格");
        } else if (password.length() < PASSWORD_MIN || password.length() > PASSWORD_MAX) {
            fail("密码长度为" + PASSWORD_MIN + "-" + PASSWORD_MAX + "位");
        }
        return this;
    }

    /** 确认密码不能为空，且须与密码一致 */
    public RegularlyUtils checkPs(EditText password, EditText confirm) {
        if (!pass) {
            return this;
        }
        if (TextUtils.isEmpty(text(confirm))) {
            fail("请再次输入新密码");
        } else if (!password.getText().toString().equals(confirm.getText().toString())) {
            fail("两次输入的密码不一致");
        }
        return this;
    }

    public boolean isPass() {
        return pass;
    }

    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void fail(String msg) {
        pass = false;
        // The toast uses the context given at construction.
        ToastUtil.showToast(context, msg);
    }
}

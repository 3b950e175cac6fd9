/*
 * Shows the activity_verify_phone_number layout in a plain AppCompatActivity, with no view
 * binding, data loading or click handling of its own.
 */
package com.bradano.guangliang.activity.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bradano.guangliang.R;

/**
 * 文件描述 验证手机号
 */

public class VerifyPhoneNumberActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone_number);
    }
}

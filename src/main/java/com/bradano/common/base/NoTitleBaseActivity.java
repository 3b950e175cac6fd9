/*
 * Base for screens without a title bar: subclasses supply a layout id and an init step, and the
 * base reads the launch extras, inflates and binds the layout, and reports each lifecycle step to
 * ActivityManager.
 */
package com.bradano.common.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bradano.common.utils.ToastUtil;

import butterknife.ButterKnife;

/**
 * 不带标题栏的界面基类：onCreate 中放入 setLayout 的布局，绑定控件后调用 init
 */
public abstract class NoTitleBaseActivity extends AppCompatActivity {
    /** 就是本界面 */
    protected Activity activity;
    /** 打开本界面时放在 "data" 中的参数，没有时为 null */
    protected Bundle bundle;

    public abstract int setLayout();

    public abstract void init();

    public abstract void loadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        bundle = getIntent().getBundleExtra("data");
        ActivityManager.getInstance().addActivity(this);
        // setContentView must come before ButterKnife.bind, which looks up the annotated views in
        // the inflated layout; init runs last so the bound fields are already set.
        setContentView(setLayout());
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityManager.getInstance().onActivityResumed(this);
    }

    @Override
    protected void onPause() {
        // The pause is reported before the superclass call, and onDestroy likewise removes the
        // screen before super.onDestroy.
        ActivityManager.getInstance().onActivityPaused(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().RemoveActivity(this);
        super.onDestroy();
    }

    public void showToast(String msg) {
        ToastUtil.showToast(this, msg);
    }

    public void openActivity(Class<?> pClass) {
        startActivity(new Intent(this, pClass));
    }
}

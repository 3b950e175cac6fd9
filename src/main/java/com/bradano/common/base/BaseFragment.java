/*
 * Base fragment that declares init and loadData for subclasses to call themselves, and ties
 * optional EventBus registration to the fragment's create and destroy callbacks.
 */
package com.bradano.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.ToastUtil;

/**
 * 页面片段基类：子类在 init 中初始化、在 loadData 中取数据（何时调用由子类决定）
 */
public abstract class BaseFragment extends Fragment {

    public abstract void init();

    public abstract void loadData();

    /** 返回 true 的片段在创建时注册 EventBus，销毁时注销 */
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, which can outlast the fragment's view (for
        // example while it sits on the back stack), so handlers must allow for views being gone.
        // isRegisterEventBus must answer the same way both times.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        super.onDestroy();
    }

    public void showToast(Context context, String msg) {
        ToastUtil.showToast(context, msg);
    }
}

/*
 * Screen built on BaseActivity whose hooks return a zero layout id, a null title and a null reload
 * listener, and whose init and loadData do nothing.
 */
package com.bradano.guangliang.activity.goods;

import com.bradano.common.base.BaseActivity;

public class BargainListActivity extends BaseActivity {
    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public String setTopTitle() {
        return null;
    }

    @Override
    public void init() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return null;
    }
}

/*
 * Shows the shopping cart by hiding the base title bar and adding a ShopCartFragment into
 * layout_main. The fragment gets a "type" argument of "goods", and loadData is empty, so the
 * fragment supplies all cart content.
 */
package com.bradano.guangliang.activity.goods;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentTransaction;

import butterknife.Bind;

import com.bradano.common.base.BaseActivity;
import com.bradano.guangliang.R;
import com.bradano.guangliang.fragment.ShopCartFragment;

/**
 * 购物车
 * 依赖{@link com.bradano.guangliang.fragment.ShopCartFragment}
 */

public class ShopCartActivity extends BaseActivity {


    @Bind(R.id.layout_main)
    ConstraintLayout layoutMain;

    @Override
    public String setTopTitle() {
        return getString(R.string.Shopping_Cart);
    }


    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        // Returns the loadingAgainListener field from the base class instead of building a new
        // one.
        return loadingAgainListener;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_fragment_in;
    }

    @Override
    public void init() {
        setNoTitleBar();
        // 获取Fragment管理器
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // 创建ShopCartFragment界面
        ShopCartFragment fragment = new ShopCartFragment();
        Bundle bundle = new Bundle();
        // The arguments must be set before the fragment is added; here "type" is "goods".
        bundle.putString("type", "goods");
        fragment.setArguments(bundle);
        // 将自定义界面填充到当前Activity中
        fragmentTransaction.add(R.id.layout_main, fragment);
        // 提交事务
        fragmentTransaction.commit();
        // Called only after the fragment transaction is committed.
        loadAgain();
    }

    @Override
    public void loadData() {

    }
}

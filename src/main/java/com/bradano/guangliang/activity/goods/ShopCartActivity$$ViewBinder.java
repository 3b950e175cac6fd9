/*
 * Finds the required layout_main view in the source, casts it to ConstraintLayout and stores it as
 * the cart activity's layoutMain. unbind clears that field again, and no click listeners are set.
 */
package com.bradano.guangliang.activity.goods;

import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.bradano.guangliang.R;

public class ShopCartActivity$$ViewBinder<T extends ShopCartActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.layoutMain = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_main, "field 'layoutMain'"), R.id.layout_main, "field 'layoutMain'");
    }

    @Override
    public void unbind(T target) {
        target.layoutMain = null;
    }
}

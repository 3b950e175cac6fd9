/*
 * Attaches the article screen's tab bar and pager to an ArticleActivity by id in bind, with no
 * click handlers, and clears both fields in unbind.
 */
package com.bradano.guangliang.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.guangliang.R;

public class ArticleActivity$$ViewBinder<T extends ArticleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tl = finder.castView((View) finder.findRequiredView(source, R.id.tl, "field 'tl'"), R.id.tl, "field 'tl'");
        target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        target.tl = null;
        target.viewPager = null;
    }
}

/*
 * Looks up the search screen's views in the source, casts each one to its widget type and stores
 * it on the target activity. Clicks on the back layout, the search text and the clear-history icon
 * all go to the activity's single onViewClicked handler. unbind sets the same seven fields back to
 * null so the activity stops holding the views.
 */
package com.bradano.guangliang.activity.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.guangliang.R;

public class SearchProductActivity$$ViewBinder<T extends SearchProductActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names both the field and the click method, so a lookup failure
        // for this id reports both uses of the view.
        view = (View) finder.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onViewClicked'");
        target.layoutBack = (LinearLayout) finder.castView(view, R.id.layout_back, "field 'layoutBack'");
        // The debouncing listener drops a click that arrives while another click is still being
        // handled, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are looked up and cast in one step; a missing id fails here
        // just as it does for the clickable views.
        target.etKeyword = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_keyword, "field 'etKeyword'"), R.id.et_keyword, "field 'etKeyword'");
        target.homeSearchTvLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.home_search_tv_layout, "field 'homeSearchTvLayout'"), R.id.home_search_tv_layout, "field 'homeSearchTvLayout'");
        view = (View) finder.findRequiredView(source, R.id.tv_serach, "field 'tvSerach' and method 'onViewClicked'");
        target.tvSerach = (TextView) finder.castView(view, R.id.tv_serach, "field 'tvSerach'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvHotSearch = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_hot_search, "field 'rvHotSearch'"), R.id.rv_hot_search, "field 'rvHotSearch'");
        view = (View) finder.findRequiredView(source, R.id.iv_clear_search_history, "field 'ivClearSearchHistory' and method 'onViewClicked'");
        target.ivClearSearchHistory = (ImageView) finder.castView(view, R.id.iv_clear_search_history, "field 'ivClearSearchHistory'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvSearchHistory = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_search_history, "field 'rvSearchHistory'"), R.id.rv_search_history, "field 'rvSearchHistory'");
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.layoutBack = null;
        target.etKeyword = null;
        target.homeSearchTvLayout = null;
        target.tvSerach = null;
        target.rvHotSearch = null;
        target.ivClearSearchHistory = null;
        target.rvSearchHistory = null;
    }
}

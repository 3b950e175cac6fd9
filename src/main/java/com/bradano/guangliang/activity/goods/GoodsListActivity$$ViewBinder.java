/*
 * Connects GoodsListActivity's view fields to the views with matching resource ids and wires click
 * handlers. bind looks up each view in turn, casts it to the field's type and stores it in the
 * target. The four sort tabs are routed to onViewClick, and the back layout and search text are
 * routed to onViewClicked. unbind later clears every field that bind set. Both pull-list ViewStubs
 * are bound here but are only inflated later, by the activity's initView.
 */
package com.bradano.guangliang.activity.goods;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.guangliang.R;

public class GoodsListActivity$$ViewBinder<T extends GoodsListActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error naming the quoted description when the id is missing
     * from the layout, and castView does the same when the view's type does not match the field,
     * so a layout change shows up at bind time.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so it holds the current view only until the next
        // findRequiredView call replaces it.
        View view;

        view = (View) finder.findRequiredView(source, R.id.tv_type_1, "field 'tvType1'");
        target.tvType1 = (TextView) finder.castView(view, R.id.tv_type_1, "field 'tvType1'");

        // The description names both the field and the click method, so a missing layout_type_1 is
        // reported against both of them.
        view = (View) finder.findRequiredView(source, R.id.layout_type_1, "field 'layoutType1' and method 'onViewClick'");
        target.layoutType1 = (LinearLayout) finder.castView(view, R.id.layout_type_1, "field 'layoutType1'");
        // DebouncingOnClickListener drops a second click that arrives before it re-enables itself,
        // so a fast double tap on a tab triggers a single reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tv_type_2, "field 'tvType2'");
        target.tvType2 = (TextView) finder.castView(view, R.id.tv_type_2, "field 'tvType2'");

        view = (View) finder.findRequiredView(source, R.id.img_select_icon, "field 'img_select_icon'");
        target.img_select_icon = (ImageView) finder.castView(view, R.id.img_select_icon, "field 'img_select_icon'");

        view = (View) finder.findRequiredView(source, R.id.layout_type_2, "field 'layoutType2' and method 'onViewClick'");
        target.layoutType2 = (LinearLayout) finder.castView(view, R.id.layout_type_2, "field 'layoutType2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tv_type_3, "field 'tvType3'");
        target.tvType3 = (TextView) finder.castView(view, R.id.tv_type_3, "field 'tvType3'");

        view = (View) finder.findRequiredView(source, R.id.layout_type_3, "field 'layoutType3' and method 'onViewClick'");
        target.layoutType3 = (LinearLayout) finder.castView(view, R.id.layout_type_3, "field 'layoutType3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tv_type_4, "field 'tvType4'");
        target.tvType4 = (TextView) finder.castView(view, R.id.tv_type_4, "field 'tvType4'");

        view = (View) finder.findRequiredView(source, R.id.layout_type_4, "field 'layoutType4' and method 'onViewClick'");
        target.layoutType4 = (LinearLayout) finder.castView(view, R.id.layout_type_4, "field 'layoutType4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });

        // The back layout and the search text share onViewClicked, which tells them apart by view
        // id, so this id must stay in that method's switch.
        view = (View) finder.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onViewClicked'");
        target.layoutBack = (LinearLayout) finder.castView(view, R.id.layout_back, "field 'layoutBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
        target.et_search = (EditText) finder.castView(view, R.id.et_search, "field 'et_search'");

        view = (View) finder.findRequiredView(source, R.id.home_search_tv_layout, "field 'homeSearchTvLayout'");
        target.homeSearchTvLayout = (FrameLayout) finder.castView(view, R.id.home_search_tv_layout, "field 'homeSearchTvLayout'");

        view = (View) finder.findRequiredView(source, R.id.tv_serach, "field 'tvSerach' and method 'onViewClicked'");
        target.tvSerach = (TextView) finder.castView(view, R.id.tv_serach, "field 'tvSerach'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // Both stubs are always bound even though initView inflates at most one of them, chosen by
        // the list type.
        view = (View) finder.findRequiredView(source, R.id.pull_gridview, "field 'pull_gridview'");
        target.pull_gridview = (ViewStub) finder.castView(view, R.id.pull_gridview, "field 'pull_gridview'");

        view = (View) finder.findRequiredView(source, R.id.pull_RecyclerView, "field 'pull_RecyclerView'");
        target.pull_RecyclerView = (ViewStub) finder.castView(view, R.id.pull_RecyclerView, "field 'pull_RecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.tvType1 = null;
        target.layoutType1 = null;
        target.tvType2 = null;
        target.img_select_icon = null;
        target.layoutType2 = null;
        target.tvType3 = null;
        target.layoutType3 = null;
        target.tvType4 = null;
        target.layoutType4 = null;
        target.layoutBack = null;
        target.et_search = null;
        target.homeSearchTvLayout = null;
        target.tvSerach = null;
        target.pull_gridview = null;
        target.pull_RecyclerView = null;
    }
}

/*
 * Copies each view of the collection screen into the activity's fields by id, and later clears
 * them again. bind looks up every view with findRequiredView, so a layout that lacks any of these
 * ids fails during bind, with the quoted field name in the message. castView converts each found
 * view to the field's declared type. The delete button also gets a debouncing click listener that
 * forwards to the activity's onViewClicked. unbind nulls the same seven fields, so the activity
 * stops holding the views.
 */
package com.bradano.guangliang.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.guangliang.R;

public class MyCollectionActivity$$ViewBinder<T extends MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
        view = finder.findRequiredView(source, R.id.iv_hor_line_0, "field 'ivHorLine0'");
        target.ivHorLine0 = finder.castView(view, R.id.iv_hor_line_0, "field 'ivHorLine0'");
        view = finder.findRequiredView(source, R.id.cb_check_all, "field 'cbCheckAll'");
        target.cbCheckAll = finder.castView(view, R.id.cb_check_all, "field 'cbCheckAll'");
        // The description names both the field and the click method, because this one lookup
        // serves both bindings.
        view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
        target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.cl_bottom, "field 'clBottom'");
        target.clBottom = finder.castView(view, R.id.cl_bottom, "field 'clBottom'");
        view = finder.findRequiredView(source, R.id.pull_layout, "field 'pull_layout'");
        target.pull_layout = finder.castView(view, R.id.pull_layout, "field 'pull_layout'");
        view = finder.findRequiredView(source, R.id.tl, "field 'tl'");
        target.tl = finder.castView(view, R.id.tl, "field 'tl'");
    }

    @Override
    public void unbind(T target) {
        target.rv = null;
        target.ivHorLine0 = null;
        target.cbCheckAll = null;
        target.btnDelete = null;
        target.clBottom = null;
        target.pull_layout = null;
        target.tl = null;
    }
}

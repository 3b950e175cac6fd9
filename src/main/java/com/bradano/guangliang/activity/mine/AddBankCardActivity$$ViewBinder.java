/*
 * Attaches the add-bank-card screen's views to an AddBankCardActivity. bind finds seven views by
 * id and stores each in its field: the bank name label, the three input fields, the bank list row,
 * the commit button and the root layout. The row and the button both forward taps to
 * onViewClicked(View). unbind sets all seven fields back to null.
 */
package com.bradano.guangliang.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.guangliang.R;

public class AddBankCardActivity$$ViewBinder<T extends AddBankCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvBankName = finder.castView((View) finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'"), R.id.tv_bank_name, "field 'tvBankName'");
        target.etBankNumber = finder.castView((View) finder.findRequiredView(source, R.id.et_bank_number, "field 'etBankNumber'"), R.id.et_bank_number, "field 'etBankNumber'");
        target.etAccountBranch = finder.castView((View) finder.findRequiredView(source, R.id.et_account_branch, "field 'etAccountBranch'"), R.id.et_account_branch, "field 'etAccountBranch'");
        target.etName = finder.castView((View) finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'");
        // The bank list row is both a field and a click target; tapping it lets the activity open
        // its bank picker.
        View view = (View) finder.findRequiredView(source, R.id.rl_bank_list, "field 'rlBankList' and method 'onViewClicked'");
        target.rlBankList = finder.castView(view, R.id.rl_bank_list, "field 'rlBankList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = (View) finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = finder.castView(view2, R.id.btn_commit, "field 'btnCommit'");
        // The commit button shares the row's handler, which tells the two apart by view id.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rlMain has no listener; the activity passes it to BankPopuWindow when the row is tapped.
        target.rlMain = finder.castView((View) finder.findRequiredView(source, R.id.rl_main, "field 'rlMain'"), R.id.rl_main, "field 'rlMain'");
    }

    @Override
    public void unbind(T target) {
        target.tvBankName = null;
        target.etBankNumber = null;
        target.etAccountBranch = null;
        target.etName = null;
        target.rlBankList = null;
        target.btnCommit = null;
        target.rlMain = null;
    }
}

/*
 * Looks up each view of the profile screen in the source by its id and stores it in the matching
 * field of the activity, with ButterKnife's Finder doing the lookup and the cast. Six of the rows
 * also get a click listener that forwards to the activity's single onClick, which tells the rows
 * apart by view id. bind must run before any of these fields is read. unbind clears all twelve
 * references so the activity stops pointing at the views.
 */
package com.bradano.guangliang.activity.mine;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.guangliang.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyInfoActivity$$ViewBinder<T extends MyInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is not in the layout, so a layout lacking any of these
   * twelve ids stops binding with an error that names the field in the string. The local view is
   * reused for every lookup, so each listener is set right after its own row's lookup, before view
   * is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar'");
    target.civAvatar = finder.castView(view, R.id.civ_avatar, "field 'civAvatar'");
    view = finder.findRequiredView(source, R.id.cl_avatar, "field 'clAvatar' and method 'onClick'");
    target.clAvatar = finder.castView(view, R.id.cl_avatar, "field 'clAvatar'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap on a row reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // target is final, so the listener keeps the activity and hands it the clicked row view;
          // onClick then switches on that view's id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.cl_nickname, "field 'clNickname' and method 'onClick'");
    target.clNickname = finder.castView(view, R.id.cl_nickname, "field 'clNickname'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.cl_sex, "field 'clSex' and method 'onClick'");
    target.clSex = finder.castView(view, R.id.cl_sex, "field 'clSex'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.cl_phone, "field 'clPhone' and method 'onClick'");
    target.clPhone = finder.castView(view, R.id.cl_phone, "field 'clPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_receive_address_hint, "field 'tvReceiveAddressHint'");
    target.tvReceiveAddressHint = finder.castView(view, R.id.tv_receive_address_hint, "field 'tvReceiveAddressHint'");
    view = finder.findRequiredView(source, R.id.cl_receive_address, "field 'clReceiveAddress' and method 'onClick'");
    target.clReceiveAddress = finder.castView(view, R.id.cl_receive_address, "field 'clReceiveAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_change_password_hint, "field 'tvChangePasswordHint'");
    target.tvChangePasswordHint = finder.castView(view, R.id.tv_change_password_hint, "field 'tvChangePasswordHint'");
    view = finder.findRequiredView(source, R.id.cl_change_password, "field 'clChangePassword' and method 'onClick'");
    target.clChangePassword = finder.castView(view, R.id.cl_change_password, "field 'clChangePassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears each field that bind filled, in the same order, so the activity no longer refers to its
   * views after unbinding.
   */
  @Override public void unbind(T target) {
    target.civAvatar = null;
    target.clAvatar = null;
    target.tvNickName = null;
    target.clNickname = null;
    target.tvSex = null;
    target.clSex = null;
    target.tvPhone = null;
    target.clPhone = null;
    target.tvReceiveAddressHint = null;
    target.clReceiveAddress = null;
    target.tvChangePasswordHint = null;
    target.clChangePassword = null;
  }
}

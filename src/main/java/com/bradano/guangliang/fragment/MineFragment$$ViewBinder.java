/*
 * Connects MineFragment's annotated view fields to the inflated layout and routes its clicks. bind
 * looks up each view by resource id inside source through the ButterKnife finder, casts it to the
 * field's type and stores it on the target. Ten of the views also get a debouncing click listener
 * that forwards to the target's single onViewClicked. unbind sets every field back to null, so the
 * fragment stops referring to a destroyed view tree. bind must run before any field is read, and
 * after unbind the fields stay null until bind runs again.
 */
package com.bradano.guangliang.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.hdodenhof.circleimageview.CircleImageView;
import com.bradano.common.weiget.ImgTvItemView;
import com.bradano.guangliang.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

/**
 * T is bounded by MineFragment so this same-package code can write the fragment's package-private
 * fields and call onViewClicked directly, without reflection.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures the final target rather than
    // this variable, so reassigning it later does not change where earlier clicks go.
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description goes
    // into that error so it names the field that could not be bound.
    view = finder.findRequiredView(source, R.id.img_top_bg, "field 'imgTopBg'");
    // castView casts to the field's declared type, an ImageView here; if the layout holds a
    // different view class, the failure names the same field.
    target.imgTopBg = finder.castView(view, R.id.img_top_bg, "field 'imgTopBg'");
    // The description names both the field and onViewClicked because this one view feeds both; a
    // missing avatar view would leave its tap unbound as well.
    view = finder.findRequiredView(source, R.id.circleImageView, "field 'circleImageView' and method 'onViewClicked'");
    target.circleImageView = finder.castView(view, R.id.circleImageView, "field 'circleImageView'");
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself after
    // the previous one, so a fast double tap reaches onViewClicked once and starts one activity,
    // not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view itself; onViewClicked tells the cases apart by
        // view.getId(), so a new clickable id also needs a case in its switch.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_rank, "field 'tvUserRank'");
    target.tvUserRank = finder.castView(view, R.id.tv_user_rank, "field 'tvUserRank'");
    view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
    target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
    view = finder.findRequiredView(source, R.id.layout_myorder, "field 'layoutMyorder' and method 'onViewClicked'");
    target.layoutMyorder = finder.castView(view, R.id.layout_myorder, "field 'layoutMyorder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_top_b1, "field 'meTopB1'");
    target.meTopB1 = finder.castView(view, R.id.me_top_b1, "field 'meTopB1'");
    view = finder.findRequiredView(source, R.id.await_ship_message, "field 'awaitShipMessage'");
    target.awaitShipMessage = finder.castView(view, R.id.await_ship_message, "field 'awaitShipMessage'");
    // The five order-state layouts are bound interleaved with their icons and count badges; the
    // order only decides which missing id gets reported first.
    view = finder.findRequiredView(source, R.id.OrderType_layout1, "field 'OrderTypeLayout1' and method 'onViewClicked'");
    target.OrderTypeLayout1 = finder.castView(view, R.id.OrderType_layout1, "field 'OrderTypeLayout1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_top_g2, "field 'meTopG2'");
    target.meTopG2 = finder.castView(view, R.id.me_top_g2, "field 'meTopG2'");
    view = finder.findRequiredView(source, R.id.shipped_message, "field 'shippedMessage'");
    target.shippedMessage = finder.castView(view, R.id.shipped_message, "field 'shippedMessage'");
    view = finder.findRequiredView(source, R.id.textView5, "field 'textView5'");
    target.textView5 = finder.castView(view, R.id.textView5, "field 'textView5'");
    view = finder.findRequiredView(source, R.id.OrderType_layout2, "field 'OrderTypeLayout2' and method 'onViewClicked'");
    target.OrderTypeLayout2 = finder.castView(view, R.id.OrderType_layout2, "field 'OrderTypeLayout2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_top_b4, "field 'meTopB4'");
    target.meTopB4 = finder.castView(view, R.id.me_top_b4, "field 'meTopB4'");
    view = finder.findRequiredView(source, R.id.pingjia_message, "field 'pingjiaMessage'");
    target.pingjiaMessage = finder.castView(view, R.id.pingjia_message, "field 'pingjiaMessage'");
    view = finder.findRequiredView(source, R.id.OrderType_layout4, "field 'OrderTypeLayout4' and method 'onViewClicked'");
    target.OrderTypeLayout4 = finder.castView(view, R.id.OrderType_layout4, "field 'OrderTypeLayout4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_top_b3, "field 'meTopB3'");
    target.meTopB3 = finder.castView(view, R.id.me_top_b3, "field 'meTopB3'");
    view = finder.findRequiredView(source, R.id.finished_message, "field 'finishedMessage'");
    target.finishedMessage = finder.castView(view, R.id.finished_message, "field 'finishedMessage'");
    view = finder.findRequiredView(source, R.id.OrderType_layout3, "field 'OrderTypeLayout3' and method 'onViewClicked'");
    target.OrderTypeLayout3 = finder.castView(view, R.id.OrderType_layout3, "field 'OrderTypeLayout3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_top_b5, "field 'meTopB5'");
    target.meTopB5 = finder.castView(view, R.id.me_top_b5, "field 'meTopB5'");
    view = finder.findRequiredView(source, R.id.tv_backMoney, "field 'tvBackMoney'");
    target.tvBackMoney = finder.castView(view, R.id.tv_backMoney, "field 'tvBackMoney'");
    view = finder.findRequiredView(source, R.id.OrderType_layout5, "field 'OrderTypeLayout5' and method 'onViewClicked'");
    target.OrderTypeLayout5 = finder.castView(view, R.id.OrderType_layout5, "field 'OrderTypeLayout5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView gets no listener here; the fragment's init_mineType later attaches its
    // layout manager and adapter.
    view = finder.findRequiredView(source, R.id.minge_type_Recyclertview, "field 'mingeTypeRecyclertview'");
    target.mingeTypeRecyclertview = finder.castView(view, R.id.minge_type_Recyclertview, "field 'mingeTypeRecyclertview'");
    // The three ImgTvItemView rows are clickable as a whole; their label text is filled in
    // afterwards through getTextView().
    view = finder.findRequiredView(source, R.id.item_my_quans, "field 'itemMyQuans' and method 'onViewClicked'");
    target.itemMyQuans = finder.castView(view, R.id.item_my_quans, "field 'itemMyQuans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_my_balance, "field 'itemMyBalance' and method 'onViewClicked'");
    target.itemMyBalance = finder.castView(view, R.id.item_my_balance, "field 'itemMyBalance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_my_points, "field 'itemMyPoints' and method 'onViewClicked'");
    target.itemMyPoints = finder.castView(view, R.id.item_my_points, "field 'itemMyPoints'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last and configured by init() for pull-to-refresh; the fragment's delayed refresh
    // callback null-checks this field because unbind may have cleared it in the meantime.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
  }

  /**
   * Called through ButterKnife.unbind from the fragment's onDestroyView. It clears fields only, so
   * callbacks still in flight must check for null before touching a view, as initViewData and the
   * refresh handlers do.
   */
  @Override public void unbind(T target) {
    target.imgTopBg = null;
    target.circleImageView = null;
    target.tvUserName = null;
    target.tvUserRank = null;
    target.textView3 = null;
    target.layoutMyorder = null;
    target.meTopB1 = null;
    target.awaitShipMessage = null;
    target.OrderTypeLayout1 = null;
    target.meTopG2 = null;
    target.shippedMessage = null;
    target.textView5 = null;
    target.OrderTypeLayout2 = null;
    target.meTopB4 = null;
    target.pingjiaMessage = null;
    target.OrderTypeLayout4 = null;
    target.meTopB3 = null;
    target.finishedMessage = null;
    target.OrderTypeLayout3 = null;
    target.meTopB5 = null;
    target.tvBackMoney = null;
    target.OrderTypeLayout5 = null;
    target.mingeTypeRecyclertview = null;
    target.itemMyQuans = null;
    target.itemMyBalance = null;
    target.itemMyPoints = null;
    target.refresh_layout = null;
  }
}

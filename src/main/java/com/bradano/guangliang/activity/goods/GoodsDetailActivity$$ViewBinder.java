/*
 * Looks up every view the product detail activity uses in a given source by resource ID, casts
 * each one to the type of the matching activity field and stores it there. It also hooks twelve of
 * those views to the activity's single onViewClicked handler. bind must run after the layout is in
 * place, because each lookup is required and fails at once when an ID is absent or the view has
 * another type. unbind later sets the same fields back to null so the activity stops holding the
 * views. The description strings appear only in those failure messages.
 */
package com.bradano.guangliang.activity.goods;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.common.weiget.PullToRefreshRecyclerView;
import com.bradano.guangliang.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Writes straight into the activity's fields, so those fields must stay non-private in this
 * package and keep the types the casts below expect.
 */
public class GoodsDetailActivity$$ViewBinder<T extends com.bradano.guangliang.activity.goods.GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from top to bottom. If one required lookup or cast throws, the fields assigned before it
   * keep their views and the rest stay unset. The single view local is reused for each ID, so each
   * listener is attached to whichever view was looked up just before it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the ID is missing from source, so a
    // missing view ends binding with an exception rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer_layout'");
    // castView casts to the field's declared type, here DrawerLayout. A layout that puts another
    // widget under this ID fails here, with the field named in the message.
    target.drawer_layout = finder.castView(view, R.id.drawer_layout, "field 'drawer_layout'");
    view = finder.findRequiredView(source, R.id.goods_webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.goods_webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // The description names both the field and the method, because this view fills tvCommentCount
    // and also gets a click listener below.
    view = finder.findRequiredView(source, R.id.tv_comments_count, "field 'tvCommentCount' and method 'onViewClicked'");
    target.tvCommentCount = finder.castView(view, R.id.tv_comments_count, "field 'tvCommentCount'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onViewClicked once. The activity tells the views
    // apart by getId() inside that one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.layout_imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // statusBar is declared as a plain View, so it is assigned without castView.
    target.statusBar = view;
    view = finder.findRequiredView(source, R.id.comment_toolbar, "field 'commentToolbar'");
    target.commentToolbar = finder.castView(view, R.id.comment_toolbar, "field 'commentToolbar'");
    view = finder.findRequiredView(source, R.id.tablayout_comment, "field 'tablayoutComment'");
    target.tablayoutComment = finder.castView(view, R.id.tablayout_comment, "field 'tablayoutComment'");
    view = finder.findRequiredView(source, R.id.rv_comments, "field 'rvComments'");
    target.rvComments = finder.castView(view, R.id.rv_comments, "field 'rvComments'");
    view = finder.findRequiredView(source, R.id.id_drawer, "field 'idDrawer'");
    target.idDrawer = finder.castView(view, R.id.id_drawer, "field 'idDrawer'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    target.tvGoodsPrice = finder.castView(view, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    view = finder.findRequiredView(source, R.id.tv_market_price, "field 'tvMarketPrice'");
    target.tvMarketPrice = finder.castView(view, R.id.tv_market_price, "field 'tvMarketPrice'");
    view = finder.findRequiredView(source, R.id.tv_express_price, "field 'tvExpressPrice'");
    target.tvExpressPrice = finder.castView(view, R.id.tv_express_price, "field 'tvExpressPrice'");
    view = finder.findRequiredView(source, R.id.tv_goods_comments, "field 'tvGoodsComments'");
    target.tvGoodsComments = finder.castView(view, R.id.tv_goods_comments, "field 'tvGoodsComments'");
    view = finder.findRequiredView(source, R.id.tv_goods_sales, "field 'tvGoodsSales'");
    target.tvGoodsSales = finder.castView(view, R.id.tv_goods_sales, "field 'tvGoodsSales'");
    view = finder.findRequiredView(source, R.id.layout_floor, "field 'layoutFloor'");
    target.layoutFloor = finder.castView(view, R.id.layout_floor, "field 'layoutFloor'");
    // The home icon and the home text below both go to onViewClicked, where their two cases do the
    // same thing.
    view = finder.findRequiredView(source, R.id.img_home_icon, "field 'img_home_icon' and method 'onViewClicked'");
    target.img_home_icon = finder.castView(view, R.id.img_home_icon, "field 'img_home_icon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onViewClicked'");
    target.tvHome = finder.castView(view, R.id.tv_home, "field 'tvHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgCollectIcon is bound here and is also read by the activity's tv_collect case, which takes
    // the collect state from this icon's tag.
    view = finder.findRequiredView(source, R.id.img_collect_icon, "field 'imgCollectIcon' and method 'onViewClicked'");
    target.imgCollectIcon = finder.castView(view, R.id.img_collect_icon, "field 'imgCollectIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = finder.castView(view, R.id.tv_collect, "field 'tvCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_cart_icon, "field 'imgCartIcon' and method 'onViewClicked'");
    target.imgCartIcon = finder.castView(view, R.id.img_cart_icon, "field 'imgCartIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cart, "field 'tvCart' and method 'onViewClicked'");
    target.tvCart = finder.castView(view, R.id.tv_cart, "field 'tvCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_buy_now and tv_add_cart share the same handler. The activity separates them by passing
    // type "1" or "0" to its property popup.
    view = finder.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'onViewClicked'");
    target.tvBuyNow = finder.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_cart, "field 'tvAddCart' and method 'onViewClicked'");
    target.tvAddCart = finder.castView(view, R.id.tv_add_cart, "field 'tvAddCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_pager_size and tv_pager_index are plain TextViews that the activity fills with the
    // gallery size and the 1-based current page.
    view = finder.findRequiredView(source, R.id.tv_pager_size, "field 'tv_pager_size'");
    target.tv_pager_size = finder.castView(view, R.id.tv_pager_size, "field 'tv_pager_size'");
    view = finder.findRequiredView(source, R.id.tv_pager_index, "field 'tv_pager_index'");
    target.tv_pager_index = finder.castView(view, R.id.tv_pager_index, "field 'tv_pager_index'");
    view = finder.findRequiredView(source, R.id.layout_srcoll_title, "field 'layout_srcoll_title'");
    target.layout_srcoll_title = finder.castView(view, R.id.layout_srcoll_title, "field 'layout_srcoll_title'");
    view = finder.findRequiredView(source, R.id.layout_srcoll_share, "field 'layout_srcoll_share' and method 'onViewClicked'");
    target.layout_srcoll_share = finder.castView(view, R.id.layout_srcoll_share, "field 'layout_srcoll_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_srcoll_back, "field 'layout_srcoll_back' and method 'onViewClicked'");
    target.layout_srcoll_back = finder.castView(view, R.id.layout_srcoll_back, "field 'layout_srcoll_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cl_attribute opens the same property popup as tv_add_cart.
    view = finder.findRequiredView(source, R.id.cl_attribute, "field 'cl_attribute' and method 'onViewClicked'");
    target.cl_attribute = finder.castView(view, R.id.cl_attribute, "field 'cl_attribute'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager and the views after it are bound without listeners. The activity attaches its own
    // page-change listener to the pager after binding.
    view = finder.findRequiredView(source, R.id.viewpager_goods_img, "field 'viewpager_goods_img'");
    target.viewpager_goods_img = finder.castView(view, R.id.viewpager_goods_img, "field 'viewpager_goods_img'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.rv_product_page_comment, "field 'rvProductPageComment'");
    target.rvProductPageComment = finder.castView(view, R.id.rv_product_page_comment, "field 'rvProductPageComment'");
  }

  /**
   * Clears the same 33 fields that bind set, in the same order. Only the fields are cleared, and
   * nothing here detaches the click listeners from the views.
   */
  @Override
  public void unbind(T target) {
    target.drawer_layout = null;
    target.webView = null;
    target.scrollView = null;
    target.tvCommentCount = null;
    target.imageView = null;
    target.statusBar = null;
    target.commentToolbar = null;
    target.tablayoutComment = null;
    target.rvComments = null;
    target.idDrawer = null;
    target.tvGoodsPrice = null;
    target.tvMarketPrice = null;
    target.tvExpressPrice = null;
    target.tvGoodsComments = null;
    target.tvGoodsSales = null;
    target.layoutFloor = null;
    target.img_home_icon = null;
    target.tvHome = null;
    target.imgCollectIcon = null;
    target.tvCollect = null;
    target.imgCartIcon = null;
    target.tvCart = null;
    target.tvBuyNow = null;
    target.tvAddCart = null;
    target.tv_pager_size = null;
    target.tv_pager_index = null;
    target.layout_srcoll_title = null;
    target.layout_srcoll_share = null;
    target.layout_srcoll_back = null;
    target.cl_attribute = null;
    target.viewpager_goods_img = null;
    target.tvGoodsName = null;
    target.rvProductPageComment = null;
  }
}

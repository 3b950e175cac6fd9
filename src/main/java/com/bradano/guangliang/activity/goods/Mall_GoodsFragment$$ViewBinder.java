/*
 * Connects the goods-detail fragment's fields to the views in its inflated layout, wires click
 * handlers, and later releases those references. bind runs once per created view hierarchy. For
 * each id it looks the view up in source, casts it to the field's type and stores it on target.
 * Five of the views also get a debounced listener that forwards to a handler method on target.
 * unbind clears every field that bind set, so it only makes sense after bind, and it leaves the
 * views themselves, click listeners included, untouched.
 */
package com.bradano.guangliang.activity.goods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.guangliang.R;

/**
 * The type parameter lets this binder serve Mall_GoodsFragment or any subclass, since it only
 * touches members declared there; those fields must stay non-private so this class in the same
 * package can assign them.
 */
public class Mall_GoodsFragment$$ViewBinder<T extends Mall_GoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each castView or setOnClickListener call below applies
    // to the view fetched just before it.
    View view;
    view = finder.findRequiredView(source, R.id.viewpager_goods_img, "field 'viewpagerGoodsImg'");
    // castView converts to the declared field type, ViewPager here, and raises an error quoting
    // the same description if the layout element has a different class.
    target.viewpagerGoodsImg = finder.castView(view, R.id.viewpager_goods_img, "field 'viewpagerGoodsImg'");
    view = finder.findRequiredView(source, R.id.layout_imageView, "field 'layoutImageView'");
    target.layoutImageView = finder.castView(view, R.id.layout_imageView, "field 'layoutImageView'");
    view = finder.findRequiredView(source, R.id.tv_pager_index, "field 'tvPagerIndex'");
    target.tvPagerIndex = finder.castView(view, R.id.tv_pager_index, "field 'tvPagerIndex'");
    view = finder.findRequiredView(source, R.id.tv_pager_size, "field 'tvPagerSize'");
    target.tvPagerSize = finder.castView(view, R.id.tv_pager_size, "field 'tvPagerSize'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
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
    view = finder.findRequiredView(source, R.id.goods_counts, "field 'goodsCounts'");
    target.goodsCounts = finder.castView(view, R.id.goods_counts, "field 'goodsCounts'");
    view = finder.findRequiredView(source, R.id.tv_attribute, "field 'tvAttribute'");
    target.tvAttribute = finder.castView(view, R.id.tv_attribute, "field 'tvAttribute'");
    view = finder.findRequiredView(source, R.id.iv_attribute, "field 'ivAttribute'");
    target.ivAttribute = finder.castView(view, R.id.iv_attribute, "field 'ivAttribute'");
    // The description names both the field and the method because this one view backs both; a
    // failed lookup reports both uses.
    view = finder.findRequiredView(source, R.id.cl_attribute, "field 'clAttribute' and method 'onViewClicked'");
    target.clAttribute = finder.castView(view, R.id.cl_attribute, "field 'clAttribute'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the re-enable it posts to
    // the main thread has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewClicked switches on its id, which is how cl_attribute,
        // tv_comments_count and tv_choos_goods_parameter share this one handler.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comments_count, "field 'tvCommentsCount' and method 'onViewClicked'");
    target.tvCommentsCount = finder.castView(view, R.id.tv_comments_count, "field 'tvCommentsCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the RecyclerView reference is stored here; the fragment gives it an adapter and layout
    // manager when data arrives.
    view = finder.findRequiredView(source, R.id.rv_product_page_comment, "field 'rvProductPageComment'");
    target.rvProductPageComment = finder.castView(view, R.id.rv_product_page_comment, "field 'rvProductPageComment'");
    view = finder.findRequiredView(source, R.id.tv_floor_name, "field 'tvFloorName'");
    target.tvFloorName = finder.castView(view, R.id.tv_floor_name, "field 'tvFloorName'");
    view = finder.findRequiredView(source, R.id.contentView, "field 'contentView'");
    // contentView is declared as plain View, so no cast is needed and any view class in the layout
    // is accepted.
    target.contentView = view;
    view = finder.findRequiredView(source, R.id.layout_floor, "field 'layoutFloor'");
    target.layoutFloor = finder.castView(view, R.id.layout_floor, "field 'layoutFloor'");
    view = finder.findRequiredView(source, R.id.rv_recommend_goods, "field 'rvRecommendGoods'");
    target.rvRecommendGoods = finder.castView(view, R.id.rv_recommend_goods, "field 'rvRecommendGoods'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.iv_shop_avatar, "field 'ivShopAvatar'");
    target.ivShopAvatar = finder.castView(view, R.id.iv_shop_avatar, "field 'ivShopAvatar'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_shop_info, "field 'tvShopInfo'");
    target.tvShopInfo = finder.castView(view, R.id.tv_shop_info, "field 'tvShopInfo'");
    view = finder.findRequiredView(source, R.id.tv_shop_num, "field 'tvShopNum'");
    target.tvShopNum = finder.castView(view, R.id.tv_shop_num, "field 'tvShopNum'");
    view = finder.findRequiredView(source, R.id.tv_shop_num_hint, "field 'tvShopNumHint'");
    target.tvShopNumHint = finder.castView(view, R.id.tv_shop_num_hint, "field 'tvShopNumHint'");
    view = finder.findRequiredView(source, R.id.cl_shop_num, "field 'clShopNum'");
    target.clShopNum = finder.castView(view, R.id.cl_shop_num, "field 'clShopNum'");
    view = finder.findRequiredView(source, R.id.tv_shop_likes, "field 'tvShopLikes'");
    target.tvShopLikes = finder.castView(view, R.id.tv_shop_likes, "field 'tvShopLikes'");
    view = finder.findRequiredView(source, R.id.tv_shop_likes_hint, "field 'tvShopLikesHint'");
    target.tvShopLikesHint = finder.castView(view, R.id.tv_shop_likes_hint, "field 'tvShopLikesHint'");
    view = finder.findRequiredView(source, R.id.cl_shop_likes, "field 'clShopLikes'");
    target.clShopLikes = finder.castView(view, R.id.cl_shop_likes, "field 'clShopLikes'");
    view = finder.findRequiredView(source, R.id.tv_shop_rank, "field 'tvShopRank'");
    target.tvShopRank = finder.castView(view, R.id.tv_shop_rank, "field 'tvShopRank'");
    view = finder.findRequiredView(source, R.id.tv_shop_rank_hint, "field 'tvShopRankHint'");
    target.tvShopRankHint = finder.castView(view, R.id.tv_shop_rank_hint, "field 'tvShopRankHint'");
    view = finder.findRequiredView(source, R.id.cl_shop_rank, "field 'clShopRank'");
    target.clShopRank = finder.castView(view, R.id.cl_shop_rank, "field 'clShopRank'");
    view = finder.findRequiredView(source, R.id.tv_goods_like_shop, "field 'tvGoodsLikeShop'");
    target.tvGoodsLikeShop = finder.castView(view, R.id.tv_goods_like_shop, "field 'tvGoodsLikeShop'");
    view = finder.findRequiredView(source, R.id.ll_like_shop, "field 'llLikeShop' and method 'onLlLikeShopClicked'");
    target.llLikeShop = finder.castView(view, R.id.ll_like_shop, "field 'llLikeShop'");
    // onLlLikeShopClicked takes no argument, so the clicked view is discarded here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlLikeShopClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goods_go_shop, "field 'tvGoodsGoShop'");
    target.tvGoodsGoShop = finder.castView(view, R.id.tv_goods_go_shop, "field 'tvGoodsGoShop'");
    view = finder.findRequiredView(source, R.id.ll_go_shop, "field 'llGoShop' and method 'onLlGoShopClicked'");
    target.llGoShop = finder.castView(view, R.id.ll_go_shop, "field 'llGoShop'");
    // Same pattern as the like-shop row: the listener forwards to a no-argument handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlGoShopClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_shop_Info, "field 'layout_shop_Info'");
    target.layout_shop_Info = finder.castView(view, R.id.layout_shop_Info, "field 'layout_shop_Info'");
    view = finder.findRequiredView(source, R.id.tv_choos_goods_parameter, "field 'tv_choos_goods_parameter' and method 'onViewClicked'");
    target.tv_choos_goods_parameter = finder.castView(view, R.id.tv_choos_goods_parameter, "field 'tv_choos_goods_parameter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_shop_Info_line, "field 'layout_shop_Info_line'");
    // Like contentView, stored without a cast because the field type is View.
    target.layout_shop_Info_line = view;
  }

  @Override
  public void unbind(T target) {
    target.viewpagerGoodsImg = null;
    target.layoutImageView = null;
    target.tvPagerIndex = null;
    target.tvPagerSize = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvMarketPrice = null;
    target.tvExpressPrice = null;
    target.tvGoodsComments = null;
    target.tvGoodsSales = null;
    target.goodsCounts = null;
    target.tvAttribute = null;
    target.ivAttribute = null;
    target.clAttribute = null;
    target.tvCommentsCount = null;
    target.rvProductPageComment = null;
    target.tvFloorName = null;
    target.contentView = null;
    target.layoutFloor = null;
    target.rvRecommendGoods = null;
    target.scrollView = null;
    target.ivShopAvatar = null;
    target.tvShopName = null;
    target.tvShopInfo = null;
    target.tvShopNum = null;
    target.tvShopNumHint = null;
    target.clShopNum = null;
    target.tvShopLikes = null;
    target.tvShopLikesHint = null;
    target.clShopLikes = null;
    target.tvShopRank = null;
    target.tvShopRankHint = null;
    target.clShopRank = null;
    target.tvGoodsLikeShop = null;
    target.llLikeShop = null;
    target.tvGoodsGoShop = null;
    target.llGoShop = null;
    target.layout_shop_Info = null;
    target.tv_choos_goods_parameter = null;
    target.layout_shop_Info_line = null;
  }
}

/*
 * Shows one product's detail page inside Mall_GoodsDetailActivity: an image gallery with a page
 * counter, prices and stock, comments, related goods and the seller's shop panel. Views are bound
 * in onCreateView, and onViewCreated only attaches the gallery page listener. Content arrives
 * later when fillViews is called with a GoodsInfoBean, which also records the supplier id and
 * builds the spec popup. Clicks go back to the host activity, open the shop page or a related
 * product, send a follow request, or show the spec popup over a dimmed window.
 */
package com.bradano.guangliang.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradano.action.bean.GoodsBean;
import com.bradano.action.bean.GoodsInfoBean;
import com.bradano.action.bean.JsonMessageBean;
import com.bradano.action.impl.ShopApiAction;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.ImageUtil;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.SystemHelper;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.MyGridview;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.shop.ShopPageActivity;
import com.bradano.guangliang.adapter.GoodDetailPagerAdapter;
import com.bradano.guangliang.adapter.GoodsCommentAdapter;
import com.bradano.guangliang.adapter.HomeGoodsAdapter;
import com.bradano.guangliang.fragment.HomeFragment;
import com.bradano.guangliang.weiget.GoodsParameterPopuWindow;
import com.bradano.httpapi.http.RequestBean;

public class Mall_GoodsFragment extends BaseFragment {

    @Bind(R.id.viewpager_goods_img)
    ViewPager viewpagerGoodsImg;
    @Bind(R.id.layout_imageView)
    RelativeLayout layoutImageView;
    @Bind(R.id.tv_pager_index)
    TextView tvPagerIndex;
    @Bind(R.id.tv_pager_size)
    TextView tvPagerSize;
    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    @Bind(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @Bind(R.id.tv_market_price)
    TextView tvMarketPrice;
    @Bind(R.id.tv_express_price)
    TextView tvExpressPrice;
    @Bind(R.id.tv_goods_comments)
    TextView tvGoodsComments;
    @Bind(R.id.tv_goods_sales)
    TextView tvGoodsSales;
    @Bind(R.id.goods_counts)
    TextView goodsCounts;
    @Bind(R.id.tv_attribute)
    TextView tvAttribute;
    @Bind(R.id.iv_attribute)
    ImageView ivAttribute;
    @Bind(R.id.cl_attribute)
    ConstraintLayout clAttribute;
    @Bind(R.id.tv_comments_count)
    TextView tvCommentsCount;
    @Bind(R.id.rv_product_page_comment)
    RecyclerView rvProductPageComment;
    @Bind(R.id.tv_floor_name)
    TextView tvFloorName;
    @Bind(R.id.contentView)
    View contentView;
    @Bind(R.id.layout_floor)
    ConstraintLayout layoutFloor;
    @Bind(R.id.rv_recommend_goods)
    MyGridview rvRecommendGoods;
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    @Bind(R.id.iv_shop_avatar)
    ImageView ivShopAvatar;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.tv_shop_info)
    TextView tvShopInfo;
    @Bind(R.id.tv_shop_num)
    TextView tvShopNum;
    @Bind(R.id.tv_shop_num_hint)
    TextView tvShopNumHint;
    @Bind(R.id.cl_shop_num)
    ConstraintLayout clShopNum;
    @Bind(R.id.tv_shop_likes)
    TextView tvShopLikes;
    @Bind(R.id.tv_shop_likes_hint)
    TextView tvShopLikesHint;
    @Bind(R.id.cl_shop_likes)
    ConstraintLayout clShopLikes;
    @Bind(R.id.tv_shop_rank)
    TextView tvShopRank;
    @Bind(R.id.tv_shop_rank_hint)
    TextView tvShopRankHint;
    @Bind(R.id.cl_shop_rank)
    ConstraintLayout clShopRank;
    @Bind(R.id.tv_goods_like_shop)
    TextView tvGoodsLikeShop;
    @Bind(R.id.ll_like_shop)
    LinearLayout llLikeShop;
    @Bind(R.id.tv_goods_go_shop)
    TextView tvGoodsGoShop;
    @Bind(R.id.ll_go_shop)
    LinearLayout llGoShop;
    @Bind(R.id.layout_shop_Info)
    ConstraintLayout layout_shop_Info;
    @Bind(R.id.tv_choos_goods_parameter)
    TextView tv_choos_goods_parameter;
    @Bind(R.id.layout_shop_Info_line)
    View layout_shop_Info_line;

    private GoodDetailPagerAdapter goodDetailPagerAdapter;
    private GoodsCommentAdapter goodsCommentAdapter;
    /**
     * Kept as a field because the grid's item click reads the tapped product back from it.
     */
    private HomeGoodsAdapter recommendAdapter;
    /**
     * Stays null until fillViews runs.
     */
    private GoodsParameterPopuWindow goodsParameterPopuWindow;

    /**
     * Set in onViewCreated; onViewClicked calls into it for the attribute row and the comment
     * count.
     */
    private Mall_GoodsDetailActivity mall_goodsDetailActivity;
    /**
     * Supplier id from the last fillViews call; "0" is both the starting value and the value for
     * which fillViews hides the shop panel, and both shop handlers send whatever it holds at click
     * time.
     */
    private String Supplier_id = "0";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fm_mall_goods, container, false);
        // Binding has to happen here, before onViewCreated, because init touches viewpagerGoodsImg
        // right away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws ClassCastException if the fragment is placed in any other activity.
        mall_goodsDetailActivity = (Mall_GoodsDetailActivity) getActivity();
        init();
    }

    @Override
    public void init() {
        initBanner("");
    }

    @Override
    public void loadData() {

    }

    private void initBanner(String s) {
        viewpagerGoodsImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager positions start at 0 while the counter is 1-based: swiping to position
                // 2 of a 5-image gallery shows 3 beside the total 5.
                tvPagerIndex.setText((position + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Must run while views are bound, between onCreateView and onDestroyView; getData(), its
     * gallery list and getSupplier() are dereferenced with no null check, so all must be present.
     * Each call rebuilds every adapter and the popup rather than updating them.
     */
    public void fillViews(GoodsInfoBean goodsInfoBean) {
        goodDetailPagerAdapter = new GoodDetailPagerAdapter(getActivity(), goodsInfoBean.getData().getGoods_gallery(), true);
        viewpagerGoodsImg.setAdapter(goodDetailPagerAdapter);
        // Setting an adapter puts the pager on its first page without calling onPageSelected, so
        // the counter is reset by hand.
        tvPagerIndex.setText(1 + "");
        tvPagerSize.setText(String.valueOf(goodsInfoBean.getData().getGoods_gallery().size()));
        viewpagerGoodsImg.setPageTransformer(false, new HomeFragment.ScaleTransformer());
        tvGoodsName.setText(goodsInfoBean.getData().getGoods_name());
        goodsCounts.setText("库存：" + goodsInfoBean.getData().getGoods_number());
        tvGoodsSales.setText("销量：" + goodsInfoBean.getData().getSelled_count());
        // INVISIBLE hides the sales text but keeps its space in the layout, unlike GONE.
        tvGoodsSales.setVisibility(View.INVISIBLE);
        tvGoodsPrice.setText(goodsInfoBean.getData().getFormat_shop_price());
        tvMarketPrice.setText(goodsInfoBean.getData().getFormat_market_price());
        MyUtil.setTextLine(tvMarketPrice);
        tvExpressPrice.setText(goodsInfoBean.getData().getShipping_str());
        tvGoodsComments.setText("评价：" + goodsInfoBean.getData().getComment_count());

        tvCommentsCount.setText("商品评论（" + goodsInfoBean.getData().getComment_count() + "）");
        goodsCommentAdapter = new GoodsCommentAdapter(
                getActivity(), R.layout.item_comment, goodsInfoBean.getData().getComment());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvProductPageComment.setAdapter(goodsCommentAdapter);
        rvProductPageComment.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the comment list moves with the enclosing ScrollView instead
        // of scrolling on its own.
        rvProductPageComment.setNestedScrollingEnabled(false);

        recommendAdapter = new HomeGoodsAdapter(
                goodsInfoBean.getData().getRelative_goods(), getActivity(), R.layout.item_home_goods);
        rvRecommendGoods.setAdapter(recommendAdapter);
        rvRecommendGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Another detail screen opens for the tapped product only when the network check
                // passes; otherwise only a toast is shown.
                if (SystemHelper.checkNetWork(getActivity())) {
                    Intent intent = new Intent(getActivity(), Mall_GoodsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The grid position indexes the adapter's list, which is the list passed in
                    // from getRelative_goods; the id goes to the new activity as a top-level extra
                    // under goods_id.
                    GoodsBean goodsBean = recommendAdapter.getItem(position);
                    bundle.putString("goods_id", goodsBean.getGoods_id());
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                } else {
                    ToastUtil.showToast(getActivity(), getActivity().getString(R.string.NoConnectionError));
                }
            }
        });

        //店铺信息
        tvShopName.setText(goodsInfoBean.getData().getSupplier_name());
        tvShopInfo.setText("");
        tvShopNum.setText(goodsInfoBean.getData().getSupplier().getSell_num());
        tvShopLikes.setText(goodsInfoBean.getData().getSupplier().getFensi());
        // Overwrites the default; if this returns null, the "0" check below is false and the shop
        // panel stays visible.
        Supplier_id = goodsInfoBean.getData().getSupplier_id();
        tvShopRank.setText(goodsInfoBean.getData().getSupplier().getRank_name());
        // The logo path is appended directly to the fixed host prefix, so it is expected to be a
        // relative path.
        ImageUtil.getInstance().loadImage("http://www.mall.example/" + goodsInfoBean.getData().getSupplier().getShop_logo(), ivShopAvatar);

        // For example, supplier id "0" hides both the shop block and its divider; any other id
        // leaves them as they are, so a later call with a real id does not bring them back.
        if ("0".equals(Supplier_id)) {
            layout_shop_Info.setVisibility(View.GONE);
            layout_shop_Info_line.setVisibility(View.GONE);
        }

        // Each fillViews call replaces any earlier popup with a new one.
        goodsParameterPopuWindow = new GoodsParameterPopuWindow(getActivity());
        // The popup gets its spec data now, so showing it later on click needs no further loading.
        // Until fillViews runs there is no popup, and a click on the row does nothing.
        goodsParameterPopuWindow.setDatas(goodsInfoBean.getData().getProperties_pro());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field; a fillViews call after this point fails on the null
        // views.
        ButterKnife.unbind(this);
        recommendAdapter = null;
        recommendAdapter = null;
    }

    @OnClick({R.id.cl_attribute, R.id.tv_comments_count, R.id.tv_choos_goods_parameter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_attribute:
                mall_goodsDetailActivity.chooseProductProperties(view, "0");
                break;
            case R.id.tv_comments_count:
                // Asks the host activity to switch to its page index 2.
                mall_goodsDetailActivity.SelectPage(2);
                break;
            case R.id.tv_choos_goods_parameter:
                if (goodsParameterPopuWindow == null) {
                    break;
                }
                //设置透明度
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                // Half opacity dims the whole activity window behind the popup; the dismiss
                // listener below restores 1f, so the two must stay paired or the screen remains
                // dim.
                lp.alpha = 0.5f;
                getActivity().getWindow().setAttributes(lp);
                //显示规格参数
                goodsParameterPopuWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                // Registered on every click, replacing the previous listener, so exactly one
                // restore runs per dismissal.
                goodsParameterPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                        lp.alpha = 1f;
                        getActivity().getWindow().setAttributes(lp);
                    }
                });
                break;
        }
    }

    /**
     * Unlike the related-goods click, the shop id travels inside a nested Bundle stored under the
     * key data, so the receiver finds shop_id in that bundle rather than among the top-level
     * extras.
     */
    @OnClick(R.id.ll_go_shop)
    public void onLlGoShopClicked() {//进入店铺
        Intent intent = new Intent(getActivity(), ShopPageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("shop_id", Supplier_id);
        intent.putExtra("data", bundle);
        startActivity(intent);

    }

    @OnClick(R.id.ll_like_shop)
    public void onLlLikeShopClicked() {//关注店铺
        // The follow request needs a logged-in user; without one only a toast is shown.
        if (!LoginUtil.isLogin(getActivity())) {
            ToastUtil.showToast(getActivity(), getString(R.string.please_login));
            return;
        }
        // Sends the current supplier id with BaseApplication.user_id; each of the three callbacks
        // reports its outcome as a toast, and onSuccess expects obj to be a JsonMessageBean.
        new ShopApiAction(getActivity()).getSupplierGuanzhu(Supplier_id, BaseApplication.user_id).setiRequestListener(new RequestBean.IRequestListener() {
            @Override
            public void onSuccess(String method, Object obj) {
                ToastUtil.showToast(getActivity(), ((JsonMessageBean) obj).getMessage());
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToast(getActivity(), errorMsg);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                ToastUtil.showToast(getActivity(), strMsg);
            }
        });
    }
}

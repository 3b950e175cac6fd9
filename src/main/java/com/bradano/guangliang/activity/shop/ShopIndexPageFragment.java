/*
 * Shows a shop's home page: a top and a bottom ad image, with a two-column grid of goods between
 * them, all filled from the ShopBean passed in the "data" argument. Views are looked up in
 * onCreateView. onViewCreated then builds the grid and its adapter before applying the data,
 * because setDatas pushes the goods list into that adapter.
 */
package com.bradano.guangliang.activity.shop;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bradano.action.bean.GoodsBean;
import com.bradano.action.bean.ShopBean;
import com.bradano.common.utils.ImageUtil;
import com.bradano.guangliang.R;
import com.bradano.guangliang.ybq.adapter.ShopIndexPageProcuctRVAdapter;
import com.bradano.guangliang.ybq.recycleviewTools.decoration.FullVerGLRVDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺详情的首页 fragment
 * A simple {@link Fragment} subclass.
 */
public class ShopIndexPageFragment extends Fragment {

    protected ImageView ivTopShopAd;
    protected RecyclerView rvShopIndexProduct;
    protected ImageView ivBottomShopAd;
    protected View rootView;

    private ShopIndexPageProcuctRVAdapter productAdapter;
    /**
     * Starts as an empty list so the adapter can be built in initParams before any goods are
     * known; setDatas later replaces the reference.
     */
    private List<GoodsBean> goodsLists = new ArrayList<>();

    public static ShopIndexPageFragment newInstance() {
        return new ShopIndexPageFragment();
    }

    public ShopIndexPageFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_shop_index_page, container, false);
        // Fills the view fields; initParams and setDatas both depend on them being non-null.
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        ivTopShopAd = (ImageView) rootView.findViewById(R.id.iv_top_shop_ad);
        rvShopIndexProduct = (RecyclerView) rootView.findViewById(R.id.rv_shop_index_product);
        ivBottomShopAd = (ImageView) rootView.findViewById(R.id.iv_bottom_shop_ad);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before setDatas, which calls updatalist on the adapter created here.
        initParams();
        Bundle bundle = getArguments();
        // With no arguments the grid stays empty and both ad images keep whatever the layout gives
        // them.
        if (bundle != null) {
            ShopBean shopBean = (ShopBean) bundle.getSerializable("data");
            setDatas(shopBean);
        }

    }

    /**
     * Precondition: the views and productAdapter must already exist, so call it only after
     * onViewCreated has run initParams. Ad 0 fills the top image and ad 1 fills the bottom one;
     * any missing slot gets the default goods icon. For example, an ad list of size 1 loads the
     * top image and sets the bottom one to the default icon.
     */
    public void setDatas(ShopBean shopBean) {
        //更新上面那张店铺图片
        if (shopBean.getAd() != null && shopBean.getAd().size() > 0) {
            ImageUtil.getInstance().loadImage(shopBean.getAd().get(0).getImg_url(), ivTopShopAd);
        } else {
            ivTopShopAd.setImageResource(R.drawable.defult_goods__icon_48dp);
        }
        //更新下方那张店铺图片
        if (shopBean.getAd() != null && shopBean.getAd().size() > 1){
            ImageUtil.getInstance().loadImage(shopBean.getAd().get(1).getImg_url(), ivBottomShopAd);
        }else {
            ivBottomShopAd.setImageResource(R.drawable.defult_goods__icon_48dp);
        }
        // The bean's goods list becomes the fragment's list, and the adapter is then given that
        // same list.
        goodsLists = shopBean.getGoods_list();
        productAdapter.updatalist(goodsLists);
    }

    /**
     * 初始化 需要 实例化的组件
     */
    private void initParams() {
        //商品的RecycleView 初始化
        rvShopIndexProduct.setNestedScrollingEnabled(false);
        //RecycleView 把 item 做成 合并间隔的 网格形式
        rvShopIndexProduct.setLayoutManager(new GridLayoutManager(getContext(),2,GridLayoutManager.VERTICAL,false));
        // The normal-plus spacing dimension (in pixels) and a white drawable are handed to the
        // decoration, which draws the gaps between grid cells.
        rvShopIndexProduct.addItemDecoration(new FullVerGLRVDecoration(getContext().getResources().getDimensionPixelSize(R.dimen.spacing_normal_plus),new ColorDrawable(ContextCompat.getColor(getContext(),R.color.white))));
        // Each goods cell uses the item_home_goods layout; the adapter starts with the empty
        // goodsLists.
        productAdapter = new ShopIndexPageProcuctRVAdapter(getContext(), R.layout.item_home_goods, goodsLists);
        rvShopIndexProduct.setAdapter(productAdapter);
    }


}

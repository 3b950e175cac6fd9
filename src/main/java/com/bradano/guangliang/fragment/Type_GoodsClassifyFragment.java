/*
 * Shows one category's sub-types in a three-column grid, together with an advertising image and a
 * type label, and can swap the grid for an empty-content view. onCreateView inflates the layout
 * and binds the fields, init builds the adapter from datasLists once the activity exists, and
 * later data goes through setDatasLists. Call updateAdImg before updateTvType, because the label
 * is only filled in after an image URL has been recorded.
 */
package com.bradano.guangliang.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradano.action.bean.GoodsClassBean;
import com.bradano.common.adapter.ScrollGridLayoutManager;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.BaseFragment;
import com.bradano.guangliang.R;
import com.bradano.guangliang.adapter.Type_SecondGoodsClassTypesListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Type_GoodsClassifyFragment extends BaseFragment {

    public Type_SecondGoodsClassTypesListAdapter getGoodsClassifyAdapter() {
        return GoodsClassifyAdapter;
    }

    public void setGoodsClassifyAdapter(Type_SecondGoodsClassTypesListAdapter goodsClassifyAdapter) {
        GoodsClassifyAdapter = goodsClassifyAdapter;
    }

    Type_SecondGoodsClassTypesListAdapter GoodsClassifyAdapter;
    /**
     * Starts as an empty list so that init can build the adapter before any data arrives;
     * setDatasLists replaces this reference instead of copying into it.
     */
    List<GoodsClassBean.CatIdBean> datasLists = new ArrayList<>();
    @Bind(R.id.goodsclassify_list)
    RecyclerView listview;
    @Bind(R.id.nocontent_view)
    View noContent;

    @Bind(R.id.img_type_ad)
    ImageView img_type_ad;

    @Bind(R.id.tv_type)
    TextView tv_type;
    private String ad_img_url;

    @Override
    public void loadData() {

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_type_goodsclassify, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        init();
    }

    public List<GoodsClassBean.CatIdBean> getDatasLists() {
        return datasLists;
    }

    /**
     * Before init the adapter is null, so the list is only stored and init picks it up later;
     * after init the adapter is refreshed directly.
     */
    public void setDatasLists(List<GoodsClassBean.CatIdBean> datasLists) {
        this.datasLists = datasLists;
        if (GoodsClassifyAdapter != null) {
            GoodsClassifyAdapter.updatalist(datasLists);
        }
    }

    public void init() {
        GoodsClassifyAdapter = new Type_SecondGoodsClassTypesListAdapter(getActivity(), R.layout.item_brandtype, R.layout.view_class_head, datasLists);
        listview.setLayoutManager(new ScrollGridLayoutManager(getActivity(), 3));
        listview.setAdapter(GoodsClassifyAdapter);
        listview.setNestedScrollingEnabled(false);
    }


    /**
     * true shows the no-content view and hides the grid, and false does the reverse; GONE also
     * frees the hidden view's layout space.
     */
    public void setListVGone(Boolean isGone) {

        if (isGone) {
            noContent.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        } else {
            noContent.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
        }
    }

    public void updateAdImg(String img_url) {
        if (img_url != null) {
            // Used only as a flag by updateTvType; a null call leaves any earlier value in place
            // and shows the default drawable.
            ad_img_url = img_url;
            ImageLoader.getInstance().displayImage("http://www.store.example/" + img_url, img_type_ad, BaseApplication.options);

        } else {
            img_type_ad.setImageResource(R.drawable.defult_goods__icon_48dp);
        }
    }

    public void updateTvType(String type) {
        // Once hidden, the label is not made visible again here, even if a later call finds a URL.
        if (ad_img_url != null) {
            tv_type.setText(type);

        } else {
            tv_type.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; until onCreateView binds again, the view methods above would
        // dereference null fields.
        ButterKnife.unbind(this);
    }
}

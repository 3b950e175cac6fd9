/*
 * Shows the goods category screen: a narrow left list of top-level categories drives a child
 * fragment that shows the chosen category's entries, ad image and title. The lifecycle runs
 * onCreateView (inflate and bind), then onActivityCreated, which calls init before loadData
 * because loadData's callbacks use the ShareUtil and child fragment set up in init. Category data
 * comes from a request whose result is cached as JSON under "CLASSJson"; failures and offline
 * re-shows rebuild from that cache. initFirstClass turns the data into the list model, prepends a
 * brand pseudo-category and selects the first server category using the same steps as a tap.
 */
package com.bradano.guangliang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.BrandBean;
import com.bradano.action.bean.GoodClassifyBean;
import com.bradano.action.bean.GoodsClassBean;
import com.bradano.action.impl.GoodsActionImpl;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.SystemHelper;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.goods.SearchProductActivity;
import com.bradano.guangliang.activity.login.LoginActivity;
import com.bradano.guangliang.activity.mine.MyMessageActivity;
import com.bradano.guangliang.adapter.Type_TypesListAdapter;
import com.bradano.common.utils.ShareUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 */
public class GoodsClassifyFragment extends BaseFragment {
    @Bind(R.id.goodsclassify_list)
    ListView goodsclassifyList;
    @Bind(R.id.tv_return)
    TextView tvReturn;
    @Bind(R.id.home_search_tv_title)
    TextView homeSearchTvTitle;
    @Bind(R.id.home_search_tv_layout)
    FrameLayout homeSearchTvLayout;
    @Bind(R.id.tv_message_num)
    TextView tvMessageNum;
    @Bind(R.id.img_message)
    ImageView imgMessage;

    /**
     * Child fragment found in init by R.id.goodclassify_fragmen; every selection pushes its
     * entries, ad image and name into it.
     */
    private Type_GoodsClassifyFragment type_goodsClassifyFragment;
    /**
     * Null until initFirstClass first runs; taps can only reach the item listener once that method
     * has set this adapter on the list.
     */
    private Type_TypesListAdapter listAdapter;
    private ShareUtil shareUtil;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fm_goodsclassify, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        loadData();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only acts when the fragment becomes visible while offline: it rebuilds the list from the
        // cached JSON, and does nothing if no cache has been written yet.
        if(!hidden) {
            if (!SystemHelper.checkNetWork(getActivity())) {
                String json = shareUtil.GetContent("CLASSJson");
                if (!TextUtils.isEmpty(json)) {
                    GoodClassifyBean bean = new Gson().fromJson(json, GoodClassifyBean.class);
                    initFirstClass(bean);
                }
            }
        }
    }

    @Override
    public void init() {
        // Must be set before loadData, since both of its callbacks read or write the cache through
        // it.
        shareUtil = new ShareUtil(getActivity());
        type_goodsClassifyFragment = (Type_GoodsClassifyFragment) getChildFragmentManager().findFragmentById(R.id.goodclassify_fragmen);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) goodsclassifyList.getLayoutParams();
        // The category list takes a quarter of the screen width, e.g. a 1080 px screen gives 270
        // px; the cast requires the list's parent to be a LinearLayout.
        layoutParams.width = BaseApplication.screenWidth / 4;
        goodsclassifyList.setLayoutParams(layoutParams);
        goodsclassifyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the brand entry prepended by initFirstClass; taps on it are
                // ignored here, so only initFirstClass's first push ever shows it.
                if (position != 0) {
                    goodsclassifyList.smoothScrollToPositionFromTop(position, 0);
                    // Exactly one item, the tapped one, keeps the click flag, and
                    // notifyDataSetChanged redraws the list with that highlight.
                    for (int i = 0; i < listAdapter.getdatalist().size(); i++) {
                        if (i == position) {
                            listAdapter.getdatalist().get(i).setClick(true);
                        } else {
                            listAdapter.getdatalist().get(i).setClick(false);
                        }
                    }
                    listAdapter.notifyDataSetChanged();
                    // The child gets the tapped category's entry list, which starts with the
                    // header entry inserted by initFirstClass.
                    List<GoodsClassBean.CatIdBean> cat_id = listAdapter.getdatalist().get(position).getCat_id();
                    type_goodsClassifyFragment.getGoodsClassifyAdapter().updatalist(cat_id);
                    if (cat_id.isEmpty()) {
                        type_goodsClassifyFragment.setListVGone(true);
                    } else {
                        type_goodsClassifyFragment.setListVGone(false);
                    }
                    // The first ad's image becomes the child's ad image, or null when the category
                    // has none; an empty name likewise sends null as the title.
                    if (!listAdapter.getdatalist().get(position).getCat_ad().isEmpty()) {
                        type_goodsClassifyFragment.updateAdImg(listAdapter.getdatalist().get(position).getCat_ad().get(0).getImg_url());
                    } else {
                        type_goodsClassifyFragment.updateAdImg(null);
                    }
                    if (!listAdapter.getdatalist().get(position).getName().isEmpty()) {
                        type_goodsClassifyFragment.updateTvType(listAdapter.getdatalist().get(position).getName());
                    } else {
                        type_goodsClassifyFragment.updateTvType(null);
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {
        tvReturn.setVisibility(View.GONE);
        final LoadingDialog loadingDialog = DialogUtil.loadingDialog(getContext());
        loadingDialog.show();
        try {
            // The loading dialog closes on whichever comes first: the request callback or a 2000
            // ms timer posted through a Handler on the current thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            }, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        GoodsActionImpl action = new GoodsActionImpl(getContext());
        // Requests the category tree with both parameters "0"; success and failure both end in
        // initFirstClass whenever data is available.
        action.category_query_get("0", "0", new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                loadingDialog.dismiss();
                // A null result shows the request-error toast and leaves the cache and the list
                // untouched.
                if(data==null){
                    Toast.makeText(getContext(), getString(R.string.request_error),Toast.LENGTH_SHORT).show();
                    return;
                }
                GoodClassifyBean bean = (GoodClassifyBean) data;
                // The bean is cached before initFirstClass runs because initFirstClass inserts the
                // brand entry and header entries into these same lists. The cached JSON therefore
                // holds only server data, and rebuilding from it adds those entries once.
                String json = new Gson().toJson(bean);
                shareUtil.SetContent("CLASSJson", json);
                initFirstClass(bean);
            }

            @Override
            public void onError(String error) {
                loadingDialog.dismiss();
                // On failure the last cached answer is shown instead; with no cache, the list
                // stays as it was.
                String json = shareUtil.GetContent("CLASSJson");
                if(!TextUtils.isEmpty(json)){
                    GoodClassifyBean bean = new Gson().fromJson(json, GoodClassifyBean.class);
                    initFirstClass(bean);
                }
            }
        });
    }

    private void initFirstClass(GoodClassifyBean bean) {
        // An answer that comes after the view is gone has nothing to fill.
        if (goodsclassifyList == null) {
            return;
        }
        // Both lists from the bean are used and changed in place. Each server category must carry
        // a non-null cat_id list, because a header entry is inserted into it below.
        List<GoodsClassBean> category_list = bean.getData().getCategory_list();
        List<BrandBean> brand_list = bean.getData().getBrand_list();
        List<GoodsClassBean.CatIdBean> objects = new ArrayList<>();
        GoodsClassBean goodsClassBean = new GoodsClassBean();
        // Every brand becomes one entry flagged as brand, keeping its logo, id and name.
        for (int i = 0; i < brand_list.size(); i++) {
            GoodsClassBean.CatIdBean catIdBean = new GoodsClassBean.CatIdBean();
            catIdBean.setCat_nameimg(brand_list.get(i).getBrand_logo());
            catIdBean.setId(brand_list.get(i).getBrand_id());
            catIdBean.setName(brand_list.get(i).getBrand_name());
            catIdBean.setBrand(true);
            objects.add(catIdBean);
        }
        goodsClassBean.setCat_id(objects);
        // The brand category gets an empty ad list, so the ad checks below take the null-image
        // path.
        goodsClassBean.setCat_ad(new ArrayList<GoodsClassBean.CatAdBean>());
        goodsClassBean.setName(getString(R.string.brand_class));
        // Index 0 is now the brand category, which shifts each server category up by one.
        category_list.add(0, goodsClassBean);
        // Every category, the brand one included, gets a header entry at its index 0 that carries
        // the category name and its first ad image, if any. Example: 3 brands and 5 server
        // categories give 6 categories, with the brand one holding 4 entries.
        for (int i = 0; i < category_list.size(); i++) {
            GoodsClassBean.CatIdBean catIdBean = new GoodsClassBean.CatIdBean();
            catIdBean.setBrand(true);
            if (category_list.get(i).getCat_ad() != null && category_list.get(i).getCat_ad().size() > 0) {
                catIdBean.setCat_nameimg(category_list.get(i).getCat_ad().get(0).getImg_url());
            }
            catIdBean.setName(category_list.get(i).getName());
            category_list.get(i).getCat_id().add(0, catIdBean);
        }
        // Index 0 starts highlighted; the highlight moves to index 1 below when a server category
        // exists.
        category_list.get(0).setClick(true);
        listAdapter = new Type_TypesListAdapter(category_list, getContext(), R.layout.item_typelist_item);
        goodsclassifyList.setAdapter(listAdapter);

        // The brand entry is pushed to the child first and then replaced below by index 1, the
        // first server category; with none, the brand entry stays chosen.
        type_goodsClassifyFragment.getGoodsClassifyAdapter().updatalist(category_list.get(0).getCat_id());
        if (!category_list.get(0).getCat_ad().isEmpty()) {
            type_goodsClassifyFragment.updateAdImg(category_list.get(0).getCat_ad().get(0).getImg_url());
        } else {
            type_goodsClassifyFragment.updateAdImg(null);
        }
        if (!listAdapter.getdatalist().get(0).getName().isEmpty()) {
            type_goodsClassifyFragment.updateTvType(listAdapter.getdatalist().get(0).getName());
        } else {
            type_goodsClassifyFragment.updateTvType(null);
        }
        // A size of 1 means the server sent no categories, so the brand category stays selected.
        if (category_list.size() == 1) {
            return;
        }
        // From here the steps match a tap on position 1: scroll, move the highlight, then push
        // entries, ad image and name to the child.
        goodsclassifyList.smoothScrollToPositionFromTop(1, 0);
        for (int i = 0; i < listAdapter.getdatalist().size(); i++) {
            if (i == 1) {
                listAdapter.getdatalist().get(i).setClick(true);
            } else {
                listAdapter.getdatalist().get(i).setClick(false);
            }
        }
        listAdapter.notifyDataSetChanged();
        List<GoodsClassBean.CatIdBean> cat_id = listAdapter.getdatalist().get(1).getCat_id();
        type_goodsClassifyFragment.getGoodsClassifyAdapter().updatalist(cat_id);
        if (cat_id.isEmpty()) {
            type_goodsClassifyFragment.setListVGone(true);
        } else {
            type_goodsClassifyFragment.setListVGone(false);
        }
        if (!listAdapter.getdatalist().get(1).getCat_ad().isEmpty()) {
            type_goodsClassifyFragment.updateAdImg(listAdapter.getdatalist().get(1).getCat_ad().get(0).getImg_url());
        } else {
            type_goodsClassifyFragment.updateAdImg(null);
        }
        if (!listAdapter.getdatalist().get(1).getName().isEmpty()) {
            type_goodsClassifyFragment.updateTvType(listAdapter.getdatalist().get(1).getName());
        } else {
            type_goodsClassifyFragment.updateTvType(null);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which is what lets initFirstClass detect a late answer
        // through the null list field.
        ButterKnife.unbind(this);
    }

    /**
     * Reached through the ViewBinder's debounced listeners on the search title and the message
     * layout.
     */
    @OnClick({R.id.home_search_tv_title, R.id.layout_home_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_search_tv_title:
                Intent search_intent = new Intent();
                search_intent.setClass(getActivity(), SearchProductActivity.class);
                startActivity(search_intent);
                break;
            case R.id.layout_home_message:
                // Without a login, the login screen opens first and the messages screen opens from
                // its after-login callback; a logged-in user goes straight to messages.
                if (!LoginUtil.isLogin(getActivity())) {
                    LoginUtil.openLoginActivity(getActivity(), LoginActivity.class, new LoginUtil.onLoginAfterToDoListener() {
                        @Override
                        public void login() {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), MyMessageActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MyMessageActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
}

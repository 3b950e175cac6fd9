/*
 * Shows a paged goods list in one of two modes, chosen by the "ListType" extra: normal goods in a
 * grid, or bargain goods in a RecyclerView. init reads the intent extras, inflates the matching
 * ViewStub, and then requests the first page. The sort tabs, search, pull-to-refresh, load-more
 * and a broadcast receiver all change the same shared state (currentPage, order, sort, filter,
 * keywords) and then call loadData. Each reply stops the pull spinners and stores the page count,
 * then fillView either replaces the list on page 1 or appends to it on later pages.
 */
package com.bradano.guangliang.activity.goods;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.GoodsBean;
import com.bradano.action.bean.GoodsListBean;
import com.bradano.action.impl.GoodsActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.guangliang.R;
import com.bradano.guangliang.adapter.BargainListAdapter;
import com.bradano.guangliang.adapter.HomeGoodsAdapter;
import com.bradano.httpapi.http.RequestBean;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表(包括分类列表)
 */
public class GoodsListActivity extends BaseActivity {

    /**
     * These two values are compared with the "ListType" extra; any other value inflates no list
     * and makes loadData request nothing.
     */
    public static final String TYPE_GOODS = "Goods";  //普通商品
    public static final String TYPE_BARGAIN = "Bargain";  //特价商品

    @Bind(R.id.tv_type_1)
    TextView tvType1;
    @Bind(R.id.layout_type_1)
    LinearLayout layoutType1;
    @Bind(R.id.tv_type_2)
    TextView tvType2;
    @Bind(R.id.img_select_icon)
    ImageView img_select_icon;
    @Bind(R.id.layout_type_2)
    LinearLayout layoutType2;
    @Bind(R.id.tv_type_3)
    TextView tvType3;
    @Bind(R.id.layout_type_3)
    LinearLayout layoutType3;
    @Bind(R.id.tv_type_4)
    TextView tvType4;
    @Bind(R.id.layout_type_4)
    LinearLayout layoutType4;
    @Bind(R.id.layout_back)
    LinearLayout layoutBack;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.home_search_tv_layout)
    FrameLayout homeSearchTvLayout;
    @Bind(R.id.tv_serach)
    TextView tvSerach;
    @Bind(R.id.pull_gridview)
    ViewStub pull_gridview;

    @Bind(R.id.pull_RecyclerView)
    ViewStub pull_RecyclerView;

    /**
     * Taken from whichever stub initView inflates; only one of recyclerView and goodsGridView is
     * ever set, and it matches goodsListType.
     */
    PullToRefreshLayout ptrl;
    RecyclerView recyclerView;

    private HomeGoodsAdapter goodsAdapter;
    GridView goodsGridView;
    private List<GoodsBean> goodsLists = new ArrayList<GoodsBean>();
    private boolean isLoadMore = true;
    /**
     * These three values and keywords are sent with every request, and loadZongHe resets all three
     * to empty strings.
     */
    private String order = "";
    private String sort = "";
    private String filter = "";
    private String keywords = "";
    /**
     * Pages start at 1. Each tab, the search button, refresh and the broadcast reset this to 1 so
     * the next reply replaces the list instead of adding to it.
     */
    private int currentPage = 1;  //当前请求页
    /**
     * Replaced with the pager's page_count after each successful reply; loadMore compares against
     * it.
     */
    private int totalPage = 1;  //总页数
    /**
     * Stays null when the intent has no extras bundle, and is forced to "0" when a Keywords or
     * Filter extra is given.
     */
    private String cat_id;
    private String supplier_id = "-1";  //供应商ID
    private String brand_id = "";  //品牌ID
    private String goodsListType = TYPE_GOODS;
    int lastVisibleItem;
    int fVisibleItem;

    private GoodsActionImpl goodsAction;

    @Override
    public int setLayout() {
        return R.layout.activity_goods_lists;
    }


    @Override
    public String setTopTitle() {
        return getString(R.string.Classification_of_goods);
    }

    /**
     * Order matters: initData must set goodsListType before initView picks a stub, and initView must
     * set ptrl before any reply calls finishRefresh on it.
     */
    @Override
    public void init() {
        setNoTitleBar();
        initTitle();
        initData();
        loadAgain();
        initView();
        loadData();
        IntentFilter intentFilter = new IntentFilter();
        // Any broadcast with this action reloads the first page with the current filters.
        intentFilter.addAction("com.bradano.hunuoshop");
        registerReceiver(receiver,intentFilter);
    }
    /**
     * Reads the launch extras into the request state. A non-empty Keywords or Filter extra
     * overrides the category: for example, cat_id "12" together with Keywords "tea" results in
     * cat_id "0" and keywords "tea".
     */
    private void initData() {
        goodsAction = new GoodsActionImpl(this);
        // Without extras the defaults stay in place, so the list type remains TYPE_GOODS.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            cat_id = bundle.getString("cat_id", "0");
            brand_id = bundle.getString("brand_id", "");
            goodsListType = bundle.getString("ListType", TYPE_GOODS);
        }

        String SKeywords = getIntent().getStringExtra("Keywords");
        if (SKeywords != null && !SKeywords.equals("")) {
            cat_id = "0";
            keywords = SKeywords;
        }


        String SFilter = getIntent().getStringExtra("Filter");
        if (SFilter != null && !SFilter.equals("")) {
            cat_id = "0";
            filter = SFilter;
        }

    }

    /**
     * Registered in init and unregistered in onDestroy; each broadcast reloads from page 1.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            currentPage = 1;
            loadData();
        }
    };

    /**
     * Inflates the stub that matches the list type and takes ptrl from inside it. A ViewStub can
     * only be inflated once, so this method must run a single time.
     */
    private void initView() {

        // 普通商品
        if (goodsListType.equals(TYPE_GOODS)) {
            View inflate = pull_gridview.inflate();
            ptrl = (PullToRefreshLayout) inflate.findViewById(R.id.ptrl);
            goodsGridView = (GridView) inflate.findViewById(R.id.goods_GridView);

            // Starts on the first tab with the up arrow shown, which matches the empty order and
            // sort.
            img_select_icon.setImageResource(R.mipmap.slect_up_icon);
            updateButtonStatus(0);
            ptrl.setRefreshListener(new BaseRefreshListener() {
                @Override
                public void refresh() {
                    currentPage = 1;
                    loadData();
                }

                // Moves forward one page only when that page exists. With totalPage 3 and
                // currentPage 3, currentPage becomes 4, fails the check and goes back to 3, and
                // the spinners stop with a "no more" toast.
                @Override
                public void loadMore() {
                    currentPage++;
                    if (currentPage <= totalPage) {
                        loadData();
                    } else {
                        currentPage--;
                        ptrl.finishRefresh();
                        ptrl.finishLoadMore();
                        Toast.makeText(GoodsListActivity.this, getString(R.string.no_more_content), Toast.LENGTH_SHORT).show();
                    }

                }
            });

            //   商品点击事件
            goodsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(GoodsListActivity.this, Mall_GoodsDetailActivity.class);
                    Bundle bundle = new Bundle();

                    // Uses goodsAdapter, which fillView creates only when page 1 comes back with
                    // at least one item.
                    GoodsBean goodsItem = goodsAdapter.getItem(position);

                    bundle.putString("goods_id", goodsItem.getGoods_id());

                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }

        //特价商品列表
        if (goodsListType.equals(TYPE_BARGAIN)) {
            // The bargain list gets the same refresh and load-more handling but has no item click
            // listener here.
            View inflate = pull_RecyclerView.inflate();
            ptrl = (PullToRefreshLayout) inflate.findViewById(R.id.ptrl);
            recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_goods);

            img_select_icon.setImageResource(R.mipmap.slect_up_icon);
            updateButtonStatus(0);
            ptrl.setRefreshListener(new BaseRefreshListener() {
                @Override
                public void refresh() {
                    currentPage = 1;
                    loadData();
                }

                @Override
                public void loadMore() {
                    currentPage++;
                    if (currentPage <= totalPage) {
                        loadData();
                    } else {
                        currentPage--;
                        ptrl.finishRefresh();
                        ptrl.finishLoadMore();
                        Toast.makeText(GoodsListActivity.this, getString(R.string.no_more_content), Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }


    }

    @Override
    public void loadData() {
        // Either type loads currentPage; the sort tabs and the search start again from page 1.
        if (TYPE_GOODS.equals(goodsListType)) {  //普通商品
            loadNormalGoods();
        } else if (TYPE_BARGAIN.equals(goodsListType)) {  //特价商品
            loadBargainList();
        }

    }

    /**
     * Sends "-1", the page number, order, sort and keywords; filter is not part of this request.
     * Every outcome ends the dialog and stops both spinners so the pull layout is not left
     * spinning.
     */
    private void loadBargainList() {
        onDialogStart();
        goodsAction.getBarginList("-1", String.valueOf(currentPage), order, sort, keywords, "").setiRequestListener(new RequestBean.IRequestListener() {
            @Override
            public void onSuccess(String msg, Object obj) {
                onDialogEnd();
                ptrl.finishRefresh();
                ptrl.finishLoadMore();
                //填充
                GoodsListBean goodsListBean = (GoodsListBean) obj;
                // The reply is cast straight to GoodsListBean, and the page count is read through
                // data and pager.
                totalPage = goodsListBean.getData().getPager().getPage_count();

                fillView(goodsListBean);
            }

            @Override
            public void onError(String msg) {
                onDialogEnd();
                ptrl.finishRefresh();
                ptrl.finishLoadMore();
                Toast.makeText(GoodsListActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                onDialogEnd();
                ptrl.finishRefresh();
                ptrl.finishLoadMore();
                Toast.makeText(GoodsListActivity.this, errorMsg, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Requests 10 items per page with cat_id, supplier_id, brand_id, the sort and filter fields
     * and keywords. A new loading dialog is shown for each call and dismissed in both callbacks.
     */
    private void loadNormalGoods() {
        final LoadingDialog loadingDialog = DialogUtil.loadingDialog(this);
        loadingDialog.show();
        goodsAction.goods_list_post(cat_id, supplier_id, brand_id, "", "", "10", String.valueOf(currentPage), order, sort, filter, keywords, new ActionCallbackListener() {

            @Override
            public void onSuccess(Object data) {
                loadingDialog.dismiss();

                ptrl.finishRefresh();
                ptrl.finishLoadMore();

                GoodsListBean goodsListBean = (GoodsListBean) data;
                totalPage = goodsListBean.getData().getPager().getPage_count();
                fillView(goodsListBean);
            }

            @Override
            public void onError(String message) {
                loadingDialog.dismiss();
                ptrl.finishRefresh();
                ptrl.finishLoadMore();
                Toast.makeText(GoodsListActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Normal mode: page 1 with items either creates the adapter or swaps its list in place, and
     * then shows the content view. Page 1 without items shows the empty view. Later pages are
     * appended. Bargain mode handles pages as noted below and does not call showView.
     */
    private void fillView(GoodsListBean goodsListBean) {
        if (goodsListType.equals(TYPE_GOODS)) {  //普通商品
            if (currentPage <= 1) {
                if (goodsListBean.getData().getList() != null
                        && goodsListBean.getData().getList().size() > 0) {  //首页第一次加载
                    if (goodsAdapter == null) {
                        goodsAdapter = new HomeGoodsAdapter(goodsListBean.getData().getList(), GoodsListActivity.this,
                                R.layout.item_home_goods);
                        goodsGridView.setAdapter(goodsAdapter);
                    } else {
                        goodsAdapter.mList.clear();
                        goodsAdapter.mList.addAll(goodsListBean.getData().getList());
                        goodsAdapter.notifyDataSetChanged();
                    }
                    ptrl.showView(0);  //显示内容
                } else {
                    ptrl.showView(2);  //显示空页面
                }
            } else {//加载更多第二页数据，增加进去
                // Appending assumes page 1 already created goodsAdapter.
                goodsAdapter.mList.addAll(goodsListBean.getData().getList());
                goodsAdapter.notifyDataSetChanged();
            }
        }

        //特价商品
        if (goodsListType.equals(TYPE_BARGAIN)) {
            // The first page builds a fresh adapter; a later bargain page is added to its list.
            if (currentPage > 1) {
                ((BargainListAdapter) recyclerView.getAdapter()).addDatas(goodsListBean.getData().getList());
                return;
            }
            // Each bargain reload from page 1 installs a new adapter and a new
            // LinearLayoutManager.
            BargainListAdapter bargainListAdapter = new BargainListAdapter(this,goodsListBean.getData().getList());
            recyclerView.setAdapter(bargainListAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }


    }


    /*综合*/
    private void loadZongHe() {
        // Resets sorting and filtering to the defaults and reloads.
        img_select_icon.setImageResource(R.mipmap.slect_up_icon);
        order = "";
        sort = "";
        filter = "";//设为默认
        loadData();
    }

    /*按价格排序*/
    private void sortPrice() {

        if (TextUtils.equals(sort, "shop_price") ) {
            order = TextUtils.equals(order, "asc") ? "desc" : "asc";
        }

        img_select_icon.setImageResource(TextUtils.equals(order, "asc") ? R.mipmap.slect_up_icon : R.mipmap.slect_down_icon);
        sort = "shop_price";
        filter = "";

        loadData();
    }

    /*新品筛选*/
    private void loadXinPin() {
        img_select_icon.setImageResource(R.mipmap.slect_up_icon);
        order = "";
        sort = "";

        filter = "is_new";

        loadData();
    }

    /*销量排序*/
    private void sortHotSell() {
        order = "";
        sort = "sold_count";
        filter = "";

        loadData();
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    private void initTitle() {

    }

    /**
     * currentPage is reset before the helper runs so that its request replaces the list.
     */
    @OnClick({R.id.layout_type_1, R.id.layout_type_2, R.id.layout_type_3, R.id.layout_type_4})
    public void onViewClick(View view) {

        currentPage = 1;
        if (view.getId() == R.id.layout_type_1) {
            updateButtonStatus(0);
            loadZongHe();
        } else if (view.getId() == R.id.layout_type_2) {
            updateButtonStatus(1);
            sortPrice();
        } else if (view.getId() == R.id.layout_type_3) {
            updateButtonStatus(2);
            loadXinPin();
        } else if (view.getId() == R.id.layout_type_4) {
            updateButtonStatus(3);
            sortHotSell();
        }
    }


    /**
     * Greys all four tab labels and then colours the one at index 0–3 red; any other index leaves
     * all of them grey.
     */
    private void updateButtonStatus(int index) {

        tvType1.setTextColor(ContextCompat.getColor(this, R.color.grey_33));
        tvType2.setTextColor(ContextCompat.getColor(this, R.color.grey_33));
        tvType3.setTextColor(ContextCompat.getColor(this, R.color.grey_33));
        tvType4.setTextColor(ContextCompat.getColor(this, R.color.grey_33));


        if (index == 0) {
            tvType1.setTextColor(ContextCompat.getColor(this, R.color.red_c0));
        } else if (index == 1) {
            tvType2.setTextColor(ContextCompat.getColor(this, R.color.red_c0));

        } else if (index == 2) {
            tvType3.setTextColor(ContextCompat.getColor(this, R.color.red_c0));
        } else if (index == 3) {
            tvType4.setTextColor(ContextCompat.getColor(this, R.color.red_c0));
        }
    }

    /**
     * Search uses the trimmed text; empty text clears keywords, and either way the list reloads
     * from page 1.
     */
    @OnClick({R.id.layout_back, R.id.tv_serach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_serach:
                String searchKeyword = et_search.getText().toString().trim();
                currentPage = 1;
                if (!TextUtils.isEmpty(searchKeyword)) {
                    keywords = searchKeyword;
                    loadData();
                } else {
                    keywords = "";
                    loadData();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in init; skipping it would leave the receiver
        // registered after the activity is gone.
        unregisterReceiver(receiver);
    }
}

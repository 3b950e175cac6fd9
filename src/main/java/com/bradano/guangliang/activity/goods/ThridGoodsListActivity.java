/*
 * Shows a paged list of goods, either as a grid of normal goods or as a list of bargain items,
 * chosen by the ListType extra. init reads the intent extras, inflates one of two view stubs and
 * sends the first request. After that, the pull-to-refresh layout, the four sort tabs, the search
 * button and a broadcast each reset or advance currentPage and call loadData. loadData picks the
 * goods or bargain request, and each success stores the page count in totalPage and passes the
 * reply to fillView, which replaces the shown items on page 1 and appends them on later pages.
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
import com.bradano.guangliang.adapter.ThridHomeGoodsAdapter;
import com.bradano.httpapi.http.RequestBean;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ThridGoodsListActivity extends BaseActivity {

    @Bind(R.id.tv_type_1)
    TextView tvType1;
    @Bind(R.id.layout_type_1)
    LinearLayout layoutType1;
    @Bind(R.id.tv_type_2)
    TextView tvType2;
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

    private List<GoodsBean> goodsLists = new ArrayList<>();
    private ThridHomeGoodsAdapter goodsAdapter;
    private boolean isLoadMore = true;
    /**
     * Request parameters kept between calls: the tab handlers rewrite order, sort and filter, and
     * search rewrites keywords before reloading, so a refresh or broadcast reload repeats the last
     * choice.
     */
    private String order = "";
    private String sort = "";
    private String filter = "";
    private String keywords = "";
    private GoodsActionImpl goodsAction;
    /**
     * currentPage is 1-based; refresh, the tabs, search and the broadcast reset it to 1, and
     * loadMore raises it only while it stays within totalPage.
     */
    private int currentPage = 1;
    /**
     * Sent only with the normal goods request; the bargain request does not take a page size.
     */
    private String PageSize = "100";
    /**
     * Overwritten from the reply's pager on each success, so loadMore's bound follows the latest
     * reply.
     */
    private int totalPage = 1;
    private String supplier_id = "-1";
    private String title_name = "";
    /**
     * Stays null when the intent has no extras bundle and neither Keywords nor Filter is set, and
     * is passed on as the category argument in that state.
     */
    private String cat_id;
    private String brand_id = "";
    /**
     * Picks both the stub initView inflates and the request loadData sends; any value other than
     * TYPE_GOODS or TYPE_BARGAIN inflates nothing and sends nothing.
     */
    private String goodsListType =TYPE_GOODS;

    //================变量声明======================

    @Bind(R.id.img_select_icon)
    ImageView img_select_icon;

    /**
     * These come from the inflated stub rather than from binding, and only the views of the chosen
     * branch get set.
     */
    PullToRefreshLayout ptrl;
    GridView goodsGridView;
    RecyclerView recyclerView;
    int fVisibleItem;
    int lastVisibleItem;

    /**
     * Values of the ListType extra that goodsListType is compared against.
     */
    public static final String TYPE_GOODS = "Goods";
    public static final String TYPE_BARGAIN = "Bargain";
    @Bind(R.id.pull_RecyclerView)
    ViewStub pull_RecyclerView;
    /**
     * Looked up by id in initTitle rather than bound.
     */
    TextView top_title;
    @Override
    public String setTopTitle() {
        return getString(R.string.Classification_of_goods);
    }

    @Override
    public void init() {
        initTitle();
        initData();

        // Order matters: initTitle must run before initData, because initData writes the title
        // into top_title, and initData must run before initView, because goodsListType picks which
        // stub gets inflated.
        loadAgain();
        initView();

        // The first request is sent only after initView, because its callbacks call ptrl and
        // fillView needs the grid or recycler view to exist already.
        loadData();

        //注册广播
        IntentFilter filter = new IntentFilter();
        // Any broadcast with this action reloads the first page with the current order, sort,
        // filter and keywords. The receiver is unregistered in onDestroy.
        filter.addAction("com.bradano.hunuoshop");
        registerReceiver(receiver, filter);
    }

    private void initTitle() {
        top_title = (TextView) findViewById(R.id.top_title);

    }

    private void initData() {

        goodsAction = new GoodsActionImpl(this);
        // Absent extras fall back to defaults: title and category "0", an empty brand and the
        // goods grid as the list type.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            title_name = bundle.getString("title_name", "0");
            cat_id = bundle.getString("cat_id", "0");
            brand_id = bundle.getString("brand_id", "");
            goodsListType = bundle.getString("ListType", TYPE_GOODS);
            top_title.setText(title_name);
        }

        // A non-empty Keywords or Filter extra replaces the category with "0"; when both are
        // present, both are kept and the category is still "0".
        String key = getIntent().getStringExtra("Keywords");
        if (key != null && !key.equals("")) {
            cat_id = "0";
            keywords = key;
        }
        String filter = getIntent().getStringExtra("Filter");
        if (filter != null && !filter.equals("")) {
            cat_id = "0";
            // this.filter is the field; the local filter only holds the extra.
            this.filter = (filter);
        }
    }

    private void initView() {


        // Each branch inflates its stub, and ViewStub.inflate removes the stub from the layout, so
        // initView can run only once.
        if (goodsListType.equals(TYPE_GOODS)) {

            View view = pull_gridview.inflate();
            ptrl = (PullToRefreshLayout) view.findViewById(R.id.ptrl);
            goodsGridView = (GridView) view.findViewById(R.id.goods_GridView);


            // The price arrow starts pointing up and tab 0 is highlighted before any data arrives.
            img_select_icon.setImageResource(R.mipmap.slect_up_icon);
            updateButtonStatus(0);

            ptrl.setRefreshListener(new BaseRefreshListener() {
                @Override
                public void refresh() {
                    // A pull-down goes back to page 1, which fillView treats as replacing the
                    // shown items.
                    currentPage = 1;
                    loadData();
                }

                @Override
                public void loadMore() {
                    // Example: with totalPage 3 and currentPage 3, the page becomes 4 and fails
                    // the check, then drops back to 3, stops both indicators and shows the no-more
                    // toast without sending a request.
                    currentPage += 1;
                    if (currentPage <= totalPage) {
                        loadData();
                    } else {
                        currentPage -= 1;
                        ptrl.finishRefresh();
                        ptrl.finishLoadMore();
                        Toast.makeText(ThridGoodsListActivity.this, getString(R.string.no_more_content), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // A tapped grid item opens GoodsListActivity with that item's cat_id as its only
            // extra.
            goodsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(ThridGoodsListActivity.this, GoodsListActivity.class);
                    Bundle b = new Bundle();
                    b.putString("cat_id", goodsAdapter.getItem(position).getCat_id());
                    intent.putExtras(b);
                    startActivity(intent);
                }
            });
        }

        // This is a separate if rather than an else-if, but the two type strings differ, so at
        // most one branch runs.
        if (goodsListType.equals(TYPE_BARGAIN)) {
            View view = pull_RecyclerView.inflate();
            ptrl = (PullToRefreshLayout) view.findViewById(R.id.ptrl);
            recyclerView = (RecyclerView) view.findViewById(R.id.rv_goods);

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
                    // This uses the same page-bounds rule as the grid listener.
                    currentPage += 1;
                    if (currentPage <= totalPage) {
                        loadData();
                    } else {
                        currentPage -= 1;
                        ptrl.finishRefresh();
                        ptrl.finishLoadMore();
                        Toast.makeText(ThridGoodsListActivity.this, getString(R.string.no_more_content), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }

    }

    @Override
    public void loadData() {
        // Dispatches on goodsListType; each loader calls fillView on success.
        if (TYPE_GOODS.equals(goodsListType)) {
            loadNormalGoods();
        } else if (TYPE_BARGAIN.equals(goodsListType)) {
            loadBargainList();
        }

    }

    private void loadBargainList() {
        // onDialogStart has a matching onDialogEnd in each of the three callbacks, so the dialog
        // closes whatever the outcome.
        onDialogStart();
        // The bargain request sends currentPage, order, sort and keywords but not filter,
        // category, brand or PageSize, so here the new-goods tab only clears order and sort.
        goodsAction.getBarginList("-1", String.valueOf(currentPage), order, sort, keywords, "").setiRequestListener(new RequestBean.IRequestListener() {
            @Override
            public void onSuccess(String msg, Object obj) {
                onDialogEnd();
                // Both indicators are stopped on every outcome, since either refresh or loadMore
                // may have started this request.
                ptrl.finishRefresh();
                ptrl.finishLoadMore();
                GoodsListBean listBean = (GoodsListBean) obj;
                totalPage = listBean.getData().getPager().getPage_count();
                fillView(listBean);
            }

            @Override
            public void onError(String msg) {
                onDialogEnd();
                ptrl.finishRefresh();
                ptrl.finishLoadMore();
                Toast.makeText(ThridGoodsListActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int code, String msg) {
                onDialogEnd();
                ptrl.finishRefresh();
                ptrl.finishLoadMore();
                Toast.makeText(ThridGoodsListActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });


    }

    private void loadNormalGoods() {
        // The normal goods path uses its own dialog instance, shown here and dismissed in both
        // callbacks.
        final LoadingDialog loadingDialog = DialogUtil.loadingDialog(this);
        loadingDialog.show();
        // Sends the category, supplier "-1", brand, page size and page number along with the
        // shared order, sort, filter and keywords.
        goodsAction.goods_list_post(cat_id, supplier_id, brand_id, "", "",
                PageSize, String.valueOf(currentPage), order, sort, filter, keywords, new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        loadingDialog.dismiss();
                        ptrl.finishRefresh();
                        ptrl.finishLoadMore();

                        GoodsListBean itemBean = (GoodsListBean) data;

                        totalPage = itemBean.getData().getPager().getPage_count();

                        fillView(itemBean);

                    }

                    @Override
                    public void onError(String msg) {
                        loadingDialog.dismiss();
                        ptrl.finishRefresh();
                        ptrl.finishLoadMore();
                        Toast.makeText(ThridGoodsListActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * fillView reads currentPage, so it must run while currentPage still equals the page that was
     * just requested.
     */
    private void fillView(GoodsListBean itemBean) {
        if (goodsListType.equals(TYPE_GOODS)) {
            // On page 1, the first non-empty reply creates the adapter, and later ones clear and
            // refill its mList in place, so the grid keeps the same adapter.
            if (currentPage <= 1) {
                if (itemBean.getData().getList() != null && itemBean.getData().getList().size() > 0) {
                    if (goodsAdapter == null) {
                        goodsAdapter = new ThridHomeGoodsAdapter(itemBean.getData().getList(), ThridGoodsListActivity.this, R.layout.item_home_goods_thrid);
                        goodsGridView.setAdapter(goodsAdapter);
                    } else {
                        goodsAdapter.mList.clear();
                        goodsAdapter.mList.addAll(itemBean.getData().getList());
                        goodsAdapter.notifyDataSetChanged();
                    }
                    ptrl.showView(0);
                } else {
                    // An empty or missing first-page list switches the layout to another view
                    // state and leaves the adapter's old contents as they were.
                    ptrl.showView(2);
                }

            } else {
                // Later pages are appended, which relies on the adapter already existing from a
                // non-empty page 1.
                goodsAdapter.mList.addAll(itemBean.getData().getList());
                goodsAdapter.notifyDataSetChanged();
            }

        }

        if (goodsListType.equals(TYPE_BARGAIN)) {

            // The first page sets a new adapter and layout manager; a later page is added to its
            // list.
            if (currentPage > 1) {
                ((BargainListAdapter) recyclerView.getAdapter()).addDatas(itemBean.getData().getList());
                return;
            }
            BargainListAdapter bargainListAdapter = new BargainListAdapter(this, itemBean.getData().getList());
            recyclerView.setAdapter(bargainListAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
        }


    }

    //综合
    private void loadZongHe() {

        // Overall tab: clears order, sort and filter and resets the price arrow to up; keywords
        // from search stay in force.
        img_select_icon.setImageResource(R.mipmap.slect_up_icon);
        order = "";
        sort = "";
        filter = "";
        loadData();
    }

    //价格
    private void sortPrice() {

        // Order toggles only when price is already the sort. Example: from the overall tab, the
        // first price tap keeps order empty, shows the down arrow and sends shop_price; the second
        // tap sets asc with the up arrow; the third sets desc with the down arrow.
        if (TextUtils.equals(sort, "shop_price")) {
            order = TextUtils.equals(order, "asc") ? "desc" : "asc";
        }
        img_select_icon.setImageResource(TextUtils.equals(order, "asc") ? R.mipmap.slect_up_icon : R.mipmap.slect_down_icon);

        // sort is set after the toggle check, which lets the next tap see shop_price and flip the
        // order.
        sort = "shop_price";
        filter = "";
        loadData();
    }

    //新品
    private void loadXinPin() {
        img_select_icon.setImageResource(R.mipmap.slect_up_icon);
        order = "";
        sort = "";
        // New tab: asks for the is_new filter with the default order and sort.
        filter = "is_new";
        loadData();
    }


    //热卖
    private void sortHotSell() {
        // Hot tab: sorts by sold_count with no order and no filter, and leaves the price arrow as
        // it was.
        order = "";
        sort = "sold_count";
        filter = "";
        loadData();
    }


    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_goods_lists_thrid;
    }

    @OnClick({R.id.layout_type_1, R.id.layout_type_2, R.id.layout_type_3, R.id.layout_type_4})
    public void onViewClick(View view) {
        // The highlight index and the loader must stay paired with their tab: 0 is overall, 1 is
        // price, 2 is new and 3 is hot. Each starts again from the first page.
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
     * Every label is reset to grey first, so at most one ends up red; an index outside 0 to 3
     * leaves all four grey.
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

    @OnClick({R.id.layout_back, R.id.tv_serach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;

            case R.id.tv_serach:
                // Search starts again from the first page. An empty box clears the keywords.
                String searchKeyword = et_search.getText().toString().trim();
                currentPage = 1;
                // Both branches reload with the current order, sort and filter and leave the tab
                // highlight unchanged; only keywords differ.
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

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This is the same reload as a pull-down refresh.
            currentPage = 1;
            loadData();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in init, so the activity stops receiving the reload
        // broadcast once it is destroyed.
        unregisterReceiver(receiver);
    }

}

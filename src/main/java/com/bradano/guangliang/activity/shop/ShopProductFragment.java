/*
 * Shows one shop's goods in a sortable, paged list. onCreateView binds the views and the
 * recycler's load-more callback. onViewCreated builds the adapter, reads the shop id from the
 * arguments and fetches page one. Each loadData call posts the current page, sort, order, filter
 * and keywords, and its success callback stores the page count. It then either replaces the list
 * through fillView or appends through updatView, as isLoadMore decides. The three sort headers
 * reset to page one and reload, and tapping a row opens the goods detail screen with that row's
 * goods id.
 */
package com.bradano.guangliang.activity.shop;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.GoodsBean;
import com.bradano.action.bean.GoodsListBean;
import com.bradano.action.bean.ShopBean;
import com.bradano.action.impl.GoodsActionImpl;
import com.bradano.common.utils.MyLog;
import com.bradano.common.adapter.BaseRecyclerAdapter;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.goods.Mall_GoodsDetailActivity;
import com.bradano.guangliang.uitls.CustomRecycleView;
import com.bradano.guangliang.ybq.adapter.ShopPageProductRVAdapter;
import com.bradano.guangliang.ybq.recycleviewTools.decoration.FullLLRVDecoration;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品的fragment
 */
public class ShopProductFragment extends Fragment implements BaseRefreshListener, View.OnClickListener {
    protected View rootView;
    protected TextView tvRecommend;
    protected ConstraintLayout clRecommend;
    protected TextView tvSell;
    protected ConstraintLayout clSell;
    protected TextView tvPrice;
    protected ImageView ivPrice;
    protected ConstraintLayout clPrice;
    protected CustomRecycleView rvProduct;
    private PullToRefreshLayout pullToRefreshLayout;
    private List<GoodsBean> goodsBeanList = new ArrayList<>();
    private ShopPageProductRVAdapter adapter;
    private GoodsActionImpl goodsAction;
    private String cat_id = "0";
    private String shop_id;
    /**
     * currentPage is the 1-based page last requested. totalPage is the server's page_count from
     * the latest success; it starts at 1, so load-more stops after page one until a response says
     * otherwise.
     */
    private int currentPage = 1;
    private int totalPage = 1;
    /**
     * Chooses whether a response replaces the list (false) or is appended to it (true); set by
     * hasMoreData, and back to false by a new sort.
     */
    private boolean isLoadMore = false;
    /**
     * Holds "asc" or "desc": the price header flips it, and the recommend and sales headers set it
     * back to "desc".
     */
    private String order = "desc";
    private String sort = "";
    private String filter = "";
    private String keywords = "";
    private ShopPageActivity shopPageActivity;

    public static ShopProductFragment newInstance() {
        return new ShopProductFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop_product, container, false);
        initView(rootView);

        return rootView;
    }

    private void initView(View view) {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        shopPageActivity = ((ShopPageActivity)getActivity());
        tvRecommend = (TextView) view.findViewById(R.id.tv_recommend);
        clRecommend = (ConstraintLayout) view.findViewById(R.id.cl_recommend);
        clRecommend.setOnClickListener(this);
        tvSell = (TextView) view.findViewById(R.id.tv_sell);
        clSell = (ConstraintLayout) view.findViewById(R.id.cl_sell);
        clSell.setOnClickListener(this);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        ivPrice = (ImageView) view.findViewById(R.id.iv_price);
        clPrice = (ConstraintLayout) view.findViewById(R.id.cl_price);
        clPrice.setOnClickListener(this);
        rvProduct = (CustomRecycleView) view.findViewById(R.id.rv_product);
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pullToRefreshLayout);
        pullToRefreshLayout.setRefreshListener(this);
        //  下拉刷新不需要加载更多
        pullToRefreshLayout.setCanLoadMore(false);
        shopPageActivity.setOnNestedScrollListener(rvProduct.getOnNestedScrollChangeListener());
        rvProduct.setLoadingMore(false);
        rvProduct.enableLoadMore(true);
        rvProduct.setLoadMoreCallback(new CustomRecycleView.LoadMoreCallback() {
            @Override
            public boolean hasMoreData() {
                // Advances the page before checking it. With currentPage 2 and totalPage 3 it
                // moves to page 3 and returns true. With both at 3 it steps back to 3, clears the
                // loading flag and isLoadMore, and returns false, so no request is made.
                currentPage += 1;
                isLoadMore = true;
                if(currentPage > totalPage) {
                    currentPage -= 1;
                    rvProduct.setLoadingMore(false);
                    isLoadMore = false;
                    return false;
                }
                return true;
            }

            @Override
            public void loadMore() {
                // Runs only after hasMoreData returned true, so loadData sends the already
                // advanced currentPage and, with isLoadMore set, appends the result.
                MyLog.logResponse("加载更多........");
                loadData();
            }
        });
    }

    /**
     * Gates whether loadData shows its loading dialog.
     */
    private boolean isFirst = true;
    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // initParams must run before loadData because it creates the adapter that fillView and
        // updatView call. The views it touches already exist, since onCreateView ran initView.
        initParams();

        goodsAction = new GoodsActionImpl(getActivity());
        Bundle bundle1 = getArguments();
        if(bundle1 != null) {
            // Without arguments shop_id stays null and is passed to the request as null.
            ShopBean shopBean = (ShopBean) bundle1.getSerializable("data");
            shop_id = shopBean.getSupplier_id();
        }
        loadData();
    }

    private void loadData() {
        // A new dialog is built on every call, and whichever callback runs dismisses it if it is
        // showing.
        final LoadingDialog loadingDialog = DialogUtil.loadingDialog(getContext());
        if(isFirst) {
            loadingDialog.show();
        }
        // The page, order, sort, filter and keywords are read from the fields as they stand when
        // the request is sent.
        goodsAction.goods_list_post(cat_id, shop_id, "", "", "", "10", String.valueOf(currentPage), order, sort, filter, keywords, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                // Both finish calls run on every response, so the pull-to-refresh layout leaves
                // any refresh or load state whichever one was active.
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                GoodsListBean goodsListBean = (GoodsListBean) data;
                // Each response's page_count overwrites totalPage, which is the limit hasMoreData
                // checks against.
                totalPage = goodsListBean.getData().getPager().getPage_count();

                MyLog.logResponse("总页面：" + totalPage);
                if(!isLoadMore) {
                    fillView(goodsListBean);
                } else {
                    updatView(goodsListBean);
                }
                if(loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onError(String msg) {
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                if(isLoadMore) {
                    // the page that did not come is asked for again by the next load-more
                    currentPage -= 1;
                    rvProduct.setLoadingMore(false);
                }
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                if(loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Appends a non-empty page to the current list and hands that same list to the adapter. A null
     * or empty page leaves the list unchanged.
     */
    private void updatView(GoodsListBean goodsListBean) {
        List<GoodsBean> newList = goodsListBean.getData().getList();
        if(newList != null && newList.size() > 0) {
            goodsBeanList.addAll(newList);
            adapter.updatalist(goodsBeanList);
            // View 0 is the same view fillView shows for a non-empty list.
            pullToRefreshLayout.showView(0);
            rvProduct.setLoadingMore(false);
        }
    }

    private void fillView(GoodsListBean goodsListBean) {
        // Replaces the field with the server's list object; a null or empty list shows the empty
        // state, view 2, and empties the adapter and the field alike.
        goodsBeanList = goodsListBean.getData().getList();
        if(goodsBeanList != null && goodsBeanList.size() > 0) {
            adapter.updatalist(goodsBeanList);
            pullToRefreshLayout.showView(0);
        } else {
            goodsBeanList = new ArrayList<>();
            adapter.updatalist(goodsBeanList);
            pullToRefreshLayout.showView(2);
        }
    }

    /**
     * Must run after initView, since rvProduct and tvRecommend are bound there.
     */
    private void initParams() {
        rvProduct.setNestedScrollingEnabled(false);
        rvProduct.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvProduct.addItemDecoration(new FullLLRVDecoration(((getContext().getResources().getDimensionPixelSize(R.dimen.spacing_line))),
                new ColorDrawable(ContextCompat.getColor(getContext(), R.color.grey_f6))));
        // The adapter starts with the field's initial empty list; later lists reach it through
        // updatalist.
        adapter = new ShopPageProductRVAdapter(getContext(), R.layout.item_shop_page_product, goodsBeanList);
        rvProduct.setAdapter(adapter);
        adapter.setOnItemClickListner(new BaseRecyclerAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View itemView, int position) {
                Intent intent = new Intent(getActivity(), Mall_GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                // Reads goodsBeanList at click time, so the position indexes whatever list
                // fillView or updatView last stored.
                bundle.putString("goods_id", goodsBeanList.get(position).getGoods_id());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Only the recommend header is set grey here; the other two keep their layout colour until
        // a sort is chosen.
        tvRecommend.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_33));
    }

    /**
     * Greys all three headers, marks the chosen one red, then sets the query fields. Position 0
     * asks for filter is_new with no sort, 1 sorts by sold_count descending, and 2 sorts by
     * shop_price and flips the order. Trace: order starts at desc, so the first price tap asks for
     * ascending with the up icon and the next for descending with the down icon. After a recommend
     * or sales tap resets order to desc, the next price tap is ascending again.
     */
    private void onSortClick(int position) {
        tvRecommend.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_33));
        tvSell.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_33));
        tvPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_33));
        if(position == 0) {
            tvRecommend.setTextColor(ContextCompat.getColor(getContext(), R.color.red_c0));
            filter = "is_new";
            sort = "";
            order = "desc";
        } else if (position == 1) {
            tvSell.setTextColor(ContextCompat.getColor(getContext(), R.color.red_c0));
            sort = "sold_count";
            filter = "";
            order = "desc";
        } else if (position == 2) {
            tvPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.red_c0));
            sort = "shop_price";
            filter = "";
            if(TextUtils.equals(sort, "shop_price")) {
                order = TextUtils.equals(order, "asc") ? "desc" : "asc";
            }
            ivPrice.setImageResource(TextUtils.equals(order, "asc") ? R.mipmap.slect_up_icon : R.mipmap.slect_down_icon);
        }
        // A new sort starts again from the first page and replaces the list.
        currentPage = 1;
        isLoadMore = false;
        loadData();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public void onClick(View v) {
        // Maps each header container id to its sort position; clicks from any other view do
        // nothing.
        if(v.getId() == R.id.cl_recommend) {
            onSortClick(0);
        } else if (v.getId() == R.id.cl_sell) {
            onSortClick(1);
        } else if (v.getId() == R.id.cl_price) {
            onSortClick(2);
        }
    }
}

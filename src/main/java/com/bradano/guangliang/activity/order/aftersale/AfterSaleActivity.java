/*
 * Shows the user's after-sale records as a paged list, filtered by three status tabs, with
 * pull-to-refresh and load-more. init builds the view and makes the first request. Each tab
 * change, refresh or load-more sets page and isLoadmore and then calls loadData, whose callback
 * hands the rows to fillList. fillList either replaces the shared dataLists field or appends to
 * it; the adapter shows that list and onCheckDetailClick reads it by position. page and isLoadmore
 * are state shared between the listeners and the callbacks, so each caller sets both before
 * loading.
 */
package com.bradano.guangliang.activity.order.aftersale;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.AfterSaleServiceBean;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.guangliang.R;
import com.bradano.guangliang.adapter.ShowAfterSaleRVAdapter;
import com.bradano.guangliang.uitls.NormalLLRVDecoration;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleActivity extends BaseActivity implements
        ShowAfterSaleRVAdapter.OnActionCallback,
        BaseRefreshListener {

    private OrderActionImpl orderAction;
    protected TabLayout tl;
    protected RecyclerView rv;
    protected PullToRefreshLayout pull_layout;
    private ShowAfterSaleRVAdapter showAfterSaleRVAdapter;
    /**
     * Rows asked for per request; page and page_size are sent as strings, e.g. "3" and "10" for
     * the third page.
     */
    private int page_size = 10;
    private int page = 1;
    private int page_count = 1;
    /**
     * Tells fillList whether the next response replaces the list (false) or is appended to it
     * (true).
     */
    private boolean isLoadmore = false;
    private List<AfterSaleServiceBean.DataBean> dataLists = new ArrayList<>();
    /**
     * Status sent with each request is the selected tab index as a string. It starts at "0", the
     * first tab's index, so the load made in init matches the tab shown at start.
     */
    private String status = "0";

    @Override
    public int setLayout() {
        return R.layout.activity_after_sale;
    }

    @Override
    public String setTopTitle() {
        return getString(R.string.afterserver2);
    }

    @Override
    public void init() {
        orderAction = new OrderActionImpl(this);

        loadAgain();

        // initView must run before loadData, because the response callbacks use pull_layout and
        // the adapter that initView creates.
        initView();

        loadData();
    }

    /*****************************
     * 网络操作
     *******************/
    @Override
    public void loadData() {
        final Dialog dialog = DialogUtil.loadingDialog(AfterSaleActivity.this);
        dialog.show();
        // status, page and page_size are read when the request is built, so callers must set them
        // before calling loadData.
        orderAction.getUserBackOrder(BaseApplication.user_id, "", status, page + "", page_size + "", new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                pull_layout.finishLoadMore();
                pull_layout.finishRefresh();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                AfterSaleServiceBean afterSaleServiceBean = (AfterSaleServiceBean) data;
                if (afterSaleServiceBean != null && afterSaleServiceBean.getData() != null) {
                    if (afterSaleServiceBean.getData() != null) {
                        // This local list shadows the field; fillList decides whether it replaces
                        // the field or is appended to it.
                        List<AfterSaleServiceBean.DataBean> dataLists = afterSaleServiceBean.getData();
                        fillList(dataLists);
                    }
                } else {
                    // An answer without a list leaves no rows of an earlier tab on screen.
                    fillList(null);
                }
            }

            @Override
            public void onError(String error) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // On error the list is kept as it was; a failed load-more asks for the same page
                // next time.
                if (isLoadmore) {
                    page--;
                }
                showToast(AfterSaleActivity.this, error);

                pull_layout.finishLoadMore();
                pull_layout.finishRefresh();
            }
        });
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }


    /*****************************
     * UI初始化
     */
    private void initView() {
        tl = (TabLayout) findViewById(R.id.tl);
        rv = (RecyclerView) findViewById(R.id.rv);
        pull_layout = (PullToRefreshLayout) findViewById(R.id.pull_layout);
        pull_layout.setRefreshListener(this);
        tl.addTab(tl.newTab().setText("全部"));
        tl.addTab(tl.newTab().setText("审核中"));
        tl.addTab(tl.newTab().setText("退款成功"));

        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.addItemDecoration(new NormalLLRVDecoration(
                getResources().getDimensionPixelSize(R.dimen.spacing_normal),
                new ColorDrawable(ContextCompat.getColor(this, R.color.grey_f1))));
        // The adapter is built with the field list; later contents reach it through updatalist.
        showAfterSaleRVAdapter = new ShowAfterSaleRVAdapter(AfterSaleActivity.this,
                R.layout.item_after_sale_2, dataLists);
        rv.setAdapter(showAfterSaleRVAdapter);

        tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The tab index becomes the status, e.g. the third tab sends "2".
                status = position + "";
                // a new tab starts again from the first page
                isLoadmore = false;
                page = 1;
                loadData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void fillList(List<AfterSaleServiceBean.DataBean> dataLists) {
        pull_layout.finishLoadMore();
        pull_layout.finishRefresh();
        // An empty or null page shows the empty view, except past the last page during load-more,
        // where the rows already loaded stay.
        if (dataLists != null && dataLists.size() > 0) {
            if (!isLoadmore) {
                this.dataLists.clear();
                // The field now refers to the response's own list, so later load-more pages are
                // appended to it, and positions in onCheckDetailClick index the list last passed
                // to the adapter.
                this.dataLists = dataLists;
                showAfterSaleRVAdapter.updatalist(this.dataLists);
            } else {
                this.dataLists.addAll(dataLists);
                showAfterSaleRVAdapter.updatalist(this.dataLists);
            }
            // 0: content view, 2: empty view
            pull_layout.showView(0);
        } else if (isLoadmore) {
            // Example: load-more moves page from 2 to 3; an empty answer sets it back to 2, so the
            // next load-more asks for page 3 again.
            page--;
            showToast(this, getString(R.string.no_more_content));
        } else {
            pull_layout.showView(2);
        }

    }

    /*********************************
     * 业务操作
     ******************/
    @Override
    public void onCheckDetailClick(int position) {
        // 查看售后详情
        Bundle bundle = new Bundle();
        // The position comes from the adapter and indexes the field list; the refund id is passed
        // under the key "order_id", which the detail screen reads.
        bundle.putString("order_id", dataLists.get(position).getRefund_id());
        openActivity(AfterSaleDetailActivity.class, bundle);
    }

    @Override
    public void refresh() {
        // Refresh always restarts at the first page and replaces the list rather than appending to
        // it.
        isLoadmore = false;
        page = 1;
        loadData();
    }

    @Override
    public void loadMore() {
        //加载更多
        isLoadmore = true;
        // page is raised before the request; an empty or failed answer lowers it again.
        page++;
        loadData();
    }
}

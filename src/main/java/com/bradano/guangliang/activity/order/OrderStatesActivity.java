/*
 * Lists the user's orders for one status, page by page, with pull-to-refresh and load-more. init
 * sets up the adapter over dataLists; when the launch bundle is present, it takes the title and
 * the Status filter and loads page 1. loadOrderList requests ten orders for the current page. It
 * hands the reply to initList for a first load or refresh, or to updataList to append on
 * load-more. page and page_count are shared by refresh, loadMore and the error path, which keep
 * the next request within range.
 */
package com.bradano.guangliang.activity.order;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.OrderListBean;
import com.bradano.action.bean.OrdersBean;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.MyUtil;
import com.bradano.guangliang.R;
import com.bradano.guangliang.adapter.MyOrderAdapter;
import com.bradano.guangliang.uitls.NormalLLRVDecoration;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单状态界面
 */

public class OrderStatesActivity extends BaseActivity implements BaseRefreshListener {
    private MyOrderAdapter myOrderAdapter;
    private OrderActionImpl orderAction;
    @Bind(R.id.pull_RecyclerView)
    RecyclerView pullRecyclerView;
    @Bind(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    /**
     * page is the last page requested, and page_count comes from a first-page reply and caps
     * loadMore. Both start at 1, so a loadMore before any reply stops at once: page goes to 2,
     * exceeds 1 and is set back.
     */
    private int page = 1, page_count = 1;
    /**
     * Status filter sent with every request; empty until read from the bundle.
     */
    private String Status = "";
    /**
     * Passed to the adapter at start; initList later swaps in the server's list.
     */
    private List<OrdersBean> dataLists =new ArrayList<>();

    @Override
    public void init() {
        myOrderAdapter=new MyOrderAdapter(this,R.layout.item_orders_list,dataLists);
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        pullRecyclerView.setAdapter(myOrderAdapter);
        //item的分割
        pullRecyclerView.addItemDecoration(
                new NormalLLRVDecoration(
                        MyUtil.dip2px(this, 15.0F),
                        new ColorDrawable(getResources().getColor(R.color.Bg_gray)))
        );

        if (bundle != null) {
            String title = bundle.getString("title");
            Status = bundle.getString("Status");
            setTop_Title(title);

            //根据订单类目加载数据!
            orderAction = new OrderActionImpl(this);
            loadOrderList(false);

        }
        pullToRefreshLayout.setRefreshListener(this);


    }

    @Override
    public void loadData() {

    }

    public void loadOrderList(final boolean isloadMore) {
        // Each request gets its own loading dialog, which that request's callbacks dismiss.
        final Dialog dialog = DialogUtil.loadingDialog(this);
        dialog.show();
        // Page size is fixed at "10", and page is read when the call is made, so callers must set
        // page before calling.
        orderAction.getUserOrder(BaseApplication.user_id, "" + page, "10", Status, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                OrderListBean orderListBean = (OrderListBean) data;

                if (isloadMore) {
                    updataList(orderListBean);
                } else {
                    initList(orderListBean);
                }

                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Hides the no-content view even when the reply holds no orders; initList handles
                // that case by switching the layout to its empty view.
                setNoContentVisible(false);
            }

            @Override
            public void onError(String error) {
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // A failed load-more asks for the same page next time.
                if (isloadMore) {
                    page--;
                }
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
                setNoContentVisible(true, error);
            }
        });

    }

    /**
     * Appends a load-more page to dataLists and refreshes the adapter; an empty or null page only
     * shows the no-more toast. finishLoadMore runs in both cases, so the footer stops spinning
     * either way.
     */
    private void updataList(OrderListBean orderListBean) {
        List<OrdersBean> OrdersBeanlist = orderListBean.getOrder_list();
        if (null != OrdersBeanlist && OrdersBeanlist.size() > 0) {
            dataLists.addAll(OrdersBeanlist);
            myOrderAdapter.updatalist(dataLists);
        } else {
            showToast(this, getString(R.string.no_more_content));
        }
        pullToRefreshLayout.finishLoadMore();
    }

    /**
     * Replaces dataLists with the first page and stores the pager's total, so a later loadMore
     * checks against the count from the latest refresh.
     */
    private void initList(OrderListBean orderListBean) {
        dataLists = orderListBean.getOrder_list();
        //总页数
        page_count = orderListBean.getPager().getPage_count();
        if (null != dataLists && dataLists.size() > 0) {
            myOrderAdapter.updatalist(dataLists);
            pullToRefreshLayout.finishRefresh();

            pullToRefreshLayout.showView(0);
        } else {
            pullToRefreshLayout.finishRefresh();
            //无数据时进入无数据页面
            pullToRefreshLayout.showView(2);
        }

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }
    @Override
    public void refresh() {
        // Refresh restarts at page 1 and replaces the list instead of appending to it.
        page = 1;
        loadOrderList(false);
    }

    @Override
    public void loadMore() {
    //分页加载数据
        page++;
        // Example: with page_count 3 and page 3 already shown, page becomes 4, exceeds 3, is put
        // back to 3, and no request is sent.
        if (page > page_count) {
            page--;
            showToast(this, getString(R.string.no_more_content));
            pullToRefreshLayout.finishLoadMore();
            return;
        }
        loadOrderList(true);
    }

    @Override
    public int setLayout() {
        return R.layout.act_my_orders;
    }

    @Override
    public String setTopTitle() {
        // Empty because init sets the real title from the bundle.
        return "";
    }


}

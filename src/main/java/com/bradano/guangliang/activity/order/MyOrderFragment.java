/*
 * Shows a paged list of orders in a pull-to-refresh RecyclerView and leaves the actual fetching to
 * the hosting MyOrderActivity. Pull-down and pull-up gestures call the activity's loadOrderList
 * with this fragment, and so does an EventBus event. loadListData takes a parsed page and either
 * replaces or appends to the one list the adapter was built with. page and page_count, exposed
 * through getters and setters, decide when load-more stops. init, and therefore onActivityCreated,
 * needs the views that onCreateView found.
 */
package com.bradano.guangliang.activity.order;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.bradano.action.bean.OrderListBean;
import com.bradano.action.bean.OrdersBean;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.bean.Event;
import com.bradano.common.utils.MyUtil;
import com.bradano.guangliang.R;
import com.bradano.guangliang.adapter.MyOrderFramgentAdapter;
import com.bradano.guangliang.uitls.NormalLLRVDecoration;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderFragment extends BaseFragment implements BaseRefreshListener {

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    PullToRefreshLayout pullToRefreshLayout;
    RecyclerView pullRecyclerView;
    MyOrderActivity myOrderActivity;
    private MyOrderFramgentAdapter myOrderAdapter;
    private List<OrdersBean> ordersLists = new ArrayList<>();
    /**
     * 1-based number of the last page requested; refresh resets it to 1 and loadMore advances it
     * by one.
     */
    private int page = 1;
    /**
     * Total page count taken from the last replace-style response; loadMore never leaves page
     * above it.
     */
    private int page_count = 1;
    private int Status = 0;
    /**
     * Starts true and is cleared by the first replace-style load in loadListData.
     */
    private boolean isFirst = true;;

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_my_orders, container, false);
        ButterKnife.bind(this, view);
        pullToRefreshLayout = view.findViewById(R.id.pullToRefreshLayout);
        pullRecyclerView = view.findViewById(R.id.pull_RecyclerView);
        // Nested scrolling is switched off, so the list does not pass its scroll deltas up to
        // scrolling parents.
        pullRecyclerView.setNestedScrollingEnabled(false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be MyOrderActivity; any other host throws
        // ClassCastException here.
        myOrderActivity = (MyOrderActivity) getActivity();
        init();
    }

    @Override
    public void init() {
        loadData();
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {

            }

            @Override
            public void loadMore() {
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showToast(getActivity(), "加载");
                        pullToRefreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        pullToRefreshLayout.setRefreshListener(this);
    }

    @Override
    public void loadData() {
        // The adapter is given ordersLists itself, the same list that loadListData later clears
        // and refills.
        myOrderAdapter = new MyOrderFramgentAdapter(getActivity(), R.layout.item_my_orders_fragment, ordersLists);
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        pullRecyclerView.setAdapter(myOrderAdapter);
        // Rows are separated by a 15 dp gap, converted to pixels for this screen and filled with
        // the gray background color.
        pullRecyclerView.addItemDecoration(new NormalLLRVDecoration(MyUtil.dip2px(getActivity(),15),new ColorDrawable(getResources().getColor(R.color.Bg_gray))));
    }

    /**
     * When isLoadMore is true, the page's orders are appended after those already shown. When it
     * is false, the response is a fresh first page: its page_count is recorded and it replaces the
     * list. Either way the matching refresh or load-more indicator is stopped.
     */
    public void loadListData(boolean isLoadMore, OrderListBean bean) {
        if (isLoadMore) {
            ordersLists.addAll(bean.getOrder_list());
            myOrderAdapter.updatalist(ordersLists);
            // The layout field is null until onCreateView assigns it, so the indicator is only
            // stopped once it exists.
            if (pullToRefreshLayout != null) {
                pullToRefreshLayout.finishLoadMore();
            }
        } else {
            isFirst = false;
            page_count = bean.getPager().getPage_count();
            ordersLists.clear();
            ordersLists.addAll(bean.getOrder_list());
            myOrderAdapter.updatalist(ordersLists);
            if (pullToRefreshLayout != null) {
                pullToRefreshLayout.finishRefresh();
            }
        }
    }


    @Override
    public void refresh() {
        // Resetting to page 1 before the request means a later loadMore continues from page 2.
        page = 1;
        myOrderActivity.loadOrderList(false, this);
    }

    @Override
    public void loadMore() {
        // The page is advanced first and stepped back if it passes page_count. With page_count 3
        // and page 3, page becomes 4, is restored to 3, and the spinner stops with a
        // no-more-content toast instead of a request.
        page++;
        if (page > page_count) {
            page--;
            pullToRefreshLayout.finishLoadMore();
            showToast(getActivity(), getString(R.string.no_more_content));
            return;
        }
        myOrderActivity.loadOrderList(true,this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event mEvent) {
        if (mEvent == null) {
            return;
        }
        switch (mEvent.getScode()) {
            case "MyOrderFragment":
                // Data "0" reloads from page 1 as a refresh would; "1" is matched but does
                // nothing.
                switch (mEvent.getData().toString()) {
                    case "0":
                        page = 1;
                        myOrderActivity.loadOrderList(false,this);
                        break;
                    case "1":
                        break;
                }
                break;
        }
    }
}

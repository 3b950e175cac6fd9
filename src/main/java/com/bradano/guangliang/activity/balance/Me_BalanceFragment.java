/*
 * Shows one kind of balance log in a pull-to-refresh list and loads it from the server one page at
 * a time. init wires the pull gestures, adapter and layout manager, reads the log type from the
 * arguments and starts the first load. The callback in loadData replaces or appends the items,
 * passes the returned surplus to the host through ISetBalance, and keeps the page count. The flags
 * isRefresh and isLoadMore are set by the gestures before loadData runs, and they decide whether
 * the page number is kept and how results are merged.
 */
package com.bradano.guangliang.activity.balance;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.MyScores;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.bean.Event;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.guangliang.R;
import com.bradano.guangliang.adapter.BalanceAdapter;
import com.bradano.guangliang.myinterface.ISetBalance;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("ALL")
public class Me_BalanceFragment extends BaseFragment {

    @Bind(R.id.quans_RecyclerView)
    RecyclerView RecyclerView;
    @Bind(R.id.pll_balance)
    PullToRefreshLayout pll_balance;
    /**
     * Static, so a single dialog slot is shared by every instance of this fragment, and any
     * instance's callback dismisses whatever dialog is stored there.
     */
    public static LoadingDialog loadingDialog;
    private BalanceAdapter balanceAdapter;
    private boolean isLoadMore = false;
    private boolean isRefresh = false;
    private int page = 1;
    private List<MyScores.DataBean.ListBean> list;
    private MyBalanceActivity myBalanceActivity;
    private ISetBalance setBalance;
    private PersonalInformationActionImpl personalInformationAction;
    /**
     * Total pages from the last successful response. It stays 0 until then, so a load-more before
     * the first answer is refused (page 2 > 0).
     */
    private int page_count;
    /**
     * Comes from the LogType argument, which the activity sets to "0", "1" or "2"; only "0" shows
     * the loading dialog.
     */
    private String  log_type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_pull_recycler, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        myBalanceActivity = (MyBalanceActivity) getActivity();
        init();
    }

    @Override
    public void init() {
        //3 数据
        list = new ArrayList<>();
        // The host is cast to ISetBalance, so the fragment only works in an activity that
        // implements it, as MyBalanceActivity does.
        setBalance = (ISetBalance) getActivity();
        personalInformationAction = new PersonalInformationActionImpl(getActivity());
        //2.下拉刷新
        pll_balance.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                myBalanceActivity.appBarOpen();
                isLoadMore = false;
                // Marks the load as started by a gesture so loadData skips the dialog; page is
                // reset here by hand instead.
                isRefresh = true;
                page = 1;
                loadData();
            }

            @Override
            public void loadMore() {
                // isRefresh is set so loadData keeps the incremented page. Example: with
                // page_count 3 and page 3, page becomes 4, and since 4 > 3 a toast shows and page
                // goes back to 3 without a request.
                page++;
                isLoadMore = true;
                isRefresh = true;
                if (page > page_count) {
                    ToastUtil.showToast(getActivity(), "沒有更多数据了！");
                    page--;
                    pll_balance.finishLoadMore();
                } else {
                    loadData();
                }
            }
        });
        //4 适配器
        balanceAdapter = new BalanceAdapter(getActivity(), R.layout.item_balance, list);
        RecyclerView.setAdapter(balanceAdapter);
        //6 设置LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        RecyclerView.setLayoutManager(layoutManager);
        RecyclerView.setNestedScrollingEnabled(true);
        // Must be read before the first loadData, which compares it to "0" and sends it with the
        // request.
        log_type = getArguments().getString("LogType");
        loadData();
    }

    @Override
    public void loadData() {
        // The dialog appears only for log type "0" and only for loads that no pull gesture
        // started.
        if (log_type.equals("0")){
            if (!isRefresh){
                loadingDialog = DialogUtil.loadingDialog(getActivity());
                loadingDialog.show();
            }
        }
        // A load that no pull gesture started (the first one, an event, an activity result) reads
        // the list again from page 1.
        if (!isRefresh) {
            isLoadMore = false;
            page = 1;
        }
        // The flag is consumed here, so the next call that no gesture prepares is treated as a
        // fresh load.
        isRefresh = false;
        personalInformationAction.myScores(BaseApplication.user_id, page + "", "10", log_type, getActivity().getClass().getSimpleName(), "user_money", new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                if (loadingDialog != null){
                    loadingDialog.dismiss();
                }
                // The views are unbound once the user has left the screen.
                if (pll_balance == null) {
                    return;
                }
                pll_balance.finishRefresh();
                pll_balance.finishLoadMore();
                MyScores myScores = (MyScores) data;
                // Each response carries the current surplus, which the host shows in its header.
                setBalance.setBalance(myScores.getData().getSurplus());
                page_count = myScores.getData().getPager().getPage_count();
                List<MyScores.DataBean.ListBean> listItems = myScores.getData().getList();
                // isLoadMore picks the merge: a load-more appends the items of page N, and any
                // other load replaces the list with page 1.
                if (isLoadMore) {
                    balanceAdapter.addDatas(listItems);
                } else {
                    balanceAdapter.updatalist(listItems);
                }
            }
            @Override
            public void onError(String msg) {
                if (loadingDialog != null){
                    loadingDialog.dismiss();
                }
                // A failed load-more asks for the same page next time.
                if (isLoadMore) {
                    page--;
                }
                if (pll_balance == null) {
                    return;
                }
                pll_balance.finishRefresh();
                pll_balance.finishLoadMore();
            }
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Object> event) {
        if (event != null) {
            String scode = event.getScode();
            // Both codes lead to a full reload from page 1, because loadData resets the page when
            // isRefresh is false.
            switch (scode) {
                case "Balance_GetCashActivity":
                    loadData();
                    break;
                case "Balance_RechargeActivity":
                    loadData();
                    break;
            }

        }
    }
}

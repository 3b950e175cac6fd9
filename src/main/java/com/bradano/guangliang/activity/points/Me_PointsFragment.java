/*
 * Shows one page-by-page list of points records, with the record type taken from the LogType
 * argument. A pull-to-refresh resets to page 1 and replaces the adapter's rows, while a load-more
 * asks for the next page and appends to them. Both go through loadData, whose callback also passes
 * the current integral total to the host activity through ISetBalance. The host must be a
 * MyPointsActivity that implements ISetBalance, and LogType must be set before the fragment is
 * attached, or the casts and string checks fail.
 */
package com.bradano.guangliang.activity.points;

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
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.balance.Me_BalanceFragment;
import com.bradano.guangliang.adapter.PointsAdapter;
import com.bradano.guangliang.myinterface.ISetBalance;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class Me_PointsFragment extends BaseFragment {
    @Bind(R.id.quans_RecyclerView)
    RecyclerView RecyclerView;
    @Bind(R.id.pll_balance)
    PullToRefreshLayout pll_balance;

    /**
     * The same list instance is handed to the adapter, and after init this fragment changes rows
     * only through adapter calls.
     */
    private List<MyScores.DataBean.ListBean> list;
    private PointsAdapter pointsAdapter;
    private ISetBalance setBalance;
    private PersonalInformationActionImpl personalInformationAction;
    private int page=1;
    private boolean isLoadMore=false;

    private String log_type;

    private MyPointsActivity myPointsActivity;
    /**
     * Total pages reported by the last successful reply. It stays zero until then, so a load-more
     * before any reply goes back to page 1.
     */
    private int page_count;
    /**
     * Set after the first type "0" load so the loading dialog appears only once. It is never
     * reset.
     */
    private boolean isRefresh=false;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_pull_recycler, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        myPointsActivity = (MyPointsActivity) getActivity();
        init();
    }

    @Override
    public void init() {
        list = new ArrayList<>();
        personalInformationAction = new PersonalInformationActionImpl(getActivity());
        setBalance= (ISetBalance) getActivity();

        pll_balance.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                myPointsActivity.appBarOpen();
                isLoadMore=false;
                page=1;
                loadData();
            }

            @Override
            public void loadMore() {
                // Example: with page_count 3 and page 3, page becomes 4, which is over the limit,
                // so the toast shows and page returns to 3.
                page++;
                isLoadMore=true;
                if (page>page_count){
                    ToastUtil.showToast(getActivity(),"沒有更多数据了！");
                    page--;
                    pll_balance.finishLoadMore();
                }else {
                    loadData();
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        pointsAdapter = new PointsAdapter(getActivity(), R.layout.item_balance,list);
        RecyclerView.setAdapter(pointsAdapter);
        RecyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView.setNestedScrollingEnabled(true);
        Bundle arguments = getArguments();

        // This throws if no arguments bundle was set, since getArguments then returns null.
        log_type=arguments.getString("LogType");

        loadData();

    }

    @Override
    public void loadData() {
        // The dialog is kept in Me_BalanceFragment's static field, and in the callbacks below only
        // a type "2" fragment dismisses it.
        if (log_type.equals("0")&&!isRefresh){
            Me_BalanceFragment.loadingDialog = DialogUtil.loadingDialog(getActivity());
            Me_BalanceFragment.loadingDialog.show();
            isRefresh=true;
        }

        // Requests ten records per page for this fragment's log type.
        personalInformationAction.myScores(BaseApplication.user_id, page+"", "10", log_type, getActivity().getClass().getSimpleName(), "pay_points", new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                if (log_type.equals("2")&&Me_BalanceFragment.loadingDialog!=null)
                    Me_BalanceFragment.loadingDialog.dismiss();
                // The views are unbound once the user has left the screen.
                if (pll_balance==null)
                    return;
                pll_balance.finishRefresh();
                pll_balance.finishLoadMore();

                MyScores myScores= (MyScores) data;
                setBalance.setBalance(myScores.getData().getIntegral());
                page_count = myScores.getData().getPager().getPage_count();
                // This local list shadows the field, and rows reach the adapter only through
                // addDatas or updatalist.
                List<MyScores.DataBean.ListBean> list=myScores.getData().getList();
                if (isLoadMore)
                    pointsAdapter.addDatas(list);
                else
                    pointsAdapter.updatalist(list);
            }

            @Override
            public void onError(String message) {
                // A failed load-more asks for the same page next time.
                if (isLoadMore)
                    page--;
                if (pll_balance!=null) {
                    pll_balance.finishRefresh();
                    pll_balance.finishLoadMore();
                }
                if (log_type.equals("2")&&Me_BalanceFragment.loadingDialog!=null)
                    Me_BalanceFragment.loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. The null checks in the callbacks rely on this when a reply
        // arrives after the view is gone.
        ButterKnife.unbind(this);
    }



}

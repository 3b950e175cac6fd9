/*
 * Shows a paged list of coupons for the status given in the "is_used" argument. init connects the
 * RecyclerView to an adapter over a shared list, hooks pull-to-refresh and load-more, then calls
 * loadData. loadData requests one page of ten items through the personal-information action. Its
 * callback either appends to or replaces the adapter data, and records the total page count that
 * load-more checks. A loading dialog held in a static field of Me_BalanceFragment is shown for
 * status "1" and is dismissed in the callbacks only for status "2".
 */
package com.bradano.guangliang.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.CouponList;
import com.bradano.action.bean.QuansBean;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.DialogUtil;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.balance.Me_BalanceFragment;
import com.bradano.guangliang.adapter.QuansMeAdapter;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class Me_QuansFragment extends BaseFragment {

  @Bind(R.id.quans_RecyclerView) RecyclerView quansRecyclerView;
  @Bind(R.id.pull_layout) PullToRefreshLayout pullLayout;

  private int QuansTypes = 1;

  public int getQuansTypes() {
    return QuansTypes;
  }

  public void setQuansTypes(int quansTypes) {
    QuansTypes = quansTypes;
  }

  QuansMeAdapter quansAdapter;

  private PersonalInformationActionImpl personalInformationAction;

  private List<QuansBean> dataBeen;

  /**
   * True while the current request fetches a page after the first, so its result is appended
   * instead of replacing the list.
   */
  private boolean isLoadMore = false;

  /**
   * Set once the status "1" loading dialog has been shown, so later loads do not open another.
   */
  private boolean isRefresh = false;

  private int page = 1;
  /**
   * Total pages from the last response; starting at 1 makes load-more stop before any response has
   * arrived.
   */
  private int page_count = 1;

  private Bundle arguments;

  private String is_used;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fm_quans, container, false);
    ButterKnife.bind(this, view);
    init();
    return view;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override public void init() {
    arguments = getArguments();
    // Precondition: the fragment must be created with arguments that contain "is_used".
    is_used = arguments.getString("is_used");
    personalInformationAction = new PersonalInformationActionImpl(getActivity());
    dataBeen = new ArrayList<>();
    quansAdapter = new QuansMeAdapter(getActivity(), R.layout.item_quans, dataBeen);
    quansRecyclerView.setAdapter(quansAdapter);
    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
    quansRecyclerView.setLayoutManager(manager);

    pullLayout.setRefreshListener(new BaseRefreshListener() {
      @Override public void refresh() {
        isLoadMore = false;
        page = 1;
        loadData();
      }

      @Override public void loadMore() {
        // The page advances before the check: with page_count 3 and page 3 loaded, page becomes 4,
        // the toast shows and no request is sent, and page stays 4 until a refresh resets it.
        page++;
        isLoadMore = true;
        if (page > page_count) {
          showToast(getActivity(), getString(R.string.no_more_content));
          pullLayout.finishLoadMore();
        } else {
          loadData();
        }
      }
    });
    loadData();
  }

  @Override public void loadData() {
    if (is_used.equals("1") && !isRefresh) {
      Me_BalanceFragment.loadingDialog = DialogUtil.loadingDialog(getActivity());
      Me_BalanceFragment.loadingDialog.show();
      isRefresh = true;
    }
    personalInformationAction.couponList(BaseApplication.user_id, page + "", "10", is_used,
        getActivity().getClass().getSimpleName(), new ActionCallbackListener() {
          @Override public void onSuccess(Object result) {
            if (is_used.equals("2") && Me_BalanceFragment.loadingDialog != null){
              Me_BalanceFragment.loadingDialog.dismiss();
            }
            pullLayout.finishRefresh();
            pullLayout.finishLoadMore();
            CouponList list = (CouponList) result;
            List<QuansBean> quansList = list.getData().getList();
            page_count = list.getData().getPager().getPage_count();
            // On load-more the new page is appended even when it is empty; otherwise the list is
            // replaced, or view state 2 is shown when the first page has no items.
            if (isLoadMore) {
              quansAdapter.addDatas(quansList);
            } else {
              if (quansList != null && quansList.size() > 0) {
                quansAdapter.updatalist(quansList);
                pullLayout.showView(0);
              } else {
                pullLayout.showView(2);
              }
            }
          }

          @Override public void onError(String message) {
            if (is_used.equals("2") && Me_BalanceFragment.loadingDialog != null){
              Me_BalanceFragment.loadingDialog.dismiss();
            }
            pullLayout.finishRefresh();
            pullLayout.finishLoadMore();
          }
        });
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound view fields once the fragment's view is destroyed.
    ButterKnife.unbind(this);
  }
}

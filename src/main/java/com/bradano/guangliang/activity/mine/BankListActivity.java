/*
 * Lists the user's bank cards page by page in a pull-to-refresh RecyclerView and returns the
 * chosen card to the caller. Pulling down reloads page 1 and replaces the list. Load-more advances
 * the view's page and appends, and the isLoadMore flag tells the shared loadData callback which of
 * the two to do. A top-right button opens AddBankCardActivity, and a Refresh result from it
 * reloads the list. Picking a card through getBankInformation finishes the screen, and finish
 * hands the card's label and id back in the result intent.
 */
package com.bradano.guangliang.activity.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.BankList;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.common.weiget.PullToRefreshListener;
import com.bradano.common.weiget.PullToRefreshRecyclerView;
import com.bradano.guangliang.R;
import com.bradano.guangliang.adapter.BankListAdapter;
import com.bradano.guangliang.myinterface.IGetBankInformation;
import com.bradano.guangliang.uitls.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class BankListActivity extends BaseActivity implements IGetBankInformation {

    @Bind(R.id.pull_RecyclerView)
    PullToRefreshRecyclerView pull_RecyclerView;

    private PersonalInformationActionImpl personalInformationAction;

    /**
     * Backing list handed to the adapter, which then replaces or extends the data through
     * updatalist and addDatas.
     */
    private List<BankList.DataBean.ListBean> listBeen;
    private BankListAdapter bankListAdapter;
    /**
     * Set before each load: false makes the response replace the adapter data, and true makes it
     * append.
     */
    private boolean isLoadMore;
    /**
     * Page number sent with each request; it is set to 1 on refresh and to the view's current page
     * on load-more.
     */
    private int page;

    /**
     * Label returned to the caller in finish; it starts empty, so finishing without a selection
     * returns an empty name.
     */
    private String bankName = "";
    /**
     * Id of the selected card; it stays null until getBankInformation runs.
     */
    private String card_id;

    /**
     * Request code used to open AddBankCardActivity; onActivityResult checks only the Refresh
     * extra, not this code.
     */
    private static int REFRESH = 1;

    @Override
    public String setTopTitle() {
        return getString(R.string.my_banklist);
    }

    @Override
    public void init() {
        personalInformationAction = new PersonalInformationActionImpl(this);
        listBeen = new ArrayList<>();
        loadAgain();


        getRight_img().setVisibility(View.VISIBLE);
        getRight_img().setImageResource(R.mipmap.icon_addbtn);
        getRight_img().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BankListActivity.this, AddBankCardActivity.class);
                // Started for a result so that a newly added card can trigger a reload in
                // onActivityResult.
                startActivityForResult(intent, REFRESH);
            }
        });

        bankListAdapter = new BankListAdapter(this, R.layout.item_bankcard, listBeen);
        pull_RecyclerView.setAdapter(bankListAdapter);

        // 设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        pull_RecyclerView.setLayoutManager(manager);
        pull_RecyclerView.setPullRefreshEnabled(true);
        pull_RecyclerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the view's paging and the local page to 1, with isLoadMore false so the
                // response replaces the list.
                pull_RecyclerView.turnFirstPage();
                isLoadMore = false;
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Waits 500 ms before paging. The new page is read back and loaded only when
                // turnNextPage returns true; otherwise no request is made.
                pull_RecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isLoadMore = true;
                        if (pull_RecyclerView.turnNextPage()) {
                            page = pull_RecyclerView.getPage();
                            pull_RecyclerView.stopLoadMore();
                            loadData();
                        }
                    }
                }, 500);
            }
        });

        loadData();

    }

    @Override
    public void loadData() {

        final LoadingDialog loadingDialog = DialogUtil.loadingDialog(this);
        loadingDialog.show();

        // Sends the page number as a string with the page size fixed at "10".
        personalInformationAction.bankList(BaseApplication.user_id, page + "", "10", getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                BankList bankList = (BankList) data;
                List<BankList.DataBean.ListBean> list = bankList.getData().getList();
                loadingDialog.dismiss();
                pull_RecyclerView.setRefreshComplete();
                // After ending the refresh indicator, hands the view the page count from the
                // response's pager.
                pull_RecyclerView.setTotalPage(bankList.getData().getPager().getPage_count());

                if (isLoadMore) {
                    bankListAdapter.addDatas(list);
                } else {
                    bankListAdapter.updatalist(list);

                }
            }

            @Override
            public void onError(String msg) {
                // On failure the dialog and the refresh indicator are cleared, and the list keeps
                // its current contents.
                loadingDialog.dismiss();
                pull_RecyclerView.setRefreshComplete();
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_list_view;
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public void finish() {
        // Every exit, including back, reuses the launching intent to return BankName and CardId
        // with result code AppConfig.RequestCode_UpdataInfo; with no selection these are "" and
        // null.
        Intent intent = getIntent();
        intent.putExtra("BankName", bankName);
        intent.putExtra("CardId", card_id);
        setResult(AppConfig.RequestCode_UpdataInfo, intent);
        super.finish();
    }

    @Override
    public void getBankInformation(BankList.DataBean.ListBean bankInformation) {
        // Builds the label as the bank name followed by the short number in parentheses, so name X
        // with short number 1234 gives X(1234), then finishes to return it.
        bankName = bankInformation.getBank_name() + "(" + bankInformation.getCard_number_short() + ")";
        card_id = bankInformation.getId();
        finish();
    }

    @Override
    public void deleteBankInformation() {
        // Clears only the label; card_id keeps any earlier selection.
        bankName = "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A child that closes without result data passes null here, and catching the
        // NullPointerException ends the method without a reload. A Refresh value of true reloads
        // the current page and replaces the list.
        try {
            if (data.getBooleanExtra("Refresh", false)) {
                isLoadMore = false;
                loadData();
            }
        } catch (NullPointerException exception) {
            return;
        }


    }
}

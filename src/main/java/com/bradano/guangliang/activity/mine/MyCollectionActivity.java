/*
 * Shows the user's collected items in a paged, pull-to-refresh list and lets the user open or
 * remove entries. loadData fetches one page of ten for the current page number. It either replaces
 * the list or appends to it, depending on the isLoadMore flag that the refresh listener sets. The
 * title-bar edit icon toggles every item's edit flag and the bottom bar. The check-all box and the
 * adapter share the selection through the static recId and isAllSelect strings, and the delete
 * button sends all selected ids in one request. A broadcast with the registered action reloads the
 * list.
 */
package com.bradano.guangliang.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.MyCollectionList;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.ShareUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.goods.Mall_GoodsDetailActivity;
import com.bradano.guangliang.adapter.MyCollectionRVAdapter;
import com.bradano.guangliang.myinterface.IOnSetAllSelectStatus;
import com.bradano.guangliang.uitls.NormalLLRVDecoration;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter reports item and delete clicks through OnActionCallback, and reports all-select
 * changes through setAllSelectStatus.
 */
public class MyCollectionActivity extends BaseActivity implements MyCollectionRVAdapter.OnActionCallback, IOnSetAllSelectStatus, TabLayout.OnTabSelectedListener {
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.iv_hor_line_0)
    ImageView ivHorLine0;
    @Bind(R.id.cb_check_all)
    CheckBox cbCheckAll;
    @Bind(R.id.btn_delete)
    Button btnDelete;
    @Bind(R.id.cl_bottom)
    ConstraintLayout clBottom;
    @Bind(R.id.pull_layout)
    PullToRefreshLayout pull_layout;
    @Bind(R.id.tl)
    TabLayout tl;

    /**
     * Replaced by a non-empty first-page result, appended to on load more, and shortened in place
     * after deletions; each load hands it to the adapter through updatalist.
     */
    private List<MyCollectionList.DataBean.ListBean> dataBeen;

    //选中商品的rec_id,以逗号分隔
    public static String recId = "";
    private MyCollectionRVAdapter rvGoodsAdapter;
    private ShareUtil shareUtil;

    private boolean editMode = false;
    private int page = 1;
    /**
     * Total page count from the last successful response; loadMore will not request a page beyond
     * it.
     */
    private int page_count;
    /**
     * True only while setAllSelectStatus changes the check box, so the box's listener ignores
     * changes that the adapter started.
     */
    private boolean isAdapterChange = false;
    private boolean isLoadMore = false;
 //选择商品/店铺
    private int SelectType = 0;
    /**
     * 全选状态:初始值为3,表示初始状态,
     * 用户点击全选时赋值为1,用户取消全选时赋值为2
     */
    public static String isAllSelect = "3";

    private PersonalInformationActionImpl personalInformationAction;
    private LoadingDialog loadingDialog;

    /**
     * Reloads with the current page and load-more mode whenever the action registered in init is
     * broadcast.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData();
        }
    };

    @Override
    public String setTopTitle() {
        return getString(R.string.my_collect);
    }

    @Override
    public void init() {
        // Created first because loadData shows it.
        loadingDialog = DialogUtil.loadingDialog(this);

        // Must run before loadData, which calls personalInformationAction, and initParams creates
        // that object.
        initParams();
        loadData();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.bradano.hunuoshop");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void loadData() {
        loadingDialog.show();
        // Sends the page number and a page size of 10 as strings, plus this activity's simple
        // class name.
        personalInformationAction.myCollectionList(BaseApplication.user_id, page + "", "10", getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                // Both finish calls run whichever gesture started the request, so neither spinner
                // is left running.
                pull_layout.finishRefresh();
                pull_layout.finishLoadMore();
                loadingDialog.dismiss();
                MyCollectionList data = (MyCollectionList) o;
                page_count = data.getData().getPager().getPage_count();
                List<MyCollectionList.DataBean.ListBean> newList = data.getData().getList();
                // Load more appends: for example, a second page of 10 after a first of 10 leaves
                // 20 entries.
                if (isLoadMore) {
                    dataBeen.addAll(newList);
                    rvGoodsAdapter.updatalist(dataBeen);
                }
                else {
                    // An empty first page leaves dataBeen as it was and switches pull_layout to
                    // state 2 instead of 0.
                    if (newList.size()>0) {
                        dataBeen = newList;
                        rvGoodsAdapter.updatalist(dataBeen);
                        pull_layout.showView(0);
                    }else {
                        pull_layout.showView(2);
                    }
                }


                setNoContentVisible(false);
            }

            @Override
            public void onError(String msg) {
                pull_layout.finishRefresh();
                pull_layout.finishLoadMore();
                loadingDialog.dismiss();
                // On failure the base activity's no-content view shows the error message.
                setNoContentVisible(true, msg);
            }
        });
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    private void initParams() {
        personalInformationAction = new PersonalInformationActionImpl(this);
        //初始化Tab布局
        tl.addTab(tl.newTab().setText("商品"));
        tl.addTab(tl.newTab().setText("店铺"));
        tl.addOnTabSelectedListener(MyCollectionActivity.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        rv.addItemDecoration(new NormalLLRVDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_line),
                new ColorDrawable(ContextCompat.getColor(this, R.color.grey_f6))));
        rvGoodsAdapter = new MyCollectionRVAdapter(this, R.layout.item_my_collection, dataBeen, this);
        rv.setAdapter(rvGoodsAdapter);

        getRight_img().setVisibility(View.VISIBLE);
        getRight_img().setImageResource(R.mipmap.edit);
        getRight_img().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each item's own flag is flipped rather than set, so items stay in step with
                // editMode only while both start out equal.
                if (SelectType==0) {
                    for (MyCollectionList.DataBean.ListBean model : rvGoodsAdapter.getDatas()) {
                        model.setEditMode(!model.isEditMode());
                    }
                    rvGoodsAdapter.notifyDataSetChanged();
                    editMode = !editMode;
                    if (editMode) {
                        clBottom.setVisibility(View.VISIBLE);
                    } else {
                        clBottom.setVisibility(View.GONE);
                    }
                }
            }
        });
        shareUtil = new ShareUtil(this);
        dataBeen = new ArrayList<>();
        // The selection is static: each visit starts with none, not with the last visit's.
        recId = "";
        isAllSelect = "3";
        cbCheckAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only user changes reach this branch; see isAdapterChange.
                if (!isAdapterChange) {
                    if (isChecked) {
                        isAllSelect = "1";
                        // Appends onto whatever recId already holds; from an empty string, rec_ids
                        // 5 and 12 give "5,12,".
                        for (int i = 0; i < dataBeen.size(); i++) {
                            recId = recId + dataBeen.get(i).getRec_id() + ",";
                        }
                    } else {
                        isAllSelect = "2";
                        // Unchecking clears the whole selection, not only the items added here.
                        recId = "";
                    }
                    // Redraws so each item can reflect the new isAllSelect value.
                    rvGoodsAdapter.notifyDataSetChanged();
                }
            }
        });
        pull_layout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // A pull-down always restarts at page 1 and replaces the list.
                isLoadMore = false;
                page = 1;
                loadData();
            }

            @Override
            public void loadMore() {
                isLoadMore = true;
                // Example: with page_count 3 and page 3 loaded, page becomes 4, which exceeds 3,
                // so it goes back to 3 and a toast is shown without a request.
                page++;
                if (page > page_count) {
                    page--;
                    pull_layout.finishLoadMore();
                    ToastUtil.showToast(MyCollectionActivity.this, getString(R.string.no_more_content));
                } else {
                    loadData();
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, Mall_GoodsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", dataBeen.get(position).getGoods_id());
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    public void onItemDeleteClick(final int position) {
        loadingDialog.show();
        personalInformationAction.cancelCollection(BaseApplication.user_id, dataBeen.get(position).getRec_id(), getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                dataBeen.remove(position);
                rvGoodsAdapter.notifyItemRemoved(position);
                loadingDialog.dismiss();
            }

            @Override
            public void onError(String msg) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 设置Ui展示全选状态
     */
    @Override
    public void setAllSelectStatus(String allSelectStatus) {
        // setChecked fires the check box listener, so the flag stops it from rewriting recId and
        // isAllSelect.
        isAdapterChange = true;
        // Only "1" checks the box; "2", "3" or any other value unchecks it.
        if (allSelectStatus.equals("1")) {
            cbCheckAll.setChecked(true);
        } else {
            cbCheckAll.setChecked(false);
        }
        isAdapterChange = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields from this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_delete)
    public void onViewClicked() {
        // An empty recId means nothing is selected, so the user is asked to pick items.
        if (recId.equals("")) {
            ToastUtil.showToast(this, "请选择要删除的商品");
        } else {
            loadingDialog.show();
            // Drops the trailing comma, so "5,12," is sent as "5,12".
            personalInformationAction.cancelCollection(BaseApplication.user_id, recId.substring(0, recId.length() - 1), getClass().getSimpleName(), new ActionCallbackListener() {
                @Override
                public void onSuccess(Object data) {
                    // Matching indexes are collected first, in ascending order, so removing items
                    // cannot disturb the scan.
                    List<Integer> list = new ArrayList<>();
                    for (int i = 0; i < dataBeen.size(); i++) {
                        // 按完整的id匹配,避免"1"误匹配"12,"
                        if (("," + recId).indexOf("," + dataBeen.get(i).getRec_id() + ",") != -1) {
                            list.add(i);
                        }
                    }
                    // Each removal shifts later items left by one, so j subtracts the removals
                    // made so far; indexes 1 and 3 remove 1, then 3 − 1 = 2. Integer minus int
                    // yields an int, so remove works by index, not by object.
                    int j = 0;
                    for (int i = 0; i < list.size(); i++) {
                        dataBeen.remove(list.get(i) - j);
                        j++;
                    }
                    rvGoodsAdapter.notifyDataSetChanged();
                    recId = "";
                    loadingDialog.dismiss();

                    // Leaves edit mode with the same flips as the title-bar toggle, which hides
                    // the bottom bar when editMode was true.
                    for (MyCollectionList.DataBean.ListBean model : rvGoodsAdapter.getDatas()) {
                        model.setEditMode(!model.isEditMode());
                    }
                    editMode = !editMode;
                    if (editMode) {
                        clBottom.setVisibility(View.VISIBLE);
                    } else {
                        clBottom.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(String msg) {
                    loadingDialog.dismiss();
                }
            });
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in init.
        unregisterReceiver(receiver);
    }

    /*****
     * Tab切换选择Adapter的 监听
     * ******/

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position chooses SelectType, which gates the edit toggle.
        switchAdapter(tab.getPosition());
    }

    /*****
     * 切换商品 / 店铺的选择类型
     *****/
    private void switchAdapter(int tablayoutPosition) {
        // Any position other than 0 or 1 leaves SelectType unchanged.
        if (tablayoutPosition==0) {
            SelectType = 0;
            }
        if (tablayoutPosition==1) {
            SelectType = 1;
            }
    }

    /**
     * Unselect and reselect need no action, because selecting a tab already sets the type.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}

/*
 * Lists points-mall goods in a grid, loads them page by page and opens PointsGoodsDetailActivity
 * with the tapped item's goods id under "Goods_id". init calls loadAgain, then initView to create
 * the list, adapter, action object and listeners, then loadData. page, page_count and isLoadMore
 * are shared between the pull-to-refresh listener and the request callback. Refresh resets to page
 * 1 and replaces the list, while load-more advances the page and appends. The callback chooses
 * between replacing and appending from isLoadMore alone.
 */
package com.bradano.guangliang.activity.points;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.PointsMall;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.guangliang.R;
import com.bradano.guangliang.adapter.PointsGoodsAdapter;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PointsGoodsListActivity extends BaseActivity {

    @Bind(R.id.goods_GridView)
    GridView goodsGridView;
    @Bind(R.id.empty_view)
    View empty_view;
    @Bind(R.id.pull_container)
    PullToRefreshLayout pullContainer;

    private PointsGoodsAdapter goodsAdapter;
    private List<PointsMall.DataBean.GoodsListBean> goods_list;
    /**
     * True while the current request came from pull-up loading; loadData's callback then appends
     * instead of replacing the list.
     */
    private boolean isLoadMore = false;
    private PersonalInformationActionImpl personalInformationAction;
    /**
     * 1-based page number sent with each request. page_count holds the total reported by the last
     * response and stays 0 until the first one arrives.
     */
    int page = 1;
    int page_count;
    int firstVisibleItem, lastVisibleItem;

    @Override
    public String setTopTitle() {
        // The title comes from the points_mall string resource.
        return getString(R.string.points_mall);
    }

    @Override
    public void init() {
        // initView has to run before loadData, because loadData uses the action object, list and
        // adapter that initView creates.
        loadAgain();
        initView();
        loadData();
    }

    private void initView() {
        goods_list = new ArrayList<>();
        personalInformationAction = new PersonalInformationActionImpl(this);
        pullContainer.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                isLoadMore = false;
                // A refresh always restarts from page 1 and clears the append flag, so the
                // response replaces the list.
                page = 1;
                loadData();
            }

            @Override
            public void loadMore() {
                // With page_count 3 and page 3 loaded, page becomes 4, which exceeds 3, so the
                // toast says there is no more data, page drops back to 3 and the spinner stops
                // without a request. Before any response page_count is 0, so pulling up also ends
                // here.
                page++;
                isLoadMore = true;
                if (page > page_count) {
                    ToastUtil.showToast(PointsGoodsListActivity.this, "沒有更多数据了！");
                    page--;
                    pullContainer.finishLoadMore();
                } else {
                    loadData();
                }
            }
        });
        goodsAdapter = new PointsGoodsAdapter(goods_list, this, R.layout.item_points_goods);
        goodsGridView.setAdapter(goodsAdapter);
        goodsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PointsGoodsListActivity.this, PointsGoodsDetailActivity.class);
                // position indexes goods_list directly, the same list the adapter was built with.
                intent.putExtra("Goods_id", goods_list.get(position).getGoods_id());
                startActivity(intent);
            }
        });
        goodsGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && (lastVisibleItem + 1) == goodsAdapter.getCount()) {
                    if (isLoadMore) {
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisiableItem, int
                    visibleItemCount, int totalItemCount) {
                firstVisibleItem = firstVisiableItem;
                // Records the last visible grid position on every scroll event.
                lastVisibleItem = absListView.getLastVisiblePosition();
            }
        });

    }

    @Override
    public void loadData() {
        // Each request creates a new loading dialog, which both callbacks dismiss.
        LoadingDialog loading = DialogUtil.loadingDialog(this);
        loading.show();
        // page is sent as a string, and the other literal arguments are the same for every
        // request.
        personalInformationAction.pointsMall("0", BaseApplication.user_id, "DESC", "goods_id", page + "", "10", getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                // Both indicators are stopped, whichever gesture started the request.
                pullContainer.finishRefresh();
                pullContainer.finishLoadMore();
                loading.dismiss();
                PointsMall pointsMall = (PointsMall) data;
                // page_count is updated from every response, and the loadMore bound check reads
                // it.
                page_count = pointsMall.getData().getPager().getPage_count();
                if (isLoadMore) {
                    // A load-more response is appended without an empty check.
                    goods_list.addAll(pointsMall.getData().getGoods_list());
                } else {
                    // A null or empty refresh response switches the container to view state 2 and
                    // leaves goods_list as it was; otherwise the list is replaced and state 0 is
                    // shown.
                    if (pointsMall.getData().getGoods_list() == null || pointsMall.getData().getGoods_list().size() <= 0) {
                        pullContainer.showView(2);
                    } else {
                        goods_list.clear();
                        goods_list.addAll(pointsMall.getData().getGoods_list());
                        pullContainer.showView(0);
                    }
                }
                // Redraws the grid after either path.
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                pullContainer.finishRefresh();
                pullContainer.finishLoadMore();
                loading.dismiss();
            }
        });
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_points_goods_lists;
    }

}

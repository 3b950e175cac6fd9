/*
 * Shows the product search screen: a keyword box, a three-column grid of hot search keywords
 * loaded from the server, and a search history list. Typing a keyword and tapping search, or
 * tapping a hot keyword, opens GoodsListActivity with the keyword in the "Keywords" extra. init
 * must create the action object and run initParams before loadData, because the load callback
 * appends to searchData and refreshes hotSearchRVAdapter, and initParams creates both. searchData
 * is the one list shared by the hot-search adapter, the load callback and the click handler.
 */
package com.bradano.guangliang.activity.goods;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.SearchGood;
import com.bradano.action.impl.GoodsActionImpl;
import com.bradano.common.base.NoTitleBaseActivity;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.guangliang.R;
import com.bradano.guangliang.ybq.adapter.HotSearchRVAdapter;
import com.bradano.guangliang.ybq.adapter.SearchHistoryRVAdapter;
import com.bradano.guangliang.ybq.recycleviewTools.decoration.FullVerGLRVDecoration;
import com.bradano.guangliang.uitls.NormalLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchProductActivity extends NoTitleBaseActivity implements HotSearchRVAdapter.OnActionCallback, SearchHistoryRVAdapter.OnActionCallback {


    @Bind(R.id.layout_back)
    LinearLayout layoutBack;
    @Bind(R.id.et_keyword)
    EditText etKeyword;
    @Bind(R.id.home_search_tv_layout)
    FrameLayout homeSearchTvLayout;
    @Bind(R.id.tv_serach)
    TextView tvSerach;
    @Bind(R.id.rv_hot_search)
    RecyclerView rvHotSearch;
    @Bind(R.id.iv_clear_search_history)
    ImageView ivClearSearchHistory;
    @Bind(R.id.rv_search_history)
    RecyclerView rvSearchHistory;
    private HotSearchRVAdapter hotSearchRVAdapter;
    private SearchHistoryRVAdapter searchHistoryRVAdapter;
    private GoodsActionImpl goodsAction;
    /**
     * Backing list handed to HotSearchRVAdapter; positions reported by onHotSearchClick index into
     * it.
     */
    private List<String> searchData;

    @Override
    public void init() {
        goodsAction = new GoodsActionImpl(this);
        // Must run before loadData; otherwise the success callback would hit a null searchData and
        // adapter.
        initParams();
        loadData();
    }

    @Override
    public void loadData() {
        // The dialog stays up during the request and is dismissed in both onSuccess and onError.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        goodsAction.searchGood(getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                loadingDialog.dismiss();
                SearchGood searchGood = (SearchGood) data;
                // Appends without clearing, so each extra call to loadData adds the returned
                // keywords again, e.g. two successful loads of 6 keywords leave 12 items.
                searchData.addAll(searchGood.getData());
                hotSearchRVAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_search_product;
    }

    @OnClick({R.id.layout_back, R.id.tv_serach, R.id.iv_clear_search_history})
    public void onViewClicked(View view) {
        // One handler serves the three view ids that get click listeners in the view binder.
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_serach:
                String content = etKeyword.getText().toString();
                // Only an exactly empty string is rejected; text of only spaces such as "  " still
                // starts a search.
                if (content.equals("")) {
                    ToastUtil.showToast(this, "搜索内容不能为空");
                } else {
                    Intent intent = new Intent(this, GoodsListActivity.class);
                    // Uses the same extra key as onHotSearchClick, so both paths open the goods
                    // list the same way.
                    intent.putExtra("Keywords", content);
                    startActivity(intent);
                }
                break;
            case R.id.iv_clear_search_history:
                break;
        }
    }

    private void initParams() {
        searchData = new ArrayList<>();
        // Stops the list from taking part in nested scrolling with its parent; the history list
        // below gets the same setting.
        rvHotSearch.setNestedScrollingEnabled(false);
        rvHotSearch.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        // Gaps of spacing_normal_plus pixels filled with white separate the grid cells.
        rvHotSearch.addItemDecoration(new FullVerGLRVDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_normal_plus), new ColorDrawable(ContextCompat.getColor(this, R.color.white))));
        hotSearchRVAdapter = new HotSearchRVAdapter(this, R.layout.item_hot_search, searchData, this);
        rvHotSearch.setAdapter(hotSearchRVAdapter);
        rvSearchHistory.setNestedScrollingEnabled(false);
        rvSearchHistory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Rows are separated by a spacing_line-thick divider in grey_f6, with spacing_normal_plus
        // as the second size argument.
        rvSearchHistory.addItemDecoration(new NormalLLRVDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_line), getResources().getDimensionPixelSize(R.dimen.spacing_normal_plus), new ColorDrawable(ContextCompat.getColor(this, R.color.grey_f6))));
        // The history adapter receives the ten integers 0 to 9 as its items.
        List<Integer> data = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            data.add(i);
        }
        searchHistoryRVAdapter = new SearchHistoryRVAdapter(this, R.layout.item_search_history, data, this);
        rvSearchHistory.setAdapter(searchHistoryRVAdapter);
    }

    @Override
    public void onHotSearchClick(int position) {
        Intent intent = new Intent(this, GoodsListActivity.class);
        // The tapped position indexes searchData, so the keyword passed is the one shown in that
        // grid cell.
        intent.putExtra("Keywords", searchData.get(position));
        startActivity(intent);
    }

    @Override
    public void onSearchHistoryClick(int position) {

    }

    @Override
    public void onSearchHistoryDeleteClick(int position) {
        // The row is removed only through the history adapter; searchData and the hot-search grid
        // are not touched.
        searchHistoryRVAdapter.removeItem(position);
    }
}

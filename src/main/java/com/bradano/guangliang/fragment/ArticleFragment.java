/*
 * Lists one category's articles, fetched one page at a time through MessageActionImpl into a
 * RecyclerView inside a pull-to-refresh layout. A refresh restarts at page 1 and replaces the
 * list, and a load-more advances the page and appends to it. Because both requests share the same
 * callback, the isLoadMore flag set just before each request tells that callback which one it is
 * answering. A failed or empty load-more rolls page back. Every reply also calls dismissLoading,
 * which acts only in the last tab.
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
import com.bradano.action.bean.ArticleList;
import com.bradano.action.impl.MessageActionImpl;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.BaseFragment;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.balance.Me_BalanceFragment;
import com.bradano.guangliang.adapter.ArticleRVAdapter;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * ArticleActivity 的一个标签页：分类 "id" 下的文章，下拉刷新、上拉加载更多。
 * "Index" 等于 "ArticleCount" 的最后一页关闭 ArticleActivity 打开的加载框。
 */
public class ArticleFragment extends BaseFragment {
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.pull_layout)
    PullToRefreshLayout pullLayout;

    private MessageActionImpl messageAction;
    private ArticleRVAdapter articleRVAdapter;
    private List<ArticleList.DataBean.ListBean> list;
    private String cat_id;
    private int articleCount;
    private int index;
    private int page = 1;
    private int page_size = 10;
    // 上一页取满 page_size 条时才可能还有下一页
    private boolean hasMore = true;
    private boolean isLoadMore = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_article, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void init() {
        Bundle arguments = getArguments();
        // Arguments are read without a null check, so the fragment must be created with a Bundle
        // holding "id", "ArticleCount" and "Index".
        cat_id = arguments.getString("id");
        articleCount = arguments.getInt("ArticleCount");
        index = arguments.getInt("Index");
        messageAction = new MessageActionImpl(getActivity(), BaseApplication.user_id);
        list = new ArrayList<>();
        articleRVAdapter = new ArticleRVAdapter(getActivity(), R.layout.item_article, list);
        rv.setAdapter(articleRVAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        pullLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                isLoadMore = false;
                // A refresh always starts again at the first page, even after several load-mores.
                page = 1;
                loadData();
            }

            @Override
            public void loadMore() {
                // hasMore comes from the last reply. Once a short page has arrived, further pulls
                // only show a toast and end the load-more animation, with no request sent.
                if (!hasMore) {
                    showToast(getActivity(), getString(R.string.no_more_content));
                    pullLayout.finishLoadMore();
                    return;
                }
                isLoadMore = true;
                // page is advanced before the request is sent. The callbacks step it back when
                // nothing gets added.
                page++;
                loadData();
            }
        });
        loadData();
    }

    @Override
    public void loadData() {
        messageAction.articleList(cat_id, page + "", page_size + "", getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                // 回来时视图可能已解绑
                if (pullLayout == null) return;
                pullLayout.finishRefresh();
                pullLayout.finishLoadMore();
                ArticleList articleList = (ArticleList) data;
                List<ArticleList.DataBean.ListBean> items = null;
                // A null reply, null data or a null list are all treated as an empty page.
                if (articleList != null && articleList.getData() != null) {
                    items = articleList.getData().getList();
                }
                if (items == null) {
                    items = new ArrayList<>();
                }
                // Only a full page suggests that another may follow. With page_size 10, a reply of
                // 10 items keeps hasMore true and a reply of 7 sets it false. A total that is an
                // exact multiple of 10 therefore costs one more request, which comes back empty.
                hasMore = items.size() >= page_size;
                if (isLoadMore) {
                    if (items.size() > 0) {
                        articleRVAdapter.addDatas(items);
                    } else {
                        // An empty load-more undoes the increment, so the next pull asks for the
                        // same page again.
                        page--;
                        showToast(getActivity(), getString(R.string.no_more_content));
                    }
                } else {
                    articleRVAdapter.updatalist(items);
                    // Only a refresh changes the layout's displayed state. A load-more leaves it
                    // as it is.
                    pullLayout.showView(items.size() > 0 ? 0 : 2);
                }
            }

            @Override
            public void onError(String message) {
                dismissLoading();
                if (isLoadMore) {
                    // A failed load-more rolls page back so a retry asks for the same page. A
                    // failed refresh leaves page at 1.
                    page--;
                }
                if (pullLayout != null) {
                    pullLayout.finishRefresh();
                    pullLayout.finishLoadMore();
                    showToast(getActivity(), message);
                }
            }
        });
    }

    /** 最后一个标签页有了回应，关闭 ArticleActivity 打开的加载框 */
    private void dismissLoading() {
        // Only the tab whose Index equals ArticleCount closes the shared dialog: with ArticleCount
        // 3, the tab with Index 3 does it and the other tabs leave it open. The check runs on
        // every reply, not just the first one.
        if (index == articleCount && Me_BalanceFragment.loadingDialog != null) {
            Me_BalanceFragment.loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}

/*
 * Shows a goods item's comments as a paged, pull-to-refresh list filtered by four rating tabs. Tab
 * changes, pull-to-refresh, load-more and the first view setup all funnel into loadCommentList,
 * which sends the goods id, the list's current page and the selected tab position. The response
 * sets the page count and load-more state, rewrites every tab's count and either appends or
 * replaces the list. The isLoadMore flag is shared state that each trigger sets before the
 * request, and both callbacks read it.
 */
package com.bradano.guangliang.activity.goods;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.action.GoodsAction;
import com.bradano.action.bean.GoodsCommentBean;
import com.bradano.action.impl.GoodsActionImpl;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.weiget.PullToRefreshListener;
import com.bradano.common.weiget.PullToRefreshRecyclerView;
import com.bradano.guangliang.R;
import com.bradano.guangliang.adapter.GoodsCommentAdapter;
import com.bradano.guangliang.uitls.NormalLLRVDecoration;
import com.bradano.httpapi.http.HttpUtil;

public class Mall_CommentFragment extends BaseFragment {

    private GoodsCommentAdapter drawerlayoutCommentAdapter;
    private GoodsAction goodsAction;
    /**
     * Selected tab position, 0 to 3, sent as the comment type; 0 is the first tab.
     */
    private int currentCommentType = 0;
    /**
     * Set by each trigger before a request: true only for load-more, which makes a success append
     * and a failure step the page back.
     */
    private boolean isLoadMore=false;
    private String goods_id;
    @Bind(R.id.tablayout_comment)
    TabLayout tablayoutComment;
    @Bind(R.id.rv_comments)
    PullToRefreshRecyclerView rvComments;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_mall_comment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs arguments set on the fragment; without a goods_id key the id sent is an empty
        // string.
        goods_id = getArguments().getString("goods_id","");
        init();
    }

    @Override
    public void init() {
        goodsAction=new GoodsActionImpl(getActivity());

        // Starts with no data; fillCommentList supplies every row.
        drawerlayoutCommentAdapter = new GoodsCommentAdapter(getActivity(), R.layout.item_comment, null);
        rvComments.setAdapter(drawerlayoutCommentAdapter);

        // Each label puts a count on a second line, 0 until the first response rewrites it; tab
        // order matches the type numbers 0 to 3 sent to the server.
        tablayoutComment.addTab(tablayoutComment.newTab().setText("全部\n0"));
        tablayoutComment.addTab(tablayoutComment.newTab().setText("好评\n0"));
        tablayoutComment.addTab(tablayoutComment.newTab().setText("中评\n0"));
        tablayoutComment.addTab(tablayoutComment.newTab().setText("差评\n0"));

        // The listener is added after the tabs, so the automatic selection of the first added tab
        // does not start a request; the first load is the explicit call at the end of init.
        tablayoutComment.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentCommentType = tab.getPosition();
                // a new comment type starts again from its first page
                rvComments.turnFirstPage();
                isLoadMore = false;
                loadCommentList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        rvComments.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvComments.addItemDecoration(new NormalLLRVDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_line),
                getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin),
                new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.grey_f6))));
        rvComments.setPullRefreshEnabled(true);
        rvComments.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads the current filter from its first page and replaces the list.
                rvComments.turnFirstPage();
                isLoadMore = false;
                loadCommentList();
            }

            @Override
            public void onLoadMore() {
                // No request is made when turnNextPage returns false.
                if (rvComments.turnNextPage()) {
                    isLoadMore = true;
                    loadCommentList();
                }
            }
        });

        // Initial load with type 0 and the page the list currently holds.
        loadCommentList();
    }

    private void loadCommentList() {

        // Each request opens its own dialog; the callbacks dismiss it only if HttpUtil's request
        // tag list is empty at that moment.
        final Dialog loadingDialog = DialogUtil.loadingDialog(getActivity());
        loadingDialog.show();
        // Arguments in order: goods id, user id, empty string, page and type as decimal strings,
        // empty string, callback.
        goodsAction.goods_comment_list_get(goods_id, BaseApplication.user_id, "", rvComments.getPage() + "", "", currentCommentType + "", new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                if (HttpUtil.getInstance().getRequestTagsList().size() == 0) {
                    loadingDialog.dismiss();
                }
                // the page may have been left while the request ran
                if (rvComments == null) {
                    return;
                }
                GoodsCommentBean bean = (GoodsCommentBean) data;
                // The page count from the server is stored on the list before the load-more state
                // is decided from it.
                rvComments.setTotalPage(bean.getData().getPager().getPage_count());
                rvComments.setRefreshComplete();
                rvComments.stopLoadMore();
                // Turns off load-more for single-page results, and on again when a later filter has
                // more pages.
                if (bean.getData().getPager().getPage_count() <= 1) {
                    rvComments.setLoadingMoreEnabled(false);
                } else {
                    rvComments.setLoadingMoreEnabled(true);
                }
                fillCommentList(bean);
            }

            @Override
            public void onError(String err) {
                if (HttpUtil.getInstance().getRequestTagsList().size() == 0) {
                    loadingDialog.dismiss();
                }
                if (rvComments == null) {
                    return;
                }
                rvComments.setRefreshComplete();
                rvComments.stopLoadMore();
                // Refresh and tab requests already started from the first page, so only a failed
                // load-more moves the page back.
                if (isLoadMore) {
                    // the page that did not come is asked for again by the next load-more
                    rvComments.turnPreviousPage();
                }
                Toast.makeText(getActivity(), err, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void fillCommentList(GoodsCommentBean goodsCommentBean) {
        // Counts come from rank_num in every response, so all four tabs are updated whichever tab
        // is selected.
        tablayoutComment.getTabAt(0).setText("全部\n" + goodsCommentBean.getData().getRank_num().getRank_total());
        tablayoutComment.getTabAt(1).setText("好评\n" + goodsCommentBean.getData().getRank_num().getRank_a());
        tablayoutComment.getTabAt(2).setText("中评\n" + goodsCommentBean.getData().getRank_num().getRank_b());
        tablayoutComment.getTabAt(3).setText("差评\n" + goodsCommentBean.getData().getRank_num().getRank_c());
        // Load-more adds the page's comments after the shown ones; any other request replaces the
        // whole list with this page.
        if (isLoadMore){
            drawerlayoutCommentAdapter.addDatas(goodsCommentBean.getData().getComment_list());
        }else {
            drawerlayoutCommentAdapter.updatalist(goodsCommentBean.getData().getComment_list());
        }
    }
    @Override
    public void loadData() {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which lets pending callbacks stop early.
        ButterKnife.unbind(this);
    }
}

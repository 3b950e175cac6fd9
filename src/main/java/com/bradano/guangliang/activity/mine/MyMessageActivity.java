/*
 * Lists the user's messages, page_size at a time, fetched through MessageActionImpl into a
 * RecyclerView inside a pull-to-refresh layout. Pulling down resets to page 1 and replaces the
 * list through initList. Pulling up moves to the next page and appends it through updataList,
 * stopping at page_count. The right title button marks every message read on the server and then
 * on screen. The adapter reports delete taps through onItemDeleteClick, and a returning screen can
 * name a message to drop in onActivityResult.
 */
package com.bradano.guangliang.activity.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;
import com.bradano.action.bean.MessageBean;
import com.bradano.action.impl.MessageActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.guangliang.R;
import com.bradano.guangliang.adapter.MyMessageRVAdapter;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.List;

public class MyMessageActivity extends BaseActivity implements MyMessageRVAdapter.OnActionCallback
{
    @Bind(R.id.rv)
    RecyclerView rv;
    private MyMessageRVAdapter myMessageRVAdapter;
    private List<MessageBean.DataBean.ListBean> listBeen;
    public static final int DELETE_DETAIL = 2;
    private MessageActionImpl messageAction;
    private LoadingDialog loadingDialog;
    /**
     * Pages are counted from 1. page_count starts at 1, so load more stops at the first page until
     * a loaded reply raises it.
     */
    private int page = 1;
    private int page_size = 10;
    private int page_count = 1;


    @Override
    public String setTopTitle()
    {
        return getString(R.string.my_message);
    }

    @Override
    public int setLayout()
    {
        return R.layout.activity_my_message;
    }

    @Override
    public void init()
    {
        loadingDialog = new LoadingDialog(this);
        messageAction = new MessageActionImpl(this, BaseApplication.user_id);
        // The first load runs with page 1 and isLoadMore false, so its reply goes through
        // initList.
        loadData();
        pull_layout.setRefreshListener(new BaseRefreshListener()
        {
            @Override
            public void refresh()
            {
                isLoadMore = false;
                page = 1;
                loadData();
            }

            @Override
            public void loadMore()
            {
                // Example: with page_count 3 and the list on page 3, page++ gives 4, which is more
                // than 3. page goes back to 3 and the spinner stops with a toast, and no request
                // is sent.
                isLoadMore = true;
                page++;
                if (page > page_count)
                {
                    page--;
                    pull_layout.finishLoadMore();
                    ToastUtil.showToast(MyMessageActivity.this, getString(R.string.no_more_content));
                    return;
                }
                loadData();
            }
        });

        getRight_title().setText("一键已读");
        getRight_title().setVisibility(View.VISIBLE);
        getRight_title().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The dialog is shown before the request and dismissed in each of the three
                // callbacks.
                loadingDialog.show();
                messageAction.haveRead(getClass().getSimpleName(), new IActionCallbackListener()
                {
                    @Override
                    public void onFailure(int code, String msg)
                    {
                        loadingDialog.dismiss();
                        showToast(MyMessageActivity.this, msg);
                    }

                    @Override
                    public void onSuccess(Object data)
                    {
                        loadingDialog.dismiss();
                        // listBeen and the adapter exist only after a non-empty first page has
                        // loaded; an empty inbox, or a refresh that brought no list, has nothing
                        // to mark.
                        if (myMessageRVAdapter == null || listBeen == null)
                        {
                            return;
                        }
                        for (int i = 0; i < listBeen.size(); i++)
                        {
                            // Sets "1" on every loaded entry so the adapter can redraw them all as
                            // read; pages not yet loaded are not touched here.
                            listBeen.get(i).setReaded("1");
                        }
                        myMessageRVAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String message)
                    {
                        loadingDialog.dismiss();
                    }
                });
            }
        });

    }

    @Bind(R.id.pull_layout)
    PullToRefreshLayout pull_layout;

    @Override
    public void loadData()
    {
        loadingDialog.show();
        messageAction.my_message(page, page_size, getClass().getSimpleName(), new ActionCallbackListener()
        {
            @Override
            public void onSuccess(Object data)
            {
                loadingDialog.dismiss();
                MessageBean messageBean = (MessageBean) data;
                MessageBean.DataBean mdata = messageBean.getData();
                // The no-content view is hidden even when the page is empty; initList then picks
                // which pull_layout state to show.
                setNoContentVisible(false);
                // isLoadMore picks between replace and append. refresh clears it and loadMore sets
                // it before each call.
                if (!isLoadMore)
                {
                    initList(mdata);
                } else
                {
                    updataList(mdata);
                }

                // Both spinners are stopped because either pull direction could have started this
                // load.
                if (pull_layout != null)
                {
                    pull_layout.finishRefresh();
                    pull_layout.finishLoadMore();
                }
            }

            @Override
            public void onError(String message)
            {
                loadingDialog.dismiss();
                // A failed load more gives its page back, so the next one asks for it again.
                if (isLoadMore)
                {
                    page--;
                }
                // Any error shows the no-content view with the message, even when it was only a
                // later page that failed.
                setNoContentVisible(true, message);
                if (pull_layout != null)
                {
                    pull_layout.finishRefresh();
                    pull_layout.finishLoadMore();
                }
                ToastUtil.showToast(MyMessageActivity.this, message);
            }
        });

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener()
    {
        return loadingAgainListener;
    }

    private void updataList(MessageBean.DataBean data)
    {
        List<MessageBean.DataBean.ListBean> list = data.getList();
        // A null or empty page appends nothing. listBeen and the adapter come from initList, so
        // appending relies on the first page having had entries.
        if (list != null && list.size() > 0)
        {
            listBeen.addAll(list);
            myMessageRVAdapter.updatalist(listBeen);
        }
    }

    private void initList(MessageBean.DataBean data)
    {

        listBeen = data.getList();
        // page_count is updated only on replacing loads; updataList never changes it.
        page_count = data.getPager().getPage_count();//总页数
        if (listBeen != null)
        {
            // canScrollVertically returning false stops the RecyclerView from scrolling on its
            // own.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager
                    .VERTICAL, false)
            {
                @Override
                public boolean canScrollVertically()
                {
                    return false;
                }
            };
            // A non-empty first page gets a new adapter on every refresh. An empty one keeps
            // whatever adapter was set before and only switches the pull_layout state.
            if (listBeen != null && listBeen.size() > 0)
            {
                myMessageRVAdapter = new MyMessageRVAdapter(this, R.layout.item_my_message,
                        listBeen);
                rv.setAdapter(myMessageRVAdapter);
                rv.setLayoutManager(layoutManager);
                pull_layout.showView(0);
            }else {

                pull_layout.showView(2);
            }



        }
    }

    @Override
    public void onItemClick(int position)
    {
    }

    /**
     * Defaults to false, so the first load made from init replaces the list.
     */
    private boolean isLoadMore = false;

    @Override
    public void onItemDeleteClick(final int position)
    {
        loadingDialog.show();
        // The id is read from listBeen before the request. The entry is removed only on success,
        // and an error leaves the list as it was, with no toast.
        messageAction.deleteMyNews(listBeen.get(position).getL_id(), getClass()
                .getSimpleName(), new ActionCallbackListener()
        {
            @Override
            public void onSuccess(Object data)
            {

                loadingDialog.dismiss();
                listBeen.remove(position);
                // notifyItemRemoved at the same position lets the adapter animate just that row
                // rather than redraw the whole list.
                myMessageRVAdapter.notifyItemRemoved(position);

            }

            @Override
            public void onError(String message)
            {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        try
        {
            // The returning screen is expected to put the id of the message to drop in
            // "message_id".
            String messageId = data.getStringExtra("message_id");
            // Matching entries are removed while the loop goes forward, and the adapter is told
            // about position i. A null data or list is swallowed by the catch.
            for (int i = 0; i < listBeen.size(); i++)
            {
                if (listBeen.get(i).getL_id().equals(messageId))
                {
                    listBeen.remove(i);
                    myMessageRVAdapter.notifyItemRemoved(i);
                }
            }
        } catch (NullPointerException e)
        {

        }

    }

}

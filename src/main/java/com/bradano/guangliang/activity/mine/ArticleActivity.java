/*
 * Shows article categories as tabs over a pager of ArticleFragment pages. init creates the action
 * object and lists, then loadData shows a shared loading dialog and requests the category list.
 * Each returned category becomes one fragment plus one title. Once the loop ends, the pager and
 * tab bar are wired to them.
 */
package com.bradano.guangliang.activity.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.ArticleList;
import com.bradano.action.impl.MessageActionImpl;
import com.bradano.common.adapter.ViewPagerAdapter;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.balance.Me_BalanceFragment;
import com.bradano.guangliang.fragment.ArticleFragment;

import java.util.ArrayList;
import java.util.List;

public class ArticleActivity extends BaseActivity {
    @Bind(R.id.tl)
    TabLayout tl;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    private ViewPagerAdapter fragmentAdapter;
    private List<BaseFragment> fragment_lists;
    private List<String> list_title;
    private MessageActionImpl messageAction;

    @Override
    public int setLayout() {
        return R.layout.activity_article;
    }

    @Override
    public String setTopTitle() {
        return getString(R.string.article);
    }

    
    /**
     * initParams must come before loadData, because the request uses messageAction and the
     * callback appends to fragment_lists and list_title.
     */
    public void init() {
        loadAgain();
        initParams();
        loadData();
    }

    @Override
    public void loadData() {
        // The dialog is stored in a static field of Me_BalanceFragment, so that the last
        // ArticleFragment can dismiss it once its page has loaded; a failed list dismisses it here.
        Me_BalanceFragment.loadingDialog = new LoadingDialog(this);
        Me_BalanceFragment.loadingDialog.show();
        messageAction.articleList("12", "1", "10", getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                List<ArticleList.DataBean.CategoryBean> category = ((ArticleList) data).getData().getCategory();
                for (int i = 0; i < category.size(); i++) {
                    ArticleFragment articleFragment = new ArticleFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", category.get(i).getId());
                    // Each page gets its category id, the index of the last page, and its own
                    // index. With three categories the pages get ArticleCount 2 and Index 0, 1 and
                    // 2, so only the third has Index equal to ArticleCount.
                    bundle.putInt("ArticleCount", category.size() - 1);
                    bundle.putInt("Index", i);
                    articleFragment.setArguments(bundle);
                    fragment_lists.add(articleFragment);
                    list_title.add(category.get(i).getName());
                    tl.addTab(tl.newTab().setText(category.get(i).getName()));
                }
                tl.setTabMode(TabLayout.MODE_FIXED);
                fragmentAdapter = new ViewPagerAdapter(fragment_lists,
                        getSupportFragmentManager(), list_title);
                // Keeping as many offscreen pages as there are categories keeps every page alive
                // once created, so each fragment loads without the user visiting it.
                viewPager.setOffscreenPageLimit(category.size());
                viewPager.setAdapter(fragmentAdapter);
                // setupWithViewPager rebuilds the tab bar from the adapter, so the tabs added in
                // the loop are replaced by ones taken from the adapter's page titles.
                tl.setupWithViewPager(viewPager);
            }

            @Override
            public void onError(String errorEvent) {
                Me_BalanceFragment.loadingDialog.dismiss();
                setNoContentVisible(true, errorEvent);
            }
        });
    }


    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    private void initParams() {
        messageAction = new MessageActionImpl(this, BaseApplication.user_id);
        fragment_lists = new ArrayList<>();
        list_title = new ArrayList<>();
    }
}

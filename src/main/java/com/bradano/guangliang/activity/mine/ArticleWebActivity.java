/*
 * Shows one article by reading intent extras, fetching the article from the server and rendering
 * its HTML body in the Tencent SDK WebView, with its title and time above it. init must create
 * messageAction and read articleId before it calls loadData. loadData chooses its request by
 * whether articleId is null, and the id branch uses messageAction. Both requests show a loading
 * dialog that the success and error callbacks dismiss. The WebView is destroyed in onDestroy.
 */
package com.bradano.guangliang.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.ArticleDetails;
import com.bradano.action.bean.FixedArticleDetails;
import com.bradano.action.impl.MessageActionImpl;
import com.bradano.action.impl.MineInfoActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.WebViewUtil;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.guangliang.R;
import com.tencent.smtt.sdk.WebView;

public class ArticleWebActivity extends BaseActivity {


    @Bind(R.id.webView)
    WebView webView;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_time)
    TextView tvTime;

    @Bind(R.id.ll_item)
    LinearLayout ll_item;

    /**
     * Created in init and used only by the ArticleId branch of loadData.
     */
    private MessageActionImpl messageAction;

    /**
     * Null when the intent carries no ArticleId extra, which switches loadData to the request by
     * typeId.
     */
    private String articleId;

    @Override
    public void init() {

        loadAgain();

        messageAction = new MessageActionImpl(this, BaseApplication.user_id);
        // Applies WebViewUtil's settings to the bound webView before any content is loaded into
        // it.
        WebViewUtil webViewUtil = new WebViewUtil(this, webView);
        webViewUtil.setWebView();

        Intent intent = getIntent();
        articleId = intent.getStringExtra("ArticleId");
        String title = intent.getStringExtra("Title");

        // Only a non-null Title extra is written to top_title.
        if (title != null) {
            top_title.setText(title);
        }
        // A typeId of "9" hides ll_item; the isEmpty check comes first so equals never runs on a
        // null extra.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("typeId"))&&getIntent().getStringExtra("typeId").equals("9")) {
            ll_item.setVisibility(View.GONE);
        }
        loadData();
        // An ArticleId of "488" also hides ll_item; this check runs after loadData has already
        // started its request.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("ArticleId"))&&getIntent().getStringExtra("ArticleId").equals("488")) {
            ll_item.setVisibility(View.GONE);
        }

    }

    @Override
    public void loadData() {

        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        // With no ArticleId, the article is fetched by the typeId extra through MineInfoActionImpl
        // and arrives as FixedArticleDetails.
        if (articleId == null){
            String typeId = getIntent().getStringExtra("typeId");
            MineInfoActionImpl action = new MineInfoActionImpl(this, BaseApplication.user_id);

            action.fixedArticleDetails(typeId, getClass().getSimpleName(), new ActionCallbackListener() {
                @Override
                public void onSuccess(Object data) {
                    loadingDialog.dismiss();
                    FixedArticleDetails articleDetails = (FixedArticleDetails) data;
                    FixedArticleDetails.DataBean bean = articleDetails.getData();

                    tvTitle.setText(bean.getTitle());
                    tvTime.setText("时间: " + bean.getAdd_time());

                    // The content is raw HTML, and both the mime type and the encoding name UTF-8
                    // so that non-ASCII text renders correctly.
                    webView.loadData(articleDetails.getData().getContent(), "text/html;charset=UTF-8", "UTF-8");

                }

                @Override
                public void onError(String msg) {
                    // On failure only the dialog is closed; the title, time and web view are left
                    // untouched.
                    loadingDialog.dismiss();
                }
            });

        }else{
            // With an ArticleId, the article is fetched by id through messageAction and arrives as
            // ArticleDetails, which has the same title, time and content fields.
            messageAction.articleDetails(articleId, getClass().getSimpleName(), new ActionCallbackListener() {
                @Override
                public void onSuccess(Object data) {
                    loadingDialog.dismiss();
                    ArticleDetails articleDetails = (ArticleDetails) data;
                    tvTitle.setText(articleDetails.getData().getTitle());
                    tvTime.setText("时间: " + articleDetails.getData().getAdd_time());

                    webView.loadData(articleDetails.getData().getContent(), "text/html;charset=UTF-8", "UTF-8");
                }

                @Override
                public void onError(String msg) {
                    loadingDialog.dismiss();
                }
            });

        }

    }

    @Override
    public int setLayout() {
        return R.layout.activity_article_web;
    }

    @Override
    public String setTopTitle() {
        return "文章详情";
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView to release its resources when the activity goes away; the null
        // check skips a field that was never bound or has already been cleared.
        if (webView != null){
            webView.destroy();
        }
    }
}

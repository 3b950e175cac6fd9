/*
 * Shows a web page inside a WebView, taking the address from the launching intent's "url" extra
 * and an optional "title" extra for the top bar. BaseActivity drives it through setLayout,
 * setTopTitle, init and the reload listener. init needs webview to be bound before it runs. It
 * reads the extras, lets WebViewUtil configure the view and then loads the page.
 */
package com.bradano.guangliang.activity;

import butterknife.Bind;

import com.bradano.common.base.BaseActivity;
import com.bradano.common.utils.WebViewUtil;
import com.bradano.guangliang.R;
import com.tencent.smtt.sdk.WebView;

public class WebViewActivity extends BaseActivity {
    String title_webview = "";
    String url = "";
    @Bind(R.id.swebview)
    WebView webview;
    WebViewUtil webViewUtil;
    String name = "";

    @Override
    public int setLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public String setTopTitle() {
        return title_webview;
    }

    @Override
    public void init() {
        // The URL is read once per init, and the page is loaded exactly as it was passed.
        url = getIntent().getStringExtra("url");
        // Without a "title" extra, title_webview keeps its empty default, so setTopTitle returns
        // "".
        if (getIntent().getStringExtra("title") != null) {
            title_webview = getIntent().getStringExtra("title");
        }
        // The view is configured by WebViewUtil before loadUrl, so the first page load already
        // uses those settings.
        webViewUtil = new WebViewUtil(this, webview);
        webViewUtil.setWebView();
        webview.loadUrl(url);
        loadAgain();
        setTopTitle();
    }

    @Override
    public void loadData() {

    }

    @Override
    public BaseActivity.OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }
}

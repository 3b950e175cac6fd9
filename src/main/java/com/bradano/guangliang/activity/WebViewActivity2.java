/*
 * Second web page screen that follows the same flow as WebViewActivity. It uses the same layout
 * and reads the same "url" and "title" extras. The only difference is the context handed to
 * WebViewUtil, which here is the inherited activity field. init needs webview to be bound first.
 * It then configures the view, loads the URL and sets up the reload path that BaseActivity
 * provides.
 */
package com.bradano.guangliang.activity;

import butterknife.Bind;

import com.bradano.common.base.BaseActivity;
import com.bradano.common.utils.WebViewUtil;
import com.bradano.guangliang.R;
import com.tencent.smtt.sdk.WebView;

public class WebViewActivity2 extends BaseActivity {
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
        // The URL is used exactly as it was passed in the "url" extra.
        url = getIntent().getStringExtra("url");
        // When the "title" extra is missing, the title stays "" and setTopTitle returns that.
        if (getIntent().getStringExtra("title") != null) {
            title_webview = getIntent().getStringExtra("title");
        }
        // Passes the inherited activity field as the context instead of this.
        webViewUtil = new WebViewUtil(activity, webview);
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

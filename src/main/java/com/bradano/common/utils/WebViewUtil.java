/*
 * Configures one web view held together with its context and wraps HTML fragments into a page;
 * setWebView applies the settings and link routing, while getNewContent is static and needs no
 * instance.
 */
package com.bradano.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.tencent.smtt.sdk.WebView;

/**
 * 网页控件的通用设置，以及把商品详情等 HTML 片段包成适合手机显示的页面
 */
public class WebViewUtil {
    private final Context context;
    private final WebView webView;

    public WebViewUtil(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    /** 开启脚本与本地存储、按屏宽显示；http(s) 链接在本控件中打开，其他链接（电话等）交给系统 */
    public void setWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                // Returning false lets the view load http and https links itself; a null url is
                // treated the same way.
                if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                // Other schemes such as tel go to the system through the stored context, with
                // FLAG_ACTIVITY_NEW_TASK in case it is not an Activity; true is returned even when
                // no app can open the link, so the view never tries to load it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // 没有能打开此链接的应用
                }
                return true;
            }
        });
    }

    /** 把 HTML 片段包成完整页面：按屏宽显示，图片不超出屏宽；null 按空内容处理 */
    public static String getNewContent(String htmltext) {
        // The viewport meta makes the layout width equal the device width, max-width keeps images
        // inside the screen, and break-word wraps long unbroken text.
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>body{margin:0;padding:8px;word-wrap:break-word;}"
                + "img{max-width:100%;height:auto;display:block;}</style>"
                + "</head><body>" + (htmltext == null ? "" : htmltext) + "</body></html>";
    }
}

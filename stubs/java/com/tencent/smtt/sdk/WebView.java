// Stand-in for Tencent's X5 com.tencent.smtt.sdk.WebView (not served here): the framework
// android.webkit.WebView, so loadUrl/loadData/destroy and getSettings() are the platform's.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * Shows a goods description as HTML in a WebView. The view is bound after inflation and set up
 * through WebViewUtil once created. fillViews, given goods info, loads the description after
 * WebViewUtil.getNewContent rewrites it. On teardown the WebView is destroyed before the fields
 * are unbound.
 */
package com.bradano.guangliang.activity.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradano.action.bean.GoodsInfoBean;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.WebViewUtil;
import com.bradano.guangliang.R;
import com.tencent.smtt.sdk.WebView;

public class Mall_DetailFragment extends BaseFragment {

    private WebViewUtil webViewUtil;
    @Bind(R.id.goods_webview)
    WebView webView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_mall_detail, container,false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup runs here because the WebView is bound only after onCreateView returns.
        initWebView("");
    }

    @Override
    public void init() {

    }

    public void fillViews(GoodsInfoBean goodsInfoBean){
        // Valid only between onViewCreated and onDestroyView, while webView is bound; the content
        // is loaded as UTF-8 HTML.
        webView.loadData(WebViewUtil.getNewContent(goodsInfoBean.getData().getGoods_desc()), "text/html;charset=UTF-8", "UTF-8");
    }

    private void initWebView(String url) {

        webViewUtil = new WebViewUtil(getActivity(), webView);
        webViewUtil.setWebView();
    }
    @Override
    public void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroy runs before unbind, because unbind sets webView to null.
        webView.destroy();
        ButterKnife.unbind(this);
    }
}

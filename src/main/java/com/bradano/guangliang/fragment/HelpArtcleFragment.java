/*
 * Shows one fixed article, chosen by the "typeId" argument, as a title, a time line and HTML
 * content in a web view. onCreateView binds the views and calls init, which sets up the request
 * object and the web view and then calls loadData; the request's callback fills the views. A
 * loading dialog held in a static field of Me_BalanceFragment is shared with that class: it is
 * created and shown here for type "1" and dismissed in the callbacks.
 */
package com.bradano.guangliang.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.FixedArticleDetails;
import com.bradano.action.impl.MineInfoActionImpl;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.base.BaseFragment;
import com.bradano.common.utils.WebViewUtil;
import com.bradano.common.weiget.LoadingDialog;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.balance.Me_BalanceFragment;
import com.tencent.smtt.sdk.WebView;

public class HelpArtcleFragment extends BaseFragment {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.webView)
    WebView webView;

    private MineInfoActionImpl mineInfoAction;
    private String type_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.activity_article_web, container, false);
        ButterKnife.bind(this, inflate);
        // init runs after binding because it configures webView, and loadData's callback writes to
        // the bound views.
        init();
        return inflate;
    }

    @Override
    public void init() {
        mineInfoAction = new MineInfoActionImpl(getActivity(), BaseApplication.user_id);
        // The arguments must hold "typeId"; its value selects the article and decides whether the
        // shared dialog is used.
        type_id = getArguments().getString("typeId");
        WebViewUtil webViewUtil = new WebViewUtil(getActivity(), webView);
        webViewUtil.setWebView();
        loadData();
    }

    @Override
    public void loadData() {
        if (type_id.equals("1")) {
            // Only type "1" creates and shows the shared dialog, replacing whatever that static
            // field held before.
            Me_BalanceFragment.loadingDialog = new LoadingDialog(getActivity());
            Me_BalanceFragment.loadingDialog.show();
        }
        //查询固定文章详情
        mineInfoAction.fixedArticleDetails(type_id, getClass().getSimpleName(), new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                // Types "1" and "3" dismiss the shared dialog on success.
                if (type_id.equals("1") || type_id.equals("3"))
                    Me_BalanceFragment.loadingDialog.dismiss();
                FixedArticleDetails fixedArticleDetails = (FixedArticleDetails) data;
                FixedArticleDetails.DataBean dataBean = fixedArticleDetails.getData();
                tvTitle.setText(dataBean.getTitle());
                tvTime.setText("时间: " + dataBean.getAdd_time());
                // The content is loaded as an HTML string declared as UTF-8, so non-ASCII article
                // text decodes correctly.
                webView.loadData(fixedArticleDetails.getData().getContent(), "text/html;charset=UTF-8", "UTF-8");
            }

            @Override
            public void onError(String error) {
                try {
                    // Any exception from this dismissal is caught and printed, so a failed request
                    // never throws from this callback.
                    Me_BalanceFragment.loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The web view is destroyed before unbinding, since unbinding sets this field to null.
        if (webView != null) {
            webView.destroy();
        }
        try {
            ButterKnife.unbind(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

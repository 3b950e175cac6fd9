/*
 * Receives the results WeChat sends back after an authorization request and turns each one into a
 * toast, a callback and the closing of the screen. onCreate builds an IWXAPI and passes the
 * launching intent to handleIntent, which calls onReq or onResp on this handler; onNewIntent does
 * the same for later intents. onResp maps the result code to a success or failure toast, calls the
 * registered listener if there is one, and finishes. The listener is static, so every instance
 * shares it and it must be set before the flow starts.
 */
package com.bradano.guangliang.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.MyLog;
import com.bradano.common.utils.ToastUtil;
import com.bradano.guangliang.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
    /**
     * Stays set until it is replaced, and is checked for null before each call.
     */
    public static WxOnResponseListener wxResListener;
    IWXAPI wxapi;
    public static void setWxResListener(WxOnResponseListener wxResListener) {
        WXEntryActivity.wxResListener = wxResListener;
    }

    public interface WxOnResponseListener {
        void onSuccess(BaseResp response);

        void onFail(BaseResp response);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // The boolean from handleIntent, which says whether the intent was handled, is only
        // written to the log.
        Log.i("response", " sacvsa" + wxapi.handleIntent(getIntent(), this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when the running activity is
        // reused.
        setIntent(intent);
        wxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        baseReq.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyLog.logResponse("第三方完毕");

    }

    @Override
    public void onResp(BaseResp resp) {
        // Denial and user cancel give the same toast and onFail. Any other code matches no case,
        // so this method shows nothing and never calls finish().
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtil.showToast(BaseApplication.getInstance(), getString(R.string.authorization_Denial));
                if (wxResListener != null) wxResListener.onFail(resp);
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtil.showToast(BaseApplication.getInstance(), getString(R.string.authorization_Denial));
                if (wxResListener != null) wxResListener.onFail(resp);
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                ToastUtil.showToast(BaseApplication.getInstance(), getString(R.string.Authorization_success));
                if (wxResListener != null) wxResListener.onSuccess(resp);
                finish();
                break;
        }
    }
}

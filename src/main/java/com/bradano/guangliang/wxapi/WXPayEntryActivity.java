/*
 * Receives WeChat payment results, shows a toast for success, failure or cancel, passes the
 * response to a static listener and closes. Like the login entry, it creates an IWXAPI in onCreate
 * and feeds both the start intent and any new intent to handleIntent, which calls onResp.
 */
package com.bradano.guangliang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	private static final String  TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	/**
	 * Uses the listener type declared in WXEntryActivity but is a separate static slot, so payment
	 * callbacks need their own setWxResListener call.
	 */
	public static WXEntryActivity.WxOnResponseListener wxResListener;
	public static void setWxResListener(WXEntryActivity.WxOnResponseListener wxResListener) {
		WXPayEntryActivity.wxResListener = wxResListener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID"); 
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
				// finish() only schedules the close, so the listener below still runs on success.
				finish();
				if (wxResListener != null) wxResListener.onSuccess(resp);
			}
			// The three checks are separate ifs on distinct codes, so at most one runs. Any other
			// code closes nothing and notifies no one.
			if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
				Toast.makeText(this, "支付失败 Code:"+resp.errCode, Toast.LENGTH_SHORT).show();
				if (wxResListener != null) wxResListener.onFail(resp);
				finish();
			}
			if(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL){
				Toast.makeText(this, "支付取消 Code:"+resp.errCode, Toast.LENGTH_SHORT).show();
				if (wxResListener != null) wxResListener.onFail(resp);
				finish();
			}
	}
}

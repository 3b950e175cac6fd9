// Stand-in for com.umeng.weixin.callback.WXCallbackActivity (UMeng share SDK, not served here):
// the base of the app's WXEntryActivity, which handles WeChat's callbacks itself through the
// served WeChat SDK; a plain framework Activity.
package com.umeng.weixin.callback;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}

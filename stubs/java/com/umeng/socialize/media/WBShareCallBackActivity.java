// Stand-in for com.umeng.socialize.media.WBShareCallBackActivity (UMeng share SDK, not served
// here): the screen a Weibo client returns to after a share. No Weibo client calls back here, so
// it has nothing to pass on and closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

/*
 * Declares an activity that adds nothing of its own and inherits all of its behavior from
 * WBShareCallBackActivity.
 */
package com.bradano.guangliang.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}

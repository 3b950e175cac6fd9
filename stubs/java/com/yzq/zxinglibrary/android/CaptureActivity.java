// Stand-in for com.yzq.zxinglibrary.android.CaptureActivity (zxing scanner library, not served
// here): the camera scanner. There is no camera here, so nothing is scanned: it finishes at once
// with RESULT_CANCELED and no "codedContent".
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}

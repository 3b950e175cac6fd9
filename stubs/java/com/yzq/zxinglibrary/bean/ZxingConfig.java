// Stand-in for com.yzq.zxinglibrary.bean.ZxingConfig (zxing scanner library, not served here): the
// scanner options, passed to CaptureActivity as a Serializable extra.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {

    private boolean playBeep = true;
    private boolean shake = true;

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }
}

/*
 * Callback that switches the implementer to the page named by a string tag.
 */
package com.bradano.guangliang.myinterface;

/**
 * 切换页面
 */

public interface ICutoverPage {
    public void cutoverPage(String tag);
}

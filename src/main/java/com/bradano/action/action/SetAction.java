package com.bradano.action.action;

import com.bradano.action.ActionCallbackListener;

/**
 * Read-only pages shown in settings. Each call takes only the session token and a listener.
 */
public interface SetAction {
    /**
     * 使用帮助
     *
     * @param tag      请求的 tag
     * @param listener 回调
     */
    public void act_help(String tag, ActionCallbackListener listener);

    /**
     * 关于我们
     *
     * @param tag      请求的 tag
     * @param listener 回调
     */
    public void act_about_us(String tag, ActionCallbackListener listener);

    /**
     * 平台说明
     *
     * @param tag      请求的 tag
     * @param listener 抓回回调
     */
    public void act_platform_description(String tag, ActionCallbackListener listener);

    /**
     * 版权声明
     *
     * @param tag      请求的 tag
     * @param listener 回调
     */
    public void act_copyright_notice(String tag, ActionCallbackListener listener);
}

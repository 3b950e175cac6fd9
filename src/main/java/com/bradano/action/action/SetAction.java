package com.bradano.action.action;

import com.bradano.action.ActionCallbackListener;

/**
 * Read-only pages shown in settings. Each call takes only the session token and a listener.
 */
public interface SetAction {
    /**
     * 使用帮助
     *
     * @param token    会话令牌
     * @param listener 回调
     */
    public void act_help(String token, ActionCallbackListener listener);

    /**
     * 关于我们
     *
     * @param token    会话令牌
     * @param listener 回调
     */
    public void act_about_us(String token, ActionCallbackListener listener);

    /**
     * 平台说明
     *
     * @param token    会话令牌
     * @param listener 抓回回调
     */
    public void act_platform_description(String token, ActionCallbackListener listener);

    /**
     * 版权声明
     *
     * @param token    会话令牌
     * @param listener 回调
     */
    public void act_copyright_notice(String token, ActionCallbackListener listener);
}

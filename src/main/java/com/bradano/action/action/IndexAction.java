package com.bradano.action.action;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;

/**
 * 描述： 首页相关操作
 *
 */

public interface IndexAction {

    /**
     * 首页热点
     *
     * @param listener 回调监听
     */
    void getIndexHead(final IActionCallbackListener listener);

    /**
     * 首页顶部轮播图
     *
     * @param listener 回调监听
     */
    void getIndexAd(final IActionCallbackListener listener);

    /**
     * 首页底部轮播图
     *
     * @param positionId 广告位id
     * @param listener 回调监听
     */
    void getIndexAd(String positionId, IActionCallbackListener listener);

    /**
     * 首页数据
     *
     * @param tag      请求的 tag
     * @param listener 回调监听
     */
    void getHome(String tag, ActionCallbackListener listener);


}

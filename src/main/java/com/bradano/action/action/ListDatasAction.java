package com.bradano.action.action;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;

import java.util.List;

/**
 * Network calls for paged lists, messages and articles. Each result is delivered to the listener
 * passed in, not returned.
 */
public interface ListDatasAction {

    /**
     * 获取ListArray集合(带gson解析)
     *
     * @param page      页数
     * @param typeClass Bean.class
     * @param url       地址
     * @param tag       传递的参数
     * @param listener  回调
     */
    <T> void Get_Listarray(String url, int page, List<T> typeClass, String tag, ActionCallbackListener listener);

    /**
     * 消息中心
     *
     * @param page     页码
     * @param pageSize 页大小
     * @param token    会话令牌
     * @param listener 回调函数
     */
    void my_message(final int page, final int pageSize, String token, final ActionCallbackListener listener);


    /**
     * 消息详细信息
     *
     * @param token     会话令牌
     * @param messageId 消息id
     * @param listener  回调函数
     */
    void act_message_detail(final String token, String messageId, final ActionCallbackListener listener);

    /**
     * 删除消息
     *
     * @param token     会话令牌
     * @param messageId 消息id
     * @param listener  回调监听
     */
    void act_delete_message(final String token, String messageId, final ActionCallbackListener listener);

    /**
     * 全部已读(标记已读)
     *
     * @param token    会话令牌
     * @param listener 返回回调
     */
    void act_all_read(final String token, final ActionCallbackListener listener);

    /**
     * 我的消息
     *
     * @param token    会话令牌
     * @param listener 回调监听
     */
    void haveRead(final String token, final IActionCallbackListener listener);

    /**
     * 文章使用
     *
     * @param token     会话令牌
     * @param article_id 文章id
     * @param listener  回调监听
     */
    void articleDetails(final String token, String article_id, final ActionCallbackListener listener);


    /**
     * 文章列表
     *
     * @param token    会话令牌
     * @param type     分类
     * @param pageNo   页码
     * @param pageSize 页大小
     * @param listener 回调监听
     */
    void articleList(final String token, String type, String pageNo, String pageSize, final ActionCallbackListener listener);
    /**
     * 获取我的消息详情
     *
     * @param token         会话令牌
     * @param activityId    活动ID
     * @param listener      返回回调
     */
    void getMyNewsDetail(String token, String activityId, ActionCallbackListener listener);
    /**
     * 删除消息
     *
     * @param token      会话令牌
     * @param activityId 活动id
     * @param listener   返回回调
     */
    void deleteMyNews(String token, String activityId, ActionCallbackListener listener);
}

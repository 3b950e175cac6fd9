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
     * @param url       地址
     * @param page      页数
     * @param listdatas 装数据的列表
     * @param objStr    data 里数组的字段名
     * @param listener  回调
     */
    <T> void Get_Listarray(String url, int page, List<T> listdatas, String objStr, ActionCallbackListener listener);

    /**
     * 消息中心
     *
     * @param page     页码
     * @param pageSize 页大小
     * @param tag      请求的 tag
     * @param listener 回调函数
     */
    void my_message(final int page, final int pageSize, String tag, final ActionCallbackListener listener);


    /**
     * 消息详细信息
     *
     * @param messageId 消息id
     * @param tag       请求的 tag
     * @param listener  回调函数
     */
    void act_message_detail(final String messageId, String tag, final ActionCallbackListener listener);

    /**
     * 删除消息
     *
     * @param messageId 消息id
     * @param tag       请求的 tag
     * @param listener  回调监听
     */
    void act_delete_message(final String messageId, String tag, final ActionCallbackListener listener);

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
     * @param article_id 文章id
     * @param tag       请求的 tag
     * @param listener  回调监听
     */
    void articleDetails(final String article_id, String tag, final ActionCallbackListener listener);


    /**
     * 文章列表
     *
     * @param type     分类
     * @param pageNo   页码
     * @param pageSize 页大小
     * @param tag      请求的 tag
     * @param listener 回调监听
     */
    void articleList(final String type, String pageNo, String pageSize, String tag, final ActionCallbackListener listener);
    /**
     * 获取我的消息详情
     *
     * @param activityId    活动ID
     * @param tag           请求的 tag
     * @param listener      返回回调
     */
    void getMyNewsDetail(String activityId, String tag, ActionCallbackListener listener);
    /**
     * 删除消息
     *
     * @param activityId 活动id
     * @param tag        请求的 tag
     * @param listener   返回回调
     */
    void deleteMyNews(String activityId, String tag, ActionCallbackListener listener);
}

package com.bradano.action.action;

import com.bradano.action.ActionCallbackListener;

/**
 * 个人信息
 */

public interface PersonalInformationAction {

    /**
     * 我的积分
     *
     * @param token
     * @param userId
     * @param type
     * @param page
     * @param pageSize
     * @param listener
     */
    void myScores(String token, String userId, String type, String page, String pageSize, String sort, ActionCallbackListener listener);

    /**
     * 积分明细
     *
     * @param token    会话令牌
     * @param userId    用户id  userId
     * @param page     页码
     * @param listener 回调监听
     */
    void pointsDetails(String token, String userId, String page, ActionCallbackListener listener);

    /**
     * 优惠券
     *
     * @param token    会话令牌
     * @param user_id  用户id
     * @param type     优惠券类型
     * @param listener 回调监听
     */
    void couponList(String token, String user_id, String type, String page, String pageSize, ActionCallbackListener listener);

    /**
     * 收藏列表
     *
     * @param token    会话令牌
     * @param user_id  用户id
     * @param page     页码
     * @param page_num 页大小
     * @param listener 回调监听
     */
    void myCollectionList(String token, String user_id, String page, String page_num, ActionCallbackListener listener);

    /**
     * 我的收藏
     *
     * @param token    会话令牌
     * @param user_id  用户id
     * @param goods_id 商品id
     * @param listener 回调监听
     */
    void cancelCollection(String token, String user_id, String goods_id, ActionCallbackListener listener);

    /**
     * 绑定银行卡
     *
     * @param token      会话令牌
     * @param user_id    用户id
     * @param username   用户名
     * @param cardnumber 银行卡号
     * @param type       银行类型
     * @param listener   回调监听
     */
    void addBank(String token, String user_id, String username, String cardnumber, String type, String tag, ActionCallbackListener listener);

    /**
     * Applies for a cash withdrawal of money to the card bank_id. The amount is a string, so any
     * parsing or range check happens elsewhere.
     */
    void applyCash(String token, String user_id, String money, String bank_id, String text, ActionCallbackListener listener);

    /**
     * Loads the summary data for the user's own page.
     */
    void act_mine(String token, String user_id, ActionCallbackListener listener);

    /**
     * Lists the user's saved bank cards.
     */
    void fixedBankList(String token, String user_id, ActionCallbackListener listener);

    /**
     * Marks the card id as the user's default.
     */
    void setBankDefault(String token, String user_id, String id, ActionCallbackListener listener);

    /**
     * Removes the card id from the user's bank cards.
     */
    void deleteBank(String token, String user_id, String id, ActionCallbackListener listener);

    /**
     * Takes id and pageSize but no page number, so it is not the same paging shape as the other
     * list calls here.
     */
    void bankList(String token, String user_id, String id, String pageSize, ActionCallbackListener listener);

    /**
     * Fetches whichever card is currently the user's default.
     */
    void getBankDefault(String token, String user_id, ActionCallbackListener listener);

    /**
     * Withdraws to bank_no. cash and money are sent as two separate values, so both must be filled
     * in.
     */
    void withdrawMoney(String token, String userId, String cash, String bank_no, String money, ActionCallbackListener listener);

    /**
     * Pages through the points-mall goods; num is the page size, cat_id filters by category, and
     * sort and order set the ordering.
     */
    void pointsMall(String token, String userId, String num, String page, String sort, String order, String cat_id, ActionCallbackListener listener);

    /**
     * Prepares settlement of a points purchase for goods_id before it is submitted.
     */
    void pointsSettlement(String token, String userId, String goods_id, ActionCallbackListener listener);

    /**
     * Submits a points purchase. virtual_goods is sent alongside address_id, so goods that are not
     * shipped can still be flagged.
     */
    void pointsSubmit(String token, String userId, String goods_id, String product_id, String number, String address_id, String virtual_goods, ActionCallbackListener listener);

    //充值
    public void recharge(String token, String userId, String money, String payment_id, String account_money, String rechargeId, ActionCallbackListener listener);
}

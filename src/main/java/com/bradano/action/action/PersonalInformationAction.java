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
     * @param page
     * @param pageSize
     * @param type
     * @param tag
     * @param accountType
     * @param listener
     */
    void myScores(String token, String page, String pageSize, String type, String tag, String accountType, ActionCallbackListener listener);

    /**
     * 积分明细
     *
     * @param token    会话令牌
     * @param goodsId  商品id
     * @param tag      请求的 tag
     * @param listener 回调监听
     */
    void pointsDetails(String token, String goodsId, String tag, ActionCallbackListener listener);

    /**
     * 优惠券
     *
     * @param token    会话令牌
     * @param type     优惠券类型
     * @param tag      请求的 tag
     * @param listener 回调监听
     */
    void couponList(String token, String page, String pageSize, String type, String tag, ActionCallbackListener listener);

    /**
     * 收藏列表
     *
     * @param token    会话令牌
     * @param page     页码
     * @param page_num 页大小
     * @param tag      请求的 tag
     * @param listener 回调监听
     */
    void myCollectionList(String token, String page, String page_num, String tag, ActionCallbackListener listener);

    /**
     * 我的收藏
     *
     * @param token    会话令牌
     * @param rec_id   收藏记录id
     * @param tag      请求的 tag
     * @param listener 回调监听
     */
    void cancelCollection(String token, String rec_id, String tag, ActionCallbackListener listener);

    /**
     * 绑定银行卡
     *
     * @param token      会话令牌
     * @param username   用户名
     * @param type       银行类型
     * @param cardnumber 银行卡号
     * @param cardName   开户支行
     * @param tag        请求的 tag
     * @param listener   回调监听
     */
    void addBank(String token, String username, String type, String cardnumber, String cardName, String tag, ActionCallbackListener listener);

    /**
     * Applies for a cash withdrawal of money to the card bank_id. The amount is a string, so any
     * parsing or range check happens elsewhere.
     */
    void applyCash(String token, String bank_id, String money, String text, String tag, ActionCallbackListener listener);

    /**
     * Loads the summary data for the user's own page.
     */
    void act_mine(String token, String tag, ActionCallbackListener listener);

    /**
     * Lists the user's saved bank cards.
     */
    void fixedBankList(String token, String tag, ActionCallbackListener listener);

    /**
     * Marks the card id as the user's default.
     */
    void setBankDefault(String token, String id, String tag, ActionCallbackListener listener);

    /**
     * Removes the card id from the user's bank cards.
     */
    void deleteBank(String token, String id, String tag, ActionCallbackListener listener);

    /**
     * Takes page and pageSize as strings, the same paging shape as the other list calls here.
     */
    void bankList(String token, String page, String pageSize, String tag, ActionCallbackListener listener);

    /**
     * Fetches whichever card is currently the user's default.
     */
    void getBankDefault(String token, String tag, ActionCallbackListener listener);

    /**
     * Withdraws money to the card bank_no; text goes along as the user's note.
     */
    void withdrawMoney(String token, String bank_no, String money, String text, String tag, ActionCallbackListener listener);

    /**
     * Pages through the points-mall goods; num is the page size, cat_id filters by category, and
     * sort and order set the ordering.
     */
    void pointsMall(String cat_id, String token, String order, String sort, String page, String num, String tag, ActionCallbackListener listener);

    /**
     * Prepares settlement of a points purchase for goods_id before it is submitted.
     */
    void pointsSettlement(String goods_id, String token, String tag, ActionCallbackListener listener);

    /**
     * Submits a points purchase: the cart goods sel_goods of supplier, sent to address_id and paid
     * by pay_id; flow_type marks the kind of order.
     */
    void pointsSubmit(String token, String sel_goods, String supplier, String address_id, String pay_id, String flow_type, String tag, ActionCallbackListener listener);

    //充值
    public void recharge(String token, String payment_id, String user_note, String money, String rechargeId, String tag, ActionCallbackListener listener);
}

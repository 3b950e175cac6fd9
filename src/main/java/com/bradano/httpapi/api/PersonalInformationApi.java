/*
 * Declares the request builders for the account pages, each returning a RequestBean. The user is
 * named by different parameters across methods, such as user_id, user and uid, so callers must
 * match each signature.
 */
package com.bradano.httpapi.api;

import com.bradano.httpapi.http.RequestBean;

/**
 * 请求的构造（PersonalInformationImpl 实现）
 */
public interface PersonalInformationApi {
    RequestBean act_mine(String user_id);

    RequestBean myCollectionList(String user_id, String page, String page_size);

    RequestBean cancelCollection(String user_id, String id);

    /**
     * The page argument is named pager here, unlike page in the other listing methods; it is still
     * positional.
     */
    RequestBean couponList(String user_id, String pager, String page_size, String type);

    RequestBean myScores(String user_id, String page, String pagesize, String type, String accountType);

    /**
     * AddBankCard and addBank differ in their parameter names as well as in case: user_id here
     * versus uid there.
     */
    RequestBean AddBankCard(String user_id, String bank_name, String bank_number, String account_branch, String account_name);

    RequestBean pointsMall(String cat_id, String user, String order, String sort, String page,String pagesize);

    RequestBean pointsDetails(String user,String id);

    RequestBean bankList(String uid,String page,String page_size);

    RequestBean pointsSettlement(String id,String user);

    RequestBean pointsSubmit(String user_id, String sel_goods, String supplier,String address_id ,String pay_id,String flow_type);

    RequestBean setBankDefault(String uid, String bankid);

    RequestBean getBankDefault(String uid);

    /**
     * withdrawMoney and applyCash declare the same four parameters in the same order.
     */
    RequestBean withdrawMoney(String uid, String bankid, String amount, String user_note);

    RequestBean fixedBankList(String uid);

    RequestBean addBank(String uid, String real_name, String bank_id, String card_number, String card_name);

    RequestBean deleteBank(String uid, String card_id);

    RequestBean applyCash(String uid, String bankid, String amount, String user_note);

    RequestBean recharge(String uid, String pay_id, String user_note, String money, String rec_id);
}

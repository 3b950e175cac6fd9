/*
 * Builds RequestBean objects for account features: profile, favourites, coupons, points log, bank
 * cards, points-mall goods and exchange, withdrawals and top-ups. Every method follows one
 * pattern: put its arguments into a new TreeMap under the server's key names, call
 * ContactUtil.putConstantParams, then wrap the map with an action URL, store it in requestBean and
 * return it. No method here checks for empty values, so null or "" arguments are put as they are.
 * Some methods share an action with another method, so changing one URL can leave its twin out of
 * step.
 */
package com.bradano.httpapi.impl;

import com.bradano.httpapi.api.PersonalInformationApi;
import com.bradano.httpapi.http.ContactUtil;
import com.bradano.httpapi.http.RequestBean;

import java.util.Map;
import java.util.TreeMap;

/**
 * 个人信息
 */
public class PersonalInformationImpl implements PersonalInformationApi {
    /**
     * Holds the RequestBean built by the latest call. It is replaced on every call and read
     * nowhere else.
     */
    RequestBean requestBean;

    /**
     * 个人中心首页
     */
    @Override
    public RequestBean act_mine(String user_id) {
        Map<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=user/getUserInfo", params);
        return requestBean;
    }

    /**
     * 收藏夹列表
     */
    @Override
    public RequestBean myCollectionList(String user_id, String page, String page_size) {
        Map<String, String> params = new TreeMap<>();
        // page and page_size are passed through as strings, without parsing or range checks.
        params.put("user_id", user_id);
        params.put("page", page);
        params.put("page_size", page_size);
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=user/getUserCollect", params);
        return requestBean;
    }

    /**
     * 取消收藏
     */
    @Override
    public RequestBean cancelCollection(String user_id, String id) {
        Map<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        // The id argument is sent as collection_id.
        params.put("collection_id", id);
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=user/dropUserCollect", params);
        return requestBean;
    }

    /**
     * 优惠券
     */
    @Override
    public RequestBean couponList(String user_id, String pager, String page_size, String type) {
        Map<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        // pager is sent as page and type as is_used, so the coupon filter travels under a
        // different name than its argument.
        params.put("page", pager);
        params.put("page_size", page_size);
        params.put("is_used", type);
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=user/getUserBonus", params);
        return requestBean;
    }

    /**
     * 我的积分
     */
    @Override
    public RequestBean myScores(String user_id, String page, String pagesize, String type, String accountType) {
        Map<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("page", page);
        // pagesize becomes page_size, type becomes log_type and accountType becomes account_type.
        params.put("page_size", pagesize);
        params.put("log_type", type);
        params.put("account_type", accountType);
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=user/getUserIntegral", params);
        return requestBean;
    }

    /**
     * 添加银行卡
     */
    @Override
    public RequestBean AddBankCard(String user_id, String bank_name, String bank_number, String account_branch, String account_name) {
        Map<String, String> params = new TreeMap<>();
        params.put("user_id", user_id);
        params.put("bank_name", bank_name);
        params.put("bank_number", bank_number);
        params.put("account_branch", account_branch);
        // account_name is sent as name. addBank builds the same addBankCard action with a
        // different key set (real_name, bank_id, card_number, card_name), so a change to either
        // method needs the other checked.
        params.put("name", account_name);
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=user/addBankCard", params);
        return requestBean;
    }

    /**
     * 积分商城--兑换商品列表
     */
    @Override
    public RequestBean pointsMall(String cat_id, String user, String order, String sort, String page,String pagesize ) {
        Map<String, String> params = new TreeMap<>();
        // The user argument is sent as user_id; order and sort go through unchanged.
        params.put("cat_id", cat_id);
        params.put("user_id", user);
        params.put("page", page);
        params.put("order", order);
        params.put("sort", sort);
        params.put("page_size", pagesize);
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=Exchange/query", params);
        return requestBean;
    }
    /**
     * 积分商城--兑换商品详情
     */
    @Override
    public RequestBean pointsDetails(String user,String id) {
        Map<String,String>params=new TreeMap<>();
        // id is sent as goods_id.
        params.put("user_id",user);
        params.put("goods_id",id);
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=Exchange/getExchangeInfo", params);
        return requestBean;
    }

    /**
     * 银行卡列表
     */
    @Override
    public RequestBean bankList(String uid,String page,String page_size) {
        Map<String,String> params=new TreeMap<>();
        params.put("user_id",uid);
        params.put("page",page);
        params.put("page_size",page_size);
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=user/getBankCardList", params);
        return requestBean;
    }

    /**
     * 积分商城--兑换
     */
    @Override
    public RequestBean pointsSettlement(String id,String user) {
        // Arguments arrive as (id, user), the reverse of pointsDetails' (user, id); both end up as
        // goods_id and user_id.
        Map<String, String> params = new TreeMap<>();
        params.put("user_id", user);
        params.put("goods_id", id);
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=Exchange/showProfile", params);
        return requestBean;
    }

    @Override
    public RequestBean pointsSubmit(String user_id, String sel_goods, String supplier,String address_id ,String pay_id,String flow_type) {
        // Uses the same add-order action as OrderApiImpl.addOrder_post, but adds flow_type and
        // puts every value unconditionally. addOrder_post, by contrast, omits empty user_id,
        // sel_goods, integral, surplus and invoice.
        Map<String, String> params=new TreeMap<>();
        params.put("user_id",user_id);
        params.put("sel_goods",sel_goods);
        params.put("supplier",supplier);
        params.put("address_id",address_id);
        params.put("pay_id",pay_id);
        params.put("flow_type",flow_type);
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=checkout/addOrder", params);
        return requestBean;
    }

    @Override
    public RequestBean setBankDefault(String uid, String bankid) {
        Map<String, String> params = new TreeMap<>();
        params.put("user_id", uid);
        // bankid is sent as card_id, the key deleteBank, withdrawMoney and applyCash also use for
        // a card.
        params.put("card_id", bankid);
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=user/setBankCardDefault", params);
        return requestBean;

    }

    @Override
    public RequestBean getBankDefault(String uid) {
        Map<String, String> params = new TreeMap<>();
        params.put("user_id", uid);
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=user/getBankCardDefault", params);
        return requestBean;

    }

    /*
    提现
     */
    @Override
    public RequestBean withdrawMoney(String uid, String bankid, String amount, String user_note) {
        Map<String, String> params = new TreeMap<>();
        // Builds exactly the same map and action as applyCash, so the two calls produce equivalent
        // requests for the same arguments.
        params.put("user_id", uid);
        params.put("card_id", bankid);
        params.put("amount", amount);
        params.put("user_note", user_note);
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=user/applyDeposit", params);
        return requestBean;

    }

    @Override
    public RequestBean fixedBankList(String uid) {
        Map<String, String> params = new TreeMap<>();
        // Sends only user_id. It targets a different list action from bankList and takes no paging
        // arguments.
        params.put("user_id", uid);
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=user/getBankList", params);
        return requestBean;

    }

    @Override
    public RequestBean addBank(String uid, String real_name, String bank_id, String card_number, String card_name) {
        Map<String, String> params = new TreeMap<>();
        // The key set differs from AddBankCard's even though both target addBankCard.
        params.put("user_id", uid);
        params.put("real_name", real_name);
        params.put("bank_id", bank_id);
        params.put("card_number", card_number);
        params.put("card_name", card_name);
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=user/addBankCard", params);
        return requestBean;

    }

    @Override
    public RequestBean deleteBank(String uid, String card_id) {
        Map<String, String> params = new TreeMap<>();
        params.put("user_id", uid);
        params.put("card_id", card_id);
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=user/delBankCard", params);
        return requestBean;

    }

    @Override
    public RequestBean applyCash(String uid, String bankid, String amount, String user_note) {
        Map<String, String> params = new TreeMap<>();
        params.put("user_id", uid);
        params.put("card_id", bankid);
        params.put("amount", amount);
        params.put("user_note", user_note);
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=user/applyDeposit", params);
        return requestBean;

    }

    /**
     * 充值
     */
    @Override
    public RequestBean recharge(String uid, String pay_id, String user_note, String money, String rec_id) {
        Map<String, String> params = new TreeMap<>();
        // money is sent as amount; pay_id, user_note and rec_id pass through unchanged.
        params.put("user_id", uid);
        params.put("pay_id", pay_id);
        params.put("user_note", user_note);
        params.put("amount", money);
        params.put("rec_id", rec_id);
        ContactUtil.putConstantParams(params);
        requestBean = new RequestBean("http://www.shop.example/qdapi/?act=payment/recharge", params);
        return requestBean;

    }
}

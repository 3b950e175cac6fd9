package com.bradano.action.action;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;

/**
 * 描述： 订单相关
 *
 */

public interface OrderAction {
    //获取订单
    public void UserOrder(int action, String userId, String orderId, final ActionCallbackListener listener) ;
    /**
     * Overload without action: it cancels the order. Callers that need another action must use the
     * four-argument form.
     */
    public void UserOrder(String userId, String orderId, final ActionCallbackListener listener) ;
    /**
     * 提交订单
     *
     * @param token          会话令牌
     * @param address_id     地址id
     * @param points_num     使用的积分
     * @param listener       回调监听
     */
    public void addOrder_post(String token, String rec_id, String supplier, String address_id, String payment_id
            , String points_num, String surplus, String invoice
            , ActionCallbackListener listener);


    /**
     * Checks out the cart goods in selGoods. It reports through IActionCallbackListener, not
     * ActionCallbackListener, so callers need that listener type.
     */
    public void order_checkout_post(String token, String selGoods, IActionCallbackListener listener);

    /**
     * Lists orders page by page. status is passed as given, and page and pageSize are strings,
     * not ints.
     */
    public void getUserOrder(String token, String page,
                             String pageSize, String status, ActionCallbackListener listener);

    /**
     * Loads one order by order_id.
     */
    public void getUserOrderDetail(String token, String order_id, ActionCallbackListener listener);

    /**
     * Lists return orders page by page, filtered by type and status.
     */
    public void getUserBackOrder(String token, String type,
                                 String status, String page, String pageSize, ActionCallbackListener listener);

    /**
     * Looks up a return order by its return_sn, not by the order id.
     */
    public void getUserBackOrderDetail(String token, String return_sn, ActionCallbackListener listener);

    /**
     * Looks up an after-sale order by its backId.
     */
    public void getUserAfterSaleOrderDetail(String token, String backId, ActionCallbackListener listener);
}

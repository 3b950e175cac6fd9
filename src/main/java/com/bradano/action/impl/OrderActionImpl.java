/*
 * Sends order requests over HTTP and hands parsed beans back to the caller: checkout, placing,
 * listing, detail, cancel/delete/confirm, after-sale lists and details, shipping lookup, and
 * review and refund submissions. Each method first gets a RequestBean holding a URL and a
 * parameter map from an OrderApiImpl. It then builds an HttpUtil.GetResultListener that parses the
 * response body with Gson or StringRequest, and sends the request as a GET, a POST or through
 * HttpUtil.UpLoadPhoto. The void methods that have a body report through the listener passed in;
 * the methods that return a RequestBean build it through the superclass and report through the
 * listener that bean carries. The Context supplies string resources and toasts, and its simple
 * class name goes to HttpUtil with each GET or POST.
 */
package com.bradano.action.impl;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;
import com.bradano.action.R;
import com.bradano.action.action.OrderAction;
import com.bradano.action.bean.AddOrderBean;
import com.bradano.action.bean.AfterSaleServiceBean;
import com.bradano.action.bean.BaseBean;
import com.bradano.action.bean.JsonMessageBean;
import com.bradano.action.bean.OrderCheckoutBean;
import com.bradano.action.bean.OrderDetailBean;
import com.bradano.action.bean.OrderListBean;
import com.bradano.action.bean.RefundBean;
import com.bradano.action.bean.RefundDetailsBean;
import com.bradano.action.bean.ShippingBean;
import com.bradano.action.bean.ToCreateUserBackOrderBean;
import com.bradano.common.utils.MyLog;
import com.bradano.common.utils.ToastUtil;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.httpapi.http.StringRequest;
import com.bradano.httpapi.impl.OrderApiImpl;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 订单接口
 */
public class OrderActionImpl extends OrderApiImpl implements OrderAction {
    /**
     * Action codes for UserOrder(int, ...): 1 selects the cancel request, 2 the delete request and
     * 3 the arrive request from the builder. They are public and not final, so code elsewhere can
     * reassign them and change which value UserOrder matches.
     */
    public static int OrderCancle = 1;// 取消订单
    public static int OrderDelete = 2;// 删除订单
    public static int OrderArrive = 3;// 确认订单
    private String status="0";
    /**
     * Separate builder used by the callback-style methods. The RequestBean-returning overrides
     * call the inherited methods of this same object instead.
     */
    private OrderApiImpl orderApi;
    /**
     * Source of string resources, toasts and the tag passed with each GET or POST. It is held for
     * the life of this object.
     */
    private Context context;
    /**
     * Shared field written only by the four-argument getUserBackOrderDetail. Its listener reads
     * the field again when the response arrives, so a second call made before that point replaces
     * the bean the first listener reports through.
     */
    RequestBean requestBean;
    public OrderActionImpl(Context context) {
        this.context = context;
        orderApi = new OrderApiImpl();
    }


    /**
     * 下单
     *
     * @param userId         用户ID
     * @param cartGoodsId    购物车商品ID
     * @param actionCallbackListener 回调
     */
    @Override
    public void order_checkout_post(final String userId, final String cartGoodsId, final IActionCallbackListener actionCallbackListener) {
        // The request is built from the two ids without an empty check, unlike the other order
        // methods.
        RequestBean requestBean = orderApi.order_checkout_post(userId,cartGoodsId);
        final HttpUtil.GetResultListener getOrderCheckOutResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String result) {
                OrderCheckoutBean orderCheckoutBean = null;
                try {
                    Gson gson = new Gson();
                    // The whole body is parsed as OrderCheckoutBean without StringRequest
                    // unwrapping. A JsonSyntaxException is only printed, and the listener gets no
                    // call.
                    orderCheckoutBean = gson.fromJson(result,OrderCheckoutBean.class);
                    actionCallbackListener.onSuccess(orderCheckoutBean);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void Error(String ErrorString) {
                // An error string equal to the NetworkError resource goes to onError unchanged.
                // Any other text becomes onFailure with the fixed code 4001, so callers receive
                // two separate paths for errors.
                if (ErrorString.equals(context.getString(R.string.NetworkError))){
                    actionCallbackListener.onError(ErrorString);

                }else {
                    actionCallbackListener.onFailure(4001, ErrorString);
                }
            }

            @Override
            public void Failure(int code, String Msg) {
                // Server failures keep their own code here, while most other methods pass only the
                // message to onError.
                actionCallbackListener.onFailure(code, Msg);
            }
        };
        // POST with the builder's URL and map. The Context, its simple class name and the listener
        // go to HttpUtil together.
        HttpUtil.getInstance().RequestPost(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), getOrderCheckOutResultListener);

    }

    /**
     * 生成订单
     *
     * @param userId          用户ID
     * @param cartGoodsId     购物车商品ID
     * @param supplier        店铺ID
     * @param addressId       地址ID
     * @param onlinePayId     支付ID
     * @param integral        使用的积分
     * @param surplus         使用的余额
     * @param invoice         发票
     * @param actionCallbackListener 数据接口
     */
    @Override
    public void addOrder_post(final String userId, final String cartGoodsId, final String supplier,
                                    final String addressId, final String onlinePayId, final String integral,
                                    final String surplus, final String invoice, final ActionCallbackListener actionCallbackListener) {
        final RequestBean requestBean = orderApi.addOrder_post(userId,cartGoodsId,supplier,addressId,onlinePayId,integral,surplus,invoice);
        final HttpUtil.GetResultListener getOrderAddResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String result) {
                // A TypeToken keeps the generic argument, so the body becomes
                // BaseBean<AddOrderBean> rather than a raw BaseBean.
                BaseBean<AddOrderBean> addOrderBeanBaseBean = StringRequest.getBean(result,new TypeToken<BaseBean<AddOrderBean>>(){});
                actionCallbackListener.onSuccess(addOrderBeanBaseBean);
            }
            @Override
            public void Error(String ErrorString) {
                actionCallbackListener.onError(ErrorString);
            }
            @Override
            public void Failure(int code, String Msg) {
                // The failure code is dropped and only its message reaches onError, so the caller
                // sees it the same way as a transport error.
                actionCallbackListener.onError(Msg);
            }
        };
        HttpUtil.getInstance().RequestPost(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), getOrderAddResultListener);


    }

    /**
     * 查询用户订单
     *
     * @param userId  用户ID
     * @param page  页码
     * @param perPage  每页显示数
     * @param orderType 订单状态
     * @param actionCallbackListener 回调监听
     */
    @Override
    public void getUserOrder(final String userId, final String page, final String perPage, final String orderType, final ActionCallbackListener actionCallbackListener) {
        // Without a user id, a login-prompt toast is shown and the method returns before any
        // request is made; the listener is never called.
        if (TextUtils.isEmpty(userId)) {
                ToastUtil.showToast(context, context.getString(R.string.please_login));
            return;
        }

        final RequestBean requestBean =orderApi.getUserOrder(userId,page,perPage,orderType);
        final HttpUtil.GetResultListener getUserOrdersResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String result) {
                OrderListBean orderListBean = null;
                try {
                    Gson gson = new Gson();
                    // Only the part returned by StringRequest.getJsonObj is parsed, not the whole
                    // body as in checkout. A JsonSyntaxException is printed with no callback.
                    orderListBean  = gson.fromJson(StringRequest.
                            getJsonObj(result), OrderListBean.class);
                    actionCallbackListener.onSuccess(orderListBean);

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();

                }
            }

           @Override
            public void Error(String ErrorString) {
                actionCallbackListener.onError(ErrorString);
            }

            @Override
            public void Failure(int code, String Msg) {
                actionCallbackListener.onError(Msg);
            }
        };
        // The order list is fetched with GET.
        HttpUtil.getInstance().RequestGet(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), getUserOrdersResultListener);

    }

    @Override
    public void getUserAfterSaleOrderDetail(final String userId, final String orderId, final ActionCallbackListener actionCallbackListener) {
        if (TextUtils.isEmpty(userId)) {
                ToastUtil.showToast(context, context.getString(R.string.please_login));
            return;
        }

        // An empty order id is only logged with its value, and the call ends with no request and
        // no callback.
        if (TextUtils.isEmpty(orderId)) {
            MyLog.logResponse("order_id:" + orderId);
             return;
        }
        RequestBean requestBean =  orderApi.getUserAfterSaleOrderDetail(userId,orderId);
        final HttpUtil.GetResultListener getResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String result) {
                RefundDetailsBean orderDetailBean = null;
                try {
                    // The whole body is read as RefundDetailsBean through StringRequest.getBean.
                    orderDetailBean = StringRequest.getBean(result,new TypeToken<RefundDetailsBean>(){});
                    actionCallbackListener.onSuccess(orderDetailBean);

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Error(String ErrorString) {
                actionCallbackListener.onError(ErrorString);
            }

            @Override
            public void Failure(int code, String Msg) {
                actionCallbackListener.onError(Msg);
            }
        };
        HttpUtil.getInstance().RequestGet(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), getResultListener);

    }

    /**
     * 查看订单详情
     *
     * @param userId  用户ID
     * @param orderId  订单ID
     * @param actionCallbackListener 回调监听
     */
    @Override
    public void getUserOrderDetail(final String userId, final String orderId, final ActionCallbackListener actionCallbackListener) {
            if (TextUtils.isEmpty(userId)) {
                ToastUtil.showToast(context, context.getString(R.string.please_login));
                return;
            }
            if (TextUtils.isEmpty(orderId)) {
                MyLog.logResponse("order_id:" + orderId);
                return;
            }
        RequestBean requestBean =orderApi.getUserOrderDetail(userId,orderId) ;
        final HttpUtil.GetResultListener getOrderResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String result) {
                OrderDetailBean orderDetailBean = null;
                try {
                    Gson gson = new Gson();

                    // As with the order list, only the object picked out by getJsonObj becomes the
                    // OrderDetailBean.
                    orderDetailBean = gson.fromJson(StringRequest.
                            getJsonObj(result), OrderDetailBean.class);
                    actionCallbackListener.onSuccess(orderDetailBean);

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void Error(String ErrorString) {
                actionCallbackListener.onError(ErrorString);
            }

            @Override
            public void Failure(int code, String Msg) {
                actionCallbackListener.onError(Msg);
            }
        };
        // This detail lookup is sent as a POST, while the order list and the after-sale detail use
        // GET.
        HttpUtil.getInstance().RequestPost(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), getOrderResultListener);
    }

    /**
     * 取消订单
     *
     * @param userId  用户ID
     * @param orderId  订单ID
     * @param actionCallbackListener 回调监听
     */
    @Override
    public void UserOrder(final String userId, final String orderId,
                          final ActionCallbackListener actionCallbackListener) {
        if (TextUtils.isEmpty(userId)) {
            ToastUtil.showToast(context, context.getString(R.string.please_login));
            return;
        }

        if (TextUtils.isEmpty(orderId)) {
            MyLog.logResponse("order_id:" + orderId);
            return;
        }
        // This two-argument form always builds the cancel request. Its request and response
        // handling match UserOrder(OrderCancle, ...).
        final RequestBean requestBean =orderApi.cancelUserOrder(userId,orderId);
        final HttpUtil.GetResultListener getCancelOrderResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String result) {
                JsonMessageBean jsonMessageBean;
                jsonMessageBean= StringRequest.getBean(result, new TypeToken<JsonMessageBean>() {});
                actionCallbackListener.onSuccess(jsonMessageBean);

            }

            @Override
            public void Error(String ErrorString) {
                actionCallbackListener.onError(ErrorString);
            }

            @Override
            public void Failure(int code, String Msg) {
                actionCallbackListener.onError(Msg);
            }
        };
        HttpUtil.getInstance().RequestPost(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), getCancelOrderResultListener);
    }


    @Override
    public  void UserOrder(final int action,final String userId, final String orderId,
                           final ActionCallbackListener actionCallbackListener){
        if (TextUtils.isEmpty(userId)) {
            ToastUtil.showToast(context, context.getString(R.string.please_login));
            return;
        }

       if (TextUtils.isEmpty(orderId)) {
           MyLog.logResponse("order_id:" + orderId);
            return;
            }
       // The action value selects the builder call. For example, action 2 equals OrderDelete and
       // builds delUserOrder(userId, orderId). Only the three codes are matched.
       RequestBean requestBean =null;
        if (action==OrderCancle){
            requestBean =orderApi.cancelUserOrder(userId,orderId);
        }else if (action ==OrderDelete){
            requestBean =orderApi.delUserOrder(userId,orderId);

        }else if (action ==OrderArrive){
            requestBean =orderApi.ArrivedUserOrder(userId,orderId);

        }
        final HttpUtil.GetResultListener getCancelOrderResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String result) {
                JsonMessageBean jsonMessageBean;
                // All three actions read their response as the same JsonMessageBean.
                jsonMessageBean= StringRequest.getBean(result, new TypeToken<JsonMessageBean>() {});
                actionCallbackListener.onSuccess(jsonMessageBean);
            }
            @Override
            public void Error(String ErrorString) {
                actionCallbackListener.onError(ErrorString);
            }
            @Override
            public void Failure(int code, String Msg) {
                actionCallbackListener.onError(Msg);
            }
        };
        HttpUtil.getInstance().RequestPost(requestBean.getURL(), requestBean.getMaps(),
                context, context.getClass().getSimpleName(), getCancelOrderResultListener);

    }


    @Override
    public RequestBean getUserBackOrder(String userId, String type, String status, String page, String perPage) {
        // Delegates straight to the inherited builder. This form only builds the RequestBean and
        // sends nothing.
        return super.getUserBackOrder(userId, type, status, page, perPage);
    }

    /**
     * 售后列表
     *
     * @param userId
     * @param type
     * @param status
     * @param page
     * @param perPage
     * @param callbackListener
     */
    @Override
    public void getUserBackOrder(final String userId, final String type, final String status, final String page, final String perPage, final ActionCallbackListener callbackListener) {
        // The user ID is required, but type may be empty for the after-sale list.
        if (TextUtils.isEmpty(userId)) {
                ToastUtil.showToast(context, context.getString(R.string.please_login));
            return;
        }

        // The request comes from the separate builder instance, so the five-argument override
        // above is not called on this path.
        RequestBean requestBean = orderApi.getUserBackOrder(userId,type,status,page,perPage);

        final HttpUtil.GetResultListener resultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String result) {
                AfterSaleServiceBean afterSaleServiceBean;
                try {
                    // Any Exception is caught here, not only JSON errors, so a parse problem ends
                    // with a printed trace and no callback.
                    afterSaleServiceBean=StringRequest.getBean(result, new TypeToken<AfterSaleServiceBean>() {
                    });
                    callbackListener.onSuccess(afterSaleServiceBean);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Error(String ErrorString) {
                callbackListener.onError(ErrorString);
            }

            @Override
            public void Failure(int code, String Msg) {
                callbackListener.onError(Msg);

            }
        };
        HttpUtil.getInstance().RequestGet(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), resultListener);

    }


    @Override
    public RequestBean getUserBackOrderDetail(String userId, String orderId, String goodsId, String productId) {
        // Built through super and stored in the shared field, so the listener below reaches the
        // bean's own listener when the response comes back.
        requestBean = super.getUserBackOrderDetail(userId, orderId, goodsId, productId);

        HttpUtil.GetResultListener getResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String result) {
                ToCreateUserBackOrderBean bean = StringRequest.getBean(result, new TypeToken<ToCreateUserBackOrderBean>() {
                });
                // The listener is read from the RequestBean when the response is handled.
                // onSuccess receives the URL first and the parsed ToCreateUserBackOrderBean
                // second.
                requestBean.getiRequestListener().onSuccess(requestBean.getURL(), bean);
            }

            @Override
            public void Error(String ErrorString) {
                requestBean.getiRequestListener().onError(ErrorString);
            }

            @Override
            public void Failure(int code, String Msg) {
                // Failures keep their code here, unlike most callback-style methods.
                requestBean.getiRequestListener().onFailure(code, Msg);

            }
        };
        HttpUtil.getInstance().RequestGet(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), getResultListener);

        // The same bean is returned once HttpUtil.RequestGet returns, so the caller holds the
        // object whose listener will receive the result.
        return requestBean;
    }


    @Override
    public void getUserBackOrderDetail(String userId, String backType, ActionCallbackListener listener) {

    }

    @Override
    public RequestBean getKuaiDi(String code, String orderNum) {
        // A local bean, unlike getUserBackOrderDetail, so each lookup's listener keeps its own
        // request.
        RequestBean requestBean = super.getKuaiDi(code, orderNum);

        HttpUtil.GetResultListener getResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String result) {
                // The object picked out by getJsonObj is turned back into a string and parsed
                // again as ShippingBean.
                ShippingBean bean = StringRequest.getBean(StringRequest.getJsonObj(result).toString(), new TypeToken<ShippingBean>() {
                });
                requestBean.getiRequestListener().onSuccess(requestBean.getURL(), bean);
            }

            @Override
            public void Error(String ErrorString) {
                requestBean.getiRequestListener().onError(ErrorString);
            }

            @Override
            public void Failure(int code, String Msg) {
                requestBean.getiRequestListener().onFailure(code, Msg);

            }
        };
        HttpUtil.getInstance().RequestGet(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), getResultListener);

        return requestBean;
    }


    @Override
    public RequestBean addUserComment(final String userId, String goodsId, String orderId,
                                      String rank, String recId, String hideUsername,
                                      String content, String server, String send, String shipping,
                                      String image1, String image2, String image3, String image4, String image5) {
        // Built by the superclass from all fifteen arguments, including the five image values.
        RequestBean requestBean = super.addUserComment(userId, goodsId, orderId, rank, recId, hideUsername, content, server, send, shipping, image1, image2, image3, image4, image5);



        final HttpUtil.GetResultListener resultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String result) {
                MyLog.logResponse("result>>>"+result);
                // The body is only logged. Success passes the URL and an empty string instead of a
                // parsed bean.
                requestBean.getiRequestListener().onSuccess(requestBean.getURL(),"");

            }

            @Override
            public void Error(String ErrorString) {
                requestBean.getiRequestListener().onError(ErrorString);

            }

            @Override
            public void Failure(int code, String Msg) {
                requestBean.getiRequestListener().onFailure(code, Msg);

            }
        };

        // Sent through HttpUtil.UpLoadPhoto with an OkHttp Callback rather than a
        // GetResultListener. The anonymous Callback adapts OkHttp's two outcomes onto
        // resultListener.
        HttpUtil.UpLoadPhoto(
                requestBean.getURL(), requestBean.getMaps(), new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // An IOException becomes Error with its message, which can be null for
                        // some exceptions.
                        resultListener.Error(e.getMessage());
                        return;
                    }
                    @Override
                    public void onResponse(Call call, Response response)
                            throws IOException {
                        // OkHttp calls onResponse for every HTTP response, including error
                        // statuses, so all of them reach Result. The body string can be read only
                        // once.
                        resultListener.Result(response.body().string());
                    }
                });

        return requestBean;
    }

    @Override
    public RequestBean apply_back_order(final String userId, String reasonId, String productId, String price,
                                        String num, String orderId, String orderAll, String orderSn,
                                        String goodsId, String backReason, String backPostscript, String backOtherReason,
                                        String backType, String image1, String image2, String image3, String image4,
                                        String image5, String image6, String image7, String image8, String image9) {
        // Built by the superclass from the refund fields and nine image values.
        RequestBean requestBean = super.apply_back_order(userId, reasonId, productId, price, num, orderId, orderAll, orderSn, goodsId, backReason, backPostscript, backOtherReason, backType, image1, image2, image3, image4, image5, image6, image7, image8, image9);

        final HttpUtil.GetResultListener resultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String result) {
                MyLog.logResponse("result>>>"+result);
                RefundBean bean = null;
                try {
                    // The body is narrowed with getJsonObj, turned back into a string and parsed
                    // as RefundBean. Any exception is printed, and the listener gets nothing.
                    bean = StringRequest.getBean(StringRequest.getJsonObj(result).toString(),new TypeToken<RefundBean>(){});
                    requestBean.getiRequestListener().onSuccess(requestBean.getURL(),bean);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void Error(String ErrorString) {
                requestBean.getiRequestListener().onError(ErrorString);

            }

            @Override
            public void Failure(int code, String Msg) {
                requestBean.getiRequestListener().onFailure(code, Msg);

            }
        };

        // Same bridge as in addUserComment: transport failures go to Error with the exception
        // message, and any HTTP response body goes to Result for parsing.
        HttpUtil.UpLoadPhoto(
                requestBean.getURL(), requestBean.getMaps(), new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        resultListener.Error(e.getMessage());
                        return;
                    }
                    @Override
                    public void onResponse(Call call, Response response)
                            throws IOException {
                        resultListener.Result(response.body().string());
                    }
                });

        // The bean is returned once UpLoadPhoto returns, so the caller holds the object whose
        // listener receives the refund result.
        return requestBean;
    }
}

/*
 * Sends goods-related requests and turns their responses into beans. Each method gets a
 * RequestBean (URL plus parameter map), attaches an anonymous HttpUtil.GetResultListener, and
 * sends the request by GET or POST through the HttpUtil singleton. Most methods parse the body
 * with Gson into a bean for that endpoint and pass it to the caller's ActionCallbackListener, with
 * Error and Failure both reported as onError carrying the message text. Methods that return a
 * RequestBean report through the listener stored in that bean instead, and there Failure keeps its
 * status code.
 */
package com.bradano.action.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.action.GoodsAction;
import com.bradano.action.bean.GoodClassifyBean;
import com.bradano.action.bean.GoodsAttrBean;
import com.bradano.action.bean.GoodsCommentBean;
import com.bradano.action.bean.GoodsInfoBean;
import com.bradano.action.bean.GoodsListBean;
import com.bradano.action.bean.MineCenterBean;
import com.bradano.action.bean.SearchGood;
import com.bradano.action.bean.SubmitProductBean;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.httpapi.http.StringRequest;
import com.bradano.httpapi.impl.GoodsApiImpl;

/**
 * Extends GoodsApiImpl so that getBarginList and addCollect can override its request builders and
 * take their RequestBean from super. The other methods build their requests through the separate
 * goodsApi instance.
 */
public class GoodsActionImpl extends GoodsApiImpl implements GoodsAction {
    /**
     * Passed with every request. Most methods also use its class simple name as the request tag,
     * but searchGood takes its tag from the caller.
     */
    private Context context;
    private GoodsApiImpl goodsApi;

    /**
     * The context must not be null, because nearly every request method calls context.getClass()
     * when it sends.
     */
    public GoodsActionImpl(Context context) {
        this.context = context;
        goodsApi = new GoodsApiImpl();
    }

    @Override
    public void category_query_get(String categoryID, final String supplierId, final ActionCallbackListener callbackListener) {
        RequestBean requestBean = goodsApi.category_query_get(categoryID, supplierId);
        HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Result) {
                try {
                    GoodClassifyBean goods = new Gson().fromJson(Result, GoodClassifyBean.class);
                    callbackListener.onSuccess(goods);
                } catch (JsonSyntaxException e) {
                    // If the body does not parse, onError is called with an empty message, so the
                    // caller still gets a callback on this path.
                    callbackListener.onError("");
                    e.printStackTrace();
                }
            }

            @Override
            public void Error(String Error) {
                callbackListener.onError(Error);
            }

            @Override
            public void Failure(int code, String message) {
                // The status code is dropped here. The caller sees only the message through
                // onError, just as in Error.
                callbackListener.onError(message);
            }
        };

        // Sends a GET with the bean's URL and parameter map. The outcome arrives through one of
        // the three listener methods above.
        HttpUtil.getInstance().RequestGet(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), listener);

    }

    @Override
    public void goods_list_post(String cat_id, String supplier_id, String brand, String min, String max, String size, String page, String order, String sort, String filter, String keywords, final ActionCallbackListener callbackListener) {
        // the callers give order before sort, and the request takes sort before order
        RequestBean requestBean = goodsApi.goods_list_post(cat_id, supplier_id, brand, min, max, size, page, sort, order, filter, keywords);
        HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Result) {
                try {
                    GoodsListBean goodsListBean = new Gson().fromJson(Result, GoodsListBean.class);
                    callbackListener.onSuccess(goodsListBean);
                } catch (JsonSyntaxException e) {
                    // Only JsonSyntaxException is caught, and it is only logged. With a body that
                    // does not parse, neither onSuccess nor onError reaches the caller.
                    e.printStackTrace();
                }
            }

            @Override
            public void Error(String Error) {
                callbackListener.onError(Error);
            }

            @Override
            public void Failure(int code, String message) {
                callbackListener.onError(message);
            }
        };
        HttpUtil.getInstance().RequestPost(requestBean.getURL(), requestBean.getMaps(), context,
                context.getClass().getSimpleName(), listener);

    }

    /**
     * Overrides the inherited builder. It takes the RequestBean from super, starts the GET, and
     * returns that same bean. The bean's listener is looked up only when a callback runs, and on
     * success it receives the URL and the parsed GoodsListBean.
     */
    @Override
    public RequestBean getBarginList(String bargain_type, String page, String order, String sort, String keywords, String user_id) {

        // Declared final because the anonymous listener below captures it and reads its listener
        // and URL when the response comes back.
        final RequestBean requestBean = super.getBarginList(bargain_type, page, order, sort, keywords, user_id);
        HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String JSON) {
                try {
                    GoodsListBean goodsListBean = new Gson().fromJson(JSON, GoodsListBean.class);
                    requestBean.getiRequestListener().onSuccess(requestBean.getURL(), goodsListBean);
                } catch (JsonSyntaxException e) {
                    requestBean.getiRequestListener().onError("json error");
                    e.printStackTrace();
                }

            }

            @Override
            public void Error(String Error) {
                requestBean.getiRequestListener().onError(Error);
            }

            @Override
            public void Failure(int code, String message) {
                // Unlike the callback-style methods, this path keeps the status code by calling
                // onFailure.
                requestBean.getiRequestListener().onFailure(code, message);
            }
        };
        HttpUtil.getInstance().RequestGet(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), listener);
        return requestBean;
    }

    @Override
    public void goods_detail_info_get(String user_id, String goods_id, final ActionCallbackListener callbackListener) {
        RequestBean requestBean = goodsApi.goods_detail_info_get(user_id, goods_id);
        HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Result) {
                try {
                    GoodsInfoBean goodsInfoBean = new Gson().fromJson(Result, GoodsInfoBean.class);
                    callbackListener.onSuccess(goodsInfoBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackListener.onError("数据发生错误");
                }
            }

            @Override
            public void Error(String Error) {
                callbackListener.onError(Error);
            }

            @Override
            public void Failure(int code, String message) {
                callbackListener.onError(message);
            }
        };
        HttpUtil.getInstance().RequestGet(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), listener);
    }

    @Override
    public void goods_comment_list_get(String goods_id, String user_id, String page_size, String page, String c_tag, String comment_type, final ActionCallbackListener callbackListener) {
        RequestBean requestBean = goodsApi.goods_comment_list_get(goods_id, user_id, page_size, page, c_tag, comment_type);
        HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Result) {
                try {
                    GoodsCommentBean goodsCommentBean = new Gson().fromJson(Result, GoodsCommentBean.class);
                    callbackListener.onSuccess(goodsCommentBean);
                } catch (JsonSyntaxException e) {
                    // A parse failure is only logged, so the caller gets no callback for it.
                    e.printStackTrace();
                }

            }

            @Override
            public void Error(String Error) {
                callbackListener.onError(Error);
            }

            @Override
            public void Failure(int code, String message) {
                callbackListener.onError(message);
            }
        };
        HttpUtil.getInstance().RequestGet(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), listener);

    }

    @Override
    public void submit_product_post(String token, String goods_json, final ActionCallbackListener callbackListener) {
        RequestBean requestBean = goodsApi.submit_product_post(token, goods_json);
        HttpUtil.GetResultListener httpListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String JSON) {
                try {
                    SubmitProductBean productBean = new Gson().fromJson(JSON, SubmitProductBean.class);
                    callbackListener.onSuccess(productBean);
                } catch (JsonSyntaxException e) {
                    // As in goods_list_post, a body that does not parse produces no callback at
                    // all.
                    e.printStackTrace();
                }
            }

            @Override
            public void Error(String Error) {
                callbackListener.onError(Error);
            }

            @Override
            public void Failure(int code, String message) {
                callbackListener.onError(message);
            }
        };
        HttpUtil.getInstance().RequestPost(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), httpListener);
    }

    @Override
    public void searchGood(String tag, final ActionCallbackListener callbackListener) {
        // The builder takes no arguments here, and the request tag comes from the caller's tag
        // parameter instead of the context's class name.
        RequestBean requestBean = goodsApi.searchGood();
        HttpUtil.getInstance().RequestPost(requestBean.getURL(), requestBean.getMaps(), context, tag, new HttpUtil.GetResultListener() {
            @Override
            public void Result(String json) {
                // A null callbackListener is allowed: the POST is still sent, and each outcome is
                // dropped.
                if (null != callbackListener) {
                    try {
                        SearchGood searchGood = new Gson().fromJson(json, SearchGood.class);
                        callbackListener.onSuccess(searchGood);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        callbackListener.onError("数据发生错误");
                    }
                }
            }

            @Override
            public void Error(String Error) {
                if (null != callbackListener) {
                    callbackListener.onError(Error);
                }
            }

            @Override
            public void Failure(int code, String message) {
                if (null != callbackListener) {
                    callbackListener.onError(message);
                }
            }
        });
    }

    @Override
    public void getGoodsPrice(String token, String goods_id, String number, String attr_ids, final ActionCallbackListener callbackListener) {
        RequestBean requestBean = goodsApi.getGoodsPrice(token, goods_id, number, attr_ids);
        HttpUtil.GetResultListener httpListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String JSON) {
                try {
                    // The body first goes through StringRequest.getJsonObj, and Gson maps that
                    // result, not the raw string, to GoodsAttrBean.
                    GoodsAttrBean attrBean = new Gson().fromJson(StringRequest.getJsonObj(JSON), GoodsAttrBean.class);
                    callbackListener.onSuccess(attrBean);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Error(String Error) {
                callbackListener.onError(Error);
            }

            @Override
            public void Failure(int code, String message) {
                callbackListener.onError(message);
            }
        };
        HttpUtil.getInstance().RequestPost(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), httpListener);
    }

    /**
     * Takes the RequestBean from super and hands the raw response string, unparsed, to the bean's
     * listener together with the URL.
     */
    @Override
    public RequestBean addCollect(String token, String goods_id) {
        final RequestBean requestBean = super.addCollect(token, goods_id);
        HttpUtil.GetResultListener getResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String json) {
                requestBean.getiRequestListener().onSuccess(requestBean.getURL(), json);
            }

            @Override
            public void Error(String Error) {
                requestBean.getiRequestListener().onError(Error);
            }

            @Override
            public void Failure(int code, String message) {
                requestBean.getiRequestListener().onFailure(code, message);
            }
        };
        HttpUtil.getInstance().RequestPost(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), getResultListener);
        return requestBean;
    }

    @Override
    public RequestBean getShopCartNum(String user_id) {
        // Built through goodsApi rather than super, though like the overriding methods it returns
        // the bean and reports through the bean's listener.
        final RequestBean requestBean = goodsApi.getShopCartNum(user_id);
        HttpUtil.GetResultListener getResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String json) {
                MineCenterBean bean = StringRequest.getBean(json, new TypeToken<MineCenterBean>() {
                });
                // Only the cart_count string from the bean's data is passed on. It goes under the
                // fixed key "cart_num" rather than the URL that the other bean-listener methods
                // use as their first argument.
                String goodsNum = bean.getData().getCart_count();
                requestBean.getiRequestListener().onSuccess("cart_num", goodsNum);
            }

            @Override
            public void Error(String Error) {
                requestBean.getiRequestListener().onError(Error);
            }

            @Override
            public void Failure(int code, String message) {
                requestBean.getiRequestListener().onFailure(code, message);
            }
        };
        HttpUtil.getInstance().RequestPost(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), getResultListener);
        return requestBean;
    }

    @Override
    public RequestBean cancelCollection(String token, String goods_id) {

        return null;
    }
}

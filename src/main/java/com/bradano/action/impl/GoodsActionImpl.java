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

public class GoodsActionImpl extends GoodsApiImpl implements GoodsAction {
    private Context context;
    private GoodsApiImpl goodsApi;

    public GoodsActionImpl(Context context) {
        this.context = context;
        goodsApi = new GoodsApiImpl();
    }

    @Override
    public void category_query_get(String categoryID, final String areaId, final ActionCallbackListener callbackListener) {
        RequestBean requestBean = goodsApi.category_query_get(categoryID, areaId);
        HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Result) {
                try {
                    GoodClassifyBean goods = new Gson().fromJson(Result, GoodClassifyBean.class);
                    callbackListener.onSuccess(goods);
                } catch (JsonSyntaxException e) {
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
                callbackListener.onError(message);
            }
        };

        HttpUtil.getInstance().RequestGet(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), listener);

    }

    @Override
    public void goods_list_post(String user_id, String area_id, String goods_id_list, String access_token, String control, String token, String sign, String timestamp, String page, String account, String page_size, final ActionCallbackListener callbackListener) {
        // the callers give order before sort, and the request takes sort before order
        RequestBean requestBean = goodsApi.goods_list_post(user_id, area_id, goods_id_list, access_token, control, token, sign, page, timestamp, account, page_size);
        HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Result) {
                try {
                    GoodsListBean goodsListBean = new Gson().fromJson(Result, GoodsListBean.class);
                    callbackListener.onSuccess(goodsListBean);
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
        HttpUtil.getInstance().RequestPost(requestBean.getURL(), requestBean.getMaps(), context,
                context.getClass().getSimpleName(), listener);

    }

    @Override
    public RequestBean getBarginList(String password, String signature, String timestamp, String account, String pageSize, String pageNum) {

        final RequestBean requestBean = super.getBarginList(password, signature, timestamp, account, pageSize, pageNum);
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
                requestBean.getiRequestListener().onFailure(code, message);
            }
        };
        HttpUtil.getInstance().RequestGet(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), listener);
        return requestBean;
    }

    @Override
    public void goods_detail_info_get(String goods_id, String token, final ActionCallbackListener callbackListener) {
        RequestBean requestBean = goodsApi.goods_detail_info_get(goods_id, token);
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
    public void goods_comment_list_get(String goods_id, String area_id, String key, String token, String signature, String timestamp, final ActionCallbackListener callbackListener) {
        RequestBean requestBean = goodsApi.goods_comment_list_get(goods_id, area_id, key, token, signature, timestamp);
        HttpUtil.GetResultListener listener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Result) {
                try {
                    GoodsCommentBean goodsCommentBean = new Gson().fromJson(Result, GoodsCommentBean.class);
                    callbackListener.onSuccess(goodsCommentBean);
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
        HttpUtil.getInstance().RequestGet(requestBean.getURL(), requestBean.getMaps(), context, context.getClass().getSimpleName(), listener);

    }

    @Override
    public void submit_product_post(String token, String param, final ActionCallbackListener callbackListener) {
        RequestBean requestBean = goodsApi.submit_product_post(token, param);
        HttpUtil.GetResultListener httpListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String JSON) {
                try {
                    SubmitProductBean productBean = new Gson().fromJson(JSON, SubmitProductBean.class);
                    callbackListener.onSuccess(productBean);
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

    @Override
    public void searchGood(String tag, final ActionCallbackListener callbackListener) {
        RequestBean requestBean = goodsApi.searchGood();
        HttpUtil.getInstance().RequestPost(requestBean.getURL(), requestBean.getMaps(), context, tag, new HttpUtil.GetResultListener() {
            @Override
            public void Result(String json) {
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
    public void getGoodsPrice(String token, String area_id, String goods_id, String attr_ids, final ActionCallbackListener callbackListener) {
        RequestBean requestBean = goodsApi.getGoodsPrice(token, area_id, goods_id, attr_ids);
        HttpUtil.GetResultListener httpListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String JSON) {
                try {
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

    @Override
    public RequestBean addCollect(String token, String area_id) {
        final RequestBean requestBean = super.addCollect(token, area_id);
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
    public RequestBean getShopCartNum(String area_id) {
        final RequestBean requestBean = goodsApi.getShopCartNum(area_id);
        HttpUtil.GetResultListener getResultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String json) {
                MineCenterBean bean = StringRequest.getBean(json, new TypeToken<MineCenterBean>() {
                });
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
    public RequestBean cancelCollection(String token, String startTime) {

        return null;
    }
}

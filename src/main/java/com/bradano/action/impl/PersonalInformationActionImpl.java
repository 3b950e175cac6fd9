/*
 * Connects the personal-center features to the HTTP layer. Each public method asks
 * PersonalInformationImpl for a RequestBean holding a URL and a parameter map, then hands both to
 * the HttpUtil from getInstance() along with the stored Context and the caller's tag. The outcome
 * is relayed to an ActionCallbackListener. Some calls first turn the response into a bean through
 * StringRequest.getBean with a Gson TypeToken, while others pass the raw response string straight
 * to onSuccess. Both the Error and the Failure callbacks end in onError with only the message, so
 * the numeric code of a Failure never reaches the listener.
 */
package com.bradano.action.impl;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.R;
import com.bradano.action.action.PersonalInformationAction;
import com.bradano.action.bean.AddOrderBean;
import com.bradano.action.bean.BankList;
import com.bradano.action.bean.BaseBean;
import com.bradano.action.bean.CouponList;
import com.bradano.action.bean.FixedBankList;
import com.bradano.action.bean.GetBankDefault;
import com.bradano.action.bean.MineCenterBean;
import com.bradano.action.bean.MyCollectionList;
import com.bradano.action.bean.MyScores;
import com.bradano.action.bean.PointsDetails;
import com.bradano.action.bean.PointsMall;
import com.bradano.common.utils.ToastUtil;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.httpapi.http.StringRequest;
import com.bradano.httpapi.impl.PersonalInformationImpl;

/**
 * Holds no per-call state: the two fields are set once in the constructor and reused by every
 * request, so one instance can serve any number of calls.
 */
public class PersonalInformationActionImpl implements PersonalInformationAction {

    /**
     * Passed to every HttpUtil call as the request context. In pointsMall it is also used to
     * resolve the login prompt and show the toast, so it must be a Context that can display
     * toasts.
     */
    private Context context;
    /**
     * Supplies the RequestBean (URL plus parameter map) for each call. The sending, the parsing
     * and the callback routing all happen in this class.
     */
    private PersonalInformationImpl personalInformation;

    /**
     * Creates its own PersonalInformationImpl rather than taking one in, so every action object
     * builds its requests independently.
     */
    public PersonalInformationActionImpl(Context context) {
        this.context = context;
        this.personalInformation = new PersonalInformationImpl();
    }

    // 个人主页
    @Override
    public void act_mine(String userId, String tag, final ActionCallbackListener callbackListener) {
        // The request is built before anything is sent. The URL and maps from this RequestBean are
        // the only things that decide what reaches the server.
        RequestBean requestBean = personalInformation.act_mine(userId);
        // The tag is forwarded unchanged to HttpUtil together with the context. This method adds
        // nothing else to the request.
        HttpUtil.getInstance().RequestGet(requestBean.getURL(), requestBean.getMaps(), context, tag, new HttpUtil.GetResultListener() {
            @Override
            public void Result(String data) {
                // The anonymous TypeToken subclass records the target type at compile time, so
                // getBean can map the JSON onto MineCenterBean rather than onto a generic
                // structure.
                MineCenterBean mineCenterBean = StringRequest.getBean(data, new TypeToken<MineCenterBean>() {
                });
                callbackListener.onSuccess(mineCenterBean);
            }

            @Override
            public void Error(String Msg) {
                callbackListener.onError(Msg);
            }

            @Override
            public void Failure(int code, String Msg) {
                // The HTTP code is dropped here. A listener sees a Failure exactly as it sees an
                // Error, receiving only the message string.
                callbackListener.onError(Msg);
            }
        });
    }

    // 我的收藏
    @Override
    public void myCollectionList(String userId, String pageIndex, String pageSize, String tag, final ActionCallbackListener callbackListener) {
        // pageIndex and pageSize are strings and are passed through as given. Any paging
        // arithmetic is left to whoever builds them.
        RequestBean requestBean = personalInformation.myCollectionList(userId, pageIndex, pageSize);
        HttpUtil.getInstance().RequestGet(requestBean.getURL(), requestBean.getMaps(), context, tag, new HttpUtil.GetResultListener() {
            @Override
            public void Result(String data) {
                // The null check means a caller may pass a null listener: the request is still
                // sent, but the parsed result is simply discarded.
                if (callbackListener != null) {
                    MyCollectionList myCollectionList = StringRequest.getBean(data, new TypeToken<MyCollectionList>() {
                    });
                    callbackListener.onSuccess(myCollectionList);
                }
            }

            @Override
            public void Error(String Msg) {
                if (callbackListener != null) {
                    callbackListener.onError(Msg);
                }
            }

            @Override
            public void Failure(int code, String Msg) {
                // The code argument is ignored; only Msg reaches onError, as in every callback in
                // this class.
                if (callbackListener != null) {
                    callbackListener.onError(Msg);
                }
            }
        });

    }

    // 取消收藏商品
    @Override
    public void cancelCollection(String userId, String recId, String tag, final ActionCallbackListener callbackListener) {
        // recId picks the collection entry to remove, and userId scopes it. Both go to the builder
        // unchanged.
        RequestBean requestBean = personalInformation.cancelCollection(userId, recId);
        HttpUtil.getInstance().RequestGet(requestBean.getURL(), requestBean.getMaps(), context, tag, new HttpUtil.GetResultListener() {
            @Override
            public void Result(String data) {
                // The raw response text is forwarded without parsing. The caller has to read any
                // status or message out of the string itself.
                if (callbackListener != null)
                    callbackListener.onSuccess(data);
            }

            @Override
            public void Error(String Msg) {
                if (callbackListener != null)
                    callbackListener.onError(Msg);
            }

            @Override
            public void Failure(int code, String Msg) {
                if (callbackListener != null)
                    callbackListener.onError(Msg);
            }
        });
    }

    // 我的优惠券
    @Override
    public void couponList(String userId, String pageIndex, String pageSize, String isUsed, String tag, final ActionCallbackListener callbackListener) {
        // isUsed is forwarded as it was passed. This class does not interpret it, so the meaning
        // of its values rests with the builder and the server.
        RequestBean requestBean = personalInformation.couponList(userId, pageIndex, pageSize, isUsed);
        HttpUtil.getInstance().RequestGet(requestBean.getURL(), requestBean.getMaps(), context, tag, new HttpUtil.GetResultListener() {
            @Override
            public void Result(String data) {
                if (callbackListener != null) {
                    // The response is mapped to CouponList before delivery, so the listener
                    // receives a bean, not the raw text.
                    CouponList couponList = StringRequest.getBean(data, new TypeToken<CouponList>() {
                    });
                    callbackListener.onSuccess(couponList);
                }
            }

            @Override
            public void Error(String Msg) {
                if (callbackListener != null)
                    callbackListener.onError(Msg);
            }

            @Override
            public void Failure(int code, String Msg) {
                if (callbackListener != null)
                    callbackListener.onError(Msg);
            }
        });
    }

    // 我的积分
    @Override
    public void myScores(String userId, String pageIndex, String pageSize, String type, String tag, String accountType, final ActionCallbackListener callbackListener) {
        // The accountType goes into the request builder here, but this method never checks whether
        // it is empty.
        RequestBean requestBean = personalInformation.myScores(userId, pageIndex, pageSize, type, accountType);
        // In this method's signature, tag comes before accountType. Here tag goes to HttpUtil,
        // while accountType has already been used by the builder above.
        HttpUtil.getInstance().RequestGet(requestBean.getURL(), requestBean.getMaps(), context, tag, new HttpUtil.GetResultListener() {
            @Override
            public void Result(String data) {
                if (callbackListener != null) {
                    // The response is mapped to MyScores. The same bean type is produced whatever
                    // value of type was sent.
                    MyScores myScores = StringRequest.getBean(data, new TypeToken<MyScores>() {
                    });
                    callbackListener.onSuccess(myScores);
                }
            }

            @Override
            public void Error(String Msg) {
                if (callbackListener != null)
                    callbackListener.onError(Msg);
            }

            @Override
            public void Failure(int code, String Msg) {
                if (callbackListener != null)
                    callbackListener.onError(Msg);
            }
        });
    }

    /**
     * This is the only method here that checks a parameter before sending. An empty token stops
     * the call before any request is built.
     */
    @Override
    public void pointsMall(String catId, String token, String order, String sort, String pageIndex, String pageSize, String tag, final ActionCallbackListener callbackListener) {
        // For example, with token null or "", TextUtils.isEmpty returns true, a please_login toast
        // is shown, and the listener receives neither onSuccess nor onError, so the caller must
        // not wait for a callback in that case.
        if (TextUtils.isEmpty(token)) {
            ToastUtil.showToast(context, context.getString(R.string.please_login));
        } else {
            // The token is only forwarded once it is non-empty, together with the catalogue,
            // ordering and paging values, which pass through unchanged.
            RequestBean requestBean = personalInformation.pointsMall(catId, token, order, sort, pageIndex, pageSize);
            HttpUtil.getInstance().RequestGet(requestBean.getURL(), requestBean.getMaps(), context, tag, new HttpUtil.GetResultListener() {
                @Override
                public void Result(String data) {
                    if (callbackListener != null) {
                        // The response is mapped to PointsMall before it is handed over.
                        PointsMall pointsMall = StringRequest.getBean(data, new TypeToken<PointsMall>() {
                        });
                        callbackListener.onSuccess(pointsMall);
                    }
                }

                @Override
                public void Error(String Msg) {
                    if (callbackListener != null)
                        callbackListener.onError(Msg);
                }

                @Override
                public void Failure(int code, String Msg) {
                    if (callbackListener != null)
                        callbackListener.onError(Msg);
                }
            });
        }

    }

    /**
     * Sends the request whatever the token holds. Only pointsMall gates on an empty token, so a
     * caller of this method gets whatever the server answers for it.
     */
    @Override
    public void pointsDetails(String token, String goodsId, String tag, final ActionCallbackListener callbackListener) {
        RequestBean requestBean = personalInformation.pointsDetails(token, goodsId);
        HttpUtil.getInstance().RequestGet(requestBean.getURL(), requestBean.getMaps(), context, tag, new HttpUtil.GetResultListener() {
            @Override
            public void Result(String data) {
                if (callbackListener != null) {
                    // The response is mapped to PointsDetails for the listener.
                    PointsDetails pointsDetails = StringRequest.getBean(data, new TypeToken<PointsDetails>() {
                    });
                    callbackListener.onSuccess(pointsDetails);
                }
            }

            @Override
            public void Error(String Msg) {
                if (callbackListener != null)
                    callbackListener.onError(Msg);
            }

            @Override
            public void Failure(int code, String Msg) {
                if (callbackListener != null)
                    callbackListener.onError(Msg);
            }
        });
    }

    @Override
    public void bankList(String userId, String pageIndex, String pageSize, String tag, final ActionCallbackListener callbackListener) {
        // The paged list is requested with the same userId, pageIndex and pageSize pattern as
        // myCollectionList.
        RequestBean requestBean = personalInformation.bankList(userId, pageIndex, pageSize);
        HttpUtil.getInstance().RequestGet(requestBean.getURL(), requestBean.getMaps(), context, tag, new HttpUtil.GetResultListener() {
            @Override
            public void Result(String data) {
                if (callbackListener != null) {
                    // The response is mapped to BankList before onSuccess.
                    BankList bankList = StringRequest.getBean(data, new TypeToken<BankList>() {
                    });
                    callbackListener.onSuccess(bankList);
                }
            }

            @Override
            public void Error(String Msg) {
                if (callbackListener != null)
                    callbackListener.onError(Msg);
            }

            @Override
            public void Failure(int code, String Msg) {
                if (callbackListener != null)
                    callbackListener.onError(Msg);
            }
        });
    }

    @Override
    public void pointsSettlement(String goodsId, String token, String tag, final ActionCallbackListener callbackListener) {
        // Note the argument order, goodsId before token, which differs from pointsDetails, where
        // token comes first.
        RequestBean requestBean = personalInformation.pointsSettlement(goodsId, token);
        HttpUtil.getInstance().RequestGet(requestBean.getURL(), requestBean.getMaps(), context, tag, new HttpUtil.GetResultListener() {
            @Override
            public void Result(String data) {
                // The raw response string is delivered. The listener must parse it if it needs
                // fields from the settlement result.
                if (callbackListener != null)
                    callbackListener.onSuccess(data);
            }

            @Override
            public void Error(String Msg) {
                if (callbackListener != null)
                    callbackListener.onError(Msg);
            }

            @Override
            public void Failure(int code, String Msg) {
                if (callbackListener != null)
                    callbackListener.onError(Msg);
            }
        });
    }

    /**
     * The order fields are sent by POST, like addBank, applyCash and recharge, while the other
     * calls in this class use GET.
     */
    @Override
    public void pointsSubmit(String userId, String selGoods, String supplier, String addressId, String payId, String flowType, String tag, final ActionCallbackListener callbackListener) {
        // selGoods, supplier, addressId, payId and flowType are all forwarded unchanged as strings
        // into the POST parameter map built by the builder.
        RequestBean requestBean = personalInformation.pointsSubmit(userId, selGoods, supplier, addressId, payId, flowType);
        HttpUtil.getInstance().RequestPost(requestBean.getURL(), requestBean.getMaps(), context, tag, new HttpUtil.GetResultListener() {
            @Override
            public void Result(String data) {
                // The raw response string is delivered unparsed.
                if (callbackListener != null)
                    callbackListener.onSuccess(data);
            }

            @Override
            public void Error(String Msg) {
                if (callbackListener != null)
                    callbackListener.onError(Msg);
            }

            @Override
            public void Failure(int code, String Msg) {
                if (callbackListener != null)
                    callbackListener.onError(Msg);
            }
        });
    }

    @Override
    public void setBankDefault(String userId, String bankId, String tag, final ActionCallbackListener callbackListener) {
        // bankId chooses which of the user's cards becomes the default. The call goes out as GET.
        RequestBean requestBean = personalInformation.setBankDefault(userId, bankId);
        HttpUtil.getInstance().RequestGet(requestBean.getURL(), requestBean.getMaps(), context, tag, new HttpUtil.GetResultListener() {
            @Override
            public void Result(String data) {
                // The listener gets the raw response text. A caller that needs the new default can
                // read it back with getBankDefault.
                if (callbackListener != null)
                    callbackListener.onSuccess(data);
            }

            @Override
            public void Error(String Msg) {
                if (callbackListener != null)
                    callbackListener.onError(Msg);
            }

            @Override
            public void Failure(int code, String Msg) {
                if (callbackListener != null)
                    callbackListener.onError(Msg);
            }
        });

    }

    @Override
    public void getBankDefault(String userId, String tag, final ActionCallbackListener callbackListener) {
        // Only userId is needed to look up the current default card.
        RequestBean requestBean = personalInformation.getBankDefault(userId);
        HttpUtil.getInstance().RequestGet(requestBean.getURL(), requestBean.getMaps(), context, tag, new HttpUtil.GetResultListener() {
            @Override
            public void Result(String data) {
                if (callbackListener != null) {
                    // The response is mapped to GetBankDefault before delivery.
                    GetBankDefault getBankDefault = StringRequest.getBean(data, new TypeToken<GetBankDefault>() {
                    });
                    callbackListener.onSuccess(getBankDefault);
                }
            }

            @Override
            public void Error(String Msg) {
                if (callbackListener != null)
                    callbackListener.onError(Msg);
            }

            @Override
            public void Failure(int code, String Msg) {
                if (callbackListener != null)
                    callbackListener.onError(Msg);
            }
        });
    }

    /**
     * The withdrawal is sent as GET with the cardId and amount in the query map. applyCash, which
     * takes the same arguments, uses POST instead.
     */
    @Override
    public void withdrawMoney(String userId, String cardId, String amount, String userNote, String tag, final ActionCallbackListener callbackListener) {
        // userNote travels with cardId and amount in the same parameter map.
        RequestBean requestBean = personalInformation.withdrawMoney(userId, cardId, amount, userNote);
        HttpUtil.getInstance().RequestGet(requestBean.getURL(), requestBean.getMaps(), context, tag, new HttpUtil.GetResultListener() {
            @Override
            public void Result(String data) {
                // The raw response string is delivered unparsed.
                if (callbackListener != null)
                    callbackListener.onSuccess(data);
            }

            @Override
            public void Error(String Msg) {
                if (callbackListener != null)
                    callbackListener.onError(Msg);
            }

            @Override
            public void Failure(int code, String Msg) {
                if (callbackListener != null)
                    callbackListener.onError(Msg);
            }
        });
    }

    @Override
    public void fixedBankList(String userId, String tag, final ActionCallbackListener callbackListener) {
        // Takes no paging arguments, unlike bankList, so the whole list comes back in one
        // response.
        RequestBean requestBean = personalInformation.fixedBankList(userId);
        HttpUtil.getInstance().RequestGet(requestBean.getURL(), requestBean.getMaps(), context, tag, new HttpUtil.GetResultListener() {
            @Override
            public void Result(String data) {
                if (callbackListener != null) {
                    // The response is mapped to FixedBankList for the listener.
                    FixedBankList fixedBankList = StringRequest.getBean(data, new TypeToken<FixedBankList>() {
                    });
                    callbackListener.onSuccess(fixedBankList);
                }
            }

            @Override
            public void Error(String Msg) {
                if (callbackListener != null)
                    callbackListener.onError(Msg);
            }

            @Override
            public void Failure(int code, String Msg) {
                if (callbackListener != null)
                    callbackListener.onError(Msg);
            }
        });
    }

    /**
     * cardNumber and realName are sent in a POST body. The raw response goes to the listener without
     * being parsed.
     */
    @Override
    public void addBank(String userId, String realName, String bankId, String cardNumber, String cardName, String tag, final ActionCallbackListener callbackListener) {
        // bankId and cardName are forwarded next to cardNumber and realName, all unchanged.
        RequestBean requestBean = personalInformation.addBank(userId, realName, bankId, cardNumber, cardName);
        HttpUtil.getInstance().RequestPost(requestBean.getURL(), requestBean.getMaps(), context, tag, new HttpUtil.GetResultListener() {
            @Override
            public void Result(String data) {
                // The listener receives the raw response string.
                if (callbackListener != null)
                    callbackListener.onSuccess(data);
            }

            @Override
            public void Error(String Msg) {
                if (callbackListener != null)
                    callbackListener.onError(Msg);
            }

            @Override
            public void Failure(int code, String Msg) {
                if (callbackListener != null)
                    callbackListener.onError(Msg);
            }
        });
    }

    @Override
    public void deleteBank(String userId, String bankId, String tag, final ActionCallbackListener callbackListener) {
        // Sent as GET, with bankId identifying the card to remove for this userId.
        RequestBean requestBean = personalInformation.deleteBank(userId, bankId);
        HttpUtil.getInstance().RequestGet(requestBean.getURL(), requestBean.getMaps(), context, tag, new HttpUtil.GetResultListener() {
            @Override
            public void Result(String data) {
                // The raw response string is delivered unparsed.
                if (callbackListener != null)
                    callbackListener.onSuccess(data);
            }

            @Override
            public void Error(String Msg) {
                if (callbackListener != null)
                    callbackListener.onError(Msg);
            }

            @Override
            public void Failure(int code, String Msg) {
                if (callbackListener != null)
                    callbackListener.onError(Msg);
            }
        });
    }

    @Override
    public void applyCash(String userId, String cardId, String amount, String userNote, String tag, final ActionCallbackListener callbackListener) {
        // Takes the same four values in the same order as withdrawMoney and passes them to its own
        // builder method.
        RequestBean requestBean = personalInformation.applyCash(userId, cardId, amount, userNote);
        HttpUtil.getInstance().RequestPost(requestBean.getURL(),requestBean.getMaps(),context,tag,new HttpUtil.GetResultListener(){

            @Override
            public void Result(String data) {
                // The raw response string is delivered unparsed.
                if (callbackListener != null)
                    callbackListener.onSuccess(data);
            }

            @Override
            public void Error(String Msg) {
                if (callbackListener != null)
                    callbackListener.onError(Msg);
            }

            @Override
            public void Failure(int code, String Msg) {
                if (callbackListener != null)
                    callbackListener.onError(Msg);
            }
        });
    }

    /**
     * payId, amount and recId are passed as strings with no checks here; any validation has to
     * happen in the caller or on the server.
     */
    @Override
    public void recharge(String userId, String payId, String userNote, String amount/*充值的金额*/, String recId, String tag, final ActionCallbackListener callbackListener) {
        // amount is passed through as the caller's string with no formatting or rounding at this
        // layer.
        RequestBean requestBean = personalInformation.recharge(userId, payId, userNote, amount, recId);
        // Sent as POST, as addBank and applyCash are.
        HttpUtil.getInstance().RequestPost(requestBean.getURL(),requestBean.getMaps(),context,tag,new HttpUtil.GetResultListener(){

            @Override
            public void Result(String data) {
                if (callbackListener != null) {
                    // A class literal cannot carry the AddOrderBean type argument, so the
                    // anonymous TypeToken is what lets Gson fill BaseBean's inner data as
                    // AddOrderBean instead of a generic map.
                    BaseBean<AddOrderBean> bean = StringRequest.getBean(data, new TypeToken<BaseBean<AddOrderBean>>() {
                    });
                    callbackListener.onSuccess(bean);
                }
            }

            @Override
            public void Error(String Msg) {
                if (callbackListener != null)
                    callbackListener.onError(Msg);
            }

            @Override
            public void Failure(int code, String Msg) {
                if (callbackListener != null)
                    callbackListener.onError(Msg);
            }
        });
    }

}

/*
 * Turns login and account calls into HTTP requests and sends each reply back to the caller's
 * listener. Each method first has a LoginImpl build a RequestBean holding the URL and form
 * parameters. It then posts that bean through the shared HttpUtil instance, tagged with a key and
 * given the stored Context. The anonymous result listener either parses the body with
 * StringRequest into a bean or passes the raw string, and calls onSuccess. Error and Failure
 * become onError, except in loginMobile and getConfig, which keep the failure code. Apart from
 * getConfig, the caller's listener is null-checked, so passing null quietly drops the outcome.
 */
package com.bradano.action.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.IActionCallbackListener;
import com.bradano.action.action.LoginAction;
import com.bradano.action.bean.BindLogin;
import com.bradano.action.bean.ConfigBean;
import com.bradano.action.bean.LoginAccount;
import com.bradano.action.bean.LoginBean;
import com.bradano.common.utils.ToastUtil;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.httpapi.http.StringRequest;
import com.bradano.httpapi.impl.LoginImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getConfig builds its request through the inherited LoginImpl via super. Every other method
 * builds its request through the separate loginImpl instance created in the constructor.
 */
public class LoginActionImpl extends LoginImpl implements LoginAction {
    /**
     * Given to every HttpUtil request, and used as the toast context when the server answers with
     * a non-200 code.
     */
    private Context context;
    private LoginImpl loginImpl;

    public LoginActionImpl(Context context) {
        this.context = context;
        loginImpl = new LoginImpl();
    }

    @Override
    public void act_login(String name, String pass, String logtype, String url, String tag_key, ActionCallbackListener callbackListener) {

    }

    @Override
    public void act_login(String name, String pass, String logtype, String tag_key, ActionCallbackListener callbackListener) {
        // The RequestBean carries both the endpoint URL and the form map, and both are posted
        // exactly as built.
        RequestBean requestBean = loginImpl.act_login(name, pass, logtype);
        // Unlike the other methods, this one uses IResultListener, and only its one-argument
        // Result forwards the reply.
        HttpUtil.getInstance().RequestPost(requestBean.getURL(), requestBean.getMaps(), context, tag_key, new HttpUtil.IResultListener() {
            @Override
            public void Result(String Result) {
                // The whole body is mapped to LoginBean and handed on without checking any code
                // field, so a refused login also arrives through onSuccess.
                LoginBean bean = StringRequest.getBean(Result, new TypeToken<LoginBean>() {
                });
                if (null != callbackListener) {
                    callbackListener.onSuccess(bean);
                }
            }

            @Override
            public void Result(String Result, int res) {

            }

            @Override
            public void Error(String Exception) {
                // Error carries exception text and Failure carries a code and message. Both
                // collapse to onError here, so the caller only ever sees a string.
                if (null != callbackListener) {
                    callbackListener.onError(Exception);
                }
            }

            @Override
            public void Failure(int Code, String Message) {
                if (null != callbackListener) {
                    callbackListener.onError(Message);
                }
            }
        });

    }

    @Override
    public void registerAccount(String agreement, String mobile_code, String mobile_phone, String password,String tag_key, ActionCallbackListener callbackListener) {
        // The four registration fields go to LoginImpl in this order; the tag key only tags the
        // request.
        RequestBean requestBean=loginImpl.registerAccount(agreement,mobile_code,mobile_phone,password);
        HttpUtil.getInstance().RequestPost(requestBean.getURL(), requestBean.getMaps(), context,tag_key, new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Result) {
                if(callbackListener!=null) {
                    // The reply is parsed only when a listener exists, and its code is not checked
                    // here, so the caller must inspect the LoginAccount itself.
                    LoginAccount data = StringRequest.getBean(Result, new TypeToken<LoginAccount>() {
                    });
                    callbackListener.onSuccess(data);
                }
            }

            @Override
            public void Error(String Exception) {
                if(null != callbackListener) {
                    callbackListener.onError(Exception);
                }
            }

            @Override
            public void Failure(int Code, String Message) {
                if(null != callbackListener) {
                    callbackListener.onError(Message);
                }
            }
        });


    }
    @Override
    public void sendMessage(String phone, String type,String tag_key, ActionCallbackListener callbackListener) {
        RequestBean requestBean=loginImpl.sendMessages(phone,type);
        HttpUtil.getInstance().RequestPost(requestBean.getURL(), requestBean.getMaps(), context, tag_key,new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Result) {
                if(callbackListener!=null) {
                    try {
                        // The body is read as JSON only to check the code, and on 200 the raw
                        // string is passed on. Example: a body with code 200 reaches onSuccess
                        // unchanged, while code 400 shows its message field as a toast and no
                        // listener method runs.
                        JSONObject jsonObject=new JSONObject(Result);
                        int code=jsonObject.getInt("code");
                        if(code==200) {
                            callbackListener.onSuccess(Result);
                        }else {
                            ToastUtil.showToast(context,jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        // A body that is not JSON, or has no int code, ends here with a stack
                        // trace, and the listener gets no call.
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void Error(String Exception) {
                if(null != callbackListener) {
                    callbackListener.onError(Exception);
                }
            }

            @Override
            public void Failure(int Code, String Message) {
                if(null != callbackListener) {
                    callbackListener.onError(Message);
                }
            }
        });
    }

    @Override
    public void loginAccount(String username, String password,String tag_key, ActionCallbackListener callbackListener) {
        RequestBean requestBean=loginImpl.loginAccount(username,password);
        HttpUtil.getInstance().RequestPost(requestBean.getURL(), requestBean.getMaps(), context, tag_key,new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Result) {
                if(callbackListener!=null) {
                    LoginAccount data = StringRequest.getBean(Result, new TypeToken<LoginAccount>() {
                    });
                    // A 200 code goes to onSuccess. Any other code shows the server's message as a
                    // toast instead, and the listener is not called for it.
                    if(data.getCode()== 200) {
                        callbackListener.onSuccess(data);
                    }else {
                        ToastUtil.showToast(context,data.getMessage());
                    }
                }
            }

            @Override
            public void Error(String Exception) {

                if(null != callbackListener) {
                    callbackListener.onError(Exception);
                }
            }

            @Override
            public void Failure(int Code, String Message) {

                if(null != callbackListener) {
                    callbackListener.onError(Message);
                }
            }
        });

    }

    @Override
    public void loginMobile(String phone_mob, String phone_vcode, IActionCallbackListener callbackListener) {
        RequestBean requestBean=loginImpl.loginMobile(phone_mob,phone_vcode);
        // The endpoint URL doubles as the request tag, because this overload takes no tag key.
        HttpUtil.getInstance().RequestPost(requestBean.getURL(), requestBean.getMaps(), context, requestBean.getURL(),new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Result) {
                if(callbackListener!=null) {
                    LoginAccount data = StringRequest.getBean(Result, new TypeToken<LoginAccount>() {
                    });
                    // This follows the same rule as loginAccount: only code 200 reaches the
                    // listener, and other codes become a toast.
                    if(data.getCode()== 200) {
                        callbackListener.onSuccess(data);
                    }else {
                        ToastUtil.showToast(context,data.getMessage());
                    }
                }
            }

            @Override
            public void Error(String Exception) {

                if(null != callbackListener) {
                    callbackListener.onError(Exception);
                }
            }

            @Override
            public void Failure(int Code, String Message) {

                if(null != callbackListener) {
                    // This listener type keeps the failure code, so the caller can tell a server
                    // failure apart from an Error.
                    callbackListener.onFailure(Code,Message);
                }
            }
        });

    }

    @Override
    public void resetPassword(String phone_mob, String phone_vcode, String new_password,String tag_key, ActionCallbackListener callbackListener) {
        RequestBean requestBean=loginImpl.resetPassword(phone_mob,phone_vcode,new_password);
        HttpUtil.getInstance().RequestPost(requestBean.getURL(), requestBean.getMaps(), context, tag_key,new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Result) {

                if(callbackListener!=null) {
                    // The raw body is passed through unparsed, and the caller must decode it.
                    callbackListener.onSuccess(Result);
                }
            }

            @Override
            public void Error(String Exception) {

                if(null != callbackListener) {
                    callbackListener.onError(Exception);
                }
            }

            @Override
            public void Failure(int Code, String Message) {

                if(null != callbackListener) {
                    callbackListener.onError(Message);
                }
            }
        });

    }

    @Override
    public void thirdPartyLogin(String uid, String type,String tag_key, ActionCallbackListener callbackListener) {
        // The tag_key argument is not sent to the server. It is used only as the HttpUtil tag at
        // the next line.
        RequestBean requestBean=loginImpl.thirdPartyLogin(uid,type);
        HttpUtil.getInstance().RequestPost(requestBean.getURL(), requestBean.getMaps(), context, tag_key,new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Result) {

                if(callbackListener!=null) {
                    // As in resetPassword, the raw body goes to onSuccess without parsing or a
                    // code check.
                    callbackListener.onSuccess(Result);
                }
            }

            @Override
            public void Error(String Exception) {

                if(null != callbackListener) {
                    callbackListener.onError(Exception);
                }
            }

            @Override
            public void Failure(int Code, String Message) {

                if(null != callbackListener) {
                    callbackListener.onError(Message);
                }
            }
        });

    }


    @Override
    public void bindThirdPartyLogin(String uid, String type, String phone,String nickname,String headimg, String tag_key, ActionCallbackListener callbackListener) {
        // The profile fields go to LoginImpl along with the third-party uid and type, and the
        // reply is read as BindLogin.
        RequestBean requestBean=loginImpl.bindThirdPartyLogin(uid,type,phone,nickname,headimg);
        HttpUtil.getInstance().RequestPost(requestBean.getURL(), requestBean.getMaps(), context, tag_key,new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Result) {

                if(callbackListener!=null) {
                    BindLogin bean = StringRequest.getBean(Result, new TypeToken<BindLogin>() {});
                    callbackListener.onSuccess(bean);
                }
            }

            @Override
            public void Error(String Exception) {

                if(null != callbackListener) {
                    callbackListener.onError(Exception);
                }
            }

            @Override
            public void Failure(int Code, String Message) {

                if(null != callbackListener) {
                    callbackListener.onError(Message);
                }
            }
        });

    }

    @Override
    public RequestBean getConfig() {
        // Results go to requestBean.getiRequestListener(), not to a caller argument. The bean
        // built here must therefore carry a listener before a reply arrives, and that listener is
        // not null-checked.
        RequestBean requestBean=super.getConfig();
        HttpUtil.GetResultListener resultListener = new HttpUtil.GetResultListener() {
            @Override
            public void Result(String Result) {
                // StringRequest.getJsonObj narrows the body, and only that object, re-serialised,
                // is mapped to ConfigBean. The other methods map the whole body.
                ConfigBean configBean = StringRequest.getBean(StringRequest.getJsonObj(Result).toString(), new TypeToken<ConfigBean>() {
                });
                // The URL is sent with the bean, so a listener shared by several requests can tell
                // which one answered.
                requestBean.getiRequestListener().onSuccess(requestBean.getURL(),configBean);
            }

            @Override
            public void Error(String Exception) {
                requestBean.getiRequestListener().onError(Exception);
            }

            @Override
            public void Failure(int Code, String Message) {
                requestBean.getiRequestListener().onFailure(Code,Message);
            }
        };
        // This is a GET, not a POST, tagged with the Context's class simple name. The bean is
        // returned as soon as the request is issued; outcomes reach its listener, not the return
        // value.
        HttpUtil.getInstance().RequestGet(requestBean.getURL(), requestBean.getMaps(),context, context.getClass().getSimpleName(),resultListener);
        return  requestBean;
    }
}

/*
 * Runs the account requests of this module: user data changes, verification codes, the mobile
 * change, shipping addresses, districts, password change, a fixed article and a photo upload. Each
 * method asks a MineInfoImpl built from the caller's token for a RequestBean. Most then send its
 * URL and parameter map through the shared HttpUtil as a GET or a POST, together with the Context
 * and a caller tag, and parse the JSON reply into a bean with StringRequest.getBean. Server errors
 * and transport failures both reach the ActionCallbackListener as onError with a message string.
 * The photo upload uses a static HttpUtil method with an OkHttp Callback instead, and the coded
 * mobile change hands back one string taken from the reply rather than a bean.
 */
package com.bradano.action.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.R;
import com.bradano.action.action.MineInfoAction;
import com.bradano.action.bean.AddAddressBean;
import com.bradano.action.bean.AddressListBean;
import com.bradano.action.bean.CarMunberBean;
import com.bradano.action.bean.ChangeMobileBean;
import com.bradano.action.bean.ChangePWDBean;
import com.bradano.action.bean.DefaultAddressBean;
import com.bradano.action.bean.DistrictReceiveBean;
import com.bradano.action.bean.FixedArticleDetails;
import com.bradano.action.bean.MineUpLoadPcBean;
import com.bradano.common.utils.MyLog;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.httpapi.http.StringRequest;
import com.bradano.httpapi.impl.MineInfoImpl;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends MineInfoImpl and calls super(token), but every request here is built by the separate
 * mineInfo field. Each public method takes the arguments of the same-named MineInfoImpl call, plus
 * a tag and a listener, and runs the request that call returns.
 */
public class MineInfoActionImpl extends MineInfoImpl implements MineInfoAction {

    /**
     * Passed to HttpUtil with each GET and POST, and used by the upload failure path to load the
     * NetworkError string resource.
     */
    Context context;
    /**
     * Instance from HttpUtil.getInstance(), used for every GET and POST in this class; the upload
     * calls a static HttpUtil method instead.
     */
    private HttpUtil httpUtil;

    /**
     * Source of every RequestBean sent by this class; it is created from the same token that is
     * given to the superclass.
     */
    private MineInfoImpl mineInfo;

    /**
     * The context is dereferenced with getString when an upload fails, so it must not be null if
     * uploads are used.
     */
    public MineInfoActionImpl(Context context, String token) {
        super(token);
        this.context = context;
        httpUtil = HttpUtil.getInstance();
        // A second MineInfoImpl with the same token; methods below call it, not the inherited
        // ones.
        mineInfo = new MineInfoImpl(token);
    }

    /**
     * Posts the user_id and delivers a CarMunberBean. In this and each other HttpUtil-based
     * method, Error and Failure both become onError, and Failure's errorNo is dropped, so callers
     * see only the message text.
     */
    @Override
    public void act_Cartnumber(String user_id, String tag,
                               final ActionCallbackListener callbackListener) {
        RequestBean requestBean = mineInfo.act_Cartnumber(user_id);
        // The tag goes to HttpUtil with the URL and parameters; the listener below receives the
        // raw reply string.
        httpUtil.RequestPost(requestBean.getURL(), requestBean.getMaps(),
                context, tag, new HttpUtil.GetResultListener() {
                    @Override
                    public void Result(String response) {
                        // The anonymous TypeToken subclass carries the exact target type to
                        // getBean. Whatever getBean returns is passed to onSuccess with no null
                        // check, here and in the other bean-returning callbacks.
                        CarMunberBean carMunberBean = StringRequest.getBean(
                                response, new TypeToken<CarMunberBean>() {
                                });
                        callbackListener.onSuccess(carMunberBean);

                    }

                    @Override
                    public void Error(String error) {
                        callbackListener.onError(error);

                    }

                    @Override
                    public void Failure(int errorNo, String strMsg) {
                        callbackListener.onError(strMsg);
                    }
                });
    }

    /**
     * The tag is accepted but not used, since this request goes through HttpUtil.UpLoadPhoto with
     * an OkHttp Callback rather than the tagged listener path.
     */
    @Override
    public void act_upLoad_pc(String icon, String tag,
                              final ActionCallbackListener callbackListener) {
        RequestBean requestBean = mineInfo.act_upLoad_pc(icon);
        // UpLoadPhoto is called statically, so the shared httpUtil instance and the context are
        // not passed for this request.
        HttpUtil.UpLoadPhoto(requestBean.getURL(), requestBean.getMaps(),
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        MyLog.logResponse("json>>>>>>" + e.toString());
                        // The listener gets the fixed localized NetworkError text; the exception
                        // detail appears only in the log line above.
                        callbackListener.onError(context.getString(R.string.NetworkError));
                    }

                    @Override
                    public void onResponse(Call call, Response response)
                            throws IOException {
                        // OkHttp calls onResponse for any HTTP reply it receives, error statuses
                        // included, so the body is parsed whatever the status code. string() reads
                        // the whole body and can be called only once per response.
                        String json = response.body().string();
                        MineUpLoadPcBean bean = StringRequest.getBean(json,
                                new TypeToken<MineUpLoadPcBean>() {
                                });
                        // The raw JSON is logged after parsing, so it appears in the log even when
                        // parsing gives no usable bean.
                        MyLog.logResponse("json>>>>>>" + json);
                        callbackListener.onSuccess(bean);
                    }
                });
    }

    /**
     * Sends the new name as a GET and uses MineUpLoadPcBean as the reply type, as do the sex
     * change, the verification-code request and the photo upload.
     */
    @Override
    public void act_change_nickname(String name, String tag,
                                    final ActionCallbackListener callbackListener) {
        RequestBean requestBean = mineInfo.act_change_nickname(name);
        httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(),
                context, tag, new HttpUtil.GetResultListener() {
                    @Override
                    public void Result(String response) {
                        MineUpLoadPcBean mineUpLoadPcBean = StringRequest
                                .getBean(response,
                                        new TypeToken<MineUpLoadPcBean>() {
                                        });
                        callbackListener.onSuccess(mineUpLoadPcBean);
                    }

                    @Override
                    public void Error(String error) {
                        callbackListener.onError(error);
                    }

                    @Override
                    public void Failure(int errorNo, String strMsg) {
                        callbackListener.onError(strMsg);
                    }
                });
    }

    @Override
    public void act_select_sex(String sex, String tag,
                               final ActionCallbackListener callbackListener) {
        // Unlike the nickname change, the sex choice is sent as a POST, though the reply is parsed
        // into the same MineUpLoadPcBean.
        RequestBean requestBean = mineInfo.act_select_sex(sex);
        httpUtil.RequestPost(requestBean.getURL(), requestBean.getMaps(),
                context, tag, new HttpUtil.GetResultListener() {
                    @Override
                    public void Result(String response) {
                        MineUpLoadPcBean mineUpLoadPcBean = StringRequest
                                .getBean(response,
                                        new TypeToken<MineUpLoadPcBean>() {
                                        });
                        callbackListener.onSuccess(mineUpLoadPcBean);
                    }

                    @Override
                    public void Error(String error) {
                        callbackListener.onError(error);
                    }

                    @Override
                    public void Failure(int errorNo, String strMsg) {
                        callbackListener.onError(strMsg);
                    }
                });
    }

    /**
     * The send type is passed beside the mobile number so MineInfoImpl can place it in the
     * request.
     */
    @Override
    public void act_get_code(String mobile_phone, String send_type, String tag,
                             final ActionCallbackListener callbackListener) {
        RequestBean requestBean = mineInfo.act_get_code(mobile_phone, send_type);
        httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(),
                context, tag, new HttpUtil.GetResultListener() {
                    @Override
                    public void Result(String response) {
                        MineUpLoadPcBean mineUpLoadPcBean = StringRequest
                                .getBean(response,
                                        new TypeToken<MineUpLoadPcBean>() {
                                        });
                        callbackListener.onSuccess(mineUpLoadPcBean);
                    }

                    @Override
                    public void Error(String error) {
                        callbackListener.onError(error);
                    }

                    @Override
                    public void Failure(int errorNo, String strMsg) {
                        callbackListener.onError(strMsg);
                    }
                });
    }

    /**
     * The overload that takes mobile_code is a POST. It does not return a bean; it extracts one field
     * from the raw JSON.
     */
    @Override
    public void act_change_mobile(String mobile_phone, String mobile_code, String tag,
                                  final ActionCallbackListener callbackListener) {
        RequestBean requestBean = mineInfo.act_change_mobile(mobile_phone, mobile_code);
        // The listener gets a String on success and a message on error, not a ChangeMobileBean, so
        // callers must treat the two overloads' results differently.
        httpUtil.RequestPost(requestBean.getURL(), requestBean.getMaps(),
                context, tag, new HttpUtil.GetResultListener() {
                    @Override
                    public void Result(String response) {
                        // Worked example: a reply of {"data":{"verify_code":"a1"}} yields
                        // onSuccess("a1"), a plain String, so the listener must not cast this
                        // result to a bean.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String verify_code = jsonObject.getJSONObject(
                                    "data").getString("verify_code");
                            callbackListener.onSuccess(verify_code);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The same reply is read again, this time as ChangeMobileBean, so a
                            // server message in the reply can be shown to the user.
                            ChangeMobileBean bean = StringRequest.getBean(response,
                                    new TypeToken<ChangeMobileBean>() {
                                    });
                            // If getBean yields null, the JSON exception message is reported
                            // instead, so onError is reached in every failure case of this
                            // callback.
                            callbackListener.onError(bean != null ? bean.getMessage() : e.getMessage());
                        }

                    }

                    @Override
                    public void Error(String error) {
                        callbackListener.onError(error);
                    }

                    @Override
                    public void Failure(int errorNo, String strMsg) {
                        callbackListener.onError(strMsg);
                    }
                });
    }

    /**
     * The overload without mobile_code is a GET and is parsed into ChangeMobileBean. The two
     * act_change_mobile variants differ in verb and in reply type.
     */
    @Override
    public void act_change_mobile(String mobile_phone, String tag,
                                  final ActionCallbackListener callbackListener) {
        RequestBean requestBean = mineInfo.act_change_mobile(mobile_phone);
        httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(),
                context, tag, new HttpUtil.GetResultListener() {
                    @Override
                    public void Result(String response) {
                        // The reply of the overload without a code becomes a ChangeMobileBean,
                        // unlike the coded overload above.
                        ChangeMobileBean bean = StringRequest.getBean(response,
                                new TypeToken<ChangeMobileBean>() {
                                });
                        callbackListener.onSuccess(bean);
                    }

                    @Override
                    public void Error(String error) {
                        callbackListener.onError(error);
                    }

                    @Override
                    public void Failure(int errorNo, String strMsg) {
                        callbackListener.onError(strMsg);
                    }
                });
    }

    @Override
    public void act_rec_address(String tag,
                                final ActionCallbackListener callbackListener) {
        // Takes no input of its own; mineInfo builds the whole request, and the reply is parsed
        // into AddressListBean.
        RequestBean requestBean = mineInfo.act_rec_address();
        httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(),
                context, tag, new HttpUtil.GetResultListener() {
                    @Override
                    public void Result(String response) {
                        AddressListBean bean = StringRequest.getBean(response,
                                new TypeToken<AddressListBean>() {
                                });
                        callbackListener.onSuccess(bean);
                    }

                    @Override
                    public void Error(String error) {
                        callbackListener.onError(error);
                    }

                    @Override
                    public void Failure(int errorNo, String strMsg) {
                        callbackListener.onError(strMsg);
                    }
                });
    }

    @Override
    public void act_delete_address(String address_id, String tag,
                                   final ActionCallbackListener callbackListener) {
        // Sent as a GET, and the reply is parsed with the same AddressListBean type as the address
        // list request.
        RequestBean requestBean = mineInfo.act_delete_address(address_id);
        httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(),
                context, tag, new HttpUtil.GetResultListener() {
                    @Override
                    public void Result(String response) {
                        AddressListBean bean = StringRequest.getBean(response,
                                new TypeToken<AddressListBean>() {
                                });
                        callbackListener.onSuccess(bean);
                    }

                    @Override
                    public void Error(String error) {
                        callbackListener.onError(error);
                    }

                    @Override
                    public void Failure(int errorNo, String strMsg) {
                        callbackListener.onError(strMsg);
                    }
                });
    }

    /**
     * The address_id from the caller is handed to MineInfoImpl, and the reply is parsed into
     * DefaultAddressBean.
     */
    @Override
    public void act_is_default(String address_id, String tag,
                               final ActionCallbackListener callbackListener) {
        RequestBean requestBean = mineInfo.act_is_default(address_id);
        httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(),
                context, tag, new HttpUtil.GetResultListener() {
                    @Override
                    public void Result(String response) {
                        DefaultAddressBean bean = StringRequest.getBean(
                                response, new TypeToken<DefaultAddressBean>() {
                                });
                        callbackListener.onSuccess(bean);
                    }

                    @Override
                    public void Error(String error) {
                        callbackListener.onError(error);
                    }

                    @Override
                    public void Failure(int errorNo, String strMsg) {
                        callbackListener.onError(strMsg);
                    }
                });
    }

    @Override
    public void act_get_district(String tag,
                                 final ActionCallbackListener callbackListener) {
        // Needs no caller input; the reply becomes a DistrictReceiveBean.
        RequestBean requestBean = mineInfo.act_get_district();
        httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(),
                context, tag, new HttpUtil.GetResultListener() {
                    @Override
                    public void Result(String response) {
                        DistrictReceiveBean bean = StringRequest.getBean(
                                response, new TypeToken<DistrictReceiveBean>() {
                                });
                        callbackListener.onSuccess(bean);
                    }

                    @Override
                    public void Error(String error) {
                        callbackListener.onError(error);
                    }

                    @Override
                    public void Failure(int errorNo, String strMsg) {
                        callbackListener.onError(strMsg);
                    }
                });
    }

    @Override
    public void act_edit_address(String address_id, String province,
                                 String city, String district, String address,
                                 String consignee, String mobile,
                                 String is_default, String tag,
                                 final ActionCallbackListener callbackListener) {
        // All eight address fields are Strings passed by position, so their order must match the
        // MineInfoImpl signature; a swap would not be caught by the compiler. is_default also
        // travels as a String, so its format is up to the caller.
        RequestBean requestBean = mineInfo.act_edit_address(address_id,
                province, city, district, address, consignee,
                mobile, is_default);
        // Sent as a GET, like the other address requests, and the reply becomes AddAddressBean.
        httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(),
                context, tag, new HttpUtil.GetResultListener() {
                    @Override
                    public void Result(String response) {
                        AddAddressBean bean = StringRequest.getBean(response,
                                new TypeToken<AddAddressBean>() {
                                });
                        callbackListener.onSuccess(bean);
                    }

                    @Override
                    public void Error(String error) {
                        callbackListener.onError(error);
                    }

                    @Override
                    public void Failure(int errorNo, String strMsg) {
                        callbackListener.onError(strMsg);
                    }
                });
    }

    /**
     * The new password travels as its own argument beside the old one and is sent as a POST request,
     * so neither password stands in the URL.
     */
    @Override
    public void act_change_pwd(String old_password, String new_password, String tag,
                               final ActionCallbackListener callbackListener) {
        RequestBean requestBean = mineInfo.act_change_pwd(old_password, new_password);
        httpUtil.RequestPost(requestBean.getURL(), requestBean.getMaps(),
                context, tag, new HttpUtil.GetResultListener() {
                    @Override
                    public void Result(String response) {
                        // The reply is parsed into ChangePWDBean and passed on whatever its
                        // content, so the listener must read the bean to learn whether the change
                        // was accepted.
                        ChangePWDBean bean = StringRequest.getBean(response,
                                new TypeToken<ChangePWDBean>() {
                                });
                        callbackListener.onSuccess(bean);
                    }

                    @Override
                    public void Error(String error) {
                        callbackListener.onError(error);
                    }

                    @Override
                    public void Failure(int errorNo, String strMsg) {
                        callbackListener.onError(strMsg);
                    }
                });
    }

    /**
     * Fetches one article chosen by type_id and returns it as FixedArticleDetails.
     */
    @Override
    public void fixedArticleDetails(String type_id, String tag,
                                    final ActionCallbackListener callbackListener) {
        RequestBean requestBean = mineInfo.fixedArticleDetails(type_id);
        httpUtil.RequestGet(requestBean.getURL(), requestBean.getMaps(),
                context, tag, new HttpUtil.GetResultListener() {
                    @Override
                    public void Result(String response) {
                        // The reply becomes FixedArticleDetails; as elsewhere, a null from getBean
                        // reaches onSuccess unchanged, so the listener must check for it.
                        FixedArticleDetails bean = StringRequest.getBean(
                                response, new TypeToken<FixedArticleDetails>() {
                                });
                        callbackListener.onSuccess(bean);
                    }

                    @Override
                    public void Error(String error) {
                        callbackListener.onError(error);
                    }

                    @Override
                    public void Failure(int errorNo, String strMsg) {
                        callbackListener.onError(strMsg);
                    }
                });
    }


}

/*
 * Builds RequestBean objects for the user's profile, phone, address and password endpoints. Each
 * method fills a TreeMap with the instance's user_id, passes it to ContactUtil.putConstantParams
 * and pairs it with a fixed URL. The user_id field is set by the constructor or by setUser_id and
 * is read at build time, except in act_Cartnumber, which uses its own argument. Two methods also
 * add api_sign, computed by HttpUtil.Md5_Sign over the map as it stands after the constant
 * parameters are in. Each result is stored in requestBean before it is returned.
 */
package com.bradano.httpapi.impl;

import android.text.TextUtils;

import com.bradano.httpapi.api.MineInfoApi;
import com.bradano.httpapi.http.ContactUtil;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;

import java.util.Map;
import java.util.TreeMap;

public class MineInfoImpl implements MineInfoApi {
    RequestBean requestBean;
    private String user_id;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public MineInfoImpl(String user_id){
        this.user_id = user_id;
    }

    /* 获取用户购物车商品数量 */
    @Override
    public RequestBean act_Cartnumber(String user_id) {
        // The user_id argument shadows the field, so this request uses the passed id rather than
        // the one given to the constructor.
        Map<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        ContactUtil.putConstantParams(map);
        // The signature is computed before api_sign itself is put, so the map passed to Md5_Sign
        // holds only user_id plus the constant parameters. Any key added after this line is not
        // part of that input.
        map.put("api_sign",HttpUtil.Md5_Sign(map));
        requestBean = new RequestBean("http://www.shop-api.example/qdapi/?act=cart/getCartnumber", map);
        return requestBean;
    }

    /* 上传头像 */
    @Override
    public RequestBean act_upLoad_pc(String icon) {
        Map<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        ContactUtil.putConstantParams(map);
        map.put("api_sign",HttpUtil.Md5_Sign(map));
        // headimg is put after Md5_Sign has run, so the icon value is not part of the signed
        // input. Moving this line above the sign call would change the computed api_sign.
        map.put("headimg",icon);
        requestBean = new RequestBean("http://www.shop-api.example/qdapi/?act=user/updateHeadimg", map);
        return requestBean;
    }

    /*修改昵称*/
    @Override
    public RequestBean act_change_nickname(String name) {
        Map<String, String> map = new TreeMap<>();
        // The nickname is sent under the key user_name to updateUserInfo. act_select_sex and the
        // one-argument act_change_mobile post to the same URL, each with a different single field.
        map.put("user_name", name);
        map.put("user_id", user_id);
        ContactUtil.putConstantParams(map);
        requestBean = new RequestBean("http://www.shop-api.example/qdapi/?act=user/updateUserInfo", map);
        return requestBean;
    }

    /* 性别*/
    @Override
    public RequestBean act_select_sex(String sex) {
        Map<String, String> map = new TreeMap<>();
        map.put("sex", sex);
        map.put("user_id", user_id);
        ContactUtil.putConstantParams(map);
        requestBean = new RequestBean("http://www.shop-api.example/qdapi/?act=user/updateUserInfo", map);
        return requestBean;
    }

    @Override
    public RequestBean act_get_code(String mobile_phone, String send_type) {
        Map<String, String> map = new TreeMap<>();
        // Uses the same sendMessage endpoint as LoginImpl.sendMessages, with user_id added.
        map.put("mobile_phone",mobile_phone);
        map.put("send_type",send_type );
        map.put("user_id", user_id);
        ContactUtil.putConstantParams(map);
        requestBean = new RequestBean("http://www.shop-api.example/qdapi/?act=passport/sendMessage", map);
        return requestBean;
    }

    @Override
    public RequestBean act_change_mobile(String mobile_phone,String mobile_code) {
        // Sends the phone number and code to validate_phone. The one-argument overload below
        // writes the number through updateUserInfo instead.
        Map<String, String> map = new TreeMap<>();
        map.put("mobile_phone",mobile_phone);
        map.put("mobile_code",mobile_code );
        map.put("user_id", user_id);
        ContactUtil.putConstantParams(map);
        requestBean = new RequestBean("http://www.shop-api.example/qdapi/?act=passport/validate_phone", map);
        return requestBean;
    }

    //修改用户手机号
    @Override
    public RequestBean act_change_mobile(String mobile_phone) {
        Map<String, String> map = new TreeMap<>();
        map.put("mobile_phone",mobile_phone);
        map.put("user_id", user_id);
        ContactUtil.putConstantParams(map);
        requestBean = new RequestBean("http://www.shop-api.example/qdapi/?act=user/updateUserInfo", map);
        return requestBean;
    }
    @Override
    public RequestBean act_rec_address() {
        Map<String, String> map = new TreeMap<>();
        // Paging is fixed at page "1" and page_size "10"; callers cannot ask for another page
        // through this method.
        map.put("page","1");
        map.put("page_size","10");
        map.put("user_id", user_id);
        ContactUtil.putConstantParams(map);
        requestBean = new RequestBean("http://www.shop-api.example/qdapi/?act=user/getUserAddress", map);
        return requestBean;
    }

    //删除地址
    @Override
    public RequestBean act_delete_address(String address_id) {
        Map<String, String> map = new TreeMap<>();
        map.put("address_id",address_id);
        map.put("user_id", user_id);
        ContactUtil.putConstantParams(map);
        requestBean = new RequestBean("http://www.shop-api.example/qdapi/?act=user/dropUserAddress", map);
        return requestBean;
    }

    //设置默认
    @Override
    public RequestBean act_is_default(String id) {
        Map<String, String> map = new TreeMap<>();
        // The id argument is sent under the key address_id.
        map.put("address_id",id);
        map.put("user_id", user_id);
        ContactUtil.putConstantParams(map);
        requestBean = new RequestBean("http://www.shop-api.example/qdapi/?act=user/setUserDefaultAddress", map);
        return requestBean;
    }
    /* 获取地区*/
    @Override
    public RequestBean act_get_district() {
        Map<String, String> map = new TreeMap<>();
        map.put("user_id", user_id);
        ContactUtil.putConstantParams(map);
        requestBean = new RequestBean("http://www.shop-api.example/qdapi/?act=region/index", map);
        return requestBean;
    }

    @Override
    public RequestBean act_edit_address(String address_id,String province, String city, String district, String address, String consignee, String mobile, String is_default) {
        Map<String, String> map = new TreeMap<>();
        // Only address_id is optional: when it is null or empty the key is left out. The other
        // seven fields are put even if null.
        if (!TextUtils.isEmpty(address_id)) {
            map.put("address_id", address_id);
        }
        map.put("province", province);
        map.put("city", city);
        map.put("district", district);
        map.put("address", address);
        map.put("consignee", consignee);
        map.put("mobile", mobile);
        map.put("is_default", is_default);
        map.put("user_id", user_id);
        ContactUtil.putConstantParams(map);
        requestBean = new RequestBean("http://www.shop-api.example/qdapi/?act=user/updateUserAddress", map);
        return requestBean;
    }
    /* 修改密码*/
    @Override
    public RequestBean act_change_pwd(String old_password, String new_password) {
        Map<String, String> map = new TreeMap<>();
        // Both passwords are sent as given; this class does not compare or check them.
        map.put("old_password", old_password);
        map.put("new_password", new_password);
        map.put("user_id", user_id);
        ContactUtil.putConstantParams(map);
        requestBean = new RequestBean("http://www.shop-api.example/qdapi/?act=passport/updateUserPWD", map);
        return requestBean;
    }

    @Override
    public RequestBean fixedArticleDetails(String type_id) {
        Map<String,String> map = new TreeMap<>();
        // Looks up an article by type_id, whereas MessageImpl.articleDetails uses id.
        map.put("user_id",user_id);
        map.put("type_id",type_id);
        ContactUtil.putConstantParams(map);
        requestBean = new RequestBean("http://www.shop-api.example/qdapi/?act=article/getArticleTypeDefault",map);
        return  requestBean;

    }
}

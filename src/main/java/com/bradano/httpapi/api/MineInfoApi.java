/*
 * Declares the profile, phone and address request builders, each returning a RequestBean for the
 * caller to send.
 */
package com.bradano.httpapi.api;

import com.bradano.httpapi.http.RequestBean;

/**
 * 请求的构造（MineInfoImpl 实现）
 */
public interface MineInfoApi {
    RequestBean act_Cartnumber(String user_id);

    RequestBean act_upLoad_pc(String icon);

    RequestBean act_change_nickname(String name);

    RequestBean act_select_sex(String sex);

    RequestBean act_get_code(String mobile_phone, String send_type);

    /**
     * act_change_mobile is overloaded: this form also takes mobile_code, while the one below takes
     * only the phone number.
     */
    RequestBean act_change_mobile(String mobile_phone,String mobile_code);

    RequestBean act_change_mobile(String mobile_phone);

    RequestBean act_rec_address();

    RequestBean act_delete_address(String address_id);

    RequestBean act_is_default(String id);

    RequestBean act_get_district();

    /**
     * Eight positional Strings with address_id first; is_default is a String too.
     */
    RequestBean act_edit_address(String address_id,String province, String city, String district, String address, String consignee, String mobile, String is_default);

    RequestBean act_change_pwd(String old_password, String new_password);

    RequestBean fixedArticleDetails(String type_id);
}

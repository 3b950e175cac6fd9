package com.bradano.action.action;

import com.bradano.action.ActionCallbackListener;

/**
 * 
* @Description: 完善个人信息
 */

public interface MineInfoAction {
 
	/**
	 * 修改昵称
	 * @param nickname 要修改的昵称
	 * @param tag      请求的 tag
	 * @param listener 回调函数
	 */
	public void act_change_nickname(String nickname, String tag, ActionCallbackListener listener);
	
 
	/**
	 * Uploads the picture at uri as the user's head image, the request tagged with tag. The
	 * listener is final so it can be captured by an anonymous callback inside an implementation.
	 */
	public void act_upLoad_pc(String uri, String tag, final ActionCallbackListener listener);


	/**
	 * 修改密码
	 * @param old_pwd  原密码
	 * @param new_pwd  新密码
	 * @param tag      请求的 tag
	 * @param listener 回调函数
	 */
	public void act_change_pwd(String old_pwd, String new_pwd, String tag,
			ActionCallbackListener listener);


	/**
	 * 购物车数量
	 * @param user_id     用户id
	 * @param tag         请求的 tag
	 * @param listener    返回回调
	 */
	public void act_Cartnumber(String user_id, String tag, final ActionCallbackListener listener);
	/**
	 * 选择性别
	 * @param gender 性别
	 * @param tag      请求的 tag
	 * @param listener 回调函数
	 */
	public void act_select_sex(String gender, String tag,
			ActionCallbackListener listener);
	
	/**
	 * 更换手机号
	 * @param new_mobile  新手机号
	 * @param tag        请求的 tag
	 * @param listener   回调函数
	 */
	public void act_change_mobile(String new_mobile, String tag,
			ActionCallbackListener listener);

	/**
	 * 更换手机号
	 *
	 * @param mobile       手机号
	 * @param message_code 短信验证码
	 * @param tag          请求的 tag
	 * @param listener     回调函数
	 */
	public void act_change_mobile(String mobile, String message_code, String tag,
								  ActionCallbackListener listener);
 
	/**
	 * 地址列表
	 * @param tag         请求的 tag
	 * @param listener    返回回调
	 */
	public void act_rec_address(String tag, final ActionCallbackListener listener);

	/**
	 * 编辑收货地址
	 * @param id        收获地址id
	 * @param province 省份
	 * @param city     城市
	 * @param district 县/区
	 * @param address  详细地址
	 * @param consignee 收件人
	 * @param tel      手机号
	 * @param is_default 是否默认地址
	 * @param tag      请求的 tag
	 * @param listener 返回回调
	 */
	public void act_edit_address(String id, String province, String city, String district, String address,
								 String consignee, String tel, String is_default, String tag, final ActionCallbackListener listener);



	/**
	 * 设置默认地址
	 * @param id       地址id
	 * @param tag      请求的 tag
	 * @param listener 抓回回调
	 */
	public void act_is_default(String id, String tag, final ActionCallbackListener listener);
	
	/**
	 * 删除地址
	 * @param id         地址id
	 * @param tag        请求的 tag
	 * @param listener   回调监听
	 */
	public void act_delete_address(String id, String tag, final ActionCallbackListener listener);

	/**
	 * 获取地区
	 * @param tag       请求的 tag
	 * @param listener  回调监听
	 */
	public void act_get_district(String tag, final ActionCallbackListener listener);

	/**
	 * 获取短信验证码
	 *
	 * @param mobile   手机号
	 * @param type     验证码  sms_code  语音 voice_sms_code   email  邮箱
	 * @param tag      请求的 tag
	 * @param listener 回调监听
	 */
	public void act_get_code(String mobile, String type, String tag, ActionCallbackListener listener);



	/**
	 * 我的固定文章
	 * @param type_id  文章类型id
	 * @param tag      请求的 tag
	 * @param listener 回调监听
	 */
	public void fixedArticleDetails(String type_id, String tag, ActionCallbackListener listener);



}

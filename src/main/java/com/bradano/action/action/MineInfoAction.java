package com.bradano.action.action;

import com.bradano.action.ActionCallbackListener;

/**
 * 
* @Description: 完善个人信息
 */

public interface MineInfoAction {
 
	/**
	 * 修改昵称
	 * @param username 会话令牌
	 * @param nickname 要修改的昵称
	 * @param listener 回调函数
	 */
	public void act_change_nickname(String username, String nickname, ActionCallbackListener listener);
	
 
	/**
	 * Uploads a picture from uri for the session in username. The listener is final so it can be
	 * captured by an anonymous callback inside an implementation.
	 */
	public void act_upLoad_pc(String username, String uri, final ActionCallbackListener listener);


	/**
	 * 修改密码
	 * @param username  会话令牌
	 * @param old_pwd  原密码
	 * @param new_pwd  新密码
	 * @param listener 回调函数
	 */
	public void act_change_pwd(String username, String old_pwd, String new_pwd,
			ActionCallbackListener listener);


	/**
	 * 购物车数量
	 * @param username    会话令牌
	 * @param user_id     用户id
	 * @param listener    返回回调
	 */
	public void act_Cartnumber(String username, String user_id, final ActionCallbackListener listener);
	/**
	 * 选择性别
	 * @param username 会话令牌
	 * @param gender 性别
	 * @param listener 回调函数
	 */
	public void act_select_sex(String username, String gender,
			ActionCallbackListener listener);
	
	/**
	 * 更换手机号
	 * @param username   会话令牌
	 * @param new_mobile  新手机号
	 * @param lisrener   回调函数
	 */
	public void act_change_mobile(String username, String new_mobile,
			ActionCallbackListener lisrener);

	/**
	 * 更换手机号
	 *
	 * @param username   会话令牌
	 * @param new_mobile 新手机号
	 * @param lisrener   回调函数
	 */
	public void act_change_mobile(String username, String new_mobile, String message_code,
								  ActionCallbackListener lisrener);
 
	/**
	 * 地址列表
	 * @param username    会话令牌
	 * @param listener    返回回调
	 */
	public void act_rec_address(String username, final ActionCallbackListener listener);

	/**
	 * 编辑收货地址
	 * @param username  会话令牌
	 * @param id        收获地址id
	 * @param consignee 收件人
     * @param country 国
	 * @param province 省份
	 * @param city     城市
	 * @param district 县/区
	 * @param address  详细地址

	 * @param tel      手机号
	 * @param listener 返回回调
	 */
	public void act_edit_address(String username, String id, String consignee, String country, String province,
								 String city, String district, String address, String tel, final ActionCallbackListener listener);



	/**
	 * 设置默认地址
	 * @param username 会话令牌
	 * @param id       地址id
	 * @param listener 抓回回调
	 */
	public void act_is_default(String username, String id, final ActionCallbackListener listener);
	
	/**
	 * 删除地址
	 * @param username   会话令牌
	 * @param id         地址id
	 * @param listener   回调监听
	 */
	public void act_delete_address(String username, String id, final ActionCallbackListener listener);

	/**
	 * 获取地区
	 * @param parent_id 父ID
	 * @param listener  回调监听
	 */
	public void act_get_district(String parent_id, final ActionCallbackListener listener);

	/**
	 * 获取短信验证码
	 *
	 * @param username 会话令牌
	 * @param mobile   手机号
	 * @param type     验证码  sms_code  语音 voice_sms_code   email  邮箱
	 * @param listener 回调监听
	 */
	public void act_get_code(String username, String mobile, String type, ActionCallbackListener listener);



	/**
	 * 我的固定文章
	 * @param username 会话令牌
	 * @param article_id  文章id
	 * @param listener 回调监听
	 */
	public void fixedArticleDetails(String username, String article_id, ActionCallbackListener listener);



}

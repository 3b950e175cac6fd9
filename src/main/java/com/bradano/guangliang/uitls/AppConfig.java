package com.bradano.guangliang.uitls;

import com.bradano.action.bean.ConfigBean;

/**
 * 全局配置：页面间回传用的请求码/结果码、启动时取到的系统配置、极光推送别名的序号
 */
public class AppConfig {

    /** 资料（昵称、地址、发票、银行卡、充值等）已更新 */
    public static final int RequestCode_UpdataInfo = 101;
    /** 选择了收货地址 */
    public static final int RequestCode_UpdataAddress = 102;
    /** 选择了优惠券 */
    public static final int RequestCode_updataQuans = 103;
    /** 选择了支付方式 */
    public static final int RequestCode_UpdataPayWay = 104;

    /** 设置用户 id 别名时交给 JPushInterface.setAlias 的序号 */
    public static final int JPUSH_USERID_ALIAS = 1001;

    /** 启动页取到（或从缓存恢复）的系统配置 */
    public static ConfigBean configBean;
}

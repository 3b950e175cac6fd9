/*
 * Callback that passes a chosen bank card entry to the implementer, or reports its deletion.
 */
package com.bradano.guangliang.myinterface;

import com.bradano.action.bean.BankList;

/**
 * 获取银行卡信息
 */

public interface IGetBankInformation {
    public void getBankInformation(BankList.DataBean.ListBean bankmes);
    public void deleteBankInformation();
}

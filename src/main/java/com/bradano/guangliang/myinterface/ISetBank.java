/*
 * Callback that passes the implementer a chosen entry from the fixed bank list.
 */
package com.bradano.guangliang.myinterface;

import com.bradano.action.bean.FixedBankList;

/**
 * 设置银行卡
 */

public interface ISetBank {
    public void setBank(FixedBankList.DataBean.ListBean bankmes);
}

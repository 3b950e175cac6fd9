/*
 * Callback that gives the implementer a balance value, passed as a string.
 */
package com.bradano.guangliang.myinterface;

/**
 * 设置余额
 */

public interface ISetBalance {

    public void setBalance(String balance);
}

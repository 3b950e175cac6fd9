/*
 * Callback that hands the implementer a select-all status as a string.
 */
package com.bradano.guangliang.myinterface;

/**
 * 设置全选状态
 */

public interface IOnSetAllSelectStatus {
    public void setAllSelectStatus(String status);
}

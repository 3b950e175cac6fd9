package com.bradano.guangliang.myinterface;

/**
 * 购物车数据改变监听
 */
public interface onDataChangeListener {
    public void dataChange();

    /**
     * Carries the new quantity, the cart record id and the goods id of one row.
     */
    public void Updata(int number, String rec_id, String goods_id);

    public void removeData(String rec_ids);// 删除数据
}

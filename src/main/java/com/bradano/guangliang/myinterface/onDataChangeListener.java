package com.bradano.guangliang.myinterface;

/**
 * 购物车数据改变监听
 */
public interface onDataChangeListener {
    public void dataChange();

    /**
     * Carries the goods count, price text and comma-joined record ids.
     */
    public void Updata(int goodsNum, String goodsPrice,String rec_ids);

    public void removeData(String rec_ids);// 删除数据
}

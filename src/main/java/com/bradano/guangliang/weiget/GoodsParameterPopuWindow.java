/*
 * Bottom sheet that shows a product's parameters as rows in a RecyclerView. The constructor only
 * builds the view and wires the done button to dismiss. Rows appear after setDatas installs a
 * ParameterAdapter, and the caller chooses when and where to show the sheet.
 */
package com.bradano.guangliang.weiget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bradano.action.bean.KeyValueBean;
import com.bradano.guangliang.R;
import com.bradano.guangliang.adapter.ParameterAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品参数的底部弹窗：逐行显示“名称 值”，点“完成”或外部关闭。由调用方 showAtLocation 显示
 */
public class GoodsParameterPopuWindow extends PopupWindow {
    /**
     * Kept to create the adapter in setDatas.
     */
    private Context context;
    private RecyclerView rv_parameter;

    public GoodsParameterPopuWindow(Context context) {
        this.context = context;
        View contentView = View.inflate(context, R.layout.popup_goods_parameter, null);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // 设置弹出动画
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        rv_parameter = (RecyclerView) contentView.findViewById(R.id.rv_goods_parameter);
        rv_parameter.setLayoutManager(new LinearLayoutManager(context));
        contentView.findViewById(R.id.btn_goods_parameter_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** 商品参数，可为 null（显示为空） */
    public void setDatas(List<KeyValueBean> datas) {
        // A null list becomes an empty one, so the adapter always gets a list. Each call swaps in
        // a new adapter and replaces any earlier rows.
        List<KeyValueBean> list = datas != null ? datas : new ArrayList<KeyValueBean>();
        rv_parameter.setAdapter(new ParameterAdapter(context, R.layout.popup_goods_parameter_item, list));
    }
}

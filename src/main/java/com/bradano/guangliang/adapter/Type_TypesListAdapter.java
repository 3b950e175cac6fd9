/*
 * Binds a list of top-level category names, marking an entry whose isClick flag is set as
 * selected.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradano.action.bean.GoodsClassBean;
import com.bradano.common.adapter.AppAdapter;
import com.bradano.common.adapter.ViewHolder;
import com.bradano.guangliang.R;

import java.util.List;

public class Type_TypesListAdapter extends AppAdapter<GoodsClassBean> {
	
	
	public Type_TypesListAdapter(List<GoodsClassBean> datas, Context context,
			int layoutId) {
		super(datas, context, layoutId);
	}

	@Override
	public void convert(ViewHolder helper, GoodsClassBean item, int position) {
		helper.setText(R.id.tv_type_name, item.getName());
		TextView tv_type_name = helper.getView(R.id.tv_type_name);
		ImageView type_line = helper.getView(R.id.type_lin);
		LinearLayout message_linearlayout = helper.getView(R.id.message_name_lin);
		// The divider line stays INVISIBLE in both states and keeps its space; only the row
		// background and text color mark the selected entry. Both branches set every property, so
		// a recycled row never keeps the previous row's colors.
		if (item.isClick()) {
			type_line.setVisibility(View.INVISIBLE);
			message_linearlayout.setBackgroundResource(R.color.vifrification);
			tv_type_name.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
		}else {
			type_line.setVisibility(View.INVISIBLE);
			message_linearlayout.setBackgroundResource(R.color.white);
			tv_type_name.setTextColor(mContext.getResources().getColor(R.color.text_color));
		}
	}


}

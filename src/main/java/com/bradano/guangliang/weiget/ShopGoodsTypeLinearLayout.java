/*
 * Builds a vertical stack of option groups for one product and lets the user pick one value per
 * group. setdatas inflates a titled row for each property of a GoodsBean and passes the row's
 * container to init_layout. init_layout wraps that property's value labels onto as many horizontal
 * lines as the measured text widths need within the screen width. Each label carries its
 * GoodsValues as its tag, and that value is stamped with the index of its group, so a click tells
 * the listener which group it belongs to. Each group keeps its own list of labels, so highlighting
 * in one group leaves the others untouched.
 */
package com.bradano.guangliang.weiget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradano.action.bean.GoodsBean;
import com.bradano.action.bean.GoodsGuiGe;
import com.bradano.action.bean.GoodsValues;
import com.bradano.common.utils.MyLog;
import com.bradano.common.base.BaseApplication;
import com.bradano.guangliang.R;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsTypeLinearLayout extends LinearLayout {
	private Context context;
	private LayoutInflater mInflater;
	private ItemClickListener itemClickListener;
	/**
	 * Replaced by the bean's property list on each setdatas call; list positions match the
	 * container tags set below.
	 */
	private List<GoodsGuiGe> GuiGeDatas = new ArrayList<GoodsGuiGe>();
	private List<GoodsBean> TypesDatas = new ArrayList<GoodsBean>();
	List<String> slist = new ArrayList<String>();

	public ShopGoodsTypeLinearLayout(Context context) {
		super(context);
		init(context);
	}

	public ShopGoodsTypeLinearLayout(Context context,
			@Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ShopGoodsTypeLinearLayout(Context context,
			@Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public void setItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;

	}

	/**
	 * Shared by every constructor, so the vertical orientation that stacks one row per group holds
	 * however the view is created.
	 */
	private void init(Context context) {
		this.context = context;
		this.setOrientation(LinearLayout.VERTICAL);
		this.removeAllViews();
		mInflater = LayoutInflater.from(context);
		this.removeAllViewsInLayout();
		
		
	}


   /**
    * Rows are appended after any rows already present, and one row is added per property, in list
    * order.
    */
   public void setdatas(GoodsBean goodsBean){
	   this.GuiGeDatas = goodsBean.getProperties();
	   for(int i=0;i<GuiGeDatas.size();i++){
		View view =  mInflater.inflate(R.layout.item_lin_guige, null);
		TextView text_guige = (TextView) view.findViewById(R.id.text_guige);
		LinearLayout container = (LinearLayout) view.findViewById(R.id.container);
		 // This index is copied to every line's tag and then into each value's TAG_Layout, which
		 // the click listener uses to tell groups apart.
		 container.setTag(i);
		 text_guige.setText(this.GuiGeDatas.get(i).getName());
		 init_layout(container,this.GuiGeDatas.get(i).getValues());
		 addView(view);
	   }
   }

	// 按可用宽度把规格标签排成多行
	private void init_layout(LinearLayout rootView,
			final List<GoodsValues> guigeLableList)
	{

		// The usable width is the screen width minus the container's left and right padding.
		int layout_width = rootView.getPaddingRight()+rootView.getPaddingLeft();
		int screenWidthPixels = BaseApplication.screenWidth-layout_width;
		Paint mPaint = new Paint();
		// This label is inflated only to read the text size and compound padding, so measured
		// widths match the labels actually added.
		TextView textview = (TextView) mInflater.inflate(R.layout.view_textview_guige, null);

		int exPadding = textview.getCompoundPaddingLeft() + textview.getCompoundPaddingRight();
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, 0, 15, 0);//设置textview的右边距为15像素
		mPaint.setTextSize(textview.getTextSize());

		int screenWidth = screenWidthPixels;

		LinearLayout line = new LinearLayout(context);
		LinearLayout.LayoutParams lineLP = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		lineLP.setMargins(0,5,0,5);
		line.setLayoutParams(lineLP);
		line.setOrientation(LinearLayout.HORIZONTAL);
		line.setTag(rootView.getTag());
		rootView.addView(line);


		LinearLayout.LayoutParams lineLP2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lineLP2.setMargins(0,0,0,0);
		final List<TextView> groupTextList = new ArrayList<TextView>();


		for (int i = 0; i < guigeLableList.size(); i++) {
			String text = guigeLableList.get(i).getLabel();
			// Estimated on-screen width: the text width measured at the label's text size plus its
			// left and right compound padding.
			float length = mPaint.measureText(text) + exPadding;
			if (screenWidth > length) {
				addItemView(mInflater, line, layoutParams,text,guigeLableList.get(i),groupTextList);

			} else {
				// Starts a new line and gives it the full usable width again before this label's
				// width is subtracted below.
				resetTextViewMarginsRight(rootView);
				line = new LinearLayout(context);
				line.setLayoutParams(lineLP2);
				line.setOrientation(LinearLayout.HORIZONTAL);
				line.setTag(rootView.getTag());
				addItemView(mInflater, line, layoutParams, text,guigeLableList.get(i),groupTextList);
				rootView.addView(line);
				screenWidth = screenWidthPixels;
			}
			// Worked example: with 1000 px free and a label 200.2 px wide, (int)(1000 - 200.2 +
			// 0.5) = 800, minus the 15 px margin leaves 785 for the next label.
			screenWidth = (int) (screenWidth - length + 0.5f) -15;//每添加一个textview,屏幕宽度就在相应的减去添加控件的宽度+textview的右边距像素15
		}

		// Trims the last line's trailing margin; an empty value list leaves no label to trim.
		if (line.getChildCount() > 0) {
			resetTextViewMarginsRight(line);
		}

		MyLog.logResponse("layout.getChildCount():"+line.getChildCount());
		for (int i = 0; i <line.getChildCount(); i++) {
			TextView tx = (TextView) line.getChildAt(i);
		}






	}

	// 将最后一个子控件的布局参数重置为不带边距
	private void resetTextViewMarginsRight(LinearLayout layout) {
		// Requires at least one child. The new params carry no margins, so the 15 px right margin
		// given to labels is dropped from the last one.
		View rightTextView = layout.getChildAt(layout.getChildCount() - 1);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rightTextView.setLayoutParams(layoutParams);
	}

	// 添加每行textview
	private TextView addItemView(LayoutInflater inflater, LinearLayout parent, LinearLayout.LayoutParams params, final String text, final GoodsValues value,final List<TextView> groupTextList) {

		TextView textview = (TextView) inflater.inflate(R.layout.view_textview_guige, null);
		textview.setText(text);
		// The parent line's tag must be an Integer, because it is unboxed here. Lines get it from
		// the container tag that setdatas assigns.
		value.setTAG_Layout((Integer) parent.getTag());
		textview.setTag(value);
		parent.addView(textview, params);
		groupTextList.add(textview);
		textview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView tv = (TextView) v;
				if(itemClickListener!=null) {
					itemClickListener.itemClick(tv.getTag());
				}
				for(int i =0;i<groupTextList.size();i++){
				   // Padding is read from the clicked label and reapplied after each background
				   // change, since setting a background drawable can change a view's padding.
				   int padding = tv.getPaddingBottom();
				if(v == groupTextList.get(i)){
					groupTextList.get(i).setBackgroundResource(R.drawable.red_button);
					groupTextList.get(i).setTextColor(Color.WHITE);
					groupTextList.get(i).setPadding(padding,padding,padding,padding);
				}else{

					groupTextList.get(i).setBackgroundResource(R.drawable.white_button);
					groupTextList.get(i).setTextColor(Color.RED);
					groupTextList.get(i).setPadding(padding,padding,padding,padding);
				}
				}
			}
		});
		return textview;
	}

	/**
	 * Receives the GoodsValues tag of the clicked label, with its TAG_Layout already set to the
	 * group index.
	 */
	public static interface ItemClickListener {
		  public void itemClick(Object item);
	}

}

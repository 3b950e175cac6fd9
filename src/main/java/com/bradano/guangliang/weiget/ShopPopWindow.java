/*
 * Shows a popup for choosing a product's options and quantity, then hands the choice back through
 * a Handler. The constructor inflates the layout, init binds views and click handlers, and
 * init_view then fills the option layout. That order matters, because init_view uses the option
 * view that init looks up. Each option click records the chosen id and label for that group. Once
 * every group has a choice, the popup asks for price and stock and updates the price, stock text
 * and confirm button. Confirm is refused until isChoseGuige is true. It then posts a
 * SUBMIT_PRODUCT message with the quantity, the quick value and the chosen ids, and dismisses the
 * popup.
 */
package com.bradano.guangliang.weiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.GoodsAttrBean;
import com.bradano.action.bean.GoodsBean;
import com.bradano.action.bean.GoodsValues;
import com.bradano.action.impl.GoodsActionImpl;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.MyLog;
import com.bradano.common.utils.ToastUtil;
import com.bradano.guangliang.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ShopPopWindow extends PopupWindow implements View.OnClickListener{
	ImageView img_goods_Img;
	
	ImageView img_dismiss;
	ImageView shopPopJian;
	ImageView shopPopAdd;
	private View contentView;
	private Context context;
	private GoodsBean goodsBean;
	private TextView shopPop_attr;
	private GoodsActionImpl goodsAction;
	Dialog dialog;
	Handler handler;
	private String GoodsPrice;
	private GoodsValues GoodsItembean = new GoodsValues();
	ShopGoodsTypeLinearLayout popShopGuigeLin;
	private String[] SpecIdStrArray;
	private String[] SpecNameStrArray;
	/**
	 * Set to true when the product has no option groups, or when a stock reply reports a count
	 * other than "0".
	 */
	private boolean isChoseGuige = false;
	EditText tv_buy_Nums;
	private ArrayList<String> SpecList = new ArrayList<String>();
	/**
	 * Passed through unchanged into the submitted bundle under "quick".
	 */
	private String quick;
	Button commit;
	TextView tv_goods_nums;
	TextView tv_goods_price;
	/**
	 * The what value of the message sent to the handler when the choice is confirmed.
	 */
	public static final int SUBMIT_PRODUCT = 9001;

	public ShopPopWindow(Context context, Handler handler,GoodsBean goodsBean,String quick) {
	    this.quick= quick;
		this.goodsAction = new GoodsActionImpl(context);
		this.context = context;
		contentView = View.inflate(context, R.layout.pop_shop_view, null);
		this.setContentView(contentView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		// 设置弹出动画
		this.setAnimationStyle(R.style.mypopwindow_anim_style);
		this.handler = handler;
		this.goodsBean = goodsBean;
		init();
		init_view();
		// The cursor stays hidden until the field is first touched. The touch listener returns
		// false, so the EditText still handles the touch itself.
		tv_buy_Nums.setCursorVisible(false);  
		tv_buy_Nums.setOnTouchListener(new View.OnTouchListener() {  
             @Override  
             public boolean onTouch(View v, MotionEvent event) {  
            	 if(event.getAction()==MotionEvent.ACTION_DOWN){  
                     tv_buy_Nums.setCursorVisible(true);  
               }  
             return  false;
            }  
        });

		tv_buy_Nums.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});


	}


	private void init_view() {

		popShopGuigeLin.setdatas(goodsBean);

		// One slot per option group, indexed by the group's TAG_Layout. A slot stays null until a
		// value in that group is clicked.
		SpecIdStrArray = new String[goodsBean.getProperties().size()];
		SpecNameStrArray = new String[goodsBean.getProperties().size()];
		// With no option groups there is nothing to choose, so confirming is allowed at once.
		if(goodsBean.getProperties()!=null&&goodsBean.getProperties().size()==0){
			shopPop_attr.setText("");
			isChoseGuige = true;
		}
		
		popShopGuigeLin.setItemClickListener(new ShopGoodsTypeLinearLayout.ItemClickListener() {
			@Override
			public void itemClick(Object item) {
				 GoodsValues value = (GoodsValues) item;
				MyLog.logResponse(value.toString());
				// Only the slot whose index equals the clicked value's group is overwritten, so a
				// new pick in a group replaces the earlier one.
				for(int i =0;i<goodsBean.getProperties().size();i++){

					if(i==value.getTAG_Layout()){
						SpecIdStrArray[i] = value.getId();
						SpecNameStrArray[i] = value.getLabel();
					}
				}
			    // Joins all slots with commas; an empty slot shows up as "null" and clears
			    // can_post. For example, ids "12", null, "7" give "12,null,7", so no price request
			    // is made.
			    int can_post = 1;
			    SpecIdStr = "";
			    for(int i=0;i<SpecIdStrArray.length;i++){
                SpecIdStr += SpecIdStrArray[i]+",";
                if(SpecIdStrArray[i]==null){
                    can_post=0;
                	}
                }
				if(SpecIdStr!=null&&SpecIdStr.length()>0) {
					SpecIdStr = SpecIdStr.substring(0, SpecIdStr.length() - 1);
				}

				// Only chosen labels are listed, each followed by a space, so a partial choice is
				// still shown to the user.
				String strAttr = "";
				for(int i =0;i<SpecNameStrArray.length;i++){
					if(SpecNameStrArray[i]!=null){
						strAttr=strAttr+SpecNameStrArray[i]+" ";
					}
				}
				shopPop_attr.setText(strAttr);
				if(can_post==0){
					return;
				}else {

					// The loading dialog is dismissed in both the success and the error callback.
					dialog = DialogUtil.loadingDialog(context);
					dialog.show();
					goodsAction.getGoodsPrice(BaseApplication.user_id,goodsBean.getGoods_id(),"1",SpecIdStr, new ActionCallbackListener() {
						@Override
						public void onSuccess(Object data) {
							dialog.dismiss();
							GoodsAttrBean gab = (GoodsAttrBean) data;
							if (gab.getAttr_num() != null) {
								// A stock count of "0" disables confirm and greys it out, while
								// still showing the returned price.
								if(gab.getAttr_num().equals("0")){
									tv_goods_nums.setText("暂无库存");
									commit.setText("缺货");
									commit.setEnabled(false);
									tv_goods_price.setText(gab.getResult());
									commit.setBackgroundResource(R.color.gray);
								}else{
									tv_goods_nums.setText("库存"+gab.getAttr_num()+"件");
									isChoseGuige = true;
									tv_goods_price.setText(gab.getResult());
									commit.setText("确认");
									commit.setEnabled(true);
									commit.setBackgroundResource(R.color.red);
								}
							} else {
								// A reply with no stock count clears the stock text and disables
								// confirm.
								tv_goods_nums.setText("");
								commit.setEnabled(false);
							}
						}
						@Override
						public void onError(String msg) {
							dialog.dismiss();
							ToastUtil.showToast(context, msg);
						}
					});
				}
			}

		});

	}
 
	private void init(){
		tv_goods_price = (TextView) contentView.findViewById(R.id.shopPop_price);
		shopPop_attr = (TextView) contentView.findViewById(R.id.shopPop_attr);

		tv_goods_nums = (TextView) contentView.findViewById(R.id.shopPop_num);
		tv_buy_Nums = (EditText) contentView.findViewById(R.id.tv_buy_nums);
		img_dismiss = (ImageView) contentView.findViewById(R.id.pop_shop_dismiss);
		shopPopJian = (ImageView) contentView.findViewById(R.id.shopPop_jian);
		shopPopAdd = (ImageView) contentView.findViewById(R.id.shopPop_add);
		img_goods_Img = (ImageView) contentView.findViewById(R.id.shopPop_img);
		commit = (Button) contentView.findViewById(R.id.commit);
		// Confirm starts enabled; clicks before a full choice are caught by the isChoseGuige check
		// in onClick.
		commit.setEnabled(true);
		popShopGuigeLin = (ShopGoodsTypeLinearLayout) contentView.findViewById(R.id.pop_shop_guige_lin);
		commit.setOnClickListener(this);
		shopPopAdd.setOnClickListener(this);
		shopPopJian.setOnClickListener(this);
		img_dismiss.setOnClickListener(this);
	}
	/**
	 * An empty or null URL falls back to the bundled default goods icon instead of loading an
	 * image.
	 */
	public void setShopPop_img(String img_url) {

		if(!TextUtils.isEmpty(img_url)) {
			ImageLoader.getInstance().displayImage(img_url,img_goods_Img, BaseApplication.options);
		}else{
			img_goods_Img.setImageResource(R.drawable.defult_goods__icon_48dp);
		}
	}
	public void setShopPop_price(String price) {
		tv_goods_price.setText(price);
	}

	public void setShopPop_goodNums(String nums) {
		tv_goods_nums.setText("库存"+nums+"件");
	}
	/**
	 * Rebuilt from an empty string on every option click.
	 */
	String SpecIdStr = "";
	/**
	 * Lowers the quantity but never below 1: 5 becomes 4, while 1 or 0 becomes 1.
	 */
	private void Jian_num(int num,TextView tv) {
		if(num<=1){
			tv.setText(String.valueOf(1));
		}else{
			num--;
			tv.setText(String.valueOf(num));
		}

	}
	/**
	 * Raises the quantity by one; 0 or less becomes 1, so 3 becomes 4 and 0 becomes 1.
	 */
	private void add_num(int num,TextView tv) {
		if(num>0){
			num=1+num;
			tv.setText(String.valueOf(num));
		}else{
			num=1;
			tv.setText(String.valueOf(num));
		}

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commit:
			if(isChoseGuige == false){
				ToastUtil.showToast(context,context.getString(R.string.please_choos_attr));
				return;
			}
			// SpecList is a field that is never cleared, so a second confirm on the same instance
			// would append the ids again.
			for(int i =0;i<SpecIdStrArray.length;i++){
				SpecList.add(SpecIdStrArray[i]);
			}
		
			// The handler gets the quantity as "order_number", the quick value and the "spec" id
			// list, and then the popup closes.
			Message msg = handler.obtainMessage();
			msg.what = SUBMIT_PRODUCT;
			Bundle bundle = new Bundle();
			// A cleared quantity is sent as 1, the least that minus or plus leaves.
			bundle.putString("order_number",TextUtils.isEmpty(tv_buy_Nums.getText()) ? "1" : tv_buy_Nums.getText().toString());
			bundle.putString("quick",quick);
			bundle.putStringArrayList("spec",SpecList);
			msg.setData(bundle);
			handler.sendMessage(msg);
			dismiss();
			break;
		case R.id.pop_shop_dismiss:
			dismiss();
			break;
		case R.id.shopPop_add:
			// Parses the typed quantity directly; a cleared field counts as 0, which either button
			// turns into 1.
			add_num(TextUtils.isEmpty(tv_buy_Nums.getText()) ? 0 : Integer.valueOf(tv_buy_Nums.getText().toString()),tv_buy_Nums);
			break;
		case R.id.shopPop_jian:
			// The minus button reads the field the same way as plus, so a cleared field also ends
			// up as 1.
			this.Jian_num(TextUtils.isEmpty(tv_buy_Nums.getText()) ? 0 : Integer.valueOf(tv_buy_Nums.getText().toString()),tv_buy_Nums);
			break;
		default:
			break;
		}
	}
}

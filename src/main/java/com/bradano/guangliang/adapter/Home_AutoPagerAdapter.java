/*
 * Supplies the home banner carousel to a ViewPager; each banner becomes a full-size ImageView
 * loaded from its ad_code image path under a fixed host prefix. Views are created in
 * instantiateItem, kept in bannerViews by position and removed by position in destroyItem, so the
 * page count and the array size both come from the banner list given to the constructor. The
 * touchImg mode chosen at construction decides whether taps navigate. When they do, jumpByType
 * maps the banner's type code to a host page switch, an activity or a web page, with the same
 * codes the home menu icons use.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bradano.action.bean.Home;
import com.bradano.common.base.BaseApplication;
import com.bradano.guangliang.activity.WebViewActivity;
import com.bradano.guangliang.activity.balance.MyBalanceActivity;
import com.bradano.guangliang.activity.goods.GoodsListActivity;
import com.bradano.guangliang.activity.mine.ArticleActivity;
import com.bradano.guangliang.activity.mine.MyCollectionActivity;
import com.bradano.guangliang.activity.mine.MyQuansActivity;
import com.bradano.guangliang.activity.order.MyOrderActivity;
import com.bradano.guangliang.activity.points.PointsGoodsListActivity;
import com.bradano.guangliang.activity.setting.SettingActivity;
import com.bradano.guangliang.myinterface.ICutoverPage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Home_AutoPagerAdapter extends PagerAdapter {
	private ICutoverPage cutoverPage;
	/**
	 * Replaced by the list passed to the constructor, which the adapter keeps by reference rather
	 * than copying.
	 */
	private List<Home.DataBean.HeadBean.BannerBean> banners = new ArrayList<>();
	private View banner;
	/**
	 * Tap mode: 2 makes banners navigate, while 1 and any other value leave taps ignored.
	 */
	private int touchImg = 0;
	private Context context;
	/**
	 * One slot per banner, indexed by pager position; a slot is overwritten each time its page is
	 * instantiated again.
	 */
	private ImageView[] bannerViews;
	private String[] imgUrl;

	public Home_AutoPagerAdapter(Context context, List<Home.DataBean.HeadBean.BannerBean> banners, int touchImg) {
		this.context = context;
		this.banners = banners;
		// Sized once from the banner count, so the list must not grow after construction, or
		// higher positions would index past the array.
		bannerViews = new ImageView[banners.size()];
		this.touchImg = touchImg;
		set_imgurl(this.banners);
		// Requires the context to implement ICutoverPage; otherwise construction throws
		// ClassCastException.
		this.cutoverPage = (ICutoverPage) context;
	}

	/**
	 * Copies each banner's ad_code into imgUrl in list order, so imgUrl[i] matches banners.get(i).
	 */
	private void set_imgurl(List<Home.DataBean.HeadBean.BannerBean> banners) {
		imgUrl = new String[banners.size()];
		for (int i = 0; i < banners.size(); i++) {
			imgUrl[i] = banners.get(i).getAd_code();
		}
	}

	@Override
	public int getCount() {
		return banners.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the ImageView itself as the
		// page key.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view stored for this position rather than the object passed in; both are the
		// same ImageView as long as the slot has not been reused.
		container.removeView(bannerViews[position]);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		ImageView net_imageView = new ImageView(context);
		net_imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// A banner without an image path still gets an empty ImageView, so the page count stays
		// equal to the banner count and the page remains clickable.
		if (banners.get(position).getAd_code() != null) {
			net_imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageLoader.getInstance().displayImage("http://www.seedshop.example/" + banners.get(position).getAd_code(), net_imageView,
					BaseApplication.options);
		}
		bannerViews[position] = net_imageView;
		container.addView(bannerViews[position]);
		net_imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (touchImg == 1) {
					// touchImg 1: clicks do nothing
				} else if (touchImg == 2) {
					// Null or empty type codes are skipped here, which keeps the string switch in
					// jumpByType from throwing NullPointerException on null.
					if (banners.get(position).getType() != null && !banners.get(position).getType().equals("")) {
						jumpByType(banners.get(position));
					}
				}
			}
		});
		return bannerViews[position];
	}

	private void jumpByType(Home.DataBean.HeadBean.BannerBean bannerBean) {
		Intent intent;
		Bundle bundle = new Bundle();
		// Unlisted codes fall to default and do nothing; codes 1, 3 and 4 go to the host page
		// switcher instead of starting an activity.
		switch (bannerBean.getType()) {
			case "1":
				cutoverPage.cutoverPage("1");
				break;
			case "2":
				intent = new Intent(context, PointsGoodsListActivity.class);
				context.startActivity(intent);
				break;
			case "3":
				cutoverPage.cutoverPage("3");
				break;
			case "4":
				cutoverPage.cutoverPage("4");
				break;
			case "5":
				intent = new Intent(context, MyQuansActivity.class);
				context.startActivity(intent);
				break;
			case "6":
				intent = new Intent(context, MyOrderActivity.class);
				context.startActivity(intent);
				break;
			case "7":
				intent = new Intent(context, MyCollectionActivity.class);
				context.startActivity(intent);
				break;
			case "8":
				intent = new Intent(context, ArticleActivity.class);
				context.startActivity(intent);
				break;
			case "9":
				intent = new Intent(context, SettingActivity.class);
				context.startActivity(intent);
				break;
			case "10":
				intent = new Intent(context, GoodsListActivity.class);
				// The category id is passed so the goods list opens on that category; code 16
				// instead passes ListType Bargain.
				bundle.putString("cat_id", bannerBean.getCat_id());
				intent.putExtras(bundle);
				context.startActivity(intent);
				break;
			case "11":
				intent = new Intent();
				intent.setClass(context, MyBalanceActivity.class);
				context.startActivity(intent);
				break;
			case "12":
				intent = new Intent();
				intent.setClass(context, MyCollectionActivity.class);
				context.startActivity(intent);
				break;
			case "13":
				intent = new Intent();
				intent.setClass(context, ArticleActivity.class);
				context.startActivity(intent);
				break;
			case "16":
				intent = new Intent();
				intent.setClass(context, GoodsListActivity.class);
				bundle.putString("ListType", "Bargain");
				intent.putExtras(bundle);
				context.startActivity(intent, bundle);
				break;
			case "17":
				intent = new Intent();
				intent.setClass(context, ArticleActivity.class);
				context.startActivity(intent);
				break;
			case "0":
				//跳转到H5
				intent = new Intent(context, WebViewActivity.class);
				// Banners supply their own name and link for the web page, where menu icons use
				// menu_name and menu_url.
				intent.putExtra("title", bannerBean.getAd_name());
				intent.putExtra("url", bannerBean.getAd_link());
				context.startActivity(intent);
				break;
			default:
				break;
		}

	}
}

/*
 * Shows banner ads in a pull-to-refresh list, loading each ad image from its ad_code path under a
 * fixed server prefix. Tapping an ad routes on its type string. Types "1", "3" and "4" go to the
 * hosting screen through ICutoverPage, and the other handled types start a specific activity, some
 * with extras taken from the banner.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bradano.action.bean.BannerBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.ImageUtil;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.WebViewActivity;
import com.bradano.guangliang.activity.balance.MyBalanceActivity;
import com.bradano.guangliang.activity.goods.GoodsListActivity;
import com.bradano.guangliang.activity.mine.ArticleActivity;
import com.bradano.guangliang.activity.mine.ArticleWebActivity;
import com.bradano.guangliang.activity.mine.MyCollectionActivity;
import com.bradano.guangliang.activity.mine.MyQuansActivity;
import com.bradano.guangliang.activity.order.MyOrderActivity;
import com.bradano.guangliang.activity.points.PointsGoodsListActivity;
import com.bradano.guangliang.activity.setting.SettingActivity;
import com.bradano.guangliang.myinterface.ICutoverPage;

import java.util.List;

public class HomeAdsAdapter extends PullRecylerBaseAdapter {

    private ICutoverPage cutoverPage;

    public HomeAdsAdapter(Context context, int layoutID, List datas) {
        super(context, layoutID, datas);
        // This cast throws ClassCastException at construction when the context does not implement
        // ICutoverPage, so the adapter can only be created from such a host.
        cutoverPage = (ICutoverPage) context;
    }

    @Override
    public void convert(PullRecylerViewHolder holder, Object item) {
        // Items arrive untyped from the base adapter and are cast to BannerBean here.
        final BannerBean bannerBean = (BannerBean) item;

        ImageUtil.getInstance().loadListImage("http://www.store.example/" + bannerBean.getAd_code(), (ImageView) holder.getView(R.id.img_ads), true);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpByType(bannerBean);
            }
        });
    }

    //根据广告的type值跳转到对应页面
    private void jumpByType(BannerBean bannerBean) {
        // One bundle is built up front, but only types "10" and "16" put values in it.
        Bundle bundle = new Bundle();
        //获取到type值
        switch (bannerBean.getType()) {
            case "1":
                // The host receives the same type string, so what it shows is decided by the
                // ICutoverPage implementation.
                cutoverPage.cutoverPage("1");
                break;
            case "2"://积分商品列表
                Intent intent2 = new Intent(context, PointsGoodsListActivity.class);
                context.startActivity(intent2);
                break;
            case "3":
                cutoverPage.cutoverPage("3");
                break;
            case "4":
                cutoverPage.cutoverPage("4");
                break;
            case "5"://我的优惠券
                Intent intent5 = new Intent(context, MyQuansActivity.class);
                context.startActivity(intent5);
                break;
            case "6"://我的订单
                Intent intent6 = new Intent(context, MyOrderActivity.class);
                context.startActivity(intent6);
                break;
            case "7"://我的收藏
                Intent intent7 = new Intent(context, MyCollectionActivity.class);
                context.startActivity(intent7);
                break;
            case "8"://文章
                Intent intent8 = new Intent(context, ArticleWebActivity.class);
                // The banner's cat_id is passed as the article id under the "ArticleId" extra.
                intent8.putExtra("ArticleId", bannerBean.getCat_id());
                context.startActivity(intent8);
                break;
            case "9"://设置
                Intent intent9 = new Intent(context, SettingActivity.class);
                context.startActivity(intent9);
                break;
            case "10"://商品列表(分类)
                Intent intent = new Intent(context, GoodsListActivity.class);
                // Category lists get the banner's cat_id under "cat_id" in the extras bundle.
                bundle.putString("cat_id", bannerBean.getCat_id());
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            case "11"://我的余额
                Intent intent11 = new Intent();
                intent11.setClass(context, MyBalanceActivity.class);
                context.startActivity(intent11);
                break;
            // Types "7" and "12" open the same collection screen, and types "13" and "17" both
            // open the article list.
            case "12"://我的收藏
                Intent intent12 = new Intent();
                intent12.setClass(context, MyCollectionActivity.class);
                context.startActivity(intent12);
                break;
            case "13"://文章列表
                Intent intent13 = new Intent();
                intent13.setClass(context, ArticleActivity.class);
                context.startActivity(intent13);
                break;
            case "16"://砍价
                Intent intent16 = new Intent();
                intent16.setClass(context, GoodsListActivity.class);
                // The bargain list is selected by ListType "Bargain". The same bundle is also
                // passed to startActivity as its options argument.
                bundle.putString("ListType", "Bargain");
                intent16.putExtras(bundle);
                context.startActivity(intent16, bundle);
                break;
            case "17"://文章列表
                Intent intent17 = new Intent();
                intent17.setClass(context, ArticleActivity.class);
                context.startActivity(intent17);
                break;
            // Types "0" and "30" open the in-app web view. Its title is the ad name, and its url
            // is ad_link appended to the fixed server prefix.
            case "0"://网页
                Intent intent0 = new Intent(context, WebViewActivity.class);
                intent0.putExtra("title", bannerBean.getAd_name());
                intent0.putExtra("url", "http://www.store.example/" + bannerBean.getAd_link());
                context.startActivity(intent0);
                break;
            case "30"://网页
                Intent intent30 = new Intent(context, WebViewActivity.class);
                intent30.putExtra("title", bannerBean.getAd_name());
                intent30.putExtra("url", "http://www.store.example/" + bannerBean.getAd_link());
                context.startActivity(intent30);

                // Any other type, such as "14" or "15", matches no case, so the tap does nothing.
                break;
        }

    }

}

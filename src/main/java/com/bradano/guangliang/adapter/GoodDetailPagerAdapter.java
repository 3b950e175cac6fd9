/*
 * Pages through a goods gallery, creating one FIT_XY ImageView per picture when the pager asks for
 * that position and recording it in arrays indexed by position. When touchImg is set, tapping a
 * page opens ImageBrowserAcitvity with every original image path and the tapped position. The
 * arrays are sized from the list in the constructor, so the list must not grow afterwards or
 * instantiateItem indexes past their end.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bradano.action.bean.GoodsInfoBean;
import com.bradano.common.utils.ImageUtil;
import com.bradano.guangliang.activity.goods.ImageBrowserAcitvity;

import java.util.ArrayList;
import java.util.List;

public class GoodDetailPagerAdapter extends PagerAdapter {

    private List<GoodsInfoBean.GoodsGalleryBean> banners;

    private View banner;
    private View[] bannerViews;
    private ImageView[] bannerImagViews;

    private Context context;
    private boolean touchImg;
    private String[] imgUrl;

    public GoodDetailPagerAdapter(Context context, List<GoodsInfoBean.GoodsGalleryBean> banners, boolean touchImg) {
        this.banners = new ArrayList<>();
        this.context = context;
        this.banners = banners;
        bannerViews = new View[banners.size()];
        bannerImagViews = new ImageView[banners.size()];
        this.touchImg = touchImg;
        set_imgurl(this.banners);
    }

    /**
     * Copies each gallery entry's original image path, as stored and without the host prefix used
     * for loading, into the array sent to the browser.
     */
    private void set_imgurl(List<GoodsInfoBean.GoodsGalleryBean> imgs) {
        imgUrl = new String[imgs.size()];
        for (int i = 0; i < imgs.size(); i++) {
            imgUrl[i] = imgs.get(i).getImg_original();
        }
    }
    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity is enough to match
        // them.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view stored for this position; the array entry is kept, so getBannerViews
        // still returns it.
        container.removeView(bannerViews[position]);
    }

    /**
     * Entries are null for positions the pager has not yet instantiated.
     */
    public ImageView[] getBannerViews() {
        return bannerImagViews;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageUtil.getInstance().loadImage("http://www.img-host.example/" + banners.get(position).getImg_original(), imageView);
        bannerViews[position] = imageView;
        bannerImagViews[position] = imageView;
        container.addView(bannerViews[position]);
        // Without touchImg the pages get no click listener and tapping does nothing.
        if(touchImg) {
            bannerViews[position].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ImageBrowserAcitvity.class);
                    intent.putExtra("imgUrl", imgUrl);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
        }
        return bannerViews[position];
    }
}

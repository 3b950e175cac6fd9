/*
 * Backs a ViewPager of product images for a points-goods detail page, creating one stretched
 * ImageView per image entry. The constructor sizes the view arrays and the original-image path
 * array to the list length, so the list must not change size afterwards. instantiateItem fills the
 * slot for a page and destroyItem removes that stored view. When image touching is enabled, a tap
 * opens the image browser with all paths and the tapped index.
 */
package com.bradano.guangliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bradano.action.bean.PointsDetails;
import com.bradano.common.base.BaseApplication;
import com.bradano.guangliang.activity.goods.ImageBrowserAcitvity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PointsGoodDetailAdapter extends PagerAdapter {
    private Context context;
    /**
     * The constructor replaces this with its argument; the empty list is only a default.
     */
    private List<PointsDetails.DataBean.ImgListBean> banners = new ArrayList<>();
    private View banner;
    /**
     * Indexed by page position; holds the view created for each page so that destroyItem can
     * remove exactly that view.
     */
    private View[] bannerViews;
    private ImageView[] bannerImagViews;
    private boolean touchImg = false;
    /**
     * Original-image paths in page order, passed whole to the image browser.
     */
    private String[] imgUrl;

    public PointsGoodDetailAdapter(Context context, List<PointsDetails.DataBean.ImgListBean> imgs, boolean touchImg) {
        this.context = context;
        this.banners = imgs;
        // The arrays are fixed at the list size here, so a page index at or past that size would
        // overflow them.
        bannerViews = new View[imgs.size()];
        bannerImagViews = new ImageView[imgs.size()];
        this.touchImg = touchImg;
        set_imgurl(banners);
    }

    private void set_imgurl(List<PointsDetails.DataBean.ImgListBean> imgs) {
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
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Relies on instantiateItem having stored the view for this position first.
        container.removeView(bannerViews[position]);
    }

    /**
     * Returns the live array; entries stay null for pages not yet instantiated.
     */
    public ImageView[] getBannerViews() {
        return bannerImagViews;
    }

    // 在pageradapter中，instantiateItem和destroyItem是一一对应的，因为他没有复用，
    // 所以实例化一个就删除一个。而在listview adapter中，view是被复用的
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageview = new ImageView(context);
        imageview.setScaleType(ImageView.ScaleType.FIT_XY);

        ImageLoader.getInstance().displayImage("http://www.store.example/" + banners.get(position).getImg_original(),
                imageview, BaseApplication.options);
        bannerViews[position] = imageview;

        bannerImagViews[position] = imageview;
        // The adapter must attach its own page view to the container before returning it, as
        // PagerAdapter requires.
        container.addView(bannerViews[position]);
        if (touchImg) {
            bannerViews[position].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ImageBrowserAcitvity.class);
                    // These are the raw paths, without the host prefix used to load the page
                    // image.
                    intent.putExtra("imgUrl", imgUrl);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });
        }
        return bannerViews[position];
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the view itself as the page key, so identity comparison finds
        // the page.
        return view == o;
    }
}

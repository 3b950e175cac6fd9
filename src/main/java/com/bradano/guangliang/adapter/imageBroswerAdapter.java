/*
 * Pages through an array of image paths. Each page is a new ImageView, created when the pager asks
 * for it and removed when the pager drops it. Each view loads its image through ImageUtil after a
 * relative path has been made absolute. While the longTouch flag is on, a long press opens a
 * one-item dialog whose choice copies the bitmap shown on that page into the system image store
 * and then toasts the result.
 */
package com.bradano.guangliang.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bradano.common.utils.ImageUtil;
import com.bradano.common.utils.ToastUtil;

/**
 * 大图浏览：每页一张图。imgUrl 为图片路径（不带 http 的按图片服务器的相对路径处理）。
 * 长按开关打开时，长按图片弹出“保存图片”。
 */
public class imageBroswerAdapter extends PagerAdapter {

    private Context context;
    private String[] imgUrl;
    private boolean longTouch;

    public imageBroswerAdapter(Context context, String[] imgUrl, boolean longTouch) {
        this.context = context;
        // A null array becomes empty, so getCount returns 0 instead of throwing.
        this.imgUrl = imgUrl == null ? new String[0] : imgUrl;
        this.longTouch = longTouch;
    }

    public void setLongTouch(boolean longTouch) {
        this.longTouch = longTouch;
    }

    @Override
    public int getCount() {
        return imgUrl.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the ImageView itself, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String url = imgUrl[position];
        // Any path that does not start with "http" gets the image host prefix, so "a/b.jpg"
        // becomes the host URL followed by a/b.jpg. Because https also starts with http, such URLs
        // are left as they are. A null path is passed to the loader unchanged.
        if (url != null && !url.startsWith("http")) {
            url = "http://www.img-host.example/" + url;
        }
        ImageUtil.getInstance().loadImage(url, imageView);
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The flag is read on every press, so a call to setLongTouch also affects pages
                // that were built earlier.
                if (!longTouch) {
                    // Returning false leaves the long press unconsumed when saving is switched
                    // off.
                    return false;
                }
                showSaveDialog(imageView);
                return true;
            }
        });
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void showSaveDialog(final ImageView imageView) {
        new AlertDialog.Builder(context)
                .setItems(new String[]{"保存图片"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveImage(imageView);
                    }
                })
                .show();
    }

    /**
     * 把当前显示的图片存入系统相册
     */
    private void saveImage(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        String saved = null;
        // Only a bitmap-backed drawable can be saved. Anything else, including a null drawable,
        // ends in the failure toast.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            try {
                // insertImage returns null when it cannot store the image, and exceptions are
                // caught here. In both cases saved stays null and the failure message is chosen.
                saved = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                        "img_" + System.currentTimeMillis(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ToastUtil.showToast(context, saved != null ? "图片已保存到相册" : "保存失败");
    }
}

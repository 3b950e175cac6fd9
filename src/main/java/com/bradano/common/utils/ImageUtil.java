/*
 * Loads network images into ImageViews through the shared ImageLoader, using one of two option
 * sets built once in a lazily created singleton: full-size decoding for single images and reduced
 * decoding for list thumbnails. Both show the same placeholder while loading, for an empty url and
 * on failure, and both cache in memory and on disk.
 */
package com.bradano.common.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bradano.common.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 网络图片加载（基于 ImageLoader，须在 BaseApplication 中初始化后使用）
 */
public class ImageUtil {
    private static ImageUtil instance;
    /** 单张大图：按原尺寸解码 */
    private final DisplayImageOptions imageOptions;
    /** 列表缩略图：按控件大小缩小解码，省内存 */
    private final DisplayImageOptions listOptions;

    private ImageUtil() {
        imageOptions = builder().imageScaleType(ImageScaleType.NONE_SAFE).build();
        listOptions = builder().imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
    }

    public static synchronized ImageUtil getInstance() {
        if (instance == null) {
            instance = new ImageUtil();
        }
        return instance;
    }

    /**
     * Returns a fresh builder on each call, so the two option sets share settings but not state;
     * RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel.
     */
    private DisplayImageOptions.Builder builder() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_image_placeholder)
                .showImageForEmptyUri(R.drawable.common_image_placeholder)
                .showImageOnFail(R.drawable.common_image_placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }

    public void loadImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, imageOptions);
    }

    /** 列表中的图片；fullSize 为 true 时（广告图、图标）按原尺寸解码 */
    public void loadListImage(String url, ImageView imageView, boolean fullSize) {
        ImageLoader.getInstance().displayImage(url, imageView, fullSize ? imageOptions : listOptions);
    }
}

/*
 * Application class that, at startup, keeps itself as a static instance, records the screen size,
 * builds the shared image display options and image loader, and then calls MyPushManager.initPush.
 * Login state lives in static fields that other code reads and writes directly.
 */
package com.bradano.common.base;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.bradano.common.R;
import com.bradano.guangliang.service.MyPushManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * 应用类：保存登录用户与屏幕尺寸，初始化图片加载
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    /** 当前用户；未登录时为空串 */
    public static String user_id = "";
    public static String username = "";
    public static String user_phone = "";
    /** 屏幕宽高（像素） */
    public static int screenWidth;
    public static int screenHeight;
    /** 网络图片的通用显示参数 */
    public static DisplayImageOptions options;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Read once at startup, in pixels, for the orientation the app starts in; nothing here
        // updates them on rotation.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        initImageLoader();
        MyPushManager.initPush(this);
    }

    private void initImageLoader() {
        // The same placeholder shows while loading, for an empty URI and on failure. Images are
        // cached in memory and on disk, rotated by their EXIF data, and decoded as RGB_565, which
        // takes two bytes per pixel instead of four and has no alpha.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_image_placeholder)
                .showImageForEmptyUri(R.drawable.common_image_placeholder)
                .showImageOnFail(R.drawable.common_image_placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Three loader threads; only one decoded size per URI is kept in memory; disk cache file
        // names are MD5 hashes; and LIFO runs the newest request first, such as images just
        // scrolled into view.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(options)
                .build();
        // The guard keeps init from running more than once in the process.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(config);
        }
    }
}

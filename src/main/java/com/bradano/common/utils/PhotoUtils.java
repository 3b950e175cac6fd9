/*
 * Starts the camera or the gallery with private request codes; onActivityResult then turns the
 * returned picture into a Bitmap, crops it if asked, and saves it before calling the listener. A
 * matching result normally ends in either onPhotoResult or onPhotoCancel, and if onPhotoResult
 * throws IOException, onPhotoCancel follows it.
 */
package com.bradano.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 拍照或从相册取图。取到的图（需要时裁成居中的正方形）存为缓存目录中的 JPEG 文件，
 * 以 file 形式的 Uri 交给 OnPhotoResultListener，uri.getPath() 即文件路径。
 * 宿主 Activity 须把 onActivityResult 转给本类。
 */
public class PhotoUtils {
    private static final int REQUEST_CAMERA = 0x1101;
    private static final int REQUEST_GALLERY = 0x1102;
    /** 裁剪后的边长（像素） */
    private static final int CROP_SIZE = 300;
    /** 相册图解码时的最长边上限（像素） */
    private static final int MAX_SIZE = 1280;

    private final OnPhotoResultListener listener;
    private final boolean crop;

    public interface OnPhotoResultListener {
        void onPhotoResult(Uri uri) throws IOException;

        void onPhotoCancel();
    }

    public PhotoUtils(OnPhotoResultListener listener, boolean crop) {
        this.listener = listener;
        this.crop = crop;
    }

    /** 拍照 */
    public void takePicture(Activity activity) {
        start(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    /** 从相册选择 */
    public void selectPicture(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(activity, intent, REQUEST_GALLERY);
    }

    private void start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(activity, "没有可用的应用");
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored, so the host can forward every result here.
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onPhotoCancel();
            return;
        }
        try {
            Bitmap bitmap;
            if (requestCode == REQUEST_CAMERA) {
                // Without an output Uri, the camera app returns its picture as a Bitmap in the
                // "data" extra; if that extra is missing, the null check below ends in
                // onPhotoCancel.
                bitmap = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
            } else {
                bitmap = decode(activity, data.getData());
            }
            if (bitmap == null) {
                listener.onPhotoCancel();
                return;
            }
            if (crop) {
                bitmap = cropSquare(bitmap);
            }
            // Time-based names give each result its own file in the app cache directory.
            File file = new File(activity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            // The stream closes in finally even when compress throws, and any IOException here
            // ends in onPhotoCancel.
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            listener.onPhotoResult(Uri.fromFile(file));
        } catch (IOException e) {
            e.printStackTrace();
            listener.onPhotoCancel();
        }
    }

    /** 读入相册中的图，过大时按 2 的幂缩小 */
    private Bitmap decode(Activity activity, Uri uri) throws IOException {
        if (uri == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the image size without allocating pixels; the stream is then
        // reopened because decodeStream has already consumed it.
        options.inJustDecodeBounds = true;
        InputStream in = activity.getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            if (in != null) {
                in.close();
            }
        }
        int sample = 1;
        // Doubles the sample until the longest side fits within MAX_SIZE: for a 4000x3000 image
        // the longest side goes 4000, 2000, then 1000 at sample 4, so it decodes to about
        // 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIZE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        in = activity.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    /** 取居中的正方形，缩放到 CROP_SIZE */
    private Bitmap cropSquare(Bitmap source) {
        // Example: 1000x750 gives a size of 750 with offsets 125 and 0, then scales to 300x300; a
        // smaller side such as 200 is kept as it is, not enlarged.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                (source.getHeight() - size) / 2, size, size);
        return Bitmap.createScaledBitmap(square, Math.min(size, CROP_SIZE), Math.min(size, CROP_SIZE), true);
    }
}

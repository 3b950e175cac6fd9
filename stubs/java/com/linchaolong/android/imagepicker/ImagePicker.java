// Stand-in for com.linchaolong.android.imagepicker.ImagePicker (android-imagepicker, not served
// here): starts the system's image picker (ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE,
// asking for the camera permission first when needed) and, from the activity's result, hands the
// chosen image's Uri to the Callback: onPickImage, then cropConfig and onCropImage with a copy in
// the cache directory (no crop screen here, so the whole picture is the crop).
package com.linchaolong.android.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.linchaolong.android.imagepicker.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePicker {

    private static final int REQUEST_PICK = 0x3a1;
    private static final int REQUEST_CAMERA = 0x3a2;
    private static final int REQUEST_PERMISSION = 0x3a3;

    private Callback mCallback;

    public static abstract class Callback {

        public abstract void onPickImage(Uri imageUri);

        public void onCropImage(Uri imageUri) {
        }

        public void cropConfig(CropImage.ActivityBuilder builder) {
        }
    }

    public void startGallery(Activity activity, Callback callback) {
        mCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        start(activity, intent, REQUEST_PICK);
    }

    public void startCamera(Activity activity, Callback callback) {
        mCallback = callback;
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
            return;
        }
        start(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    private static void start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION && mCallback != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera(activity, mCallback);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (mCallback == null || resultCode != Activity.RESULT_OK || data == null) return;
        Uri picked = null;
        if (requestCode == REQUEST_PICK) {
            picked = data.getData();
        } else if (requestCode == REQUEST_CAMERA) {
            Bundle extras = data.getExtras();
            Object photo = extras == null ? null : extras.get("data");
            if (photo instanceof Bitmap) picked = save(activity, (Bitmap) photo);
        }
        if (picked == null) return;
        mCallback.onPickImage(picked);
        // In this stub the builder that cropConfig fills is never used: no crop screen opens, and
        // onCropImage gets an uncropped copy straight away. In the library, the builder opens its
        // crop screen, and onCropImage is called only after that screen returns.
        mCallback.cropConfig(CropImage.activity(picked));
        Uri cropped = copy(activity, picked);
        if (cropped != null) mCallback.onCropImage(cropped);
    }

    private static Uri save(Context context, Bitmap photo) {
        File out = new File(context.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, os);
            return Uri.fromFile(out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Uri copy(Context context, Uri source) {
        File out = new File(context.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(source);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return Uri.fromFile(out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

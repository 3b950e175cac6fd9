/*
 * Lets the user rate an order item on three star bars, write text, attach photos and submit it all
 * as one comment request. Photos come from an action sheet that hands gallery or camera picking to
 * ImagePicker with a rectangle crop. Each cropped image is appended to addPhotoEntityList, whose
 * first entry is an add-photo placeholder set up in initParams. Activity results and permission
 * results are forwarded to the same imagePicker, so picks can come back. On success it broadcasts
 * an order-list update action and closes; on error or failure it stays open with a toast.
 */
package com.bradano.guangliang.activity.order;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.DialogUtil;
import com.bradano.common.utils.MyLog;
import com.bradano.common.utils.permissions.PermissionsManager;
import com.bradano.common.utils.permissions.PermissionsResultAction;
import com.bradano.common.weiget.EditTextView;
import com.bradano.guangliang.R;
import com.bradano.guangliang.ybq.adapter.AddPhotoRVAdapter;
import com.bradano.guangliang.uitls.NormalVerGLRVDecoration;
import com.bradano.guangliang.ybq.widgets.CustomRatingBar;
import com.bradano.httpapi.http.RequestBean;
import com.linchaolong.android.imagepicker.ImagePicker;
import com.linchaolong.android.imagepicker.cropper.CropImage;
import com.linchaolong.android.imagepicker.cropper.CropImageView;

import java.util.ArrayList;
import java.util.List;

public class OrderCommentActivity extends BaseActivity implements AddPhotoRVAdapter.OnActionCallback {

    protected TextView tvCommentHint1;
    protected CustomRatingBar crb1;
    protected TextView tvCommentHint2;
    protected CustomRatingBar crb2;
    protected TextView tvCommentHint3;
    protected CustomRatingBar crb3;
    protected EditTextView etComment;
    protected RecyclerView rv;
    protected Button btnSubmit;
    /**
     * Replaced in initParams by a list whose first entry is the placeholder; toComment reads photo
     * paths from index 1 onward.
     */
    List<AddPhotoRVAdapter.AddPhotoEntity> addPhotoEntityList = new ArrayList<>();
    private AddPhotoRVAdapter addPhotoRVAdapter;
    /**
     * One picker instance starts the picks and receives the forwarded results, so both must go
     * through this field.
     */
    private ImagePicker imagePicker = new ImagePicker();
    public static final int IMAGE_ITEM_ADD = -1;
    private OrderActionImpl orderActionImpl;
    /**
     * These hold the photo paths sent with the comment; toComment empties them before its loop, so
     * any slot the loop does not reach is sent as an empty string.
     */
    String img_srcs0 = "";
    String img_srcs1 = "";
    String img_srcs2 = "";
    String img_srcs3 = "";
    String img_srcs4 = "";
    /**
     * order_id, goods_id and rec_id come from the launch bundle, stay null when there is none, and
     * are sent unchanged with the comment.
     */
    private String order_id;
    private String goods_id;
    private String rec_id;

    @Override
    public int setLayout() {
        return R.layout.activity_comment;
    }

    @Override
    public String setTopTitle() {
        return "评价";
    }

    @Override
    public void init() {
        orderActionImpl = new OrderActionImpl(this);
        if (bundle != null) {
            order_id = bundle.getString("order_id");
            goods_id = bundle.getString("goods_id");
            rec_id = bundle.getString("rec_id");
        }
        loadAgain();
        initView();
        initParams();
        // Camera permission is requested up front only when no rationale is due. When the system
        // says a rationale should be shown, this only logs, and takePhoto checks the permission
        // again before using the camera.
        if(PermissionsManager.getInstance().hasPermission(this, Manifest.permission.CAMERA)){
            MyLog.logResponse("有权限");
        }else {
            MyLog.logResponse("没有权限");
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                MyLog.logResponse("快去申请");
            } else {
                MyLog.logResponse("再申请一次");
                // Both result callbacks are empty, so the outcome only matters later, when
                // takePhoto checks the permission again.
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.CAMERA}, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {

                    }

                    @Override
                    public void onDenied(String permission) {

                    }
                });
            }
        }
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public void loadData() {

    }

    private void initView() {
        tvCommentHint1 = (TextView) findViewById(R.id.tv_comment_hint1);
        crb1 = (CustomRatingBar) findViewById(R.id.crb1);
        tvCommentHint2 = (TextView) findViewById(R.id.tv_comment_hint2);
        crb2 = (CustomRatingBar) findViewById(R.id.crb2);
        tvCommentHint3 = (TextView) findViewById(R.id.tv_comment_hint3);
        crb3 = (CustomRatingBar) findViewById(R.id.crb3);
        etComment = (EditTextView) findViewById(R.id.et_comment);
        rv = (RecyclerView) findViewById(R.id.rv);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toComment(etComment.getText().toString());
            }
        });
    }

    private void toComment(final String comment) {
        // A loading dialog covers the whole request and is dismissed in each of the three
        // callbacks.
        final Dialog dialog = DialogUtil.loadingDialog(this);
        dialog.show();
        // crb2 goes into img_number, crb1 into server_number and crb3 into send_number; each star
        // count is sent as a decimal string.
        int img_number = crb2.getItemSelectedNumber();
        int server_number = crb1.getItemSelectedNumber();
        int send_number = crb3.getItemSelectedNumber();
        // Entry 0 is the add-photo placeholder, so real photos start at index 1 and are copied
        // into img_srcs0 onward. For example, a list of 3 entries fills img_srcs0 and img_srcs1.
        // Entries past index 5 are not sent. The slots are emptied first, so the paths of photos
        // deleted since an earlier submit are not sent again.
        img_srcs0 = img_srcs1 = img_srcs2 = img_srcs3 = img_srcs4 = "";
        if (addPhotoEntityList != null && addPhotoEntityList.size() > 0) {
            List<String> filePaths = new ArrayList<>();
            for (int i = 0; i < addPhotoEntityList.size(); i++) {
                filePaths.add(addPhotoEntityList.get(i).getPath());
                switch (i) {
                    case 1:
                        try {
                            img_srcs0 = addPhotoEntityList.get(1).getPath();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        try {
                            img_srcs1 = addPhotoEntityList.get(2).getPath();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        try {
                            img_srcs2 = addPhotoEntityList.get(3).getPath();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 4:
                        try {
                            img_srcs3 = addPhotoEntityList.get(4).getPath();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 5:
                        try {
                            img_srcs4 = addPhotoEntityList.get(5).getPath();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }
        // Arguments go in this order: user id, goods id, order id, crb1 count, rec id, an empty
        // string, comment text, crb2 count, "0", crb3 count, then the five photo slots.
        orderActionImpl.addUserComment(BaseApplication.user_id, goods_id, order_id, server_number + "", rec_id, "", comment, img_number + "", 0 + "", send_number + "", img_srcs0, img_srcs1,img_srcs2,img_srcs3,img_srcs4).setiRequestListener(new RequestBean.IRequestListener() {
            @Override
            public void onSuccess(String msg, final Object bean) {
                // The callbacks may arrive off the main thread, so the toast, broadcast and finish
                // are posted to the UI thread.
                OrderCommentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(OrderCommentActivity.this, "提交成功");
                        Intent myIntent = new Intent();
                        // Broadcasting this action lets a receiver of the order list refresh after
                        // a comment succeeds.
                        myIntent.setAction("com.bradano.order_list.updata");
                        sendBroadcast(myIntent);
                        finish();
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onError(String error) {
                OrderCommentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(OrderCommentActivity.this, "提交失败");
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, String message) {
                OrderCommentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(OrderCommentActivity.this, "提交失败");
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    private void initParams() {
        // Photo tiles sit in a vertical grid of four columns, spaced by a transparent decoration
        // of spacing_normal_plus pixels.
        rv.setLayoutManager(new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false));
        rv.addItemDecoration(new NormalVerGLRVDecoration(
                getResources().getDimensionPixelSize(R.dimen.spacing_normal_plus),
                new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent))));
        addPhotoEntityList = new ArrayList<>();
        // The no-argument entry is the add-photo tile at index 0, which onPhotoClick and toComment
        // both rely on.
        addPhotoEntityList.add(new AddPhotoRVAdapter.AddPhotoEntity());
        addPhotoRVAdapter = new AddPhotoRVAdapter(this, R.layout.item_add_photo, addPhotoEntityList, this);
        rv.setAdapter(addPhotoRVAdapter);
    }

    @Override
    public void onPhotoClick(int position) {
        // Only index 0 opens the picker; taps on photo tiles fall through and do nothing.
        switch (position) {
            case 0:
                // 添加图片
                takePhoto();
                break;
        }
    }

    private void takePhoto() {

        final String[] stringItems = {"从相册选取", "拍照"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("选择头像上传)")
                .titleTextSize_SP(14.5f)
                .show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Sheet index 0 is the gallery and 1 is the camera; only the camera path checks a
                // runtime permission here.
                switch (position) {
                    case 0:
                        dialog.dismiss();
                        startCameraOrGallery(0);
                        break;
                    case 1:

                        // Without camera permission, the sheet stays open and an explanation
                        // dialog offers to request it with code 1. The camera is not started in
                        // that pass, so the user must choose the camera again after granting.
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            new AlertDialog.Builder(activity)
                                    .setTitle("温馨提示")
                                    .setMessage("为了您更好的使用扫描功能，请您赋予相机权限")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        @TargetApi(Build.VERSION_CODES.M)
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Activity.requestPermissions exists only from API 23,
                                            // hence the TargetApi annotation on this handler.
                                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                                        }
                                    })
                                    .show();
                        } else {
                            dialog.dismiss();
                            startCameraOrGallery(1);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onDeleteClick(int position) {
        // Removes the entry at the adapter position from the adapter's list and redraws the whole
        // grid.
        addPhotoRVAdapter.getDatas().remove(position);
        addPhotoRVAdapter.notifyDataSetChanged();
    }

    private void startCameraOrGallery(final int type) {
        ImagePicker.Callback callback = new ImagePicker.Callback() {
            //自定义裁剪配置
            @Override
            public void cropConfig(CropImage.ActivityBuilder builder) {
                // The crop is a free rectangle with multi-touch enabled and no guidelines.
                super.cropConfig(builder);
                builder
                        .setMultiTouchEnabled(true)
                        .setGuidelines(CropImageView.Guidelines.OFF)
                        .setCropShape(CropImageView.CropShape.RECTANGLE);
            }

            @Override
            public void onPickImage(Uri imageUri) {
            }

            //用户重新截取的图片回调
            @Override
            public void onCropImage(Uri imageUri) {
                String realFilePath = getRealFilePath(activity, imageUri);
                try {
                    // The URI's path component is stored as the photo path and appended after
                    // existing entries. The first crop therefore lands at index 1, the first slot
                    // that toComment sends.
                    addPhotoEntityList.add(new AddPhotoRVAdapter.AddPhotoEntity(imageUri.getPath()));
                    addPhotoRVAdapter.updatalist(addPhotoEntityList);
                    addPhotoRVAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // type 0 opens the gallery; any other value opens the camera.
        if (type == 0) {
            imagePicker.startGallery(activity, callback);
        } else {
            imagePicker.startCamera(activity, callback);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the default handling, results go to imagePicker, which delivers gallery, camera
        // and crop outcomes to the callback built in startCameraOrGallery.
        super.onActivityResult(requestCode, resultCode, data);
        //接收截取图片返回的结果
        imagePicker.onActivityResult(this, requestCode, resultCode, data);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are also handed to imagePicker, since the picker started from this
        // activity may have asked for them.
        imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);

    }

    /**
     * Resolves a URI to a filesystem path. A null URI gives null. No scheme or a file scheme gives
     * the path itself. A content URI gives the MediaStore DATA column of the first row. Other
     * schemes, or a query that yields no row or column, give null.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA},
                    null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was read.
                cursor.close();
            }
        }
        return data;
    }

}

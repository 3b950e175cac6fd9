/*
 * Shows and edits the signed-in user's profile. The avatar, nickname, sex and phone arrive as
 * intent extras and are drawn in loadData, and six rows open editors or popups through onClick. An
 * avatar chosen through the photo popup is shown at once and uploaded through MineInfoActionImpl.
 * A sex chosen in the sex popup comes back through call_select_sex and is sent to the server. Both
 * successful changes send the "com.bradano.hunuoshop" broadcast. A receiver registered in init for
 * "username.broadcast" updates the nickname label. init must create mineInfoAction before any
 * upload or sex change can run.
 */
package com.bradano.guangliang.activity.mine;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bradano.action.ActionCallbackListener;
import com.bradano.action.bean.MineUpLoadPcBean;
import com.bradano.action.impl.MineInfoActionImpl;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.MyLog;
import com.bradano.common.utils.PhotoUtils;
import com.bradano.common.utils.permissions.PermissionsManager;
import com.bradano.common.utils.permissions.PermissionsResultAction;
import com.bradano.common.weiget.popwindow.PicChoosePopupWindow;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.userinfo.ChangePwdTestMobileActivity;
import com.bradano.guangliang.activity.userinfo.EditInfoActivity;
import com.bradano.guangliang.activity.userinfo.ReceiveAddressActivity;
import com.bradano.guangliang.uitls.AppConfig;
import com.bradano.guangliang.weiget.PopuWindow;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

/**
 * Implements PopuWindow.CallChooseSex so the sex popup, which is built with this activity, can
 * report the chosen code through call_select_sex.
 */
public class MyInfoActivity extends BaseActivity implements PopuWindow.CallChooseSex {


    @Bind(R.id.civ_avatar)
    CircleImageView civAvatar;
    @Bind(R.id.cl_avatar)
    ConstraintLayout clAvatar;
    @Bind(R.id.tv_nick_name)
    TextView tvNickName;
    @Bind(R.id.cl_nickname)
    ConstraintLayout clNickname;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.cl_sex)
    ConstraintLayout clSex;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.cl_phone)
    ConstraintLayout clPhone;
    @Bind(R.id.tv_receive_address_hint)
    TextView tvReceiveAddressHint;
    @Bind(R.id.cl_receive_address)
    ConstraintLayout clReceiveAddress;
    @Bind(R.id.tv_change_password_hint)
    TextView tvChangePasswordHint;
    @Bind(R.id.cl_change_password)
    ConstraintLayout clChangePassword;
    /**
     * Built on the first tap on the avatar row and reused after that, together with the photoUtils
     * it wraps.
     */
    private PicChoosePopupWindow picChoosePopupWindow;
    private MineInfoActionImpl mineInfoAction;
    /**
     * Stays null until the avatar row is first tapped; onActivityResult checks for null before
     * forwarding results to it.
     */
    private PhotoUtils photoUtils;
    /**
     * Kept from the intent so that a failed upload can reload the previous avatar from the server.
     */
    private String headimg;
    private String username;
    private String phone;
    /**
     * Holds the code string from the intent ("0", "1" or "2", or null) and is handed to the sex
     * popup when it is built.
     */
    private String sex;
    private PopuWindow popuWindow;

    @Override
    public String setTopTitle() {
        return getString(R.string.my_infomation);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_my_info;
    }

    @Override
    public void init() {
        loadAgain();
        // Captures BaseApplication.user_id as it is at init, so every later upload and sex change
        // goes out under that id.
        mineInfoAction = new MineInfoActionImpl(this, BaseApplication.user_id);
        loadData();
        //获取广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("username.broadcast");
        // Paired with unregisterReceiver in onDestroy; Android throws IllegalArgumentException
        // when asked to unregister a receiver that was never registered.
        registerReceiver(receiver, filter);

        // The camera permission is requested only when it is missing and no rationale is due. Both
        // result callbacks are empty, so the outcome changes nothing on this screen.
        if (PermissionsManager.getInstance().hasPermission(this,
                Manifest.permission.CAMERA)) {
            MyLog.logResponse("有权限");
        } else {
            MyLog.logResponse("没有权限");
            // This returns true after an earlier denial. In that branch only a log line is written
            // and no request is made.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest
                    .permission.CAMERA)) {
                MyLog.logResponse("快去申请");
            } else {
                MyLog.logResponse("再申请一次");
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                        new String[]{Manifest.permission.CAMERA}, new
                                PermissionsResultAction() {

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
    public void loadData() {
        // Every value comes from the starting intent, and a missing extra gives null. setText
        // shows null as empty text. headimg is appended to a fixed base address, so the avatar
        // depends on the caller passing that extra.
        Intent intent = getIntent();
        headimg = intent.getStringExtra("headimg");
        username = intent.getStringExtra("username");
        phone = intent.getStringExtra("phone");
        sex = intent.getStringExtra("sex");

        ImageLoader.getInstance().displayImage("http://www.shop.example/" + headimg, civAvatar);
        tvNickName.setText(username);
        tvPhone.setText(phone);
        // Codes map "0" to private, "1" to male and "2" to female; for example, sex "1" sets the
        // label to 男. Any other non-null code leaves the label as the layout had it, and null
        // clears it.
        if (sex != null) {
            if (sex.equals("0")) {
                tvSex.setText("保密");
            }
            if (sex.equals("1")) {
                tvSex.setText("男");
            }
            if (sex.equals("2")) {
                tvSex.setText("女");
            }
        } else {
            tvSex.setText("");
        }

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }


    @Override
    @OnClick({R.id.cl_avatar, R.id.cl_nickname, R.id.cl_sex, R.id.cl_phone, R.id
            .cl_change_password, R.id.cl_receive_address})
    public void onClick(View view) {
        // A single Intent is built up front and filled in only by the cases that start another
        // screen. The avatar and sex cases never use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.cl_avatar:
                // The guard makes the popup and PhotoUtils, with the listener below, be created
                // once. Every later tap just shows the same popup again.
                if (picChoosePopupWindow == null) {
                    photoUtils = new PhotoUtils(new PhotoUtils.OnPhotoResultListener() {

                        @Override
                        public void onPhotoResult(Uri uri) throws IOException {

                            // The preview is decoded straight from the file path before the upload
                            // starts; a failed upload puts the old avatar back. An unreadable file
                            // gives a null bitmap.
                            Bitmap bit = BitmapFactory.decodeFile(uri.getPath());//filePath
                            civAvatar.setImageBitmap(bit);
                            mineInfoAction.act_upLoad_pc(uri.getPath(), TAG, new
                                    ActionCallbackListener() {
                                        @Override
                                        public void onSuccess(Object data) {
                                            // Every reply comes here; one the server refused, or
                                            // could not give, is a failed upload.
                                            MineUpLoadPcBean bean = (MineUpLoadPcBean) data;
                                            if (bean == null || bean.getCode() != 200) {
                                                onError(bean == null ? getString(R.string.net_error) : bean.getMessage());
                                                return;
                                            }

                                            // The toast and the broadcast go through
                                            // runOnUiThread, which runs them at once when already
                                            // on the UI thread and posts them otherwise.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showToast(MyInfoActivity.this, "修改成功");
                                                    /**
                                                     * 发送广播
                                                     */
                                                    Intent intent = new Intent();
                                                    // The broadcast carries no extras, so a listener
                                                    // learns only that the profile changed.
                                                    intent.setAction("com.bradano.hunuoshop");
                                                    sendBroadcast(intent);
                                                }
                                            });


                                        }

                                        @Override
                                        public void onError(final String message) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showToast(MyInfoActivity.this, message);
                                                    // headimg is never replaced after a successful
                                                    // upload, so this reloads the image the screen was
                                                    // opened with.
                                                    ImageLoader.getInstance().displayImage("http://www.shop.example/" + headimg, civAvatar);
                                                }
                                            });
                                        }
                                    });

                        }

                        @Override
                        public void onPhotoCancel() {
                        }
                    }, true);
                    picChoosePopupWindow = new PicChoosePopupWindow(activity, photoUtils);

                }
                // The popup is anchored to the view R.id.v at the bottom of the screen, with no
                // offset.
                picChoosePopupWindow.showAtLocation(findViewById(R.id.v), Gravity.BOTTOM, 0, 0);


                break;
            case R.id.cl_nickname:
                intent.setClass(this, EditInfoActivity.class);
                intent.putExtra("type", "1");
                // onActivityResult reads the new name from the "username" extra when the result
                // code equals this same constant.
                startActivityForResult(intent, AppConfig.RequestCode_UpdataInfo);
                break;
            case R.id.cl_sex:
                // Only builds the popup with this activity as its callback and the current sex
                // code; this case makes no show call of its own.
                popuWindow = new PopuWindow(this, tvNickName, sex);

                break;
            case R.id.cl_phone:
                intent.setClass(this, EditInfoActivity.class);
                // Started without a result, so the phone label here is not refreshed when the
                // editor closes.
                intent.putExtra("type", "2");
                intent.putExtra("mobile", phone);
                startActivity(intent);
                break;
            case R.id.cl_receive_address://收货地址
                intent.setClass(this, ReceiveAddressActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.cl_change_password://修改密码
                intent.setClass(this, ChangePwdTestMobileActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first so that PhotoUtils can handle the picker results it started and then
        // call onPhotoResult.
        if (photoUtils != null) {
            photoUtils.onActivityResult(this, requestCode, resultCode, data);
        }
        // A result with this code is expected to carry a non-null data Intent that holds the new
        // name.
        if (resultCode == AppConfig.RequestCode_UpdataInfo) {//修改昵称

            String username = data.getStringExtra("username");
            tvNickName.setText(username);
        }
    }

    @Override
    public void call_select_sex(final String sexType) {
        // The label changes only after the server accepts the choice. onError leaves the old label
        // showing and says why.
        mineInfoAction.act_select_sex("" + sexType, TAG, new ActionCallbackListener() {
            @Override
            public void onSuccess(Object data) {

                // The reply is cast to MineUpLoadPcBean, and its message is toasted whatever it
                // says. The label is then set from sexType, not from the reply; for example,
                // sexType "2" shows 女.
                MineUpLoadPcBean mineUpLoadPcBean = (MineUpLoadPcBean) data;
                String message = mineUpLoadPcBean.getMessage();
                showToast(MyInfoActivity.this, message);
                /*
                发广播
                 */
                Intent intent = new Intent();
                intent.setAction("com.bradano.hunuoshop");
                sendBroadcast(intent);
                // Uses the same mapping as loadData, and an unknown code leaves the label
                // unchanged.
                if ("1".equals(sexType)) {
                    tvSex.setText("男");
                } else if ("2".equals(sexType)) {
                    tvSex.setText("女");
                } else if ("0".equals(sexType)) {
                    tvSex.setText("保密");
                }

            }

            @Override
            public void onError(String message) {
                showToast(MyInfoActivity.this, message);
            }
        });
    }

    /**
     * Created as a field initialiser when the activity is constructed, before init registers it. A
     * broadcast that has no "username" extra clears the nickname label.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            tvNickName.setText(intent.getStringExtra("username"));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and undoes the registerReceiver done in init.
        unregisterReceiver(receiver);
    }


}

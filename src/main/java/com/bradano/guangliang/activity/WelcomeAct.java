/*
 * Splash screen that waits for READ_PHONE_STATE before it counts down and opens the login or main
 * screen. The SharedPreferences file "Sysini" marks the first run with key FIRST, which defaults
 * to true. On that run onResume shows a non-cancelable agreement dialog, and its accept buttons
 * clear FIRST and ask for the permission; on later runs onCreate and onResume ask directly. The
 * permission callbacks and checkAPPPermission set shouldLoading, which gates the one-second
 * countdown that initView starts. When the count reaches 0, or the timer label is tapped,
 * OpenActivity picks LoginActivity or MainActivity by the stored userid and finishes.
 */
package com.bradano.guangliang.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bradano.action.bean.ConfigBean;
import com.bradano.action.impl.LoginActionImpl;
import com.bradano.common.utils.MyLog;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.permissions.PermissionsManager;
import com.bradano.common.utils.permissions.PermissionsResultAction;
import com.bradano.common.weiget.popwindow.MessageDialog;
import com.bradano.guangliang.MainActivity;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.login.LoginActivity;
import com.bradano.guangliang.activity.mine.ArticleWebActivity;
import com.bradano.guangliang.uitls.AppConfig;
import com.bradano.guangliang.uitls.MainListItemDialog;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.common.utils.ShareUtil;
import com.tencent.smtt.sdk.WebView;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;

public class WelcomeAct extends Activity implements View.OnClickListener {
    private View content_view;
    /**
     * Seconds still shown on the timer label. Each tick that runs while shouldLoading is true
     * removes one, so the count takes three such ticks to reach 0.
     */
    int times = 3;

    private TextView time_skip_tv;
    private MessageDialog messageDialog;
    private boolean isSkipAnim = false;
    /**
     * app是否可以继续进入下一个activity
     */
    private boolean shouldLoading = false;
    /**
     * 申请权限回调
     */
    PermissionsResultAction permissionsResultAction = new PermissionsResultAction() {
        @Override
        public void onGranted() {
            // A grant releases the countdown and closes the settings prompt that
            // checkAPPPermission may have opened.
            shouldLoading = true;
            if (messageDialog != null) {
                if (messageDialog.isShowing()) {
                    messageDialog.dismiss();
                }
            }
            MyLog.logResponse("同意");
        }

        @Override
        public void onDenied(String permission) {
            // On denial the countdown keeps polling without counting down, so the splash stays
            // until permission arrives or the activity is destroyed.
            shouldLoading = false;
            MyLog.logResponse("拒绝");
        }
    };

    /**
     * Created on the main thread together with the activity, so the runnables posted to it run
     * there and may update time_skip_tv. handleMessage adds nothing, and all the work is done in
     * posted runnables.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * The agreement dialog, or null until showAgreementDialog builds it. onResume uses it to avoid
     * building the dialog twice, and onDestroy uses it to dismiss the dialog.
     */
    private MainListItemDialog dialog;

    /**
     * Used by GetConfig to write and read the "ConfigJson" entry.
     */
    ShareUtil shareUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView, so the first views inflated
        // already use the launcher theme.
        setTheme(R.style.LauncherTheme);
        super.onCreate(savedInstanceState);
        shareUtil = new ShareUtil(this);
        setContentView(R.layout.act_welcome);

        // initView also starts the countdown, so the timer is already polling while the permission
        // is being asked for.
        initView();
        // Asked on every create after the first run; onResume may request again, and the manager
        // decides whether a prompt is really shown. On the first run the agreement dialog asks.
        if (!getSharedPreferences("Sysini", Context.MODE_PRIVATE).getBoolean("FIRST", true)) {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{READ_PHONE_STATE}, permissionsResultAction);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences settings = getSharedPreferences("Sysini", Context.MODE_PRIVATE);
        // FIRST defaults to true, so on a fresh install the agreement path runs until one of the
        // dialog's accept buttons writes it as false.
        Boolean user_first = settings.getBoolean("FIRST", true);
        Boolean user = settings.getBoolean("PrivacyAgreement", true);
        if (user_first) {//第一次
            // Back from the agreement or privacy page the dialog is still up; it is not built twice.
            if (dialog == null) {
                showAgreementDialog("");
            }
        } else {
            // After the first run, each resume asks for the permission and then checks the result
            // at once: if it is held, shouldLoading is set; if not, either the settings prompt
            // appears or the request is repeated.
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{READ_PHONE_STATE}, permissionsResultAction);
            checkAPPPermission(READ_PHONE_STATE);
        }
    }

    /**
     * APP权限检查
     */
    private void checkAPPPermission(String permissionName) {
        // Having the permission is the only path in this method that releases the countdown.
        if (PermissionsManager.getInstance().hasPermission(this, permissionName)) {
            /**
             * 如果有权限 就加载
             */
            shouldLoading = true;
            MyLog.logResponse("有权限");
        } else {
            /**
             * 没有权限
             */
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, READ_PHONE_STATE)) {
                /**
                 * 快去申请
                 */
                MyLog.logResponse("快去申请");
                // Here the permission is missing and the rationale check returned false, so the
                // user is sent to the settings prompt instead of the request dialog.
                shouldLoading = false;
                // The prompt is built once with its listeners and then reused; later calls only
                // show it again.
                if (messageDialog == null) {
                    messageDialog = new MessageDialog(WelcomeAct.this);
                    messageDialog.setTitle("暂无权限");
                    messageDialog.setMessage("请允许APP读取您的手机状态权限。");
                    messageDialog.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Confirm opens the system settings page for this app in a new task
                            // and closes the prompt. The splash stays and asks again on the next
                            // onResume.
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // GINGERBREAD and later use the public app-details action with a
                            // package: URI. FROYO and older open the settings app's
                            // InstalledAppDetails screen directly, with the package name as an
                            // extra.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                                intent.setAction(ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                                intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                            }
                            startActivity(intent);
                            messageDialog.dismiss();
                        }
                    });
                    messageDialog.setOnCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            messageDialog.dismiss();
                            // Cancel finishes the splash, so the app does not go on without the
                            // permission.
                            finish();
                        }
                    });
                    messageDialog.show();
                } else {
                    messageDialog.show();
                }
            } else {
                /**
                 * 去申请权限吧
                 */
                MyLog.logResponse("申请一下");
                // When the system says a rationale should be shown, the request is simply made
                // again, and its outcome reaches permissionsResultAction.
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{READ_PHONE_STATE}, permissionsResultAction);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to PermissionsManager so the request registered with
        // permissionsResultAction can be resolved. Without this, the countdown would stay blocked.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    private void initView() {
        // cl_payment_type is the view that fades in, and tv_timer shows the remaining seconds and
        // acts as the skip button.
        content_view = findViewById(R.id.cl_payment_type);
        time_skip_tv = (TextView) findViewById(R.id.tv_timer);
        time_skip_tv.setText(times + "s");
        time_skip_tv.setOnClickListener(this);
        // Fades the content from half to full opacity over 2000 ms and keeps the final state; the
        // listener methods do nothing.
        AlphaAnimation aa = new AlphaAnimation(0.5f, 1.0f);
        aa.setDuration(2000);
        aa.setFillAfter(true);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        content_view.setAnimation(aa);
        // Ticks once per second. While shouldLoading is false it only reschedules, so the splash
        // waits until it is granted or destroyed. When times reaches 0 it opens the next screen and
        // stops. A negative value, set by a click, stops it without opening again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //倒计时，未获得权限时继续等待
                if (shouldLoading) {
                    // Starting from 3, the label reads 2s after the first counting tick and 1s
                    // after the second, and the third tick reaches 0 and opens the next screen.
                    times--;
                    // A negative value matches neither branch, so no new tick is posted while
                    // shouldLoading is true. If shouldLoading is false, the else branch keeps
                    // posting until onDestroy clears the queue.
                    if (times == 0) {
                        OpenActivity();
                    } else if (times > 0) {
                        time_skip_tv.setText(times + "s");
                        handler.postDelayed(this, 1000);//每隔1s执行
                    }
                } else {
                    handler.postDelayed(this, 1000);//每隔1s执行
                }
            }
        }, 1000);
    }

    /**
     * Picks the next screen from the stored userid: a null or empty id goes to LoginActivity with
     * extra "first" = "0", and any other value goes to MainActivity. Both paths finish the splash,
     * so Back does not return to it.
     */
    private void OpenActivity() {
        com.bradano.common.utils.ShareUtil sp = new com.bradano.common.utils.ShareUtil(this);
        String userid = sp.GetContent("userid");
        if (userid == null || userid.equals("")) {
            Intent intent = new Intent(this, LoginActivity.class);
            Bundle bundle3 = new Bundle();
            bundle3.putString("first", "0");
            intent.putExtras(bundle3);
            MyUtil.OpenActivityWithAnim(this, intent);
            finish();
        } else {
            // A push opened on a cold start rides along in "data"; MainActivity hands it on.
            MyUtil.OpenActivityWithAnim(this, new Intent(this, MainActivity.class).putExtras(getIntent()));
            finish();
        }
    }

    /**
     * Fetches the config. On success it caches the bean as JSON under "ConfigJson" and publishes
     * it in AppConfig.configBean.
     */
    private void GetConfig() {
        new LoginActionImpl(this).getConfig().setiRequestListener(new RequestBean.IRequestListener() {
            @Override
            public void onSuccess(String message, Object object) {
                ConfigBean configBean = ((ConfigBean) object);
                shareUtil.SetContent("ConfigJson", new Gson().toJson(configBean));
                AppConfig.configBean = configBean;
            }

            @Override
            public void onError(String msg) {
                // On error the last cached JSON is parsed back into AppConfig.configBean instead.
                String configJson = shareUtil.GetContent("ConfigJson");
                ConfigBean configBean = new Gson().fromJson(configJson, ConfigBean.class);
                AppConfig.configBean = configBean;
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only a 500 failure is shown to the user. It also sets shouldLoading to false,
                // which stops the countdown from advancing, and other failure codes are ignored.
                if (500 == code) {
                    ToastUtil.showToast(WelcomeAct.this, msg);
                    shouldLoading = false;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A tap skips the wait even before the permission is granted. Setting -1 stops a tick that
        // is still queued from opening a second screen, because the next decrement gives -2, which
        // matches neither branch.
        times = -1;
        OpenActivity();
    }

    private void showAgreementDialog(String Hint) {
        LayoutInflater li = LayoutInflater.from(this);
        View dialogView = li.inflate(R.layout.dialog_layout_inter3, null, false);
        FrameLayout.LayoutParams headerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        dialog = new MainListItemDialog(this, dialogView, true, Gravity.CENTER,R.style.DialogCenterEnter);
        dialogView.bringToFront();

        // With both cancel paths turned off, the dialog closes only through its two accept buttons
        // or when onDestroy dismisses it.
        dialog.setCancelable(false);//点击屏幕，dialog不退出
        dialog.setCanceledOnTouchOutside(false);//点击屏幕，dialog界面不退出
        // Any exception while showing or wiring the dialog is printed and swallowed. FIRST then
        // stays true, and since dialog is no longer null, onResume does not try again.
        try {
            dialog.show();

            WebView mWebView = (WebView) dialogView.findViewById(R.id.webview);
            TextView tv_hint_1 = (TextView) dialogView.findViewById(R.id.tv_hint_1);
            TextView tv_hint_2 = (TextView) dialogView.findViewById(R.id.tv_hint_2);
            TextView tv_service_rules = (TextView) dialogView.findViewById(R.id.tv_service_rules);
            TextView tv_service_rules2 = (TextView) dialogView.findViewById(R.id.tv_service_rules2);

            tv_hint_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences settings = getSharedPreferences("Sysini", Context.MODE_PRIVATE);
                    // FIRST is committed before the permission request, so every later create and
                    // resume takes the path for runs after the first.
                    settings.edit().putBoolean("FIRST", false).commit();
                    // This button also records PrivacyAgreement as false, which the tv_hint_1
                    // button does not do.
                    settings.edit().putBoolean("PrivacyAgreement", false).commit();
                    dialog.dismiss();
                    // checkAPPPermission runs right after the request without waiting for the
                    // answer. onGranted later releases the countdown and closes messageDialog if
                    // it was shown.
                    PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(WelcomeAct.this, new String[]{READ_PHONE_STATE}, permissionsResultAction);
                    checkAPPPermission(READ_PHONE_STATE);
                }
            });
            tv_hint_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences settings = getSharedPreferences("Sysini", Context.MODE_PRIVATE);
                    // Same as the other accept button, but it leaves PrivacyAgreement unchanged.
                    settings.edit().putBoolean("FIRST", false).commit();
                    dialog.dismiss();
                    PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(WelcomeAct.this, new String[]{READ_PHONE_STATE}, permissionsResultAction);
                    checkAPPPermission(READ_PHONE_STATE);
                }
            });
            tv_service_rules.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(WelcomeAct.this, ArticleWebActivity.class);
                    // The two links pass different keys, typeId here and ArticleId below, each
                    // together with the page Title. Coming back from either page triggers
                    // onResume, where the existing dialog is kept.
                    intent.putExtra("typeId", "9");
                    intent.putExtra("Title", "用户协议");
                    WelcomeAct.this.startActivity(intent);
                }
            });
            tv_service_rules2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(WelcomeAct.this, ArticleWebActivity.class);
                    intent.putExtra("ArticleId", "488");
                    intent.putExtra("Title", "隐私政策");
                    WelcomeAct.this.startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog window does not outlive the activity; the countdown stops
        // with it.
        if (dialog != null)
            dialog.dismiss();
        // Passing null removes every pending runnable, including the countdown tick that reposts
        // itself.
        handler.removeCallbacksAndMessages(null);
    }


}

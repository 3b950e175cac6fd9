/*
 * Base screen that wraps each subclass layout in a shared frame holding a title bar, a no-content
 * layer and a reusable loading dialog. onCreate registers the screen with ActivityManager, builds
 * the frame, inflates the subclass layout beneath the overlay, binds ButterKnife and finally calls
 * init. onResume, onPause and onDestroy keep ActivityManager's count and list in step. Screens
 * open one another through openActivity, which puts the argument bundle under the same data key
 * that onCreate reads back.
 */
package com.bradano.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradano.common.R;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.weiget.LoadingDialog;

import butterknife.ButterKnife;

/**
 * 带标题栏的界面基类。
 * onCreate 中：标题栏（返回键关闭界面，标题取 setTopTitle）下放入 setLayout 的布局，
 * 绑定控件后调用 init；loadData 由子类自己在需要时调用。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /** 本界面的类名，用作日志与网络请求的标记 */
    protected String TAG = getClass().getSimpleName();
    /** 就是本界面 */
    protected Activity activity;
    /** 打开本界面时放在 "data" 中的参数（openActivity 所传），没有时为 null */
    protected Bundle bundle;
    /**
     * Assigned in onCreate, so title calls made before then fail.
     */
    protected TextView top_title;

    private View titleBar;
    private TextView rightTitle;
    private ImageView rightImg;
    private View noContentView;
    private TextView noContentText;
    private LoadingDialog loadingDialog;

    /** “重新加载”的回调 */
    public interface OnLoadingAgainClickListener {
        void onLoadingAgainClick();
    }

    /** 默认的重新加载：收起“暂无内容”，再调用 loadData */
    protected OnLoadingAgainClickListener loadingAgainListener = new OnLoadingAgainClickListener() {
        @Override
        public void onLoadingAgainClick() {
            setNoContentVisible(false);
            loadData();
        }
    };

    public abstract String setTopTitle();

    public abstract int setLayout();

    public abstract void init();

    public abstract void loadData();

    /** 点“重新加载”时用的回调，返回 null 则不处理 */
    public abstract OnLoadingAgainClickListener setOnLoadingAgainClickListener();

    /** 返回 true 的界面在创建时注册 EventBus，销毁时注销 */
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Reads the key that makeIntent writes; it stays null when the screen was opened without a
        // bundle.
        bundle = getIntent().getBundleExtra("data");
        ActivityManager.getInstance().addActivity(this);
        setContentView(R.layout.common_base_activity);
        titleBar = findViewById(R.id.common_title_bar);
        top_title = (TextView) findViewById(R.id.common_top_title);
        rightTitle = (TextView) findViewById(R.id.common_right_title);
        rightImg = (ImageView) findViewById(R.id.common_right_img);
        noContentView = findViewById(R.id.common_no_content);
        noContentText = (TextView) findViewById(R.id.common_no_content_text);
        findViewById(R.id.common_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        top_title.setText(setTopTitle());
        // setLayout is called twice and must return the same id both times; 0 means the screen
        // adds no layout of its own.
        if (setLayout() != 0) {
            ViewGroup content = (ViewGroup) findViewById(R.id.common_content);
            // Inflated with attachToRoot false so the view gets layout parameters from the
            // container, then added by hand at index 0.
            View view = LayoutInflater.from(this).inflate(setLayout(), content, false);
            // 放在最底层，“暂无内容”层盖在其上
            content.addView(view, 0);
        }
        // Bound only after the subclass layout is added, so the fields it annotates can be found.
        ButterKnife.bind(this);
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        // Called last, once views, title and any EventBus registration are in place.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume pairs with the pause report below, and together they drive
        // ActivityManager.appInForeground.
        ActivityManager.getInstance().onActivityResumed(this);
    }

    @Override
    protected void onPause() {
        ActivityManager.getInstance().onActivityPaused(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // isRegisterEventBus must give the same answer here as in onCreate so that register and
        // unregister pair up.
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        if (loadingDialog != null) {
            // Dismissed here so a dialog left open does not outlive its screen.
            loadingDialog.dismiss();
        }
        ActivityManager.getInstance().RemoveActivity(this);
        super.onDestroy();
    }

    /** 基础设置：按 setTopTitle 刷新标题，把“重新加载”交给 setOnLoadingAgainClickListener 的回调 */
    public void loadAgain() {
        top_title.setText(setTopTitle());
        // The listener is fetched once, here, so a later change in what
        // setOnLoadingAgainClickListener returns takes effect only after loadAgain is called
        // again. A null listener leaves the button doing nothing.
        final OnLoadingAgainClickListener listener = setOnLoadingAgainClickListener();
        findViewById(R.id.common_load_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLoadingAgainClick();
                }
            }
        });
    }

    /** 点击事件，由子类按需处理 */
    @Override
    public void onClick(View v) {
    }

    /** 隐藏标题栏 */
    public void setNoTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    public void setTop_Title(String title) {
        top_title.setText(title);
    }

    /** 标题栏右侧的文字（默认隐藏） */
    public TextView getRight_title() {
        return rightTitle;
    }

    /** 标题栏右侧的图标（默认隐藏） */
    public ImageView getRight_img() {
        return rightImg;
    }

    /** 显示或收起盖在内容上的“暂无内容”层 */
    public void setNoContentVisible(boolean visible) {
        noContentView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** 显示“暂无内容”层时以 message 为提示（空时用默认提示） */
    public void setNoContentVisible(boolean visible, String message) {
        // The text is set even when hiding. Example: a null or empty message shows the
        // common_no_content string.
        noContentText.setText(message == null || message.isEmpty()
                ? getString(R.string.common_no_content) : message);
        setNoContentVisible(visible);
    }

    /** 显示加载框 */
    public void onDialogStart() {
        // One dialog per screen is created on first use and then reused.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    /** 关闭加载框 */
    public void onDialogEnd() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public static void showToast(Context context, String msg) {
        ToastUtil.showToast(context, msg);
    }

    public void showToast(String msg) {
        ToastUtil.showToast(this, msg);
    }

    /** 打开界面，bundle 放在 "data" 中 */
    public void openActivity(Class<?> pClass, Bundle bundle) {
        startActivity(makeIntent(pClass, bundle));
    }

    public void openActivityForResult(Class<?> pClass, Bundle bundle) {
        // Uses request code 0.
        openActivityForResult(pClass, bundle, 0);
    }

    public void openActivityForResult(Class<?> pClass, Bundle bundle, int requestCode) {
        startActivityForResult(makeIntent(pClass, bundle), requestCode);
    }

    private Intent makeIntent(Class<?> pClass, Bundle bundle) {
        Intent intent = new Intent(this, pClass);
        // With a null bundle no extra is added, so the opened screen's bundle field stays null.
        if (bundle != null) {
            intent.putExtra("data", bundle);
        }
        return intent;
    }

    /** 带动画关闭 */
    public void FinishActWithAnim() {
        finish();
        // Set right after finish so that the fade transition applies to this close.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}

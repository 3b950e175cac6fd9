/*
 * Hosts the app's four main pages (home, goods classification, shopping cart, personal centre) as
 * fragments kept in one container, switching between them by hiding all four and showing one. The
 * same switch runs from the bottom tab clicks, from the ICutoverPage callback and from an EventBus
 * event, and each path also recolours the tab icons and labels. onCreate builds or restores the
 * fragments, refreshes the stored login into BaseApplication and opens a push message handed over
 * in the launch intent. A back press needs a second press within two seconds to end the process.
 */
package com.bradano.guangliang;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradano.common.utils.MyLog;
import com.bradano.common.base.ActivityManager;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.bean.Event;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.ShareUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.WebViewUtil;
import com.bradano.guangliang.activity.login.LoginActivity;
import com.bradano.guangliang.fragment.GoodsClassifyFragment;
import com.bradano.guangliang.fragment.HomeFragment;
import com.bradano.guangliang.fragment.MineFragment;
import com.bradano.guangliang.fragment.ShopCartFragment;
import com.bradano.guangliang.myinterface.ICutoverPage;
import com.bradano.guangliang.service.MyPushManager;
import com.bradano.guangliang.service.PushMsgBean;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity  implements ICutoverPage{
    private FragmentManager fragmentManager;
    /**
     * Tags are the strings "0" to "3", in the same order as mFragments, so a restored activity can
     * find each fragment again by its position.
     */
    private String[] mFragmentsTAG;
    /**
     * One transaction field is shared by every switching method; each method begins a new
     * transaction before using it, because a committed transaction cannot be reused.
     */
    private android.support.v4.app.FragmentTransaction fragmentTransaction;
    /**
     * Fixed order: 0 home, 1 goods classification, 2 shopping cart, 3 personal centre. Every
     * switch method indexes this array directly, so it must be filled before any tab click or
     * event arrives.
     */
    private Fragment[] mFragments;
    @Bind(R.id.myFragment_layout)
    FrameLayout myFragmentLayout;
    @Bind(R.id.main_line)
    LinearLayout mainLine;
    @Bind(R.id.layout_main_1_line)
    ImageView layoutMain1Line;
    @Bind(R.id.layout_main_1_img)
    ImageView layoutMain1Img;
    @Bind(R.id.layout_main_1_tv)
    TextView layoutMain1Tv;
    @Bind(R.id.layout_main_1)
    LinearLayout layoutMain1;
    @Bind(R.id.layout_main_2_img)
    ImageView layoutMain2Img;
    @Bind(R.id.layout_main_2_tv)
    TextView layoutMain2Tv;
    @Bind(R.id.layout_main_2)
    LinearLayout layoutMain2;
    @Bind(R.id.layout_main_3_img)
    ImageView layoutMain3Img;
    @Bind(R.id.layout_main_3_tv)
    TextView layoutMain3Tv;
    @Bind(R.id.layout_main_3)
    LinearLayout layoutMain3;
    @Bind(R.id.layout_main_4_line)
    ImageView layoutMain4Line;
    @Bind(R.id.layout_main_4_img)
    ImageView layoutMain4Img;
    @Bind(R.id.layout_main_4_tv)
    TextView layoutMain4Tv;
    @Bind(R.id.layout_main_4)
    LinearLayout layoutMain4;
    @Bind(R.id.main_tab_group)
    RadioGroup mainTabGroup;
    @Bind(R.id.myliner)
    RelativeLayout myliner;
    /**
     * Handed to ShopCartFragment in initView so that fragment can update the cart badge shown on
     * the tab bar.
     */
    @Bind(R.id.tv_ShopCartNum)
    TextView tvShopCartNum;

    private ShareUtil shareutil;
    WebViewUtil webViewUtil;

    /**
     * Static, so it is shared by every instance of this activity; it is set by exitBy2Click and
     * cleared from a Timer thread.
     */
    private static Boolean isExit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before stateCheck,
        // because initView uses myFragmentLayout and tvShopCartNum.
        setContentView(R.layout.activity_main);
        ActivityManager.getInstance().addActivity(this);
        ButterKnife.bind(this);
        shareutil = new ShareUtil(this);

        // Runs before EventBus registration, so mFragments is filled before an event handler can
        // index it.
        stateCheck(savedInstanceState);
        CheckLogin(); //登陆检测

        EventBusUtil.register(this);

        // 通知冷启动时 WelcomeAct 转来的推送：打开它的页面
        Bundle push = getIntent().getBundleExtra("data");
        // Only a bundle whose type is "Jpush" is opened; its pushType, value and info strings
        // become the PushMsgBean passed to MyPushManager.
        if (push != null && "Jpush".equals(push.getString("type"))) {
            MyPushManager.startPushMsgActivity(this, new PushMsgBean(push.getString("pushType"),
                    push.getString("value"), push.getString("info")));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the two registrations made in onCreate, so the activity list and the event bus
        // drop this instance.
        ActivityManager.getInstance().RemoveActivity(this);
        EventBusUtil.unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        // The manager is told about resume before the framework's onResume runs, and about pause
        // before onPause runs.
        ActivityManager.getInstance().onActivityResumed(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        ActivityManager.getInstance().onActivityPaused(this);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }


    /**
     * 始终使用默认配置，字体不随系统设置缩放
     */

    @Override
    public Resources getResources() {
        // Each call resets the resources' configuration to defaults, so the user's system font
        // scale never reaches text sizes in this activity.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A fontScale other than 1 means the system changed the text size; calling getResources
        // reapplies the default configuration before the change is handled.
        if (newConfig.fontScale !=1)
            getResources();
        super.onConfigurationChanged(newConfig);
    }




    /**
     * With a saved state the framework has already recreated the fragments, so they are looked up
     * by tag instead of being added a second time; without one, initView creates them.
     */
    private void stateCheck(Bundle savedInstanceState) {
        if (savedInstanceState != null){
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            mFragments = new Fragment[4];
            mFragmentsTAG = new String[mFragments.length];
            for (int i = 0; i < mFragmentsTAG.length; i++) {
                mFragmentsTAG[i] = i+"";
                mFragments[i] = fragmentManager.findFragmentByTag(mFragmentsTAG[i]);
                // Every restored fragment is hidden first, so that a following show leaves exactly
                // one page visible.
                fragmentTransaction.hide(mFragments[i]);
            }
            fragmentTransaction.commit();
            fragmentTransaction = fragmentManager.beginTransaction();
            // A second transaction shows the home page, the same end state initView produces.
            fragmentTransaction.show(mFragments[0]).commit();
        }else {
            initView();
        }
    }

    GoodsClassifyFragment goodsFragment;
    private void initView() {
        MyLog.logResponse("initView");
        HomeFragment homeFragment = new HomeFragment();
        goodsFragment = new GoodsClassifyFragment();
        ShopCartFragment shopCartFragment = new ShopCartFragment();
        shopCartFragment.setTv_ShopCartNum(tvShopCartNum); //将此对象传进去，用来配置购物车角标
        MineFragment mineFragment = new MineFragment();
        mFragments = new Fragment[4];
        mFragmentsTAG = new String[mFragments.length];
        fragmentManager = getSupportFragmentManager();
        mFragments[0] = homeFragment;
        mFragments[1] = goodsFragment;
        mFragments[2] = shopCartFragment;
        mFragments[3] = mineFragment;
        // The container is emptied before the fragments are added, so only the four fragment views
        // end up inside it.
        myFragmentLayout.removeAllViews();
        fragmentTransaction = fragmentManager.beginTransaction();

        for (int i = 0; i < mFragmentsTAG.length; i++) {
            mFragmentsTAG[i] = i + "";
            // Each fragment is added with its tag and hidden in the same transaction, so all four
            // exist but none is visible when this commit runs.
            fragmentTransaction.add(R.id.myFragment_layout, mFragments[i], mFragmentsTAG[i])
                    .hide(mFragments[i]);
        }
        fragmentTransaction.commit();

        // Showing home in a separate transaction makes it the only visible page on a fresh start.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.show(mFragments[0]).commit();
    }

    /**
     * Handles the four bottom tabs. A hide-all transaction is built first, and only branches that
     * call show commit it. The customer-service tab and the cart tab when logged out never commit,
     * so the current page and tab colours stay as they are.
     */
    @OnClick({R.id.layout_main_1, R.id.layout_main_2, R.id.layout_main_3, R.id.layout_main_4})
    public void onViewClicked(View view) {

        fragmentTransaction = fragmentManager.beginTransaction()
                .hide(mFragments[0])
                .hide(mFragments[1])
                .hide(mFragments[2])
                .hide(mFragments[3]);

        switch (view.getId()) {
            case R.id.layout_main_1:     //首页
                fragmentTransaction.show(mFragments[0]).commit();
                layoutMain1Img.setBackgroundResource(R.mipmap.main_r1);
                layoutMain1Tv.setTextColor(getResources().getColor(R.color.colorAccent));
                layoutMain2Img.setBackgroundResource(R.mipmap.main_g2_kefu);
                layoutMain2Tv.setTextColor(getResources().getColor(R.color.text_color));
                layoutMain3Img.setBackgroundResource(R.mipmap.main_g3);
                layoutMain3Tv.setTextColor(getResources().getColor(R.color.text_color));
                layoutMain4Img.setBackgroundResource(R.mipmap.main_g4);
                layoutMain4Tv.setTextColor(getResources().getColor(R.color.text_color));
                break;
            case R.id.layout_main_2:    // 在线客服
                // The customer-service QQ number is read from the stored ConfigKefu value; an
                // empty value shows a "no customer service" toast instead of opening QQ.
                String qq = new ShareUtil(this).GetContent("ConfigKefu");
                if (!TextUtils.isEmpty(qq)){
                    MyUtil.openQQkefu(this, qq);
                } else {
                    ToastUtil.showToast(this,"暂无客服");
                }
                break;
            case R.id.layout_main_3:    //购物车
                // The cart needs a login; without one the login screen opens and the visible page
                // does not change.
                if (!LoginUtil.isLogin(this)){
                    Intent intent = new Intent();
                    intent.setClass(this,LoginActivity.class);
                    startActivity(intent);
                } else {
                    fragmentTransaction.show(mFragments[2]).commit();
                    layoutMain1Img.setBackgroundResource(R.mipmap.main_g1);
                    layoutMain1Tv.setTextColor(getResources().getColor(R.color.text_color));
                    layoutMain2Img.setBackgroundResource(R.mipmap.main_g2_kefu);
                    layoutMain2Tv.setTextColor(getResources().getColor(R.color.text_color));
                    layoutMain3Img.setBackgroundResource(R.mipmap.main_r3);
                    layoutMain3Tv.setTextColor(getResources().getColor(R.color.colorAccent));
                    layoutMain4Img.setBackgroundResource(R.mipmap.main_g4);
                    layoutMain4Tv.setTextColor(getResources().getColor(R.color.text_color));
                }
                break;
            case R.id.layout_main_4:   //个人中心
                fragmentTransaction.show(mFragments[3]).commit();
                layoutMain1Img.setBackgroundResource(R.mipmap.main_g1);
                layoutMain1Tv.setTextColor(getResources().getColor(R.color.text_color));
                layoutMain2Img.setBackgroundResource(R.mipmap.main_g2_kefu);
                layoutMain2Tv.setTextColor(getResources().getColor(R.color.text_color));
                layoutMain3Img.setBackgroundResource(R.mipmap.main_g3);
                layoutMain3Tv.setTextColor(getResources().getColor(R.color.text_color));
                layoutMain4Img.setBackgroundResource(R.mipmap.main_r4);
                layoutMain4Tv.setTextColor(getResources().getColor(R.color.colorAccent));
                break;
        }
    }

    /**
     * 登陆检测
     */
    private void CheckLogin() {
        // Only a stored login is checked. If it has not timed out, the user values are copied from
        // ShareUtil into BaseApplication's static fields; if it has, a timeout toast is shown and
        // the user is logged out.
        if (LoginUtil.isLogin(this)){
            if (!LoginUtil.CheckLoginOutTime(this)){   //检测超时
                BaseApplication.user_id = shareutil.GetContent("userid");
                BaseApplication.username = shareutil.GetContent("username");
                // Both username and user_phone are read from the same stored key, "username".
                BaseApplication.user_phone = shareutil.GetContent("username");

                MyLog.logResponse("获取userid>>>>>>>>>>"+BaseApplication.user_id);
                MyLog.logResponse("user_phone>>>>>>>>>>"+BaseApplication.user_phone);
            } else {
                Toast.makeText(this,"登录超时",Toast.LENGTH_SHORT).show();
                LoginUtil.Logout(this);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key returns false and super is never called; a back press is passed only to
        // exitBy2Click.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            exitBy2Click();
        }
        return false;
    }

    private void exitBy2Click() {
        // The first press sets the flag, shows a toast and schedules a reset on a Timer thread
        // after 2000 ms. A second press within that window finishes the activity and ends the
        // process with System.exit(0); after 2 s the next press starts over.
        if (isExit == false ) {
            isExit = true ; // 准备退出
            Toast.makeText(this, R.string.again_press, Toast.LENGTH_SHORT).show();
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false ; // 取消退出
                }
            }, 2000 ); // 2秒后取消退出状态
        } else {
            finish();
            System.exit( 0 );
        }
    }






    /**
     * 切换页面的接口
     */
    @Override
    public void cutoverPage(String index) {
        // The strings "0", "1", "3" and "4" show fragments 0, 1, 2 and 3. For example "3" shows
        // the shopping cart at index 2 and highlights the third tab. For any other string the
        // hide-all transaction is built but never committed, so nothing changes.
        fragmentTransaction = fragmentManager.beginTransaction()
                .hide(mFragments[0])
                .hide(mFragments[1])
                .hide(mFragments[2])
                .hide(mFragments[3]);
        switch (index) {
            case "0":     //首页
                fragmentTransaction.show(mFragments[0]).commit();
                layoutMain1Img.setBackgroundResource(R.mipmap.main_r1);
                layoutMain1Tv.setTextColor(getResources().getColor(R.color.colorAccent));
                layoutMain2Img.setBackgroundResource(R.mipmap.main_g2_kefu);
                layoutMain2Tv.setTextColor(getResources().getColor(R.color.text_color));
                layoutMain3Img.setBackgroundResource(R.mipmap.main_g3);
                layoutMain3Tv.setTextColor(getResources().getColor(R.color.text_color));
                layoutMain4Img.setBackgroundResource(R.mipmap.main_g4);
                layoutMain4Tv.setTextColor(getResources().getColor(R.color.text_color));
                break;
            case "1":    //商品分类
                fragmentTransaction.show(mFragments[1]).commit();
                layoutMain1Img.setBackgroundResource(R.mipmap.main_g1);
                layoutMain1Tv.setTextColor(getResources().getColor(R.color.text_color));
                // On this page the second tab gets the red customer-service icon and the accent
                // colour, although that tab's click handler opens QQ rather than this page.
                layoutMain2Img.setBackgroundResource(R.mipmap.main_r2_kefu);
                layoutMain2Tv.setTextColor(getResources().getColor(R.color.colorAccent));
                layoutMain3Img.setBackgroundResource(R.mipmap.main_g3);
                layoutMain3Tv.setTextColor(getResources().getColor(R.color.text_color));
                layoutMain4Img.setBackgroundResource(R.mipmap.main_g4);
                layoutMain4Tv.setTextColor(getResources().getColor(R.color.text_color));
                break;
            case "3":    //购物车
                fragmentTransaction.show(mFragments[2]).commit();
                layoutMain1Img.setBackgroundResource(R.mipmap.main_g1);
                layoutMain1Tv.setTextColor(getResources().getColor(R.color.text_color));
                layoutMain2Img.setBackgroundResource(R.mipmap.main_g2_kefu);
                layoutMain2Tv.setTextColor(getResources().getColor(R.color.text_color));
                layoutMain3Img.setBackgroundResource(R.mipmap.main_r3);
                layoutMain3Tv.setTextColor(getResources().getColor(R.color.colorAccent));
                layoutMain4Img.setBackgroundResource(R.mipmap.main_g4);
                layoutMain4Tv.setTextColor(getResources().getColor(R.color.text_color));
                break;
            case "4":   //个人中心
                fragmentTransaction.show(mFragments[3]).commit();
                layoutMain1Img.setBackgroundResource(R.mipmap.main_g1);
                layoutMain1Tv.setTextColor(getResources().getColor(R.color.text_color));
                layoutMain2Img.setBackgroundResource(R.mipmap.main_g2_kefu);
                layoutMain2Tv.setTextColor(getResources().getColor(R.color.text_color));
                layoutMain3Img.setBackgroundResource(R.mipmap.main_g3);
                layoutMain3Tv.setTextColor(getResources().getColor(R.color.text_color));
                layoutMain4Img.setBackgroundResource(R.mipmap.main_r4);
                layoutMain4Tv.setTextColor(getResources().getColor(R.color.colorAccent));
                break;
        }
    }

    /**
     * Delivered on the main thread because the handler commits fragment transactions and changes
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Object> event){
        if (event!=null) {
            switch (event.getScode()) {
                case "QuansAdapter":
                    try {
                    fragmentManager = getSupportFragmentManager();
                    // The fragment manager is fetched again before the hide-all transaction is
                    // built; the outer try keeps a failure here, such as an unfilled mFragments,
                    // from reaching the event bus.
                    fragmentTransaction = fragmentManager.beginTransaction()
                            .hide(mFragments[0])
                            .hide(mFragments[1])
                            .hide(mFragments[2])
                            .hide(mFragments[3]);
                        // Only data whose string form is "1" switches pages, to goods
                        // classification; other data leaves the built transaction uncommitted.
                        if ("1".equals(event.getData().toString())){
                            try {
                                // commitAllowingStateLoss lets the switch go through even if the
                                // event arrives after the activity's state was saved, where a
                                // plain commit would throw.
                                fragmentTransaction.show(mFragments[1]).commitAllowingStateLoss();
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            // All four tabs are set to their grey icon and text colour, so no tab
                            // appears selected while the goods page is showing.
                            layoutMain1Img.setBackgroundResource(R.mipmap.main_g1);
                            layoutMain1Tv.setTextColor(getResources().getColor(R.color.text_color));
                            layoutMain2Img.setBackgroundResource(R.mipmap.main_g2_kefu);
                            layoutMain2Tv.setTextColor(getResources().getColor(R.color.text_color));
                            layoutMain3Img.setBackgroundResource(R.mipmap.main_g3);
                            layoutMain3Tv.setTextColor(getResources().getColor(R.color.text_color));
                            layoutMain4Img.setBackgroundResource(R.mipmap.main_g4);
                            layoutMain4Tv.setTextColor(getResources().getColor(R.color.text_color));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }
    }
}

/*
 * Shows the settings menu and routes each row tap to a screen or action. init runs loadAgain and
 * then loadData, which fills the list with MenuEntity rows, each holding a label and a tag.
 * MenuRVAdapter calls back onMenuClick with the tapped row's tag. That tag is matched against the
 * constants to open help, article pages or About Us, start an upgrade check, or log out.
 */
package com.bradano.guangliang.activity.setting;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.Bind;

import com.bradano.common.base.ActivityManager;
import com.bradano.common.base.BaseActivity;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.ShareUtil;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.login.LoginActivity;
import com.bradano.guangliang.activity.mine.ArticleWebActivity;
import com.bradano.guangliang.adapter.MenuRVAdapter;
import com.bradano.guangliang.ybq.entity.MenuEntity;
import com.bradano.guangliang.uitls.NormalLLRVDecoration;
import com.tencent.bugly.beta.Beta;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity implements MenuRVAdapter.OnActionCallback {
    @Bind(R.id.rv)
    RecyclerView rv;
    /**
     * Row tags; the same constants label rows in loadData and are matched in onMenuClick, so each
     * value must stay distinct or only the first matching branch runs.
     */
    private final String HELP_CENTER = "HELP_CENTER";
    private final String LICENCE_ANNOUNCE = "LICENCE_ANNOUNCE";
    private final String PLATFORM_DESCRIBE = "PLATFORM_DESCRIBE";
    private final String ABOUT = "ABOUT";
    private final String UPDATA = "UPDATA";
    private final String LOGOUT = "LogOut";
    private final String agreement = "Agreement";
    private final String policy = "Policy";
    private MenuRVAdapter menuRVAdapter;

    @Override
    public String setTopTitle() {
        return getString(R.string.setting);
    }

    @Override
    public void init() {
        loadAgain();
        loadData();
    }

    @Override
    public void loadData() {
        // Runs once from init; each call would add another item decoration and replace the
        // adapter.
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.addItemDecoration(new NormalLLRVDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_line), getResources().getDimensionPixelSize(R.dimen.spacing_normal_plus), new ColorDrawable(ContextCompat.getColor(this, R.color.grey_f6))));
        List<MenuEntity> menuEntityList = new ArrayList<>();
        menuEntityList.add(new MenuEntity(getString(R.string.helper_center), HELP_CENTER));
        menuEntityList.add(new MenuEntity(getString(R.string.Copyright_notice), LICENCE_ANNOUNCE));
        menuEntityList.add(new MenuEntity(getString(R.string.platform_description), PLATFORM_DESCRIBE));
        menuEntityList.add(new MenuEntity(getString(R.string.about_us), ABOUT));
        menuEntityList.add(new MenuEntity(getString(R.string.user_agreement), agreement));
        menuEntityList.add(new MenuEntity(getString(R.string.privacy_policy), policy));
        menuEntityList.add(new MenuEntity(getString(R.string.check_updata), UPDATA));
        menuEntityList.add(new MenuEntity(getString(R.string.logout), LOGOUT));
        menuRVAdapter = new MenuRVAdapter(this, R.layout.item_menu, menuEntityList, this);
        rv.setAdapter(menuRVAdapter);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public void onMenuClick(String tag) {
        // One Intent is shared by most branches; the agreement and privacy branches build their
        // own intent1 instead.
        Intent intent = new Intent();
        if (TextUtils.equals(tag, HELP_CENTER)) {
            intent.setClass(this, HelpCenterActivity.class);
            startActivity(intent);
        } else if (TextUtils.equals(tag, LICENCE_ANNOUNCE)) {
            intent.setClass(this, ArticleWebActivity.class);
            intent.putExtra("typeId", "4");
            intent.putExtra("Title", getString(R.string.Copyright_notice));
            startActivity(intent);
        } else if (TextUtils.equals(tag, PLATFORM_DESCRIBE)) {
            intent.setClass(this, ArticleWebActivity.class);
            intent.putExtra("typeId", "5");
            intent.putExtra("Title", getString(R.string.platform_description));
            startActivity(intent);
        }else if (TextUtils.equals(tag, agreement)) {//用户协议
            Intent intent1 = new Intent();
            intent1.setClass(activity, ArticleWebActivity.class);
            intent1.putExtra("typeId","9");
            intent1.putExtra("Title", "用户协议");
            startActivity(intent1);
        }else if (TextUtils.equals(tag, policy)) {//隐私政策
            Intent intent1 = new Intent();
            intent1.setClass(activity, ArticleWebActivity.class);
            // Unlike the other article rows, the privacy row passes an ArticleId extra and no
            // typeId.
            intent1.putExtra("ArticleId","488");
            intent1.putExtra("Title", "隐私政策");
            startActivity(intent1);
        }else if (TextUtils.equals(tag, ABOUT)) {
            intent.setClass(this, AboutUsActivity.class);
            startActivity(intent);
        } else if (TextUtils.equals(tag, LOGOUT)) {
            // Logout clears the login through LoginUtil, blanks the stored userid preference and
            // the in-memory BaseApplication.user_id, and asks ActivityManager to finish all
            // activities. It then opens LoginActivity with type set to logout.
            LoginUtil.Logout(this);
            new ShareUtil(this).SetContent("userid", "");
            BaseApplication.user_id = "";
            intent.setClass(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("type", "logout");
            ActivityManager.getInstance().finishAllActivity();
            startActivity(intent);
        }else if(TextUtils.equals(tag, UPDATA)){
            // Asks the Bugly Beta SDK to check for an app upgrade.
            Beta.checkUpgrade();
        }

    }
}

/*
 * Shows the About Us screen: a version label and a vertical list of contact rows. BaseActivity
 * drives it through the overridden hooks: setLayout supplies the layout, setTopTitle the header,
 * and init runs loadAgain and then initParams to fill the bound views. Each row carries a tag
 * string that MenuRVAdapter hands back through onMenuClick.
 */
package com.bradano.guangliang.activity.setting;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bradano.common.base.BaseActivity;
import com.bradano.common.utils.MyUtil;
import com.bradano.guangliang.R;
import com.bradano.guangliang.adapter.MenuRVAdapter;
import com.bradano.guangliang.ybq.entity.MenuEntity;
import com.bradano.guangliang.uitls.NormalLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

public class AboutUsActivity extends BaseActivity implements MenuRVAdapter.OnActionCallback {
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.tv_copy_right)
    TextView tvCopyRight;
    /**
     * Row tags; onMenuClick compares against them with TextUtils.equals, so a row only reaches a
     * branch if its MenuEntity was built with the same constant.
     */
    private final String WEBSITE = "WEBSITE";
    private final String WECHAT_ACCOUNT = "WECHAT_ACCOUNT";
    private final String WEIBO_ACCOUNT = "WEIBO_ACCOUNT";
    private final String SERVICE_PHONE_NUMBER = "SERVICE_PHONE_NUMBER";
    private MenuRVAdapter menuRVAdapter;

    @Override
    public String setTopTitle() {
        return getString(R.string.about_us);
    }

    @Override
    public void init() {
        loadAgain();
        // initParams dereferences tvVersion and rv, so it has to run after the views are bound; a
        // null field would throw here.
        initParams();
    }

    @Override
    public void loadData() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    private void initParams() {
        // Prefixes the reported version name with "V", so a version name of 1.2.0 shows as V1.2.0.
        tvVersion.setText("V"+MyUtil.getAppVersionName(this));
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Adds row separators built from the spacing_line and spacing_normal_plus dimensions and a
        // grey_f6 color drawable.
        rv.addItemDecoration(new NormalLLRVDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_line), getResources().getDimensionPixelSize(R.dimen.spacing_normal_plus), new ColorDrawable(ContextCompat.getColor(this, R.color.grey_f6))));
        List<MenuEntity> menuEntityList = new ArrayList<>();
        menuEntityList.add(new MenuEntity("官方网站：http://www.shop.example", WEBSITE));
        menuEntityList.add(new MenuEntity("服务热线：000-0000000", SERVICE_PHONE_NUMBER));
        // The activity passes itself as the callback, so row taps come back to onMenuClick with
        // that row's tag.
        menuRVAdapter = new MenuRVAdapter(this, R.layout.item_menu, menuEntityList, this);
        rv.setAdapter(menuRVAdapter);
    }

    @Override
    public void onMenuClick(String tag) {
        if(TextUtils.equals(tag,WEBSITE)){
        }else if(TextUtils.equals(tag,WECHAT_ACCOUNT)){
        }else if(TextUtils.equals(tag,WEIBO_ACCOUNT)){
        }else if(TextUtils.equals(tag,SERVICE_PHONE_NUMBER)){
        }

    }
}

/*
 * Drives the home page of MainActivity under Robolectric, logged in as the seed account unless a
 * test logs in with an empty id. Each test taps a banner page, ad, type icon, floor tile, the
 * search box, the refresh or the scanner, and checks either the Intent started, read through
 * Misc.next and Misc.nextClass, or the fragment now shown. The scanner tests cover granted and
 * denied permissions, an empty result, a goods code and a code of another site. The last two tests
 * run logged out and offline, and with the home fragment detached, and expect the page still to
 * answer.
 */
package com.bradano.guangliang.misc;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.bradano.ShopTestSupport;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.ShareUtil;
import com.bradano.guangliang.AppStart;
import com.bradano.guangliang.MainActivity;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.WebViewActivity;
import com.bradano.guangliang.activity.goods.GoodsListActivity;
import com.bradano.guangliang.activity.goods.Mall_GoodsDetailActivity;
import com.bradano.guangliang.activity.goods.SearchProductActivity;
import com.bradano.guangliang.activity.login.LoginActivity;
import com.bradano.guangliang.activity.mine.MyCollectionActivity;
import com.bradano.guangliang.activity.mine.MyMessageActivity;
import com.bradano.guangliang.activity.mine.MyQuansActivity;
import com.bradano.guangliang.activity.points.PointsGoodsListActivity;
import com.bradano.guangliang.fragment.HomeFragment;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The home page's own navigation: banner and ads, type icons, floors, search, refresh, the scanner. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public final TestRule settled = ShopTestSupport.settled();

    @Before
    public void setUp() {
        Misc.clicksOn();
        Misc.logIn(Misc.SEED_ID);
        // Clears toasts from earlier tests, so getTextOfLatestToast sees only this test's.
        ShadowToast.reset();
    }

    @Test
    public void bannerAndAdTapsOpenWhatTheirTypeNames() {
        MainActivity main = Misc.home();
        ViewPager banner = main.findViewById(R.id.home_viewpager);
        Misc.page(banner, 0).performClick();
        Intent list = Misc.next(main);
        assertEquals(GoodsListActivity.class.getName(), list.getComponent().getClassName());
        // Banner page 0 opens the goods list of category 11.
        assertEquals("11", list.getStringExtra("cat_id"));
        Misc.page(banner, 1).performClick();
        // Banner page 1 opens the goods list in its Bargain mode.
        assertEquals("Bargain", Misc.next(main).getStringExtra("ListType"));

        // type 0: the ad's own link in a web page titled with the ad's name
        Misc.page(banner, 2).performClick();
        Intent web = Misc.next(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web page loads the ad's own link and shows the ad's name as its title.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals("http://www.shop.example/help.html",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.swebview)).getLastLoadedUrl());
        assertTrue(AppStart.shows(page, "新人指南"));

        ((RecyclerView) main.findViewById(R.id.rv_goods_ad)).getChildAt(1).performClick();
        // The second tile of each ad row opens its screen: the points mall, then the coupons
        // screen.
        assertEquals(PointsGoodsListActivity.class.getName(), Misc.nextClass(main));
        ((RecyclerView) main.findViewById(R.id.rv_goods_ad2)).getChildAt(1).performClick();
        assertEquals(MyQuansActivity.class.getName(), Misc.nextClass(main));
    }

    @Test
    public void typeIconsSwitchTheTabOrOpenTheirScreen() {
        MainActivity main = Misc.home();
        RecyclerView types = main.findViewById(R.id.types_recyclerview);
        assertEquals("全部分类", Misc.text(types.getChildAt(0), R.id.tv_type_name));
        types.getChildAt(0).findViewById(R.id.iv_payment_type).performClick();
        // The tab switch is posted, so the looper is idled before checking that fragment "0" is
        // hidden and "1" is shown.
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("0").isHidden());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("1").isHidden());

        assertEquals("我的收藏", Misc.text(types.getChildAt(2), R.id.tv_type_name));
        types.getChildAt(2).findViewById(R.id.iv_payment_type).performClick();
        // The third icon opens the collection screen.
        assertEquals(MyCollectionActivity.class.getName(), Misc.nextClass(main));
    }

    private static GridView firstFloor(MainActivity main) {
        View floor = ((RecyclerView) main.findViewById(R.id.home_listview)).getChildAt(0);
        // The floor's title is checked before use, so a changed floor order fails here rather than
        // in a later check.
        assertEquals("精品推荐", Misc.text(floor, R.id.tv_floor_name));
        return floor.findViewById(R.id.home_GridView);
    }

    @Test
    public void floorGoodsOpensItsDetailAndMoreOpensTheFloorsList() {
        MainActivity main = Misc.home();
        GridView grid = firstFloor(main);
        View tile = grid.getChildAt(0);
        // The tile's name is read first so the detail screen can be checked to show the same
        // goods.
        String name = Misc.text(tile, R.id.tv_goods_name);
        grid.performItemClick(tile, 0, 0);
        Mall_GoodsDetailActivity screen = Robolectric.buildActivity(Mall_GoodsDetailActivity.class, Misc.next(main)).setup().get();
        assertTrue(ShopTestSupport.waitFor(() -> AppStart.shows(screen, name)));

        ((View) grid.getParent()).findViewById(R.id.textView10).performClick();
        Intent more = Misc.next(main);
        assertEquals(GoodsListActivity.class.getName(), more.getComponent().getClassName());
        // The floor's More link opens the goods list filtered by is_best.
        assertEquals("is_best", more.getStringExtra("Filter"));
    }

    @Test
    public void searchBoxOpensTheSearch() {
        MainActivity main = Misc.home();
        main.findViewById(R.id.home_search_tv_title).performClick();
        assertEquals(SearchProductActivity.class.getName(), Misc.nextClass(main));
    }

    @Test
    public void pullingDownReloadsTheHome() {
        MainActivity main = Misc.home();
        ShareUtil share = new ShareUtil(main);
        // Emptying the cached home JSON means a later match proves the pull-down stored a new
        // load.
        share.SetContent("HomeJson", "");
        Misc.pullDown(main.findViewById(R.id.swipe_container));
        assertTrue("reloaded", ShopTestSupport.waitFor(() -> share.GetContent("HomeJson").contains("新人指南")));
    }

    @Test
    public void scannerThatFindsNothingLeavesTheHomeAsItWas() {
        // Both permissions are granted up front, so the tap goes straight to the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Misc.home();
        main.findViewById(R.id.common_iv_logo).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(HomeFragment.REQUEST_CODE_SCAN, scan.requestCode);
        // The same Intent is also the next plain started activity; taking it here lets the null
        // check below see only later starts.
        assertEquals(scan.intent, shadowOf(main).getNextStartedActivity());

        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        // The capture screen finishes at once in the test, and its result carries no code, so
        // nothing is started.
        assertTrue(capture.isFinishing());
        shadowOf(main).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(main).getNextStartedActivity());

        // what a scanner that read the shop's goods code would hand back opens the goods
        Intent read = new Intent().putExtra("codedContent", "http://www.glseed-mall.com/goods/details/goods_id/3");
        // A result holding a goods URL of the shop opens that goods' detail, with the id taken
        // from the end of the path.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, read);
        Intent goods = Misc.next(main);
        assertEquals(Mall_GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("3", goods.getStringExtra("goods_id"));

        // a code of another site is named as such
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", "http://other.example/a"));
        List<String> shown = new ArrayList<>();
        // Collects every text in the latest dialog's view tree; the dialog names the foreign
        // domain and repeats the scanned code.
        AppStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown);
        assertTrue(shown.contains("此域名不属于本平台\nhttp://other.example/a"));
    }

    @Test
    public void scannerWithoutCameraPermissionSendsToTheAppsSettings() {
        MainActivity main = Misc.home();
        main.findViewById(R.id.common_iv_logo).performClick();
        ShadowLooper.idleMainLooper();
        // The permission request runs through a fragment tagged AndPermission, whose result
        // callback is called directly with both permissions denied.
        Fragment ask = main.getFragmentManager().findFragmentByTag("AndPermission");
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        ask.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        Intent settings;
        // Other activities may be started first, so started Intents are drained until the
        // app-details settings one.
        do {
            settings = shadowOf(main).getNextStartedActivity();
        } while (!Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.getAction()));
        // The settings screen is pointed at this app's own package.
        assertEquals("package:com.bradano.guangliang", settings.getData().toString());
        assertEquals("没有权限无法扫描呦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutOrOfflineTheHomeStillAnswers() {
        // Logging in with an empty id leaves the home page logged out.
        Misc.logIn("");
        MainActivity main = Misc.home();
        // a type icon asks for a login and opens nothing
        ((RecyclerView) main.findViewById(R.id.types_recyclerview)).getChildAt(2)
                .findViewById(R.id.iv_payment_type).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Logged out, the icon only toasts and starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        // messages go through the login, then open
        main.findViewById(R.id.layout_home_message).performClick();
        assertEquals(LoginActivity.class.getName(), Misc.nextClass(main));
        // Completing the login goes on to the message screen that was asked for.
        LoginUtil.LoginOK(main, Misc.SEED_ID);
        assertEquals(MyMessageActivity.class.getName(), Misc.nextClass(main));

        // offline: goods do not open, and a new start shows the home kept from the last load
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app refuses to open goods, toasts, and starts nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        firstFloor(main).performItemClick(null, 0, 0);
        assertEquals("无法连接服务器，请检查网络", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        ShopTestSupport.stopServer();
        try {
            // With the server stopped, a new MainActivity fills the home from the copy kept by the
            // last load.
            MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            assertTrue(AppStart.shows(offline, "精品推荐") && AppStart.shows(offline, "全部分类"));
        } finally {
            // Restarts the server even when an assertion fails, so later tests have it.
            ShopTestSupport.server();
        }
    }

    @Test
    public void aHomeWhoseViewIsBuiltAgainIsFilledAgain() {
        MainActivity main = Misc.home();
        // The home page is the fragment tagged "0"; detaching it destroys its view but keeps the
        // fragment.
        Fragment home = main.getFragmentManager().findFragmentByTag("0");
        main.getFragmentManager().beginTransaction().detach(home).commitNow();
        // a reload while the view is gone
        main.sendBroadcast(new Intent("com.bradano.hunuoshop"));
        // The reload broadcast sent while the view is gone must leave no pending work, as
        // ShopTestSupport.quiet() checks.
        assertTrue(ShopTestSupport.quiet());

        main.getFragmentManager().beginTransaction().attach(home).commitNow();
        // Attaching builds the view again, and it must be filled again: floors, type icons and
        // ads.
        assertTrue(ShopTestSupport.waitFor(() -> AppStart.shows(main, "精品推荐")));
        assertEquals("全部分类", Misc.text(((RecyclerView) main.findViewById(R.id.types_recyclerview)).getChildAt(0), R.id.tv_type_name));
        assertTrue(((RecyclerView) main.findViewById(R.id.rv_goods_ad)).getChildCount() > 0);
    }
}

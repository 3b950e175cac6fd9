/*
 * Robolectric tests push the catalogue screens into refusals and failures, and check what the user
 * is left with: the latest toast, whether the latest dialog still shows, whether an activity was
 * started, and what the user's cart holds. Views are tapped by id or by their shown text through
 * GoodsKit. Answers that arrive later are polled with ShopTestSupport.waitFor rather than read at
 * once. Some tests make the backend fail with stopServer or serverAnswers. Tests that need a user
 * log in a fresh account through GoodsKit, which writes BaseApplication.user_id and the stored
 * login, and tearDown logs that user out again.
 */
package com.bradano.guangliang.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.bradano.ShopTestSupport;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.goods.GoodsListActivity;
import com.bradano.guangliang.activity.goods.GoodsDetailActivity;
import com.bradano.guangliang.activity.goods.Mall_GoodsDetailActivity;
import com.bradano.guangliang.activity.goods.SearchProductActivity;
import com.bradano.guangliang.activity.login.LoginActivity;
import com.bradano.guangliang.activity.shop.ShopPageActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the catalogue jobs refuse: an unchosen spec, goods out of stock, an empty search, a user not logged in,
 * a server that is gone; and how their loads end when the server answers with a failure or a web page.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsErrorPathTest {
    /**
     * Every test in this class runs inside the rule that ShopTestSupport.settled() returns.
     */
    @Rule
    public final TestRule settled = ShopTestSupport.settled();

    @After
    public void tearDown() {
        // Logging out after each test keeps a test that expects a logged-out user, such as the
        // login-prompt one, from starting with a previous test's login.
        GoodsKit.logOut();
    }

    @Test
    public void addToCartWantsEverySpecAndStockAndSearchWantsAKeyword() {
        // newAccount returns {mobile, user_id}; index 1 is the id that logIn and cartOf take.
        String user = GoodsKit.newAccount()[1];
        GoodsKit.logIn(user);
        Mall_GoodsDetailActivity detail = GoodsDetailTest.open("1");
        assertTrue(GoodsKit.shows(detail, "光粒 X1 智能手机 8GB+128GB"));
        detail.findViewById(R.id.tv_add_cart).performClick();
        View pop = GoodsDetailTest.popup();
        // Committing with nothing chosen is refused at once, since the toast is read right after
        // the click with no wait.
        pop.findViewById(R.id.commit).performClick();
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
        // Choosing only the colour still leaves the memory spec (offered elsewhere as 8GB+256GB)
        // unchosen, so the same refusal comes back: every spec group must be chosen.
        GoodsKit.find(pop, "冰川蓝").performClick();
        pop.findViewById(R.id.commit).performClick();
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());

        // Goods 11 gets past the spec check with nothing chosen and is refused only on stock.
        Mall_GoodsDetailActivity soldOut = GoodsDetailTest.open("11");
        assertTrue(GoodsKit.shows(soldOut, "光粒 Y1 老人手机"));
        soldOut.findViewById(R.id.tv_add_cart).performClick();
        GoodsDetailTest.popup().findViewById(R.id.commit).performClick();
        // This toast is polled, unlike the spec one, because it comes after a round trip.
        assertTrue(ShopTestSupport.waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast())));
        // The refused add left nothing in the user's cart.
        assertEquals(0, GoodsDetailTest.cartOf(user).size());

        SearchProductActivity search = Robolectric.buildActivity(SearchProductActivity.class).setup().get();
        search.findViewById(R.id.tv_serach).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        // An empty keyword starts no activity, so the goods list is never opened.
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void aPriceThatCannotBeFetchedClosesItsDialogAndSaysWhy() {
        Mall_GoodsDetailActivity detail = GoodsDetailTest.open("1");
        assertTrue(GoodsKit.shows(detail, "光粒 X1 智能手机 8GB+128GB"));
        detail.findViewById(R.id.tv_add_cart).performClick();
        View pop = GoodsDetailTest.popup();
        GoodsKit.find(pop, "冰川蓝").performClick();
        // The server stops after the colour is chosen, so choosing the second spec triggers a
        // price fetch that cannot succeed.
        ShopTestSupport.stopServer();
        try {
            GoodsKit.find(pop, "8GB+256GB").performClick();
            assertTrue(ShopTestSupport.waitFor(() -> detail.getString(R.string.NetworkError).equals(ShadowToast.getTextOfLatestToast())));
            // The dialog opened for that fetch must be closed after the failure, not left up.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // In a finally block, server() runs even when an assertion above throws.
            ShopTestSupport.server();
        }
    }

    @Test
    public void loggedOutUserIsAskedToLogInAndTheAddToCartGoesOnAfterTheLogin() {
        // The account is registered but never logged in, so every tap below meets a logged-out
        // user.
        String[] account = GoodsKit.newAccount();
        Mall_GoodsDetailActivity detail = GoodsDetailTest.open("3");
        assertTrue(GoodsKit.shows(detail, "声海 便携蓝牙音箱 S1"));
        // Collecting while logged out only shows the login toast; no login screen is checked here.
        detail.findViewById(R.id.layout_collect).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // Idling runs the work the collect tap posted before the next tap.
        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.tv_add_cart).performClick();
        // Goods 3 commits without a spec choice, and the logged-out commit opens the login screen
        // instead of adding.
        GoodsDetailTest.popup().findViewById(R.id.commit).performClick();
        ShadowLooper.idleMainLooper();
        Intent toLogin = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // The login screen is built from the very intent the detail started, so whatever the
        // detail put in it reaches the login.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(account[0]);
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        // The password is the one newAccount registered with.
        login.findViewById(R.id.btn_login).performClick();
        // After the login the goods lands in the cart with no further tap on the detail, so the
        // add resumes by itself.
        assertTrue(ShopTestSupport.waitFor(() -> GoodsDetailTest.cartOf(account[1]).size() == 1));
        assertEquals("3", GoodsDetailTest.cartOf(account[1]).get(0).get("goods_id").getAsString());

        // The login above left this user logged in; following the shop must again meet a
        // logged-out user.
        GoodsKit.logOut();
        ShopPageActivity shop = ShopPageTest.openFromGoods("3", "声海数码专营店");
        assertTrue(GoodsKit.shows(shop, "关注店铺"));
        shop.findViewById(R.id.btn_follow_shop).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedAnswerOrAWebPageEndsTheGoodsListAndTheSearchLoads() {
        // Every load below gets an HTTP 502 with an empty body.
        ShopTestSupport.serverAnswers(502, "");
        Bundle extras = new Bundle();
        extras.putString("cat_id", "1");
        Robolectric.buildActivity(GoodsListActivity.class, new Intent().putExtras(extras)).setup();
        // The goods list shows the status's reason phrase, which for 502 is Bad Gateway.
        assertTrue(ShopTestSupport.waitFor(() -> "Bad Gateway".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Robolectric.buildActivity(SearchProductActivity.class).setup();
        // The search screen gets the same 502; only its dialog is checked, not a toast.
        assertTrue(ShopTestSupport.quiet());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A 200 whose body is an HTML page, not JSON, must also end the search load with its
        // dialog closed.
        ShopTestSupport.serverAnswers(200, "<html><body>系统维护中</body></html>");
        Robolectric.buildActivity(SearchProductActivity.class).setup();
        assertTrue(ShopTestSupport.quiet());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withTheServerGoneACollectTurnsBackAndADetailThatDidNotLoadIgnoresTheTapsThatNeedItsGoods() {
        // Logged in, so the collect taps reach the server instead of asking for a login.
        GoodsKit.logIn(GoodsKit.newAccount()[1]);
        Intent intent = new Intent().putExtra("goods_id", "3");
        Mall_GoodsDetailActivity loaded = GoodsDetailTest.open("3");
        GoodsDetailActivity pushed = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // Both details load fully before the stop, so their collect taps have goods to act on.
        assertTrue(ShopTestSupport.quiet());
        // The error text comes from com.bradano.action.R, not the app's R, and is read while the
        // app is still set up.
        String networkError = RuntimeEnvironment.getApplication().getString(com.bradano.action.R.string.NetworkError);
        ShopTestSupport.stopServer();
        try {
            loaded.findViewById(R.id.layout_collect).performClick();
            assertTrue(ShopTestSupport.waitFor(() -> networkError.equals(ShadowToast.getTextOfLatestToast())));
            // The failed collect leaves the icon at goods_collect_icon.
            assertEquals(R.mipmap.goods_collect_icon, GoodsDetailTest.icon(loaded));
            // Resetting keeps the next wait from matching the first detail's identical toast.
            ShadowToast.reset();
            pushed.findViewById(R.id.tv_collect).performClick();
            assertTrue(ShopTestSupport.waitFor(() -> networkError.equals(ShadowToast.getTextOfLatestToast())));
            assertEquals(R.mipmap.goods_collect_icon, GoodsDetailTest.icon(pushed));

            // Built after the stop, these two details never get their goods.
            Mall_GoodsDetailActivity detail = Robolectric.buildActivity(Mall_GoodsDetailActivity.class, intent).setup().get();
            GoodsDetailActivity push = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
            assertTrue(ShopTestSupport.quiet());
            for (View v : new View[]{detail.findViewById(R.id.tv_choos_goods_parameter), detail.findViewById(R.id.layout_home),
                    push.findViewById(R.id.tv_add_cart), push.findViewById(R.id.img_collect_icon), push.findViewById(R.id.tv_collect)}) {
                v.performClick();
                // Idling after each tap lets any work it posted run before the next tap.
                ShadowLooper.idleMainLooper();
            }
            // An alpha still at 1 shows that none of the taps dimmed the window.
            assertEquals(1f, detail.getWindow().getAttributes().alpha, 0f);
            assertEquals(1f, push.getWindow().getAttributes().alpha, 0f);
            detail.findViewById(R.id.common_righttv).performClick();
            // Sharing from a detail that never loaded only has to run without throwing.
            GoodsDetailTest.popup().findViewById(R.id.tv_share_wechat).performClick();
            ShadowLooper.idleMainLooper();
        } finally {
            ShopTestSupport.server();
        }
    }
}

package com.bradano.guangliang.goods;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.bradano.ShopTestSupport;
import com.bradano.guangliang.R;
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

/** What the catalogue jobs refuse: an unchosen spec, goods out of stock, an empty search, a user not logged in. */
@RunWith(RobolectricTestRunner.class)
public class GoodsErrorPathTest {
    @Rule
    public final TestRule settled = ShopTestSupport.settled();

    @After
    public void tearDown() {
        GoodsKit.logOut();
    }

    @Test
    public void addToCartWantsEverySpecAndStockAndSearchWantsAKeyword() {
        String user = GoodsKit.newAccount()[1];
        GoodsKit.logIn(user);
        Mall_GoodsDetailActivity detail = GoodsDetailTest.open("1");
        assertTrue(GoodsKit.shows(detail, "光粒 X1 智能手机 8GB+128GB"));
        detail.findViewById(R.id.tv_add_cart).performClick();
        View pop = GoodsDetailTest.popup();
        pop.findViewById(R.id.commit).performClick();
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
        GoodsKit.find(pop, "冰川蓝").performClick();
        pop.findViewById(R.id.commit).performClick();
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());

        Mall_GoodsDetailActivity soldOut = GoodsDetailTest.open("11");
        assertTrue(GoodsKit.shows(soldOut, "光粒 Y1 老人手机"));
        soldOut.findViewById(R.id.tv_add_cart).performClick();
        GoodsDetailTest.popup().findViewById(R.id.commit).performClick();
        assertTrue(ShopTestSupport.waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, GoodsDetailTest.cartOf(user).size());

        SearchProductActivity search = Robolectric.buildActivity(SearchProductActivity.class).setup().get();
        search.findViewById(R.id.tv_serach).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void aPriceThatCannotBeFetchedClosesItsDialogAndSaysWhy() {
        Mall_GoodsDetailActivity detail = GoodsDetailTest.open("1");
        assertTrue(GoodsKit.shows(detail, "光粒 X1 智能手机 8GB+128GB"));
        detail.findViewById(R.id.tv_add_cart).performClick();
        View pop = GoodsDetailTest.popup();
        GoodsKit.find(pop, "冰川蓝").performClick();
        ShopTestSupport.stopServer();
        try {
            GoodsKit.find(pop, "8GB+256GB").performClick();
            assertTrue(ShopTestSupport.waitFor(() -> detail.getString(R.string.NetworkError).equals(ShadowToast.getTextOfLatestToast())));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            ShopTestSupport.server();
        }
    }

    @Test
    public void loggedOutUserIsAskedToLogInAndTheAddToCartGoesOnAfterTheLogin() {
        String[] account = GoodsKit.newAccount();
        Mall_GoodsDetailActivity detail = GoodsDetailTest.open("3");
        assertTrue(GoodsKit.shows(detail, "声海 便携蓝牙音箱 S1"));
        detail.findViewById(R.id.layout_collect).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.tv_add_cart).performClick();
        GoodsDetailTest.popup().findViewById(R.id.commit).performClick();
        ShadowLooper.idleMainLooper();
        Intent toLogin = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(account[0]);
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(ShopTestSupport.waitFor(() -> GoodsDetailTest.cartOf(account[1]).size() == 1));
        assertEquals("3", GoodsDetailTest.cartOf(account[1]).get(0).get("goods_id").getAsString());

        GoodsKit.logOut();
        ShopPageActivity shop = ShopPageTest.openFromGoods("3", "声海数码专营店");
        assertTrue(GoodsKit.shows(shop, "关注店铺"));
        shop.findViewById(R.id.btn_follow_shop).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}

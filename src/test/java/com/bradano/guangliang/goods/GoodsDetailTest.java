/*
 * Tests Mall_GoodsDetailActivity as the lists open it and GoodsDetailActivity as a push opens it,
 * against the ShopTestSupport server. Adding to the cart goes through the spec popup. Results are
 * checked both in the server's store, through cartOf and collects, and on screen, through the cart
 * badge and the collect icon's resource. Tests that write to the store use a fresh account from
 * GoodsKit.newAccount so their counts start from zero, and tearDown logs out after each test.
 */
package com.bradano.guangliang.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradano.ShopTestSupport;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.goods.GoodsDetailActivity;
import com.bradano.guangliang.activity.goods.Mall_GoodsDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods detail as the lists open it: what it shows, adding to the cart, collecting. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    @Rule
    public final TestRule settled = ShopTestSupport.settled();

    @After
    public void tearDown() {
        GoodsKit.logOut();
    }

    /**
     * Starts the server and builds the detail with goods_id in its extras. It asserts quiet()
     * before returning, so the caller's first tap does not race the screen's requests.
     */
    static Mall_GoodsDetailActivity open(String goodsId) {
        ShopTestSupport.server();
        Bundle extras = new Bundle();
        extras.putString("goods_id", goodsId);
        Mall_GoodsDetailActivity detail = Robolectric.buildActivity(Mall_GoodsDetailActivity.class,
                new Intent().putExtras(extras)).setup().get();
        assertTrue("its taps wait for its requests", ShopTestSupport.quiet());
        return detail;
    }

    /**
     * Filters the store's cart rows by user_id, compared as strings; an empty list means nothing
     * in the cart.
     */
    static List<JsonObject> cartOf(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : ShopTestSupport.server().store().carts()) {
            if (userId.equals(c.get("user_id").getAsString())) {
                out.add(c);
            }
        }
        return out;
    }

    /**
     * Returns the latest popup on the application, which is the one the add-to-cart tap just
     * opened.
     */
    static View popup() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop.getContentView();
    }

    @Test
    public void pickingASpecAddsTheGoodsToTheCart() {
        String user = GoodsKit.newAccount()[1];
        GoodsKit.logIn(user);
        Mall_GoodsDetailActivity detail = open("1");
        assertTrue(GoodsKit.shows(detail, "光粒 X1 智能手机 8GB+128GB"));
        assertTrue(GoodsKit.shows(detail, "¥1999.00"));

        detail.findViewById(R.id.tv_add_cart).performClick();
        View pop = popup();
        GoodsKit.find(pop, "冰川蓝").performClick();
        GoodsKit.find(pop, "8GB+256GB").performClick();
        assertTrue(GoodsKit.shows(pop, "¥2299.00"));
        // a cleared quantity becomes 1 with minus or plus
        EditText nums = pop.findViewById(R.id.tv_buy_nums);
        // An emptied quantity must read 1 after minus and after plus. One more plus makes it 2,
        // which the store row and the badge then confirm.
        nums.setText("");
        pop.findViewById(R.id.shopPop_jian).performClick();
        assertEquals("1", nums.getText().toString());
        nums.setText("");
        pop.findViewById(R.id.shopPop_add).performClick();
        assertEquals("1", nums.getText().toString());
        pop.findViewById(R.id.shopPop_add).performClick();
        pop.findViewById(R.id.commit).performClick();

        assertTrue(ShopTestSupport.waitFor(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast())));
        List<JsonObject> cart = cartOf(user);
        assertEquals(1, cart.size());
        assertEquals("1", cart.get(0).get("goods_id").getAsString());
        // The chosen specs are stored as their attribute ids joined by a comma, 102 then 104.
        assertEquals("102,104", cart.get(0).get("goods_attr_id").getAsString());
        assertEquals(2, cart.get(0).get("goods_number").getAsInt());
        assertEquals("2", ((TextView) detail.findViewById(R.id.tv_ShopCartNum)).getText().toString());

        // a cleared quantity is added as 1
        ShadowToast.reset();
        detail.findViewById(R.id.tv_add_cart).performClick();
        pop = popup();
        GoodsKit.find(pop, "冰川蓝").performClick();
        GoodsKit.find(pop, "8GB+256GB").performClick();
        assertTrue(GoodsKit.shows(pop, "¥2299.00"));
        nums = pop.findViewById(R.id.tv_buy_nums);
        // An emptied quantity is sent as 1, so the same spec's row goes from 2 to 3.
        nums.setText("");
        pop.findViewById(R.id.commit).performClick();
        assertTrue(ShopTestSupport.waitFor(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(3, cartOf(user).get(0).get("goods_number").getAsInt());
        assertEquals("3", ((TextView) detail.findViewById(R.id.tv_ShopCartNum)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(fontScale = 2.0f)
    public void specLabelsWrappedOntoASecondLineStillChooseTheirSpec() {
        // With fontScale 2.0 and native graphics the labels are really measured, so the two
        // versions land in different parents. The wrapped one must still pick its spec and change
        // the price.
        Mall_GoodsDetailActivity detail = open("1");
        assertTrue(GoodsKit.shows(detail, "光粒 X1 智能手机 8GB+128GB"));
        // with the largest font the two versions no longer fit on one line
        detail.findViewById(R.id.tv_add_cart).performClick();
        View pop = popup();
        TextView wrapped = GoodsKit.find(pop, "8GB+256GB");
        assertTrue(wrapped.getParent() != GoodsKit.find(pop, "8GB+128GB").getParent());
        GoodsKit.find(pop, "冰川蓝").performClick();
        wrapped.performClick();
        assertTrue(GoodsKit.shows(pop, "¥2299.00"));
    }

    @Test
    public void collectThenUncollectChangesTheCollects() {
        String user = GoodsKit.newAccount()[1];
        GoodsKit.logIn(user);
        Mall_GoodsDetailActivity detail = open("3");
        assertTrue(GoodsKit.shows(detail, "声海 便携蓝牙音箱 S1"));

        detail.findViewById(R.id.layout_collect).performClick();
        // Each tap toggles the collect, so the store count goes 1, 0, 1 and the icon resource
        // follows it. quiet() is asserted between taps so the next tap does not go out before the
        // last answer.
        assertTrue(ShopTestSupport.waitFor(() -> collects(user, "3") == 1));
        assertEquals(R.mipmap.goods_collect_icon2, icon(detail));
        assertTrue(ShopTestSupport.quiet());
        detail.findViewById(R.id.layout_collect).performClick();
        assertTrue(ShopTestSupport.waitFor(() -> collects(user, "3") == 0));
        assertEquals(R.mipmap.goods_collect_icon, icon(detail));

        // a collected goods opens with its icon filled
        detail.findViewById(R.id.layout_collect).performClick();
        assertTrue(ShopTestSupport.waitFor(() -> collects(user, "3") == 1));
        // A new detail for the same goods must show the filled icon once its own requests finish.
        Mall_GoodsDetailActivity again = open("3");
        assertTrue(ShopTestSupport.waitFor(() -> icon(again) == R.mipmap.goods_collect_icon2));
    }

    /**
     * Counts store rows that match both user and goods, so a duplicate collect would give a count
     * above 1.
     */
    static int collects(String user, String goodsId) {
        int n = 0;
        for (JsonObject c : ShopTestSupport.server().store().collects()) {
            n += user.equals(c.get("user_id").getAsString()) && goodsId.equals(c.get("goods_id").getAsString()) ? 1 : 0;
        }
        return n;
    }

    /**
     * Returns the resource id the collect icon's drawable was created from, which tells the filled
     * icon from the empty one.
     */
    static int icon(android.app.Activity detail) {
        android.widget.ImageView v = detail.findViewById(R.id.img_collect_icon);
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pushOpenedDetailShowsTheGoodsAddsToCartAndCollects() {
        String user = GoodsKit.newAccount()[1];
        GoodsKit.logIn(user);
        ShopTestSupport.server();
        Bundle extras = new Bundle();
        extras.putString("goods_id", "2");
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtras(extras)).setup().get();
        assertTrue(ShopTestSupport.quiet());
        // The push-opened detail shows its price with a full-width yen sign and collects through
        // tv_collect, unlike the list-opened one.
        assertTrue(GoodsKit.shows(detail, "声海 降噪蓝牙耳机 H2"));
        assertTrue(GoodsKit.shows(detail, "￥299.00"));
        assertTrue(GoodsKit.shows(detail, "商品评论（2）"));

        detail.findViewById(R.id.tv_add_cart).performClick();
        View pop = popup();
        GoodsKit.find(pop, "黑色").performClick();
        assertTrue(GoodsKit.shows(pop, "库存120件"));
        pop.findViewById(R.id.commit).performClick();
        assertTrue(ShopTestSupport.waitFor(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, cartOf(user).size());
        assertEquals("2", cartOf(user).get(0).get("goods_id").getAsString());

        assertTrue(ShopTestSupport.quiet());
        detail.findViewById(R.id.tv_collect).performClick();
        assertTrue(ShopTestSupport.waitFor(() -> collects(user, "2") == 1));
    }

    @Test
    public void leavingTheDetailBeforeItsAnswersComeIsQuiet() {
        GoodsKit.logIn(GoodsKit.newAccount()[1]);
        ShopTestSupport.server();
        Intent intent = new Intent().putExtra("goods_id", "1");
        // left before the looper ran: every answer comes after onDestroy
        Robolectric.buildActivity(Mall_GoodsDetailActivity.class, intent).create().start().resume().pause().stop().destroy();
        assertTrue(ShopTestSupport.quiet());

        // a rank tab's answer that comes after the comments page was left
        ActivityController<Mall_GoodsDetailActivity> shown = Robolectric.buildActivity(Mall_GoodsDetailActivity.class, intent).setup();
        assertTrue(ShopTestSupport.quiet());
        GoodsKit.find(shown.get(), "商品评论（3）").performClick();
        assertTrue(ShopTestSupport.quiet());
        ((View) GoodsKit.find(shown.get(), "差评\n1").getParent()).performClick();
        // The rank tab was just tapped, so its answer arrives after the comments page and the
        // detail are gone.
        shown.pause().stop().destroy();
        assertTrue(ShopTestSupport.quiet());
    }
}

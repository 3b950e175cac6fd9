/*
 * Robolectric tests of ShopPageActivity reached the way a user reaches it: openFromGoods waits for
 * the shop name on a goods detail, taps the shop entry, checks that the started intent targets
 * ShopPageActivity and builds the page from it. The tests cover the page's tabs and star ratings,
 * following from the page or from the goods detail with the fan count rising by one, and a shop
 * answer that arrives while the page is stopped. tearDown logs out the fresh accounts the tests
 * log in.
 */
package com.bradano.guangliang.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bradano.ShopTestSupport;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.goods.Mall_GoodsDetailActivity;
import com.bradano.guangliang.activity.shop.ShopPageActivity;
import com.bradano.guangliang.ybq.widgets.CustomRatingBar;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A shop's page as the goods detail opens it: its info, its goods, following it there or from the goods page. */
@RunWith(RobolectricTestRunner.class)
public class ShopPageTest {
    /**
     * Every test in this class runs inside the settled() rule.
     */
    @Rule
    public final TestRule settled = ShopTestSupport.settled();

    @After
    public void tearDown() {
        // The follow tests log in, so the user is logged out after each test.
        GoodsKit.logOut();
    }

    static ShopPageActivity openFromGoods(String goodsId, String shopName) {
        Mall_GoodsDetailActivity detail = GoodsDetailTest.open(goodsId);
        // Waiting for the shop name ensures the detail has loaded before its shop entry is tapped.
        assertTrue(GoodsKit.shows(detail, shopName));
        detail.findViewById(R.id.ll_go_shop).performClick();
        Intent shop = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShopPageActivity.class.getName(), shop.getComponent().getClassName());
        return Robolectric.buildActivity(ShopPageActivity.class, shop).setup().get();
    }

    private static int fans(ShopPageActivity shop) {
        // The count is polled until it has text, because parseInt would throw on an empty or
        // non-numeric string.
        assertTrue(ShopTestSupport.waitFor(() -> ((TextView) shop.findViewById(R.id.tv_follow_count)).length() > 0));
        return Integer.parseInt(((TextView) shop.findViewById(R.id.tv_follow_count)).getText().toString());
    }

    /**
     * The click goes to the label's parent view, the clickable tab, and throws a
     * NullPointerException if no shown label matches.
     */
    private static void tab(ShopPageActivity shop, String name) {
        ((View) GoodsKit.find(shop, name).getParent()).performClick();
    }

    @Test
    public void shopPageShowsTheShopAndItsGoodsAndFollowingAddsAFan() {
        // A fresh account has not followed the shop yet, so the follow below is a new one.
        GoodsKit.logIn(GoodsKit.newAccount()[1]);
        ShopPageActivity shop = openFromGoods("1", "光粒自营旗舰店");
        assertTrue(GoodsKit.shows(shop, "光粒自营旗舰店"));
        assertTrue(GoodsKit.shows(shop, "金牌店铺"));
        // The count is read before following, to compare with after.
        int fans = fans(shop);
        // the front page: the shop's recommended goods
        assertTrue(GoodsKit.shows(shop, "步云 轻跑运动鞋"));
        tab(shop, "全部商品");
        assertTrue(GoodsKit.shows(shop, "光粒 Y1 老人手机"));
        tab(shop, "店铺信息");
        assertTrue(GoodsKit.shows(shop, "400-800-1234"));
        // averages of 4.8 and 4.3 show as whole stars
        assertEquals(5, ((CustomRatingBar) shop.findViewById(R.id.tv_service_point)).getItemSelectedNumber());
        assertEquals(4, ((CustomRatingBar) shop.findViewById(R.id.tv_shipping_point)).getItemSelectedNumber());

        shop.findViewById(R.id.btn_follow_shop).performClick();
        assertTrue(ShopTestSupport.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(GoodsKit.shows(shop, "已关注"));
        ShopPageActivity again = openFromGoods("1", "光粒自营旗舰店");
        // A page opened afresh shows exactly one more fan, so the follow was counted by the
        // server.
        assertEquals(fans + 1, fans(again));
    }

    @Test
    public void followingFromTheGoodsPageOpensTheShopAsFollowed() {
        GoodsKit.logIn(GoodsKit.newAccount()[1]);
        Mall_GoodsDetailActivity detail = GoodsDetailTest.open("1");
        // Following from the goods detail alone must be reflected when the shop page opens.
        detail.findViewById(R.id.ll_like_shop).performClick();
        assertTrue(ShopTestSupport.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast())));
        ShopPageActivity shop = openFromGoods("1", "光粒自营旗舰店");
        assertTrue(ShopTestSupport.waitFor(() -> GoodsKit.shows(shop, "已关注")));
    }

    @Test
    public void aShopAnsweringAfterItsPageWasPutAwayShowsWhenThePageComesBack() {
        Mall_GoodsDetailActivity detail = GoodsDetailTest.open("1");
        detail.findViewById(R.id.ll_go_shop).performClick();
        // put away before the looper ran: the shop's answer comes after onSaveInstanceState
        ActivityController<ShopPageActivity> page = Robolectric.buildActivity(ShopPageActivity.class,
                shadowOf(detail).getNextStartedActivity()).create().start().resume();
        page.pause().saveInstanceState(new Bundle()).stop();
        // Waiting here lets the shop's answer arrive while the page is stopped.
        assertTrue(ShopTestSupport.quiet());
        page.restart().start().resume().visible();
        tab(page.get(), "全部商品");
        // The goods tab shows the goods, so the answer that came in while the page was put away
        // was still applied.
        assertTrue(GoodsKit.shows(page.get(), "光粒 Y1 老人手机"));
    }
}

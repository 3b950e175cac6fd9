/*
 * Exercises the points screens under Robolectric: the total and its log tabs, paging of the log,
 * and exchanging goods 101 for 800 points, either from its detail page through
 * OrderConfirmShopActivity or from the mall row through PointsConfirmActivity. Points and orders
 * are read from the store rather than the screen, and exchange orders are told apart from others
 * by their flow_type field. orderOpenedBy checks, for either path, that the latest exchange order
 * is the one opened in OrderDetailActivity and is paid. One test adds an address to the seed
 * account and removes it in a finally block.
 */
package com.bradano.guangliang.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bradano.ShopTestSupport;
import com.bradano.common.base.BaseApplication;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.order.OrderConfirmShopActivity;
import com.bradano.guangliang.activity.order.OrderDetailActivity;
import com.bradano.guangliang.activity.pay.PaymentActivity;
import com.bradano.guangliang.activity.points.MyPointsActivity;
import com.bradano.guangliang.activity.points.PointsConfirmActivity;
import com.bradano.guangliang.activity.points.PointsGoodsDetailActivity;
import com.bradano.guangliang.activity.points.PointsGoodsListActivity;
import com.bradano.guangliang.activity.userinfo.ReceiveAddressActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Points (the seed account, 2000 to start): the total and its log, and exchanging 101 (800) by both ways the app offers. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    @Rule
    public final TestRule settled = ShopTestSupport.settled();

    /**
     * Points of the first of the current user's accounts, as the store holds them.
     */
    static int points() {
        return Mine.own(Mine.store().accounts()).get(0).get("pay_points").getAsInt();
    }

    static List<JsonObject> exchangeOrders() {
        List<JsonObject> out = Mine.own(Mine.store().orders());
        // Only orders carrying flow_type are kept; removeIf needs the list Mine.own returns to be
        // modifiable.
        out.removeIf(o -> !o.has("flow_type"));
        return out;
    }

    /** The mall's row for a goods, as its grid's adapter builds it (the mall lists 103, 102, 101). */
    private static View mallRow(PointsGoodsListActivity mall, int position) {
        GridView grid = mall.findViewById(R.id.goods_GridView);
        // Builds a fresh row view from the adapter instead of reading the grid's children, so a
        // row is available whether or not the grid has laid it out.
        return grid.getAdapter().getView(position, null, grid);
    }

    static PointsGoodsDetailActivity openDetail(String goodsId) {
        return Mine.open(PointsGoodsDetailActivity.class, Mine.intent(PointsGoodsDetailActivity.class).putExtra("Goods_id", goodsId));
    }

    /** The order that the confirm screen made opens in OrderDetailActivity. */
    private static JsonObject orderOpenedBy(android.app.Activity confirm) {
        List<JsonObject> made = exchangeOrders();
        // The last exchange order in the store is taken as the one the confirm screen just made.
        JsonObject order = made.get(made.size() - 1);
        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the order id inside a bundle extra named data.
        assertEquals(order.get("order_id").getAsString(), next.getBundleExtra("data").getString("order_id"));
        assertEquals("paid", order.get("state").getAsString());
        return order;
    }

    @Test
    public void totalAndLogTabs() {
        Mine.login(Mine.SEED_ID);
        MyPointsActivity screen = Mine.open(MyPointsActivity.class);
        // The total on screen is the store's points value as a plain integer.
        assertEquals(String.valueOf(points()), Mine.text(screen, R.id.tv_balance_num));
        List<String> all = Mine.page(screen, R.id.viewpager, 0);
        // The all tab holds the seed's purchase credit of +1900, and not the recharge that belongs
        // to the money log.
        assertTrue(all.containsAll(List.of("购物赠送积分", "+1900")));
        assertFalse(all.contains("后台充值"));
        // Tab 2 holds spending only, so the credit is absent there.
        assertFalse(Mine.page(screen, R.id.viewpager, 2).contains("购物赠送积分"));

        Mine.click(screen, R.id.btn_recharge);
        // The button with id btn_recharge on this screen opens the points mall.
        assertEquals(PointsGoodsListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logPagesOnAfterAFailedPageAndALateAnswerFindsTheScreenGone() {
        Mine.freshUser();
        for (int i = 1; i <= 11; i++) {
            // Only the third argument varies here, so each call adds one points entry and leaves
            // the money log alone.
            Mine.store().credit(BaseApplication.user_id, 0, i, "签到赠送积分");
        }
        MyPointsActivity screen = Mine.open(MyPointsActivity.class);
        // The log pages by 10, so the first page holds 10 rows.
        assertEquals(10, Mine.rows(screen, R.id.viewpager, 0));
        ShopTestSupport.offline(() -> Mine.pullUp(screen, R.id.viewpager, 0));
        Mine.pullUp(screen, R.id.viewpager, 0);
        // After the failed page and a retry the tab holds 12 rows, so the fresh account's log
        // already held one entry besides the 11 credits.
        assertEquals(12, Mine.rows(screen, R.id.viewpager, 0));

        // the user leaves before the log is answered
        synchronized (Mine.store()) {
            // A second screen is set up and destroyed while the store is locked, so its log answer
            // arrives only after the screen is gone; settle() lets it land.
            Robolectric.buildActivity(MyPointsActivity.class).setup().pause().stop().destroy();
        }
        Mine.settle();
    }

    @Test
    public void exchangesFromTheDetailThroughOrderConfirm() {
        Mine.login(Mine.SEED_ID);
        int before = points();
        PointsGoodsListActivity mall = Mine.open(PointsGoodsListActivity.class);
        GridView grid = mall.findViewById(R.id.goods_GridView);
        // The mall lists three goods, and index 2 is goods 101.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("光粒定制保温杯", Mine.text(mallRow(mall, 2), R.id.tv_goods_name));
        // performItemClick with a null view, position 2 and id 2 runs the grid's item listener as
        // a tap on that row would.
        grid.performItemClick(null, 2, 2);
        PointsGoodsDetailActivity detail = Mine.open(PointsGoodsDetailActivity.class, shadowOf(mall).getNextStartedActivity());
        assertTrue(Mine.shows(detail, "800积分") && Mine.shows(detail, "光粒定制保温杯"));

        Mine.click(detail, R.id.tv_buy_now);
        OrderConfirmShopActivity confirm = Mine.open(OrderConfirmShopActivity.class, shadowOf(detail).getNextStartedActivity());
        assertTrue(Mine.shows(confirm, "800积分") && Mine.shows(confirm, "张三 13800138000"));
        Mine.click(confirm, R.id.tv_orderform_commit);
        // Committing deducts exactly 800 points and opens the order detail of the new order.
        assertEquals(before - 800, points());
        assertEquals("101", orderOpenedBy(confirm).getAsJsonArray("goods").get(0).getAsJsonObject().get("goods_id").getAsString());
    }

    @Test
    public void exchangesFromTheMallRowThroughPointsConfirmToAnotherAddressAndPayWay() {
        Mine.login(Mine.SEED_ID);
        int before = points();
        // a second address of the seed, chosen on the confirm screen (removed again at the end)
        String other = Mine.addAddress("李四", "330000", "330100", "330106", "文三路5号");
        try {
            PointsGoodsListActivity mall = Mine.open(PointsGoodsListActivity.class);
            // The row's exchange button, rather than a tap on the row, leads to
            // PointsConfirmActivity.
            Mine.click(mallRow(mall, 2).findViewById(R.id.tv_change_now));
            PointsConfirmActivity confirm = Mine.open(PointsConfirmActivity.class, shadowOf(mall).getNextStartedActivity());
            assertTrue(Mine.shows(confirm, "800") && Mine.shows(confirm, "张三 13800138000"));

            Mine.click(confirm, R.id.cl_receive_info);
            Intent choose = shadowOf(confirm).getNextStartedActivity();
            ReceiveAddressActivity addresses = Mine.open(ReceiveAddressActivity.class, choose);
            // The second address in the list is the one just added, and picking it ends the
            // address screen with a result.
            Mine.click(((RecyclerView) addresses.findViewById(R.id.rv)).getChildAt(1));
            // The address screen's result is delivered to the confirm screen by hand.
            shadowOf(confirm).receiveResult(choose, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
            assertTrue(Mine.shows(confirm, "李四 13900000001"));

            // the first listed way (the balance) until another is chosen
            assertEquals("余额支付", Mine.text(confirm, R.id.tv_payment_type));
            // The pay way shows the first listed way until another is chosen on PaymentActivity.
            Mine.click(confirm, R.id.cl_payment_type);
            Intent way = shadowOf(confirm).getNextStartedActivity();
            PaymentActivity payment = Mine.open(PaymentActivity.class, way);
            ((RadioButton) ((RadioGroup) payment.findViewById(R.id.rg_pay_way)).getChildAt(1)).setChecked(true);
            // With the second radio button checked, paying returns the chosen way, which is
            // delivered back and shown on the confirm screen.
            Mine.click(payment, R.id.btn_pay);
            shadowOf(confirm).receiveResult(way, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
            assertEquals("微信支付", Mine.text(confirm, R.id.tv_payment_type));

            Mine.click(confirm, R.id.tv_orderform_commit);
            assertEquals(before - 800, points());
            // The order carries the chosen consignee, the address assembled from province, city,
            // district and street, and pay_id 7.
            assertEquals("李四/浙江省杭州市西湖区文三路5号/7", Mine.fields(orderOpenedBy(confirm), "consignee", "address", "pay_id"));
        } finally {
            // Runs even when an assertion above fails, so the seed account keeps only its own
            // addresses.
            Mine.api("user/dropUserAddress", "address_id", other);
        }
    }

    @Test
    public void exchangeIsRefusedWithoutAnAddressOrEnoughPoints() {
        Mine.freshUser();
        // from the mall's row the confirm screen opens without a settlement, and offers nothing
        PointsGoodsListActivity mall = Mine.open(PointsGoodsListActivity.class);
        Mine.click(mallRow(mall, 2).findViewById(R.id.tv_change_now));
        // Opened from the row, this screen has no settlement, so neither the pay-way row nor the
        // commit starts anything.
        PointsConfirmActivity refused = Mine.open(PointsConfirmActivity.class, shadowOf(mall).getNextStartedActivity());
        Mine.click(refused, R.id.cl_payment_type);
        Mine.click(refused, R.id.tv_orderform_commit);
        assertNull(shadowOf(refused).getNextStartedActivity());

        PointsGoodsDetailActivity detail = openDetail("101");
        Mine.click(detail, R.id.tv_buy_now);
        OrderConfirmShopActivity confirm = Mine.open(OrderConfirmShopActivity.class, shadowOf(detail).getNextStartedActivity());
        // Without an address the confirm screen both toasts and shows the same prompt on screen.
        assertEquals("请先添加收货地址", Mine.toast());
        assertTrue(Mine.shows(confirm, "请先添加收货地址"));

        // with an address, the 100 points of a new account do not reach 800
        Mine.addAddress("李四", "440000", "440100", "440106", "天河路1号");
        // The same detail screen is tapped again, now that an address exists.
        Mine.click(detail, R.id.tv_buy_now);
        confirm = Mine.open(OrderConfirmShopActivity.class, shadowOf(detail).getNextStartedActivity());
        assertTrue(Mine.shows(confirm, "800积分"));
        Mine.click(confirm, R.id.tv_orderform_commit);
        assertEquals("积分不足", Mine.toast());
        // The refusal leaves the points at 100, makes no exchange order and opens no detail
        // screen.
        assertEquals(100, points());
        assertTrue(exchangeOrders().isEmpty());
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }
}

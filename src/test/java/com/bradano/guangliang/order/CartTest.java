/*
 * Drives the cart screen against the test store. Each test fills a fresh account's cart through
 * addToCart, opens ShopCartActivity, clicks its rows and footer, and checks both the views and the
 * stored cart lines through number. Quantity changes go to the server, so the tests wait for the
 * stored goods_number before reading a row. Selection totals only need the main looper idled.
 */
package com.bradano.guangliang.order;

import android.app.Activity;
import android.content.Intent;

import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.goods.ShopCartActivity;
import com.bradano.guangliang.activity.order.OrderConfirmShopActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.bradano.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart as the goods pages open it (ShopCartActivity hosting ShopCartFragment). */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends Shop {

    /**
     * Finds the cart line whose rec_id matches and returns its goods_number. A line missing from
     * the store gives 0, which the delete and stale-line tests read as gone.
     */
    private static int number(String rec) {
        for (JsonObject c : store().carts()) {
            if (c.get("rec_id").getAsString().equals(rec)) {
                return c.get("goods_number").getAsInt();
            }
        }
        return 0;
    }

    @Test
    public void changesAQuantityTotalsTheSelectionAndChecksItOut() {
        String uid = logIn(newAccount());
        String nuts = addToCart(uid, "8", 1);
        addToCart(uid, "3", 2);
        Activity cart = Robolectric.buildActivity(ShopCartActivity.class).setup().get();
        assertTrue(waitFor(() -> shows(cart, "山野 每日坚果 30包") && shows(cart, "声海 便携蓝牙音箱 S1")) && quiet());

        // the first row is the nuts: one more
        view(cart, R.id.shop_jia).performClick();
        // The new quantity is checked in the store before it is checked on the row, so a row
        // changed only on screen would not pass.
        assertTrue(waitFor(() -> number(nuts) == 2) && quiet());
        assertEquals("2", text(cart, R.id.shop_num));

        // select it: the totals count it alone
        view(cart, R.id.cartshop_goods_check).performClick();
        // Idling the main looper runs whatever the check click queued before the footer is read.
        ShadowLooper.idleMainLooper();
        // Only the checked nuts line counts: its 2 units give ¥178.0 and 共2件, and the two
        // unchecked speakers add nothing.
        assertEquals("¥178.0", text(cart, R.id.tv_total_price));
        assertEquals("共2件", text(cart, R.id.tv_goods_nummber));

        // Checkout hands the checked rec_id to the confirm screen as sel_goods, and the cart
        // finishes.
        view(cart, R.id.tv_orderform_commit).performClick();
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(OrderConfirmShopActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(nuts, next.getStringExtra("sel_goods"));
        assertTrue(cart.isFinishing());
    }

    @Test
    public void deletesTheSelectedGoodsInEditMode() {
        String uid = logIn(newAccount());
        String nuts = addToCart(uid, "8", 1);
        String speaker = addToCart(uid, "3", 1);
        Activity cart = Robolectric.buildActivity(ShopCartActivity.class).setup().get();
        assertTrue(waitFor(() -> shows(cart, "山野 每日坚果 30包")) && quiet());

        // right_title switches the cart to edit mode, where the footer button reads 删除 until the
        // delete completes and then 结算 again.
        view(cart, R.id.right_title).performClick();
        assertEquals("删除", text(cart, R.id.tv_orderform_commit));
        view(cart, R.id.cartshop_goods_check).performClick();
        ShadowLooper.idleMainLooper();
        view(cart, R.id.tv_orderform_commit).performClick();
        // The delete is confirmed through a dialog, and the dialog's confirm button sends the
        // request.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_confirm).performClick();

        assertTrue(waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        // Only the checked nuts line leaves the store; the speaker line keeps its single unit.
        assertEquals(0, number(nuts));
        assertEquals(1, number(speaker));
        assertTrue(waitFor(() -> !shows(cart, "山野 每日坚果 30包") && shows(cart, "声海 便携蓝牙音箱 S1")));
        assertEquals("结算", text(cart, R.id.tv_orderform_commit));
    }

    @Test
    public void keepsAQuantityWithinStockAndChecksOutOnlyASelection() {
        String uid = logIn(newAccount());
        int stock = store().stock("12");
        // The line holds exactly the stock of goods 12, so one more click asks for more than there
        // is.
        String rec = addToCart(uid, "12", stock, "1201");
        Activity cart = Robolectric.buildActivity(ShopCartActivity.class).setup().get();
        assertTrue(waitFor(() -> shows(cart, "声海 头戴式耳机 P3")) && quiet());

        // one more than the stock: the server keeps the line as it was, and the row shows it again
        view(cart, R.id.shop_jia).performClick();
        // The store keeps the old count, and the row must show that count again rather than stock
        // plus one.
        assertTrue(quiet());
        assertEquals(String.valueOf(stock), text(cart, R.id.shop_num));
        assertEquals(stock, number(rec));

        // Nothing was checked, so checkout only shows a toast and starts no activity.
        view(cart, R.id.tv_orderform_commit).performClick();
        assertEquals("请选择结算的商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void aChangeToALineTheServerNoLongerHoldsLeavesTheCartAsShown() {
        String uid = logIn(newAccount());
        String nuts = addToCart(uid, "8", 1);
        Activity cart = Robolectric.buildActivity(ShopCartActivity.class).setup().get();
        assertTrue(waitFor(() -> shows(cart, "山野 每日坚果 30包")) && quiet());

        // the line leaves the cart elsewhere; one more on the stale row: the server refuses it and sends no cart
        api("cart/dropCart", "user_id", uid, "rec_id", nuts);
        // The row still shows the dropped line. Clicking its plus is refused, and the screen must
        // neither fail nor close.
        view(cart, R.id.shop_jia).performClick();
        assertTrue(quiet());
        // 0 confirms that the refused change did not bring the line back into the store.
        assertEquals(0, number(nuts));
        assertFalse(cart.isFinishing());
    }
}

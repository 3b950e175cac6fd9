/*
 * Drives the confirm-order screen the way the cart's checkout opens it, with a rec_id as
 * sel_goods. It checks both the screen and the orders the test store keeps. Screens that confirm
 * opens for a result are run for real by answer, which feeds their result back into confirm, so
 * coupon and invoice choices reach it as they would at run time. The order test uses the shared
 * SEED account and undoes its order in a finally block, so later tests find the coupon and stock
 * as before.
 */
package com.bradano.guangliang.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.order.InvoiceInfoActivity;
import com.bradano.guangliang.activity.order.OrderConfirmShopActivity;
import com.bradano.guangliang.activity.order.OrderQuansActivity;
import com.bradano.guangliang.activity.pay.PaymentActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.bradano.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The confirm-order screen as the cart's 结算 opens it. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends Shop {

    /**
     * Builds and sets up OrderConfirmShopActivity with sel_goods in an extras bundle, the same
     * extra the cart's checkout sets.
     */
    static Activity confirm(String selGoods) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmShopActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sel_goods", selGoods);
        intent.putExtras(bundle);
        return Robolectric.buildActivity(OrderConfirmShopActivity.class, intent).setup().get();
    }

    /** Runs the screen that confirm started for a result, and hands its result back. */
    private static void answer(Activity confirm, Class<? extends Activity> screen, java.util.function.Consumer<Activity> act) {
        // Takes confirm's most recent start-for-result and checks that it targets the expected
        // screen.
        Intent request = shadowOf(confirm).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), request.getComponent().getClassName());
        // The result screen is built from the very intent confirm sent, so it sees the same
        // extras.
        Activity started = Robolectric.buildActivity(screen, request).setup().get();
        act.accept(started);
        ShadowActivity shadow = shadowOf(started);
        assertTrue(started.isFinishing());
        // The screen must have finished, since a result is handed back only once it closes. Its
        // result code and intent then go to confirm as onActivityResult would receive them.
        shadowOf(confirm).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void placesTheOrderWithCouponAndInvoiceThenOpensPayment() {
        String uid = logIn(SEED);
        String rec = addToCart(uid, "2", 1, "201");
        int stock = store().stock("2");
        Activity confirm = confirm(rec);
        assertTrue(waitFor(() -> "¥299.00".equals(text(confirm, R.id.tv_goods_price))));
        // Stays null until the payment intent's extras give the order_id. The finally block uses
        // it to choose how to undo the test.
        String orderId = null;
        try {
            view(confirm, R.id.cl_shop_discount_ticket).performClick();
            answer(confirm, OrderQuansActivity.class, quans -> {
                assertTrue(shows(quans, "满100减10"));
                view(quans, R.id.quans_cardview).performClick();
            });
            // The chosen 满100减10 coupon takes 10 off, so ¥299.00 becomes ¥289.00.
            assertEquals("- ¥10.00", text(confirm, R.id.tv_shop_discount_ticket));
            assertEquals("¥289.00", text(confirm, R.id.tv_goods_price));

            view(confirm, R.id.cl_invoice).performClick();
            answer(confirm, InvoiceInfoActivity.class, invoice -> {
                ((RadioGroup) view(invoice, R.id.rg_invoice_title)).check(R.id.rb_organization);
                ((TextView) view(invoice, R.id.et_name)).setText("光粒科技有限公司");
                ((TextView) view(invoice, R.id.et_invoice_number)).setText("91440101TEST");
                view(invoice, R.id.right_title).performClick();
            });
            assertEquals("纸质发票 - 光粒科技有限公司", text(confirm, R.id.tv_invoice));

            view(confirm, R.id.tv_orderform_commit).performClick();
            Intent[] pay = new Intent[1];
            // The order is placed by a request, so the payment intent appears later. The
            // one-element array lets the lambda keep the intent it found.
            assertTrue(waitFor(() -> (pay[0] = shadowOf(confirm).getNextStartedActivity()) != null));
            assertEquals(PaymentActivity.class.getName(), pay[0].getComponent().getClassName());
            Bundle data = pay[0].getBundleExtra("data");
            orderId = data.getString("order_id");
            assertEquals("¥289.00", data.getString("order_price"));
            assertEquals("2", data.getString("type"));

            JsonObject order = orderOf(orderId);
            assertEquals("unpaid", order.get("state").getAsString());
            // The stored order must match the screen: bonus 10, amount 299 − 10 = 289, the invoice
            // payee, one unit taken from stock, and the cart line removed.
            assertEquals(10.0, order.get("bonus").getAsDouble(), 0.001);
            assertEquals(289.0, order.get("order_amount").getAsDouble(), 0.001);
            assertEquals("光粒科技有限公司", order.getAsJsonObject("invoice").get("inv_payee_type_name").getAsString());
            assertEquals(stock - 1, store().stock("2"));
            assertTrue(store().carts().stream().noneMatch(c -> c.get("rec_id").getAsString().equals(rec)));
        } finally {
            // give the seed account its coupon and the goods their stock back
            if (orderId != null) {
                // A placed order is cancelled and then deleted; before that point only the cart
                // line has to go.
                api("user/cancelUserOrder", "user_id", uid, "order_id", orderId);
                api("user/delUserOrder", "user_id", uid, "order_id", orderId);
            } else {
                api("cart/dropCart", "user_id", uid, "rec_id", rec);
            }
        }
    }

    @Test
    public void refusesWhatItCannotPlace() {
        // no address: nothing is sent
        String uid = logIn(newAccount());
        String rec = addToCart(uid, "8", 1);
        Activity confirm = confirm(rec);
        assertTrue(waitFor(() -> "¥101.00".equals(text(confirm, R.id.tv_goods_price))));
        // A new account has no address, so the address line shows the prompt and commit only
        // repeats it as a toast. The store must hold no order for the account.
        assertEquals("请选择收货地址", text(confirm, R.id.tv_receive_name_and_phone));
        view(confirm, R.id.tv_orderform_commit).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertTrue(quiet());
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertTrue(store().orders().stream().noneMatch(o -> o.get("user_id").getAsString().equals(uid)));

        // goods no longer in the cart: the server's reason is shown
        api("cart/dropCart", "user_id", uid, "rec_id", rec);
        // Opening the screen again for a dropped rec_id makes the server refuse, and its reason
        // appears on the screen.
        Activity gone = confirm(rec);
        assertTrue(waitFor(() -> shows(gone, "购物车中没有该商品")));
    }

    @Test
    public void theInvoiceScreenReturnsTheTypeChosenLast() {
        // Checks the invoice screen on its own: the type chosen last, vat_invoice here, comes back
        // as inv_type in the result intent.
        Activity invoice = open(InvoiceInfoActivity.class);
        ((RadioGroup) view(invoice, R.id.rg_invoice_type)).check(R.id.rb_zengzhishui_invoice);
        view(invoice, R.id.right_title).performClick();
        assertEquals("vat_invoice", shadowOf(invoice).getResultIntent().getStringExtra("inv_type"));
    }
}

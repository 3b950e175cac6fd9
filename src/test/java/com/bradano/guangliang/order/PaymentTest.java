/*
 * Robolectric tests of paying an order on PaymentActivity. Each test sets up an account and an
 * unpaid order through the shop API, then opens the screen for that order. It checks one pay way,
 * clicks pay, and then checks the latest toast, the screen's result text, the order's state in the
 * server's store and the account balance.
 */
package com.bradano.guangliang.order;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.pay.PaymentActivity;
import com.bradano.guangliang.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.bradano.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Paying an order on PaymentActivity, opened as the confirm screen and the order list open it. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends Shop {

    private static Activity payment(String orderId) {
        Activity pay = open(PaymentActivity.class, "order_id", orderId, "order_price", "¥47.90", "type", "2");
        // Blocks until the pay-way group has both of its options: index 0 is 余额支付 and index 1 is
        // the WeChat way that the second test reaches.
        assertTrue(waitFor(() -> ((RadioGroup) view(pay, R.id.rg_pay_way)).getChildCount() == 2));
        return pay;
    }

    /** Picks the way to pay, clicks 支付 and waits for the answer. */
    private static String pay(Activity pay, int way) {
        ((RadioButton) ((RadioGroup) view(pay, R.id.rg_pay_way)).getChildAt(way)).setChecked(true);
        // settle() runs before every click, because one test clicks pay several times in a row on
        // the same screen.
        settle();
        view(pay, R.id.btn_pay).performClick();
        assertTrue(quiet());
        // The answer is read from the latest toast, so each call reports only the outcome of its
        // own click.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void paysFromTheBalance() {
        String uid = logIn(SEED);
        String orderId = order(uid, false);
        double balance = store().balance(SEED);
        Activity pay = payment(orderId);
        assertEquals("应付金额：¥47.90", text(pay, R.id.tv_order_price));
        assertEquals("余额支付", ((RadioButton) ((RadioGroup) view(pay, R.id.rg_pay_way)).getChildAt(0)).getText().toString());

        assertEquals("支付成功", pay(pay, 0));
        assertTrue(pay.isFinishing());
        assertEquals("paid", state(orderId));
        // The order costs 39.90 for the goods plus 8 for shipping, so a balance of 100 ends at
        // 52.10.
        assertEquals(balance - 47.9, store().balance(SEED), 0.001);
    }

    @Test
    public void anOrderThatCannotBePaidStaysUnpaid() {
        String mobile = newAccount();
        String uid = logIn(mobile);
        // A new account has no address, and order() takes the account's first address from the
        // store, so an address has to be added first.
        addAddress(uid);
        String orderId = order(uid, false);
        Activity pay = payment(orderId);

        // A new account starts with a balance of 0, so paying 47.90 from it is refused, and the
        // toast and tv_pay_result carry the same text.
        assertEquals("未支付：余额不足", pay(pay, 0));
        assertEquals("未支付：余额不足", text(pay, R.id.tv_pay_result));
        // no WeChat app here: the served SDK cannot hand the payment over
        assertEquals("未支付：未能调起微信支付，请确认已安装微信", pay(pay, 1));
        // Neither refused attempt changed the order or moved any money.
        assertEquals("unpaid", state(orderId));
        assertEquals(0, store().balance(mobile), 0.001);
        // WeChat's answer for a payment that failed, as WXPayEntryActivity hands it over
        PayResp failed = new PayResp();
        failed.errCode = BaseResp.ErrCode.ERR_COMM;
        // Building WXPayEntryActivity and giving it ERR_COMM reaches the payment screen that is
        // still open, which sets its result text to 支付失败.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(failed);
        assertEquals("未支付：支付失败", text(pay, R.id.tv_pay_result));

        api("user/cancelUserOrder", "user_id", uid, "order_id", orderId);
        assertEquals("未支付：订单已取消", pay(pay, 0));
        // A successful payment closes the screen, but a refused one leaves it open.
        assertFalse(pay.isFinishing());
    }
}

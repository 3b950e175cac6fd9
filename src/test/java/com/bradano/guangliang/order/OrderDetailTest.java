/*
 * Drives the order detail screen, opened with an order_id, for unpaid, received and cancelled
 * orders, and the comment screen it leads to. Each test waits until the detail shows the stored
 * order_sn. It then checks the labels, the commit2 action for the order's state and the intent
 * that action starts. The comment tests submit through the real screen and read the saved comment
 * back with goods/getGoodsComment. The failure cases go offline or make the server answer 502.
 */
package com.bradano.guangliang.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bradano.ShopTestSupport;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.order.OrderCommentActivity;
import com.bradano.guangliang.activity.order.OrderDetailActivity;
import com.bradano.guangliang.activity.order.ShippingStatusActivity;
import com.bradano.guangliang.activity.pay.PaymentActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import static com.bradano.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One order's detail as its card opens it, and its comment screen; a failed answer to its requests. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest extends Shop {

    private static Activity detail(String orderId) {
        // Waits until the detail shows the order's order_sn, so callers get a loaded screen.
        Activity detail = open(OrderDetailActivity.class, "order_id", orderId);
        String sn = orderOf(orderId).get("order_sn").getAsString();
        assertTrue(waitFor(() -> shows(detail, sn)));
        return detail;
    }

    @Test
    public void showsAnUnpaidOrderAndLeadsToPayment() {
        String uid = logIn(newAccount());
        addAddress(uid);
        String orderId = order(uid, false);
        Activity detail = detail(orderId);
        assertEquals("待付款", text(detail, R.id.order_status));
        assertEquals("李四", text(detail, R.id.receive_name));
        assertEquals("广东省广州市天河区天河路1号", text(detail, R.id.receive_address));
        // Goods ¥39.90 plus shipping ¥8.00 gives the ¥47.90 to pay, which the payment intent
        // carries as well.
        assertEquals("¥39.90", text(detail, R.id.tv_goods_money));
        assertEquals("¥8.00", text(detail, R.id.tv_goods_shipping));
        assertEquals("¥47.90", text(detail, R.id.tv_goods_paymoney));
        assertEquals("微信支付", text(detail, R.id.tv_quans_choose));
        assertTrue(shows(detail, "果园里 赣南脐橙 5斤装"));

        // For an unpaid order, commit2 reads 立即付款 and opens payment with the order's id and price,
        // then closes the detail.
        assertEquals("立即付款", text(detail, R.id.commit2));
        view(detail, R.id.commit2).performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(orderId, pay.getBundleExtra("data").getString("order_id"));
        assertEquals("¥47.90", pay.getBundleExtra("data").getString("order_price"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void commentsOnAReceivedOrder() {
        String uid = logIn(SEED);
        String orderId = receivedOrder(uid);
        Activity detail = detail(orderId);
        // For a received order, commit2 reads 去评价 and opens the comment screen.
        assertEquals("去评价", text(detail, R.id.commit2));

        view(detail, R.id.commit2).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        Activity comment = Robolectric.buildActivity(OrderCommentActivity.class, next).setup().get();
        ((TextView) view(comment, R.id.et_comment)).setText("橙子很甜");
        view(comment, R.id.btn_submit).performClick();
        assertTrue(waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(comment.isFinishing());

        JsonArray goods = orderOf(orderId).getAsJsonArray("goods");
        // After the submit, the order's first goods line has comment_state 1, and the text appears
        // among the comments on goods 10.
        assertEquals("1", goods.get(0).getAsJsonObject().get("comment_state").getAsString());
        JsonObject shown = api("goods/getGoodsComment", "goods_id", "10");
        assertTrue(shown.toString().contains("橙子很甜"));
    }

    /** The first list under v: the choices of an action sheet. */
    private static ListView listIn(View v) {
        // A ListView is returned as it is, and any other view that is not a group ends that branch
        // with null. A group is searched child by child, depth first, and the first hit wins.
        if (v instanceof ListView || !(v instanceof ViewGroup)) {
            return v instanceof ListView ? (ListView) v : null;
        }
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aCommentSentAgainAfterAFailureLeavesOutTheDeletedPhoto() throws InterruptedException {
        String uid = logIn(newAccount());
        addAddress(uid);
        store().credit(uid, 50, 0, "后台充值");
        Activity detail = detail(receivedOrder(uid));
        view(detail, R.id.commit2).performClick();
        Activity comment = Robolectric.buildActivity(OrderCommentActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView photos = (RecyclerView) view(comment, R.id.rv);
        for (int i = 1; i <= 2; i++) {
            // Each round taps the first tile, picks the sheet's first choice and answers the
            // picker's start-for-result with a content Uri.
            photos.getChildAt(0).performClick();
            Thread.sleep(5); // the picker names its copy by the time
            listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 0, 0); // 从相册选取
            Uri picked = Uri.parse("content://media/external/images/media/" + i);
            // The supplier gives three bytes whenever the screen opens this Uri, so no real image
            // file is needed.
            shadowOf(comment.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(new byte[]{1, 2, 3}));
            shadowOf(comment).receiveResult(shadowOf(comment).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(picked));
        }
        // After two picks the grid holds three children.
        assertEquals(3, photos.getChildCount());
        ((TextView) view(comment, R.id.et_comment)).setText("第二张不发了");
        // While offline the submit fails with 提交失败, and the picked photos stay on the screen for
        // the second try.
        ShopTestSupport.offline(() -> {
            view(comment, R.id.btn_submit).performClick();
            assertTrue(waitFor(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast())));
        });
        // Deleting the photo at index 2 before sending again must leave exactly one image in the
        // stored comment, along with the new text.
        photos.getChildAt(2).findViewById(R.id.iv_delete).performClick();
        view(comment, R.id.btn_submit).performClick();
        assertTrue(waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject shown = api("goods/getGoodsComment", "goods_id", "10").getAsJsonObject("data").getAsJsonArray("comment_list")
                .get(0).getAsJsonObject();
        assertEquals("第二张不发了", shown.get("content").getAsString());
        assertEquals(1, shown.getAsJsonArray("shaidan_imgs").size());
    }

    @Test
    public void tracesTheParcelOfACompletedOrderFromItsDetail() {
        String uid = logIn(SEED);
        String orderId = receivedOrder(uid);
        Activity list = MyOrdersTest.myOrders("4");
        assertTrue(waitFor(() -> MyOrdersTest.card(list, orderId) != null));
        // Clicking the card's first goods row, not a button, opens the detail of a completed
        // order.
        ListView goods = (ListView) views(MyOrdersTest.card(list, orderId), R.id.lv_goods_list).get(0);
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // receivedOrder leaves a tracking number of YT plus the order_id, and the detail shows it.
        assertTrue(waitFor(() -> shows(detail, "物流单号：YT" + orderId)));

        // wuliu_layout opens the trace screen with the number as typeNu and the stored
        // shipping_name as typeCom.
        view(detail, R.id.wuliu_layout).performClick();
        Intent trace = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShippingStatusActivity.class.getName(), trace.getComponent().getClassName());
        assertEquals("YT" + orderId, trace.getBundleExtra("data").getString("typeNu"));
        assertEquals(orderOf(orderId).get("shipping_name").getAsString(), trace.getBundleExtra("data").getString("typeCom"));
    }

    @Test
    public void aFailedAnswerEndsTheDeleteAndTheDetailLoadWithItsMessage() {
        String orderId = cancelledOrder();
        Activity detail = detail(orderId);
        assertTrue(waitFor(() -> shows(detail, "删除订单")));

        // From here the server answers 502 with an empty body, so the delete confirmed below
        // fails.
        ShopTestSupport.serverAnswers(502, "");
        view(detail, R.id.commit2).performClick();
        MyOrdersTest.confirmDialog();
        assertTrue(waitFor(() -> "Bad Gateway".equals(ShadowToast.getTextOfLatestToast())));
        // A failed delete keeps the detail open and the order in the store.
        assertFalse(detail.isFinishing());
        assertNotNull(orderOf(orderId));

        // Clearing the toasts stops the earlier Bad Gateway from satisfying the wait for the
        // reload's own failure.
        ShadowToast.reset();
        // The detail, reloaded while the server still answers 502, ends with the same message.
        open(OrderDetailActivity.class, "order_id", orderId);
        assertTrue(waitFor(() -> "Bad Gateway".equals(ShadowToast.getTextOfLatestToast())));
    }
}

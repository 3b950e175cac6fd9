/*
 * Drives the my-orders screen and the order-states list. It places orders in the test store, then
 * finds each order's card by its shown order number. Card buttons are clicked and confirmed
 * through the latest alert dialog. Each test waits for the stored order state before checking the
 * list, since the lists reload after the server answers. The paging tests make eleven unpaid
 * orders, one more than a page, and use offline pulls to show that a failed page does not block
 * the next.
 */
package com.bradano.guangliang.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bradano.ShopTestSupport;
import com.bradano.common.adapter.ViewPagerAdapter;
import com.bradano.common.base.BaseApplication;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.order.MyOrderActivity;
import com.bradano.guangliang.activity.order.OrderDetailActivity;
import com.bradano.guangliang.activity.order.OrderStatesActivity;
import com.bradano.guangliang.activity.order.ShippingStatusActivity;
import com.bradano.guangliang.goods.GoodsKit;
import com.bradano.guangliang.misc.Misc;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.httpapi.impl.OrderApiImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.bradano.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders (MyOrderActivity, its MyOrderFragment tabs and their order cards), opened as MineFragment opens it. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest extends Shop {

    static Activity myOrders(String tagPage) {
        // TagPage picks the starting tab. The tests here use 0 for all orders, 1 for unpaid, 3 for
        // shipped and 4 for completed ones.
        return open(MyOrderActivity.class, "TagPage", tagPage);
    }

    /** The card of this order on the shown tab, or null. */
    static View card(Activity list, String orderId) {
        // The card is matched by its shown number: the order_sn_ string plus the stored order_sn,
        // compared with each tv_order_sn on the current tab's page.
        String sn = list.getString(R.string.order_sn_) + orderOf(orderId).get("order_sn").getAsString();
        ViewPager pager = (ViewPager) view(list, R.id.viewpager_order_list);
        View page = ((ViewPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        for (View v : views(page, R.id.tv_order_sn)) {
            if (sn.contentEquals(((TextView) v).getText())) {
                // Climbs from the matched number view until the parent is the RecyclerView, which
                // makes the view the card row itself. Returning null when nothing matches lets
                // waitFor poll for a card to appear or disappear.
                while (!(v.getParent() instanceof RecyclerView)) {
                    v = (View) v.getParent();
                }
                return v;
            }
        }
        return null;
    }

    /** The card's own button, below its goods rows (a row's 申请售后 is a btn_confirm too). */
    static TextView button(View card, int id) {
        // Taking the last match throws when the card has no such view. The tests check absence
        // with views(...).isEmpty() instead.
        List<View> shown = views(card, id);
        return (TextView) shown.get(shown.size() - 1);
    }

    /** The list of the shown tab. */
    private static RecyclerView list(Activity orders) {
        ViewPager pager = (ViewPager) view(orders, R.id.viewpager_order_list);
        // Reads the same current page as card does and takes its pull_RecyclerView.
        return ((ViewPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.pull_RecyclerView);
    }

    /** Pulls up a list at its end, in the pull layout around it. */
    private static void pullUp(RecyclerView list) {
        GoodsKit.pullUp(list, (View) list.getParent());
        assertTrue(quiet());
    }

    /** A new account with an address and eleven unpaid orders (a page is ten); their order_ids. */
    private static List<String> elevenUnpaid() {
        String uid = logIn(newAccount());
        // The address comes first, because the confirm screen refuses to place an order without
        // one.
        addAddress(uid);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            ids.add(order(uid, false));
        }
        return ids;
    }

    static void confirmDialog() {
        // Clicks the positive button of the latest alert dialog, the confirmation step that
        // cancel, receipt and delete each require.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void cancelsAnUnpaidOrder() {
        String uid = logIn(newAccount());
        addAddress(uid);
        String orderId = order(uid, false);
        // Stock is read after the order is placed, so the cancel must give back the one unit the
        // order took from goods 10.
        int stock = store().stock("10");
        Activity list = myOrders("1");
        assertTrue(waitFor(() -> card(list, orderId) != null));
        assertEquals("待付款", button(card(list, orderId), R.id.tv_orders_type).getText().toString());

        button(card(list, orderId), R.id.btn_cancel).performClick();
        confirmDialog();
        // The stored state is awaited first; only then is the card expected to leave the unpaid
        // tab.
        assertTrue(waitFor(() -> "cancelled".equals(state(orderId))));
        assertEquals(stock + 1, store().stock("10"));
        // the tab reloads without it
        assertTrue(waitFor(() -> card(list, orderId) == null));
    }

    @Test
    public void aCancelledOrderKeepsItsCardOnTheAllTabWithoutTheCancelButton() {
        String uid = logIn(newAccount());
        addAddress(uid);
        String orderId = order(uid, false);
        Activity list = myOrders("0");
        assertTrue(waitFor(() -> card(list, orderId) != null));
        button(card(list, orderId), R.id.btn_cancel).performClick();
        confirmDialog();
        assertTrue(waitFor(() -> "cancelled".equals(state(orderId))));
        // the tab reads the orders again and binds the same row to the cancelled order
        assertTrue(quiet());
        // A cancelled card offers only 查看订单 in btn_confirm, and it has no btn_cancel left.
        assertEquals("查看订单", button(card(list, orderId), R.id.btn_confirm).getText().toString());
        assertTrue(views(card(list, orderId), R.id.btn_cancel).isEmpty());
    }

    @Test
    public void confirmsReceiptOfAShippedOrder() {
        String uid = logIn(SEED);
        String orderId = order(uid, true);
        // Shipping sets the tracking number to YT plus the order_id, which the trace tests read
        // back later.
        assertTrue(store().shipOrder(orderId, "YT" + orderId));
        int points = store().points(SEED);
        Activity list = myOrders("3");
        assertTrue(waitFor(() -> card(list, orderId) != null));
        TextView confirm = button(card(list, orderId), R.id.btn_confirm);
        assertEquals("确认收货", confirm.getText().toString());

        confirm.performClick();
        confirmDialog();
        // received is awaited before the points and the card are checked, because both follow the
        // server's answer.
        assertTrue(waitFor(() -> "received".equals(state(orderId))));
        assertEquals("goods amount as points", points + 39, store().points(SEED));
        assertTrue(waitFor(() -> card(list, orderId) == null));
    }

    @Test
    public void tracesTheParcelOfAShippedOrder() {
        String uid = logIn(SEED);
        String orderId = order(uid, true);
        store().shipOrder(orderId, "YT" + orderId);
        String company = orderOf(orderId).get("shipping_name").getAsString();
        Activity list = myOrders("3");
        assertTrue(waitFor(() -> card(list, orderId) != null));
        TextView trace = button(card(list, orderId), R.id.btn_kuaidi);
        assertEquals("查看物流", trace.getText().toString());

        trace.performClick();
        // The shipping screen is built from the intent the trace button started, so it loads the
        // same order's parcel.
        Activity shipping = Robolectric.buildActivity(ShippingStatusActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The first trace line names the order's stored shipping_name.
        assertTrue(waitFor(() -> shows(shipping, "商家已发货，快件已由" + company + "揽收")));
        assertEquals("YT" + orderId, text(shipping, R.id.tv_shipping_sn));
    }

    @Test
    public void deletesACancelledOrderFromItsDetail() {
        // A cancelled order's card on the all tab offers 查看订单, which opens its detail.
        String orderId = cancelledOrder();
        Activity list = myOrders("0");
        assertTrue(waitFor(() -> card(list, orderId) != null));
        TextView look = button(card(list, orderId), R.id.btn_confirm);
        assertEquals("查看订单", look.getText().toString());

        look.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertNotNull(next);
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        // The detail of a cancelled order offers 删除订单 on commit2. After the dialog's confirm, the
        // order leaves the store and the detail closes.
        assertTrue(waitFor(() -> shows(detail, "已取消") && shows(detail, "删除订单")));
        view(detail, R.id.commit2).performClick();
        confirmDialog();
        assertTrue(waitFor(() -> orderOf(orderId) == null));
        assertTrue(waitFor(detail::isFinishing));
    }

    @Test
    public void cardsShowOnlyTheButtonsTheirStateAllows() {
        String uid = logIn(SEED);
        // One completed order and one shipped order on the same account let a single list check
        // both sets of buttons.
        String done = receivedOrder(uid);
        String shipped = order(uid, true);
        store().shipOrder(shipped, "YT" + shipped);
        Activity list = myOrders("0");
        assertTrue(waitFor(() -> card(list, done) != null && card(list, shipped) != null));
        assertEquals("已完成", button(card(list, done), R.id.tv_orders_type).getText().toString());
        // A completed card must have no cancel button and no trace button at all, so absence is
        // checked with views rather than button.
        assertTrue(views(card(list, done), R.id.btn_cancel).isEmpty());
        assertTrue(views(card(list, done), R.id.btn_kuaidi).isEmpty());
        assertEquals("查看物流", button(card(list, shipped), R.id.btn_kuaidi).getText().toString());
        assertEquals("确认收货", button(card(list, shipped), R.id.btn_confirm).getText().toString());
    }

    @Test
    public void aFailedAnswerEndsTheListLoadWithItsMessage() {
        logIn(SEED);
        // The server is set to answer 502 with an empty body. The list load must end by showing
        // the status's reason, Bad Gateway.
        ShopTestSupport.serverAnswers(502, "");
        myOrders("0");
        assertTrue(waitFor(() -> "Bad Gateway".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void theOrderListRequestAsksForThePageAndPageSizeItIsGiven() {
        // The third and fourth arguments must reach the request as page and page_size; the first
        // two are not checked here.
        RequestBean request = new OrderApiImpl().UserOrder_get("1", "0", "2", "10");
        assertEquals("2", request.getMaps().get("page"));
        assertEquals("10", request.getMaps().get("page_size"));
    }

    @Test
    public void aTabPagesOnAfterAFailedPageAndAnUpdateReadsItsFirstPage() {
        elevenUnpaid();
        Activity orders = myOrders("1");
        // The first load shows one page: ten of the eleven orders.
        assertTrue(waitFor(() -> list(orders).getChildCount() == 10));
        // The pull made while offline fails. The next pull must still load page two, which brings
        // the list to eleven rows.
        ShopTestSupport.offline(() -> pullUp(list(orders)));
        pullUp(list(orders));
        assertEquals(11, list(orders).getChildCount());

        // a comment or an after-sale sends the update
        orders.sendBroadcast(new Intent(MyOrderActivity.BROADCAST_ACTION));
        assertTrue(quiet());
        // The update reloads from the first page, so the list is back to ten rows.
        assertEquals(10, list(orders).getChildCount());
    }

    @Test
    public void ordersOfOneStatePageOnAfterAFailedPageAndRefreshAfterAnEmptyList() {
        List<String> ids = elevenUnpaid();
        // The states screen is opened with the title 待付款 and Status 2, the unpaid list.
        Activity states = open(OrderStatesActivity.class, "title", "待付款", "Status", "2");
        RecyclerView list = (RecyclerView) states.findViewById(R.id.pull_RecyclerView);
        assertTrue(waitFor(() -> list.getChildCount() == 10));
        ShopTestSupport.offline(() -> pullUp(list));
        // Here the failed page is followed by a click on common_load_again before the next pull.
        // That pull still reaches the eleventh order.
        view(states, R.id.common_load_again).performClick();
        pullUp(list);
        assertEquals(11, list.getChildCount());

        // all cancelled, a pull finds none; after a new order the next pull shows it
        for (String id : ids) {
            // Cancelling through the API empties the unpaid state without going through the
            // screen.
            api("user/cancelUserOrder", "user_id", BaseApplication.user_id, "order_id", id);
        }
        list.scrollTo(0, 0);
        Misc.pullDown((View) list.getParent());
        assertTrue(quiet());
        // With no unpaid orders left the list is hidden. A later pull must still refresh it and
        // show the one new order.
        assertFalse(list.isShown());
        order(BaseApplication.user_id, false);
        Misc.pullDown((View) list.getParent());
        assertTrue(quiet());
        assertTrue(list.isShown());
        assertEquals(1, list.getChildCount());
    }
}

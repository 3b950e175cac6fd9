/*
 * Tests the after-sale flow against the shop server through helpers from the Shop base class such
 * as logIn, order, api, store, view and text. The application screen is opened in three ways. One
 * is the order card's button via MyOrdersTest, one is the order detail's confirm button, and one
 * is a direct intent whose ordersBean is built from the user/getUserOrder data, as apply() does.
 * Tests check that a submitted application lands in the server's back orders with its reason and
 * type, then shows in AfterSaleActivity and its detail. They also check that reloaded rows keep
 * their own goods, that ineligible or reasonless applications are refused, and how paging behaves
 * after an offline failure and when a tab answers with no list.
 */
package com.bradano.guangliang.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bradano.ShopTestSupport;
import com.bradano.action.bean.OrderListBean;
import com.bradano.action.bean.OrdersBean;
import com.bradano.common.base.BaseApplication;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.order.OrderDetailActivity;
import com.bradano.guangliang.activity.order.aftersale.AfterSaleActivity;
import com.bradano.guangliang.activity.order.aftersale.AfterSaleDetailActivity;
import com.bradano.guangliang.activity.order.aftersale.ApplyAfterSaleActivity;
import com.bradano.guangliang.goods.GoodsKit;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.bradano.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After-sale: the application as the order card and the detail's goods row open it, the after-sale list and one record's detail. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest extends Shop {

    /** ApplyAfterSaleActivity with the order card's ordersBean, as the order list gives it. */
    private static Activity apply(String uid, String orderId) {
        // Asks for up to 100 orders with status 0 in one page so the wanted order is on it;
        // findFirst().get() throws if the order is missing.
        JsonObject list = api("user/getUserOrder", "user_id", uid, "status", "0", "page_size", "100").getAsJsonObject("data");
        OrdersBean bean = new Gson().fromJson(list, OrderListBean.class).getOrder_list().stream()
                .filter(o -> o.getOrder_id().equals(orderId)).findFirst().get();
        Bundle bundle = new Bundle();
        // The bean goes into a Bundle under "ordersBean", and that Bundle goes into the intent
        // under "data".
        bundle.putSerializable("ordersBean", bean);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyAfterSaleActivity.class).putExtra("data", bundle);
        return Robolectric.buildActivity(ApplyAfterSaleActivity.class, intent).setup().get();
    }

    /** ApplyAfterSaleActivity as the order card's 申请售后 opens it. */
    private static Activity fromCard(String orderId) {
        // The cards load asynchronously, so the test waits for this order's card and settles
        // before pressing its apply button.
        Activity list = MyOrdersTest.myOrders("0");
        assertTrue(waitFor(() -> MyOrdersTest.card(list, orderId) != null));
        settle();
        MyOrdersTest.button(MyOrdersTest.card(list, orderId), R.id.btn_applyback).performClick();
        return Robolectric.buildActivity(ApplyAfterSaleActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    private static RadioGroup reasons(Activity apply) {
        return (RadioGroup) view(apply, R.id.rg_reason);
    }

    @Test
    public void appliesForARefundAndShowsItInTheListAndDetail() {
        String uid = logIn(SEED);
        String orderId = order(uid, true);
        String sn = orderOf(orderId).get("order_sn").getAsString();
        Activity apply = fromCard(orderId);
        // Four children in the reason group means the reasons have loaded; clicking before then
        // would find no reason button.
        assertTrue(waitFor(() -> reasons(apply).getChildCount() == 4));
        assertTrue(shows(apply, "果园里 赣南脐橙 5斤装"));
        // The first reason and the money-only option are checked below against the stored record
        // as "商品质量问题" and back_type 4.
        reasons(apply).getChildAt(0).performClick();
        ((RadioGroup) view(apply, R.id.rg_back_type)).check(R.id.rb_back_money);
        ((TextView) view(apply, R.id.et_back_postscript)).setText("有两个坏的");
        settle();
        view(apply, R.id.btn_submit).performClick();
        assertTrue(waitFor(() -> "售后申请已提交，请等待审核".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(apply.isFinishing());
        JsonObject back = store().backOrders().stream().filter(b -> b.get("order_id").getAsString().equals(orderId)).findFirst().get();
        assertEquals("商品质量问题", back.get("back_reason").getAsString());
        assertEquals(4, back.get("back_type").getAsInt());

        Activity list = Robolectric.buildActivity(AfterSaleActivity.class).setup().get();
        assertTrue(waitFor(() -> view(list, R.id.btn_check_detail) != null));
        // The after-sale number is the order's sn with a "T" prefix; an sn of 123 would show
        // "售后单号：T123".
        assertEquals("售后单号：T" + sn, text(list, R.id.tv_order_sn));
        assertEquals("仅退款", text(list, R.id.tv_after_sale_type));
        assertEquals("审核中", text(list, R.id.tv_order_status));
        view(list, R.id.btn_check_detail).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(AfterSaleDetailActivity.class, next).setup().get();
        assertTrue(waitFor(() -> ("T" + sn).equals(text(detail, R.id.tv_after_sale_sn))));
        assertEquals("商品质量问题", text(detail, R.id.tv_after_sale_reason));
        // The refund and the order total differ, so the detail must take each from its own field.
        assertEquals("¥39.90", text(detail, R.id.tv_return_amount));
        assertEquals("¥47.90", text(detail, R.id.tv_order_amount));
    }

    @Test
    public void aReloadedListShowsEachRecordsOwnGoods() {
        String uid = logIn(SEED);
        // the account's two orders from before, one of nuts and one of earphones
        String[] ids = new String[2];
        // Finds the account's two earlier orders by invoice number: the SF one goes to ids[0] and
        // the other to ids[1]. Orders without invoice_no count as "" and match neither.
        for (JsonObject o : store().orders()) {
            String no = o.has("invoice_no") ? o.get("invoice_no").getAsString() : "";
            if (no.equals("SF1001234567") || no.equals("YT2001234567")) {
                ids[no.startsWith("SF") ? 0 : 1] = o.get("order_id").getAsString();
            }
        }
        api("user/apply_back_order", "user_id", uid, "order_id", ids[0], "reason_id", "4");
        Activity list = Robolectric.buildActivity(AfterSaleActivity.class).setup().get();
        // The test also waits for quiet() to hold, then reads the first row's goods name.
        assertTrue(waitFor(() -> view(list, R.id.tv_goods_name) != null && quiet()));
        assertEquals("山野 每日坚果 30包", text(list, R.id.tv_goods_name));

        // a new record tops the list when the 审核中 tab reads it again
        api("user/apply_back_order", "user_id", uid, "order_id", ids[1], "reason_id", "4");
        ((TabLayout) view(list, R.id.tl)).getTabAt(1).select();
        String sn = orderOf(ids[1]).get("order_sn").getAsString();
        // The second record is made after the list loaded; selecting tab 1 reloads it, and the top
        // row must carry the earphone order's number and goods, not the nuts.
        assertTrue(waitFor(() -> ("售后单号：T" + sn).equals(text(list, R.id.tv_order_sn)) && quiet()));
        assertEquals("声海 降噪蓝牙耳机 H2", text(list, R.id.tv_goods_name));
    }

    @Test
    public void appliesForOneGoodsFromTheOrderDetailsGoodsRow() {
        String uid = logIn(SEED);
        String orderId = order(uid, true);
        Activity detail = open(OrderDetailActivity.class, "order_id", orderId);
        // For a paid order the detail's confirm button is the apply button, so its text is checked
        // before the click.
        assertTrue(waitFor(() -> view(detail, R.id.btn_confirm) != null));
        assertEquals("申请售后", text(detail, R.id.btn_confirm));
        settle();
        view(detail, R.id.btn_confirm).performClick();
        Intent[] next = new Intent[1];
        // The start can come late, so the intent is polled into a one-element array that the
        // lambda can assign.
        assertTrue(waitFor(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null));
        Activity apply = Robolectric.buildActivity(ApplyAfterSaleActivity.class, next[0]).setup().get();
        assertTrue(waitFor(() -> reasons(apply).getChildCount() == 4));
        assertTrue(shows(apply, "果园里 赣南脐橙 5斤装"));
    }

    @Test
    public void refusesWhatCannotBeApplied() {
        // an unpaid order
        String fresh = logIn(newAccount());
        addAddress(fresh);
        Activity unpaid = apply(fresh, order(fresh, false));
        assertTrue(waitFor(() -> shows(unpaid, "该订单不能申请售后")));
        assertFalse(view(unpaid, R.id.btn_submit).isEnabled());

        // no reason chosen
        String uid = logIn(SEED);
        String orderId = order(uid, true);
        Activity apply = apply(uid, orderId);
        assertTrue(waitFor(() -> reasons(apply).getChildCount() == 4));
        settle();
        view(apply, R.id.btn_submit).performClick();
        // Without a chosen reason, submit only shows a toast; quiet() and the store check confirm
        // that no record was made.
        assertEquals("请选择售后原因", ShadowToast.getTextOfLatestToast());
        assertTrue(quiet());
        assertTrue(store().backOrders().stream().noneMatch(b -> b.get("order_id").getAsString().equals(orderId)));

        // applied for already
        api("user/apply_back_order", "user_id", uid, "order_id", orderId, "reason_id", "4");
        Activity again = apply(uid, orderId);
        assertTrue(waitFor(() -> shows(again, "该商品已申请售后")));
    }

    @Test
    public void listPagesOnAfterAFailedPageKeepsItsRowsAtTheEndAndShowsNoneForATabWithoutAList() {
        String uid = logIn(newAccount());
        addAddress(uid);
        // The account is credited before ordering so each order(uid, true) can be a paid one;
        // eleven applications fill a ten-row first page and leave one row for the next.
        store().credit(uid, 600, 0, "后台充值");
        for (int i = 0; i < 11; i++) {
            api("user/apply_back_order", "user_id", uid, "order_id", order(uid, true), "reason_id", "4");
        }
        Activity list = Robolectric.buildActivity(AfterSaleActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv);
        assertTrue(waitFor(() -> rows.getChildCount() == 10));
        // The first pull-up runs offline, so the page fails; the next pull-up must still fetch
        // page two (11 rows), and a third finds no more, keeps all 11 rows and shows the no-more
        // toast.
        ShopTestSupport.offline(() -> {
            GoodsKit.pullUp(rows, view(list, R.id.pull_layout));
            assertTrue(quiet());
        });
        GoodsKit.pullUp(rows, view(list, R.id.pull_layout));
        assertTrue(waitFor(() -> rows.getChildCount() == 11));
        GoodsKit.pullUp(rows, view(list, R.id.pull_layout));
        assertTrue(quiet());
        assertTrue(rows.isShown());
        assertEquals(11, rows.getChildCount());
        assertEquals("没有更多内容了", ShadowToast.getTextOfLatestToast());

        // the next tab is answered without a list: its login is no longer known
        BaseApplication.user_id = "0";
        ((TabLayout) view(list, R.id.tl)).getTabAt(1).select();
        assertTrue(quiet());
        assertFalse(rows.isShown());
        BaseApplication.user_id = uid;
    }
}

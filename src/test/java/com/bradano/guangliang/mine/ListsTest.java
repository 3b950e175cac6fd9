/*
 * Exercises the favourites, message, article, help-centre, settings-article and coupon screens
 * against the shared test server. Each test either seeds data through Mine.api for a new account
 * or uses the seeded account SEED_ID. It then opens a screen with Mine.open, clicks rows, and
 * checks both the views and the store, filtered to the logged-in account by Mine.own. Some tests
 * make the server answer with an error status or stop it, and restore it in a finally block so
 * later steps get normal answers. Because the test opens both a list and its detail itself, the
 * detail's result is handed back to the list by hand with receiveResult.
 */
package com.bradano.guangliang.mine;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.bradano.ShopTestSupport;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.impl.MessageActionImpl;
import com.bradano.guangliang.MainActivity;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.balance.Me_BalanceFragment;
import com.bradano.guangliang.activity.goods.Mall_GoodsDetailActivity;
import com.bradano.guangliang.activity.mine.ArticleActivity;
import com.bradano.guangliang.activity.mine.ArticleWebActivity;
import com.bradano.guangliang.activity.mine.MyCollectionActivity;
import com.bradano.guangliang.activity.mine.MyMessageActivity;
import com.bradano.guangliang.activity.mine.MyMessageDetailActivity;
import com.bradano.guangliang.activity.mine.MyQuansActivity;
import com.bradano.guangliang.activity.setting.HelpCenterActivity;
import com.bradano.guangliang.activity.setting.SettingActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Favourites, messages, articles and help, coupons. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    @Rule
    public final TestRule settled = ShopTestSupport.settled();

    /**
     * Goods ids of the account's favourites in store order, compared with List.of after each
     * delete.
     */
    private static List<String> collected() {
        List<String> out = new ArrayList<>();
        for (JsonObject c : Mine.own(Mine.store().collects())) {
            out.add(c.get("goods_id").getAsString());
        }
        return out;
    }

    /**
     * Creates a new account and favourites the given goods through the API in argument order
     * before the screen opens, so the screen's first fetch already sees them.
     */
    private static MyCollectionActivity openFavourites(String... goodsIds) {
        Mine.freshUser();
        for (String id : goodsIds) {
            Mine.api("user/addCollect", "goods_id", id);
        }
        return Mine.open(MyCollectionActivity.class);
    }

    @Test
    public void favouritesOpenAGoodsAndRemoveOne() {
        // Goods 2 is favourited before goods 8; the screen lists the latest first, so row 0 shows
        // goods 8 and row 1 shows goods 2.
        MyCollectionActivity screen = openFavourites("2", "8");
        RecyclerView rv = screen.findViewById(R.id.rv);
        assertEquals(2, rv.getChildCount());
        // the latest first
        assertEquals("山野 每日坚果 30包", Mine.text(rv.getChildAt(0), R.id.tv_goods_name));
        assertEquals("¥299.00", Mine.text(rv.getChildAt(1), R.id.tv_price));

        // Tapping row 1's content area starts the goods detail with that row's goods id, here "2".
        Mine.click(rv.getChildAt(1).findViewById(R.id.cl_content));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Mall_GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("goods_id"));

        // Deleting row 0 removes goods 8, which leaves "2" in the store and one row on screen.
        Mine.click(rv.getChildAt(0).findViewById(R.id.btn_delete));
        assertEquals(List.of("2"), collected());
        assertEquals(1, rv.getChildCount());
        assertEquals("声海 降噪蓝牙耳机 H2", Mine.text(rv.getChildAt(0), R.id.tv_goods_name));
    }

    @Test
    public void favouritesEditModeDeletesTheTickedRowsOnly() {
        MyCollectionActivity screen = openFavourites("3", "5", "9");
        RecyclerView rv = screen.findViewById(R.id.rv);
        View bottom = screen.findViewById(R.id.cl_bottom);
        View delete = bottom.findViewById(R.id.btn_delete);
        // The title bar's right image switches the screen into edit mode, which shows the bottom
        // bar and each row's checkbox.
        Mine.click(screen.getRight_img());
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.cb).getVisibility());
        // With nothing ticked, delete only shows a toast, and the store still holds all three
        // favourites.
        Mine.click(delete);
        assertEquals("请选择要删除的商品", Mine.toast());
        assertEquals(3, collected().size());

        // 明前龙井 (row 0) and 便携蓝牙音箱 (row 2), not 纯棉男士T恤
        Mine.click(rv.getChildAt(0).findViewById(R.id.cb));
        Mine.click(rv.getChildAt(2).findViewById(R.id.cb));
        // Only the ticked rows go, which leaves goods 5; the bottom bar hides once the delete has
        // finished.
        Mine.click(delete);
        assertEquals(List.of("5"), collected());
        assertEquals(1, rv.getChildCount());
        assertEquals("光粒 纯棉男士T恤", Mine.text(rv.getChildAt(0), R.id.tv_goods_name));
        assertEquals(View.GONE, bottom.getVisibility());
    }

    @Test
    public void favouritesTickedOnAnEarlierVisitAreNotDeletedOnTheNext() {
        // Ticks belong to one screen instance: a box ticked on the first screen must not count on
        // a screen opened afterwards.
        MyCollectionActivity first = openFavourites("3", "5");
        Mine.click(first.getRight_img());
        Mine.click(((RecyclerView) first.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.cb));
        // left without deleting, and opened again
        MyCollectionActivity again = Mine.open(MyCollectionActivity.class);
        Mine.click(again.getRight_img());
        // With nothing ticked on the new screen, delete only shows a toast, so both favourites
        // remain.
        Mine.click(again.findViewById(R.id.cl_bottom).findViewById(R.id.btn_delete));
        assertEquals("请选择要删除的商品", Mine.toast());
        assertEquals(2, collected().size());
    }

    /**
     * Message records of the logged-in account, read from the store again on each call.
     */
    private static List<JsonObject> messages() {
        return Mine.own(Mine.store().messages());
    }

    /** A fresh account: its one message is the welcome. */
    private static MyMessageActivity openMessages() {
        Mine.freshUser();
        return Mine.open(MyMessageActivity.class);
    }

    /**
     * Visibility of row 0's new-message mark: VISIBLE while the message is unread, INVISIBLE once
     * it is read.
     */
    private static int badge(RecyclerView rv) {
        return rv.getChildAt(0).findViewById(R.id.iv_new_message).getVisibility();
    }

    @Test
    public void messageDetailShowsItAndDeletesIt() {
        MyMessageActivity list = openMessages();
        RecyclerView rv = list.findViewById(R.id.rv);
        assertEquals("欢迎加入光粒商城", Mine.text(rv.getChildAt(0), R.id.tv_title));
        assertEquals(View.VISIBLE, badge(rv));

        // Opening a row hides its unread mark in the list at once; the started intent carries the
        // store's l_id as message_id.
        Mine.click(rv.getChildAt(0).findViewById(R.id.cl_item));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(messages().get(0).get("l_id").getAsString(), open.getStringExtra("message_id"));
        assertEquals(View.INVISIBLE, badge(rv));
        MyMessageDetailActivity detail = Mine.open(MyMessageDetailActivity.class, open);
        assertTrue(Mine.shows(detail, "您已成功注册光粒商城，赠送100积分已到账。"));
        // Showing the detail marks the message read in the store.
        assertEquals("1", messages().get(0).get("readed").getAsString());

        // The detail's right title asks for confirmation; the positive button sends the delete,
        // and settle waits for the answer.
        Mine.click(detail.getRight_title());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Mine.settle();
        assertEquals(0, messages().size());
        assertTrue(detail.isFinishing());
        // the list drops the message that the detail reports deleted
        shadowOf(list).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // The detail finishes with RESULT_OK, and its result intent lets the list remove the row.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(0, rv.getChildCount());
    }

    @Test
    public void messageListMarksAllReadAndDeletesARow() {
        MyMessageActivity list = openMessages();
        RecyclerView rv = list.findViewById(R.id.rv);
        // the server fails the first try: its dialog closes and it says so
        ShopTestSupport.serverAnswers(503, "");
        // try/finally restores normal answers even if the click throws, so the later clicks are
        // not served errors.
        try {
            Mine.click(list.getRight_title());
        } finally {
            ShopTestSupport.server().answerEvery(0, null);
        }
        // After the failed request the loading dialog is closed, the toast is the HTTP reason
        // phrase for 503, and the message stays unread.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Service Unavailable", Mine.toast());
        assertEquals(View.VISIBLE, badge(rv));

        // The second try succeeds: the message is marked read in the store and its mark is hidden.
        Mine.click(list.getRight_title());
        assertEquals("1", messages().get(0).get("readed").getAsString());
        assertEquals(View.INVISIBLE, badge(rv));

        // Deleting from a list row needs no confirmation dialog, unlike deleting on the detail
        // screen.
        Mine.click(rv.getChildAt(0).findViewById(R.id.btn_delete));
        assertEquals(0, messages().size());
        assertEquals(0, rv.getChildCount());
    }

    @Test
    public void aFailedAnswerEndsTheMessageDeleteDetailAndListWithItsMessage() {
        MyMessageActivity list = openMessages();
        Mine.click(((RecyclerView) list.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.cl_item));
        Intent open = shadowOf(list).getNextStartedActivity();
        MyMessageDetailActivity detail = Mine.open(MyMessageDetailActivity.class, open);
        assertTrue(Mine.shows(detail, "您已成功注册光粒商城，赠送100积分已到账。"));

        // The 502 is left in place, so reopening the detail and then the list also meet it, and
        // each shows the reason phrase as its toast.
        ShopTestSupport.serverAnswers(502, "");
        Mine.click(detail.getRight_title());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Mine.settle();
        assertEquals("Bad Gateway", Mine.toast());
        // The failed delete keeps the detail open and the message in the store.
        assertFalse(detail.isFinishing());
        assertEquals(1, messages().size());

        // Clearing toasts between opens makes each assertion see only the toast raised by the
        // screen just opened.
        ShadowToast.reset();
        Mine.open(MyMessageDetailActivity.class, open);
        assertEquals("Bad Gateway", Mine.toast());
        ShadowToast.reset();
        Mine.open(MyMessageActivity.class);
        assertEquals("Bad Gateway", Mine.toast());
    }

    @Test
    public void theListLoaderFetchesAWholePageOfMessages() {
        // The seeded account, whose inbox holds more than one message.
        Mine.login(Mine.SEED_ID);
        List<Object> rows = new ArrayList<>();
        // Calls the message list loader directly for page 1, which fills rows; the callbacks are
        // empty because only rows is checked after settle.
        new MessageActionImpl(RuntimeEnvironment.getApplication(), Mine.SEED_ID).Get_Listarray("", 1, rows, "list",
                new ActionCallbackListener() {
                    @Override
                    public void onSuccess(Object data) {
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
        Mine.settle();
        int inbox = messages().size();
        assertTrue(inbox > 1);
        // One page holds at most 10 rows, so rows matches the inbox size when it is smaller and 10
        // otherwise; for example, 14 messages give 10 rows and 3 give 3.
        assertEquals(Math.min(inbox, 10), rows.size());
    }

    /**
     * Data of the last loadData call on the article's WebView, that is, the HTML body it was
     * given.
     */
    private static String html(ArticleWebActivity article) {
        return shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadData().data;
    }

    @Test
    public void categoryTabsListTheirArticlesAndOpenOne() {
        Mine.login(Mine.SEED_ID);
        ArticleActivity screen = Mine.open(ArticleActivity.class);
        assertTrue(Mine.shows(screen, "商城公告") && Mine.shows(screen, "优惠活动"));
        // Page 0 of the pager is the first category tab and page 1 the second; each lists only its
        // own articles.
        assertTrue(Mine.page(screen, R.id.viewPager, 0).containsAll(List.of("春节期间发货安排", "光粒商城APP正式上线")));
        assertTrue(Mine.page(screen, R.id.viewPager, 1).containsAll(List.of("新人注册送积分", "满99包邮活动进行中")));
        assertFalse(Mine.page(screen, R.id.viewPager, 0).contains("新人注册送积分"));

        RecyclerView rv = screen.findViewById(R.id.rv);
        // Row 1 of the first visible list opens the article with id "1", passed as the ArticleId
        // extra.
        Mine.click(rv.getChildAt(1).findViewById(R.id.cl_item));
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals("1", web.getStringExtra("ArticleId"));
        ArticleWebActivity article = Mine.open(ArticleWebActivity.class, web);
        assertEquals("光粒商城APP正式上线", Mine.text(article, R.id.tv_title));
        assertTrue(html(article).contains("欢迎体验"));
    }

    @Test
    public void articlesThatCannotLoadSayWhyAndLoadAgain() {
        Mine.login(Mine.SEED_ID);
        // With the server stopped, the screen's first load fails; calling ShopTestSupport.server()
        // in finally brings the server back so the reload below can succeed.
        ShopTestSupport.stopServer();
        ArticleActivity screen;
        try {
            screen = Mine.open(ArticleActivity.class);
        } finally {
            ShopTestSupport.server();
        }
        // The failed load must still close the loading dialog held in
        // Me_BalanceFragment.loadingDialog.
        assertFalse(Me_BalanceFragment.loadingDialog.isShowing());
        assertTrue(Mine.shows(screen, "网络连接失败，请检查网络"));
        // The load-again view retries, and the tabs replace the error text.
        Mine.click(screen, R.id.common_load_again);
        assertTrue(Mine.shows(screen, "商城公告") && !Mine.shows(screen, "网络连接失败，请检查网络"));
    }

    @Test
    public void helpCentreShowsAFixedArticlePerTab() {
        Mine.login(Mine.SEED_ID);
        HelpCenterActivity screen = Mine.open(HelpCenterActivity.class);
        String[] titles = {"购物流程", "支付与配送", "常见问题"};
        // Each help tab's page must show its own title together with the fixed time line.
        for (int i = 0; i < titles.length; i++) {
            List<String> page = Mine.page(screen, R.id.viewPager_help, i);
            assertTrue(page.contains(titles[i]) && page.contains("时间: 2024-01-01 00:00:00"));
        }
    }

    @Test
    public void settingsOpenTheirFixedArticles() {
        Mine.login(Mine.SEED_ID);
        SettingActivity settings = Mine.open(SettingActivity.class);
        RecyclerView rv = settings.findViewById(R.id.rv);
        // row, title, typeId, text of the article
        String[][] rows = {{"1", "版权声明", "4", "本平台内容版权归光粒商城所有。"}, {"5", "隐私政策", null, "光粒商城重视您的隐私"}};
        // Row 1 opens its article with typeId "4"; row 5's intent carries no typeId, so
        // getStringExtra gives null, matching the null in the table.
        for (String[] r : rows) {
            View row = rv.getChildAt(Integer.parseInt(r[0]));
            assertEquals(r[1], Mine.text(row, R.id.tv));
            Mine.click(row);
            Intent web = shadowOf(settings).getNextStartedActivity();
            assertEquals(r[2], web.getStringExtra("typeId"));
            ArticleWebActivity article = Mine.open(ArticleWebActivity.class, web);
            assertTrue(Mine.shows(article, r[1]));
            assertTrue(html(article).contains(r[3]));
        }
    }

    /** the seed's coupon types; type 3 ran out in 2023 */
    private static final String[] NAMES = {"", "满100减10", "满300减30", "无门槛5元"};

    @Test
    public void couponTabsSplitUnusedFromUsedAndExpired() {
        Mine.login(Mine.SEED_ID);
        MyQuansActivity screen = Mine.open(MyQuansActivity.class);
        assertTrue(Mine.shows(screen, "未使用") && Mine.shows(screen, "已使用/已过期"));
        for (JsonObject b : Mine.own(Mine.store().bonuses())) {
            int type = b.get("type_id").getAsInt();
            // Type 3 and used coupons belong on page 1 and all others on page 0; for example, type
            // 1 with used "0" gives tab 0, and type 2 with used "1" gives tab 1.
            int tab = type != 3 && !"1".equals(b.get("used").getAsString()) ? 0 : 1;
            assertTrue(NAMES[type], Mine.page(screen, R.id.viewpager, tab).contains(NAMES[type]));
            // Each name must also be missing from the other tab, so no coupon type appears on both
            // pages.
            assertTrue(NAMES[type], !Mine.page(screen, R.id.viewpager, 1 - tab).contains(NAMES[type]));
        }
        assertTrue(Mine.page(screen, R.id.viewpager, 1).contains("2023-01-01至2023-12-31"));

        // a coupon leads to the shop's main screen
        RecyclerView unused = ((ViewPager) screen.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.quans_RecyclerView);
        Mine.click(unused.getChildAt(0).findViewById(R.id.quans_cardview));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Drives the balance, recharge, withdrawal and bank-card screens under Robolectric and checks each
 * tap against what the screen shows and what the backing store records. Each test picks an account
 * first, either the seed account through open() or a fresh one through Mine.freshUser(). It then
 * opens an activity, takes the Intent that activity starts, and opens the next screen from it,
 * reading toasts, texts and store rows through the Mine helpers. Activity results are handed back
 * by hand with receiveResult. The leave-before-answer case and tapWhileAnswerPending lock the
 * store object to hold back a server answer while the screen acts.
 */
package com.bradano.guangliang.mine;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradano.ShopTestSupport;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.bean.Event;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.guangliang.AppStart;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.balance.Balance_GetCashActivity;
import com.bradano.guangliang.activity.balance.Balance_RechargeActivity;
import com.bradano.guangliang.activity.balance.MyBalanceActivity;
import com.bradano.guangliang.activity.mine.AddBankCardActivity;
import com.bradano.guangliang.activity.mine.BankListActivity;
import com.bradano.guangliang.uitls.AppConfig;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Balance (seed account) and bank cards (fresh accounts): recharge stays unpaid, withdrawal, adding and managing cards. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
    /**
     * Declared as an instance field, so JUnit applies the rule around each test method separately.
     */
    @Rule
    public final TestRule settled = ShopTestSupport.settled();

    /**
     * Reads the balance keyed by AppStart.MOBILE, whoever is logged in, and formats it with two
     * decimals under Locale.US so the decimal mark is a dot on any JVM locale; for example 490.0
     * becomes "490.00", the shape the balance header is compared against.
     */
    private static String balance() {
        return String.format(Locale.US, "%.2f", Mine.store().balance(AppStart.MOBILE));
    }

    /**
     * Logs in as the seed account before the screen opens, so the screen and balance() both refer
     * to the same account.
     */
    private static MyBalanceActivity open() {
        Mine.login(Mine.SEED_ID);
        return Mine.open(MyBalanceActivity.class);
    }

    @Test
    public void rechargeByWeChatStaysUnpaid() {
        MyBalanceActivity screen = open();
        String before = balance();
        // Only the count is kept, so that after the tap the new recharge record can be found at
        // index recharges of the longer list.
        int recharges = Mine.store().recharges().size();
        Mine.click(screen, R.id.btn_recharge);
        // The Intent the balance screen started is fed to Mine.open; the recharge screen's header
        // must repeat the balance the previous screen had.
        Balance_RechargeActivity recharge = Mine.open(Balance_RechargeActivity.class, shadowOf(screen).getNextStartedActivity());
        assertTrue(Mine.shows(recharge, "我的余额(" + before + ")"));

        Mine.type(recharge, R.id.et_money, "100");
        Mine.click(recharge, R.id.bt_recharge);
        // The pay call cannot be launched in the test environment, so a toast reports it, yet the
        // recharge record has already been created, as the next checks show.
        assertEquals("未能调起微信支付，请确认已安装微信", Mine.toast());
        List<JsonObject> all = Mine.store().recharges();
        assertEquals(recharges + 1, all.size());
        // Mine.fields joins the named fields with slashes: pay way 7, the amount as a double
        // (100.0) and an unpaid flag of 0.
        assertEquals("7/100.0/0", Mine.fields(all.get(recharges), "pay_id", "amount", "is_paid"));
        // Nothing was paid, so the balance is unchanged and the screen stays open for another try.
        assertEquals(before, balance());
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void noRechargeIsSentWithoutAPayWayAndARefusedAmountShowsTheFailure() {
        MyBalanceActivity screen = open();
        int recharges = Mine.store().recharges().size();
        Mine.click(screen, R.id.btn_recharge);
        Intent open = shadowOf(screen).getNextStartedActivity();
        // the pay list is lost to the network
        List<Balance_RechargeActivity> opened = new ArrayList<>();
        // The open runs inside offline, so the list of pay ways never loads; the activity is put
        // into a list because a lambda can only capture effectively final variables.
        ShopTestSupport.offline(() -> opened.add(Mine.open(Balance_RechargeActivity.class, open)));
        Mine.type(opened.get(0), R.id.et_money, "100");
        Mine.click(opened.get(0), R.id.bt_recharge);
        // No pay way is selected, so the recharge is rejected on the client and no request is
        // sent.
        assertEquals("请选择支付方式", Mine.toast());

        // the shop offers no Alipay
        Balance_RechargeActivity recharge = Mine.open(Balance_RechargeActivity.class, open);
        // A second open of the same Intent, this time online, loads the pay list; tapping the row
        // of a way the shop does not offer still leaves no way selected.
        Mine.type(recharge, R.id.et_money, "100");
        Mine.click(recharge, R.id.cl_zhifubao);
        Mine.click(recharge, R.id.bt_recharge);
        assertEquals("请选择支付方式", Mine.toast());

        // With the offered way chosen, an amount of 0 passes the client checks and is refused by
        // the request, which shows the generic failure toast.
        Mine.click(recharge, R.id.cl_wx);
        Mine.type(recharge, R.id.et_money, "0");
        Mine.click(recharge, R.id.bt_recharge);
        assertEquals("请求失败，请稍后重试", Mine.toast());
        // None of the three attempts left a recharge record in the store.
        assertEquals(recharges, Mine.store().recharges().size());
    }

    @Test
    public void logPagesOnAfterAFailedPageAndAReloadStartsAgainFromTheFirst() {
        // A fresh account, so the credits below make up its money log apart from anything it
        // already had.
        Mine.freshUser();
        for (int i = 1; i <= 11; i++) {
            // Here the second argument varies (1 to 11) and the third is 0, while PointsTest
            // varies the third; each call adds one log entry.
            Mine.store().credit(BaseApplication.user_id, i, 0, "后台充值");
        }
        MyBalanceActivity screen = Mine.open(MyBalanceActivity.class);
        // The log pages by 10, so 11 entries give a first page of 10 rows.
        assertEquals(10, Mine.rows(screen, R.id.viewpager, 0));
        // The offline pull-up fails; the next pull-up must ask for the same second page again, so
        // the tab ends with all 11 rows and no gap.
        ShopTestSupport.offline(() -> Mine.pullUp(screen, R.id.viewpager, 0));
        Mine.pullUp(screen, R.id.viewpager, 0);
        assertEquals(11, Mine.rows(screen, R.id.viewpager, 0));

        // a recharge, then the message screen, read the tabs again
        EventBusUtil.sendEvent(new Event<>("Balance_RechargeActivity", "Refresh"));
        // The recharge's refresh event reloads the tab from page one, so it drops back to a single
        // page of 10 rows.
        Mine.settle();
        assertEquals(10, Mine.rows(screen, R.id.viewpager, 0));
        EventBusUtil.sendEvent(new Event<>("MyMessageActivity", "Refresh"));
        Mine.settle();
        // The message screen's refresh event rebuilds the tabs; there are still three, and the
        // first again holds one page.
        assertEquals(3, ((ViewPager) screen.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(10, Mine.rows(screen, R.id.viewpager, 0));

        // the user leaves before the log is answered
        synchronized (Mine.store()) {
            // A second balance screen is set up and destroyed while the store is locked, so its
            // log request is answered only after the activity is gone; settle() lets that late
            // answer land, and the test fails only if handling it throws.
            Robolectric.buildActivity(MyBalanceActivity.class).setup().pause().stop().destroy();
        }
        Mine.settle();
    }

    @Test
    public void withdrawsToTheDefaultCardAndTheLogTabsShowIt() {
        MyBalanceActivity screen = open();
        double before = Mine.store().balance(AppStart.MOBILE);
        // The header uses the same two-decimal format as balance().
        assertEquals(balance(), Mine.text(screen, R.id.tv_balance_num));
        Mine.click(screen, R.id.btn_cash);
        Balance_GetCashActivity cash = Mine.open(Balance_GetCashActivity.class, shadowOf(screen).getNextStartedActivity());
        assertTrue(Mine.shows(cash, "我的余额(" + balance() + ")"));
        // The seed account has a default card, so the withdrawal screen already shows that card's
        // bank.
        assertTrue(Mine.shows(cash, "中国工商银行"));

        Mine.type(cash, R.id.et_money, "10");
        Mine.click(cash, R.id.btn_commit);
        assertEquals("提现成功！", Mine.toast());
        assertTrue(cash.isFinishing());
        // A successful withdrawal closes the screen and lowers the stored balance by exactly 10;
        // the 1e-9 tolerance absorbs double rounding.
        assertEquals(before - 10, Mine.store().balance(AppStart.MOBILE), 1e-9);
        List<JsonObject> log = Mine.store().accountLog();
        // The newest log entry names the card's bank and the last four digits of its number.
        assertEquals("提现到中国工商银行(尾号3445)", log.get(log.size() - 1).get("change_desc").getAsString());

        // the balance screen reads again: header, and the tabs 全部 / 收入 / 支出
        assertEquals(balance(), Mine.text(screen, R.id.tv_balance_num));
        // Mine.page returns the texts shown on tab 0, 1 or 2 of the pager.
        List<String> all = Mine.page(screen, R.id.viewpager, 0);
        List<String> income = Mine.page(screen, R.id.viewpager, 1);
        List<String> spent = Mine.page(screen, R.id.viewpager, 2);
        // The all tab shows the withdrawal, a recharge and a credit, but not the entry that
        // PointsTest finds in the points log.
        assertTrue(all.containsAll(List.of("-10.00", "后台充值", "+500.00")));
        assertFalse(all.contains("购物赠送积分"));
        // Income and spending each hold only entries of their own sign.
        assertTrue(income.contains("后台充值") && !income.contains("-10.00"));
        assertTrue(spent.contains("-10.00") && !spent.contains("后台充值"));
        // the rows bound again show each amount in its own colour: income green, spending not
        RecyclerView rows = ((ViewPager) screen.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.quans_RecyclerView);
        // Resources.getColor(int) is deprecated but still returns the colour int that each
        // amount's text colour is compared with.
        int green = screen.getResources().getColor(R.color.holo_green_light);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView money = rows.getChildAt(i).findViewById(R.id.tv_type_money);
            // For every bound row the amount text is the failure message, and the row must be
            // green exactly when its amount begins with "+".
            assertEquals(money.getText().toString(), money.getText().toString().startsWith("+"), money.getCurrentTextColor() == green);
        }
    }

    /**
     * Reads the cards from the store rather than the screen, so tests check what was actually
     * saved.
     */
    static List<JsonObject> cards() {
        return Mine.own(Mine.store().bankCards());
    }

    /**
     * Adds a card straight through the API, bypassing the add screen, and returns the new card's
     * id from data.id of the reply; the holder name is always the same.
     */
    static String addCard(String bankId, String number, String branch) {
        return Mine.api("user/addBankCard", "real_name", "赵六", "bank_id", bankId, "card_number", number, "card_name", branch)
                .getAsJsonObject("data").get("id").getAsString();
    }

    /** The card rows of the list (it wraps them in a header and a footer row). */
    static List<View> rows(BankListActivity list) {
        RecyclerView rv = list.findViewById(R.id.pull_RecyclerView);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Only card rows contain layout_bg, so the header and footer rows are skipped; only
            // rows currently attached to the RecyclerView are seen.
            if (rv.getChildAt(i).findViewById(R.id.layout_bg) != null) {
                out.add(rv.getChildAt(i));
            }
        }
        return out;
    }

    @Test
    public void addsACardChosenFromTheBankPicker() {
        // A fresh user starts with no cards, so the list shows no card rows.
        Mine.freshUser();
        BankListActivity list = Mine.open(BankListActivity.class);
        assertEquals(0, rows(list).size());
        // The title bar's right image starts the add screen; its Intent is kept to deliver the
        // result back later.
        Mine.click(list.getRight_img());
        Intent add = shadowOf(list).getNextStartedActivity();
        AddBankCardActivity screen = Mine.open(AddBankCardActivity.class, add);

        Mine.click(screen, R.id.rl_bank_list);
        // The bank picker is a popup, found as the latest one the application shadow recorded.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView banks = picker.getContentView().findViewById(R.id.rv_bank);
        // Four banks are offered; picking index 2 fills the bank name and must close the popup.
        assertEquals(4, banks.getChildCount());
        Mine.click(banks.getChildAt(2));
        assertEquals("招商银行", Mine.text(screen, R.id.tv_bank_name));
        assertFalse(picker.isShowing());

        Mine.type(screen, R.id.et_bank_number, "6225880012345678");
        Mine.type(screen, R.id.et_account_branch, "科技园支行");
        Mine.type(screen, R.id.et_name, "赵六");
        Mine.click(screen, R.id.btn_commit);
        assertEquals(1, cards().size());
        // bank_id 3 is stored for the bank at index 2, and as the account's first card it becomes
        // the default (is_default 1).
        assertEquals("3/6225880012345678/科技园支行/赵六/1",
                Mine.fields(cards().get(0), "bank_id", "card_number", "card_name", "real_name", "is_default"));
        assertTrue(screen.isFinishing());

        // the list reads the cards again when the add screen asks it to
        shadowOf(list).receiveResult(add, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Robolectric does not pass results between activities itself, so the add screen's result
        // is delivered by hand and settle() waits for the list to read the cards again.
        Mine.settle();
        assertEquals(1, rows(list).size());
        assertEquals("科技园支行", Mine.text(rows(list).get(0), R.id.tv_bank_name));
        // A row shows the branch as its title and only the last four digits of the card number.
        assertEquals("5678", Mine.text(rows(list).get(0), R.id.tv_bank_num));
    }

    @Test
    public void listSetsTheDefaultDeletesAndReturnsTheChosenCard() {
        // The first card added becomes the default, so making the second one default must clear
        // the first.
        Mine.freshUser();
        addCard("1", "6222020200110000111", "天河支行");
        String second = addCard("3", "6225880012341234", "南山支行");
        BankListActivity list = Mine.open(BankListActivity.class);
        assertEquals(2, rows(list).size());

        // Tapping row 1's default control leaves the second card as the only one with is_default
        // 1.
        Mine.click(rows(list).get(1).findViewById(R.id.ll_defult));
        for (JsonObject c : cards()) {
            assertEquals(c.get("id").getAsString().equals(second) ? "1" : "0", c.get("is_default").getAsString());
        }

        // Deleting row 0 removes the first card from both the store and the list.
        Mine.click(rows(list).get(0).findViewById(R.id.btn_delete));
        assertEquals(1, cards().size());
        assertEquals(second, cards().get(0).get("id").getAsString());
        assertEquals(1, rows(list).size());
        assertEquals("南山支行", Mine.text(rows(list).get(0), R.id.tv_bank_name));

        // Tapping a card's body picks it: the list finishes with RequestCode_UpdataInfo as the
        // result code and passes a label and the card id.
        Mine.click(rows(list).get(0).findViewById(R.id.layout_bg));
        assertTrue(list.isFinishing());
        assertEquals(AppConfig.RequestCode_UpdataInfo, shadowOf(list).getResultCode());
        Intent chosen = shadowOf(list).getResultIntent();
        // The label is the bank name plus the number masked as three groups of four stars followed
        // by its last four digits.
        assertEquals("招商银行(**** **** **** 1234)", chosen.getStringExtra("BankName"));
        assertEquals(second, chosen.getStringExtra("CardId"));
    }

    /**
     * Id of the first card marked default; get() throws NoSuchElementException when no card is.
     */
    static String defaultCard() {
        return cards().stream().filter(c -> "1".equals(c.get("is_default").getAsString())).findFirst().get().get("id").getAsString();
    }

    /**
     * The resource id the default mark's drawable was created from, which tells the checked and
     * unchecked icons apart.
     */
    static int mark(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.cb_defuilt)).getDrawable()).getCreatedFromResId();
    }

    /** Taps on the row's view once the stand-in has done what the earlier tap asked, before the app hears the answer. */
    static void tapWhileAnswerPending(int cardsLeft, View view, BankListActivity list, int rowsAfter) throws InterruptedException {
        // Waits at most 500 × 20 ms = 10 s for the earlier deletion to reach the store, that is,
        // until no more than cardsLeft cards remain.
        for (int i = 0; i < 500 && cards().size() > cardsLeft; i++) {
            Thread.sleep(20);
        }
        synchronized (Mine.store()) { // the stand-in answers the new tap only after the app has heard the earlier answer
            // The new tap is made, and the list awaited at rowsAfter rows, while the store is
            // locked, so the screen has taken in the earlier answer before any answer to the new
            // tap.
            view.performClick();
            assertTrue(ShopTestSupport.waitFor(() -> rows(list).size() == rowsAfter));
        }
        // Once the lock is released the new tap's answer can arrive, and settle() lets it land.
        Mine.settle();
    }

    @Test
    public void theDefaultMarkAndDeletionFollowTheCardsAsTheListChanges() throws InterruptedException {
        Mine.freshUser();
        addCard("1", "6222020200110000111", "天河支行");
        String second = addCard("3", "6225880012341234", "南山支行");
        String third = addCard("2", "6217000011113333", "西湖支行");
        String fourth = addCard("4", "6228480012344444", "越秀支行");
        // The second card is made default by API, so the list opens with row 1 marked.
        Mine.api("user/setBankCardDefault", "card_id", second);
        BankListActivity list = Mine.open(BankListActivity.class);

        // the default card is deleted: the card now in its row can be made the default
        Mine.click(rows(list).get(1).findViewById(R.id.btn_delete));
        // After row 1's card is deleted the third card moves into that row; the tap on the same
        // row must act on the card now there.
        Mine.click(rows(list).get(1).findViewById(R.id.ll_defult));
        assertEquals(third, defaultCard());

        // a card above is deleted while the last one is made the default
        rows(list).get(0).findViewById(R.id.btn_delete).performClick();
        // The first card's deletion is still unanswered when the last row, the fourth card, is
        // tapped; the rows then shift up, yet the tap must still name the fourth card.
        tapWhileAnswerPending(2, rows(list).get(2).findViewById(R.id.ll_defult), list, 2);
        assertEquals(fourth, defaultCard());
        assertEquals(R.mipmap.check_not_icon2, mark(rows(list).get(0)));
        // After the shift the remaining rows show the third card unmarked and the fourth marked.
        assertEquals(R.mipmap.check_is_icon2, mark(rows(list).get(1)));

        // two cards deleted one after the other
        rows(list).get(0).findViewById(R.id.btn_delete).performClick();
        // Row 1's delete is tapped before the list has heard of row 0's deletion; both cards must
        // go, leaving no cards and no rows.
        tapWhileAnswerPending(1, rows(list).get(1).findViewById(R.id.btn_delete), list, 1);
        assertTrue(cards().isEmpty());
        assertEquals(0, rows(list).size());
    }

    @Test
    public void withdrawNeedsACardChosenFromTheListAndAnAmount() {
        Mine.freshUser();
        // Opened with a balance extra of "0.00" and no card, so the card label prompts for a card.
        Balance_GetCashActivity cash = Mine.open(Balance_GetCashActivity.class,
                Mine.intent(Balance_GetCashActivity.class).putExtra("Balance", "0.00"));
        assertTrue(Mine.shows(cash, "请选择银行卡"));
        Mine.type(cash, R.id.et_money, "5");
        Mine.click(cash, R.id.btn_commit);
        // An amount is entered, so the missing card is what stops the commit.
        assertEquals("请选择银行卡", Mine.toast());

        // the card list hands the chosen card back
        String card = addCard("2", "6217000011112222", "西湖支行");
        // The card row starts the bank list; its Intent is kept to deliver the choice back.
        Mine.click(cash, R.id.linearLayout2);
        Intent pick = shadowOf(cash).getNextStartedActivity();
        BankListActivity list = Mine.open(BankListActivity.class, pick);
        Mine.click(rows(list).get(0).findViewById(R.id.layout_bg));
        assertEquals(card, shadowOf(list).getResultIntent().getStringExtra("CardId"));
        // The list's result is handed to the withdrawal screen by hand, which then shows the bank
        // and the masked number.
        shadowOf(cash).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertTrue(Mine.shows(cash, "中国建设银行(**** **** **** 2222)"));

        Mine.type(cash, R.id.et_money, "");
        Mine.click(cash, R.id.btn_commit);
        assertEquals("请输入提现金额", Mine.toast());
        // With a card but an empty amount, the amount prompt shows and the screen stays open.
        assertFalse(cash.isFinishing());
    }

    @Test
    public void aNewCardIsCheckedFieldByFieldBeforeSending() {
        Mine.freshUser();
        AddBankCardActivity add = Mine.open(AddBankCardActivity.class);
        Mine.click(add, R.id.btn_commit);
        assertEquals("银行名称不能为空", Mine.toast());
        Mine.click(add, R.id.rl_bank_list);
        RecyclerView banks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_bank);
        // Picking the first bank clears the first check; the loop then walks the other fields in
        // the order the screen checks them.
        Mine.click(banks.getChildAt(0));
        int[] fields = {R.id.et_bank_number, R.id.et_account_branch, R.id.et_name};
        String[] messages = {"银行卡号不能为空", "开户支行不能为空", "姓名不能为空"};
        // Each pass commits, expects the message for the first empty field, then fills that field,
        // so commit i fails on field i.
        for (int i = 0; i < fields.length; i++) {
            Mine.click(add, R.id.btn_commit);
            assertEquals(messages[i], Mine.toast());
            Mine.type(add, fields[i], "6222020200119999888");
        }
        // No commit reached the store, and the screen never finished.
        assertTrue(cards().isEmpty());
        assertFalse(add.isFinishing());
    }
}

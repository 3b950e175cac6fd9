/*
 * Helpers shared by the user-centre tests: account set-up, a direct request path to the test
 * server, and helpers that open activities, click views and read them. Set-up runs from freshUser
 * through api, which registers the account, to login. login sets the user id in BaseApplication,
 * the shared preferences and LoginUtil. api and own both read BaseApplication.user_id, so they act
 * for whichever account logged in last. open and click end in settle, which asserts that every
 * outstanding request was answered, so assertions made after them see the server's effects.
 */
package com.bradano.guangliang.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradano.ShopTestSupport;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.ShareUtil;
import com.bradano.guangliang.AppStart;
import com.bradano.guangliang.R;
import com.bradano.guangliang.goods.GoodsKit;
import com.bradano.stubserver.Store;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertTrue;

/** Shared by the user-centre tests: logging in, fresh accounts, waiting on requests, reading screens. */
final class Mine {
    /**
     * Id of the seeded account that the article, help, settings, coupon and message-paging tests
     * log in as.
     */
    static final String SEED_ID = "1";
    /**
     * Makes each new account's mobile number differ from the others in one run.
     */
    private static final AtomicInteger next = new AtomicInteger();

    private Mine() {
    }

    static Store store() {
        return ShopTestSupport.server().store();
    }

    /** The logged-in state as LoginActivity leaves it. */
    static void login(String userId) {
        ShopTestSupport.server();
        BaseApplication.user_id = userId;
        new ShareUtil(RuntimeEnvironment.getApplication()).SetContent("userid", userId);
        LoginUtil.LoginOK(RuntimeEnvironment.getApplication(), userId);
    }

    /** A new account (100 points, one message, nothing else), logged in. */
    static void freshUser() {
        // "1371" plus three digits from the counter and four from nanoTime gives 11 digits; for
        // example, counter 7 and a nanoTime ending in 4321 give 13710074321.
        String mobile = "1371" + String.format("%03d%04d", next.incrementAndGet() % 1000, System.nanoTime() % 10000);
        // A code has to be requested before registering; the server's smsCode then returns the
        // code it issued for this number.
        api("passport/sendMessage", "mobile_phone", mobile, "send_type", "1");
        JsonObject r = api("passport/act_register", "mobile_phone", mobile, "password", "123456", "agreement", "1",
                "mobile_code", ShopTestSupport.server().smsCode(mobile));
        // The user_id in the registration answer's data becomes the logged-in user.
        login(r.getAsJsonObject("data").get("user_id").getAsString());
    }

    /** A request straight to the stand-in (set-up only), as the logged-in user. */
    static JsonObject api(String act, String... kv) {
        try {
            // user_id is read from BaseApplication at call time, so each request acts for the
            // account that logged in last.
            StringBuilder url = new StringBuilder("http://www.shop-api.example/qdapi/?act=" + act + "&user_id=" + BaseApplication.user_id);
            for (int i = 0; i < kv.length; i += 2) {
                // Values are URL-encoded as UTF-8 but keys are not; kv must alternate key and
                // value, and an odd count throws on the last key.
                url.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            // The request goes to the test server's local port as an HTTP proxy, not to the host
            // named in the URL.
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", ShopTestSupport.server().getPort()));
            try (InputStreamReader in = new InputStreamReader(new URL(url.toString()).openConnection(proxy).getInputStream(),
                    StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            // IO failures become unchecked, so a failed set-up call fails the test at once.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Every address gets the same mobile number; the method returns the id the server assigned,
     * which tests compare with store records later.
     */
    static String addAddress(String consignee, String province, String city, String district, String address) {
        return api("user/updateUserAddress", "consignee", consignee, "mobile", "13900000001", "province", province,
                "city", city, "district", district, "address", address).getAsJsonObject("data").get("address_id").getAsString();
    }

    /** The records of the logged-in user. */
    static List<JsonObject> own(List<JsonObject> all) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all) {
            // Compares as strings with the current BaseApplication.user_id, so records of other
            // accounts from earlier tests are dropped.
            if (BaseApplication.user_id.equals(o.get("user_id").getAsString())) {
                out.add(o);
            }
        }
        return out;
    }

    /** Fields of a record joined by "/". */
    static String fields(JsonObject o, String... keys) {
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            // The separator goes before every value except the first; for example, keys whose
            // values are "1" and "2" give "1/2".
            sb.append(sb.length() > 0 ? "/" : "").append(o.get(k).getAsString());
        }
        return sb.toString();
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, intent(screen));
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start and resume; settle then waits for the requests sent while the
        // screen opened.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Idles the main looper until every request the app sent has been answered. */
    static void settle() {
        // quiet's result is asserted, so an unanswered request fails the test here and not at a
        // later assertion.
        assertTrue("requests answered", ShopTestSupport.quiet());
    }

    /** A click, the requests it sends, then past ButterKnife's double-click guard. */
    static void click(View view) {
        view.performClick();
        settle();
        // Advancing the main looper by two seconds lets the next click pass the guard and runs any
        // posts delayed up to then.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static boolean shows(Activity activity, String text) {
        return AppStart.shows(activity, text);
    }

    /** The shown texts of page i of a ViewPager. */
    static List<String> page(Activity activity, int pagerId, int i) {
        List<String> texts = new ArrayList<>();
        // getChildAt(i) takes the pager's i-th child view as the page, and its texts are collected
        // into the list.
        AppStart.texts(((ViewPager) activity.findViewById(pagerId)).getChildAt(i), texts);
        return texts;
    }

    /** The rows that the list on page i of a ViewPager of log lists shows. */
    static int rows(Activity activity, int pagerId, int i) {
        View page = ((ViewPager) activity.findViewById(pagerId)).getChildAt(i);
        // Counts the list's laid-out child views, not its adapter items.
        return ((ViewGroup) page.findViewById(R.id.quans_RecyclerView)).getChildCount();
    }

    /** Pulls up the list on page i at its end, as to load its next page. */
    static void pullUp(Activity activity, int pagerId, int i) {
        View page = ((ViewPager) activity.findViewById(pagerId)).getChildAt(i);
        // settle waits for the request that the pull sends for the next page.
        GoodsKit.pullUp((ViewGroup) page.findViewById(R.id.quans_RecyclerView), page.findViewById(R.id.pll_balance));
        settle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // Searches the whole window, starting from the decor view.
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Sets the text directly, without focus or key events.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String toast() {
        // Gives only the latest toast's text; earlier toasts raised by the same action are not
        // seen.
        return ShadowToast.getTextOfLatestToast();
    }
}

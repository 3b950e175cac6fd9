package com.bradano.guangliang.order;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradano.ShopTestSupport;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.ShareUtil;
import com.bradano.guangliang.AppStart;
import com.bradano.stubserver.Store;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;

/**
 * The order tests' set-up through the shop API stand-in (accounts, addresses, cart lines, orders),
 * the login the app keeps, and finding views on a screen. The order tests extend it.
 */
abstract class Shop {
    static final String SEED = AppStart.MOBILE;
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Random RANDOM = new Random();

    @Rule
    public final TestRule settled = ShopTestSupport.settled();

    static Store store() {
        return ShopTestSupport.server().store();
    }

    /** One call to the stand-in; fails unless it answers code 200. */
    static JsonObject api(String act, String... kv) {
        // The result is unused. The call is made so the server is set up before the request goes
        // out.
        ShopTestSupport.server();
        FormBody.Builder form = new FormBody.Builder();
        // kv holds name/value pairs. An odd count throws ArrayIndexOutOfBoundsException on the
        // last name.
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url("http://www.shop.example/qdapi/?act=" + act).post(form.build()).build();
        // try-with-resources closes the response, which releases the client's connection.
        try (Response response = CLIENT.newCall(request).execute()) {
            JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // The message carries the act and the whole reply, so a failed set-up step names
            // itself.
            assertEquals(act + ": " + json, 200, json.get("code").getAsInt());
            return json;
        } catch (IOException e) {
            // An I/O failure becomes a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    /** A new account registered through the stand-in (balance 0, no address); its mobile. */
    static String newAccount() {
        // 137 plus 10000000 to 99999998 always gives 11 digits. A clash with an earlier account is
        // not checked.
        String mobile = "137" + (10000000 + RANDOM.nextInt(89999999));
        api("passport/sendMessage", "mobile_phone", mobile, "send_type", "1");
        api("passport/act_register", "mobile_phone", mobile, "password", "123456", "agreement", "1",
                "mobile_code", ShopTestSupport.server().smsCode(mobile));
        return mobile;
    }

    /** Logs the account in the way LoginActivity does; returns its user_id. */
    static String logIn(String mobile) {
        String uid = store().account(mobile).get("user_id").getAsString();
        Application app = RuntimeEnvironment.getApplication();
        BaseApplication.user_id = uid;
        new ShareUtil(app).SetContent("userid", uid);
        LoginUtil.LoginOK(app, uid);
        return uid;
    }

    static String addAddress(String uid) {
        return api("user/updateUserAddress", "user_id", uid, "consignee", "李四", "mobile", "13900001111", "province", "440000",
                "city", "440100", "district", "440106", "address", "天河路1号").getAsJsonObject("data").get("address_id").getAsString();
    }

    /** Puts goods in the cart; returns the line's rec_id. */
    static String addToCart(String uid, String goodsId, int number, String... spec) {
        JsonObject goods = new JsonObject();
        goods.addProperty("goods_id", goodsId);
        goods.addProperty("number", number);
        JsonArray specs = new JsonArray();
        for (String s : spec) {
            specs.add(s);
        }
        goods.add("spec", specs);
        JsonObject data = api("cart/addToCart", "user_id", uid, "goods", goods.toString()).getAsJsonObject("data");
        return data.getAsJsonArray("supplier_list").get(0).getAsJsonObject().getAsJsonArray("goods_list").get(0)
                .getAsJsonObject().get("rec_id").getAsString();
    }

    /**
     * An order of one 赣南脐橙 5斤装 (39.90 + 8 shipping) to the account's default address; paid from
     * the balance when paid is true. Returns the order_id.
     */
    static String order(String uid, boolean paid) {
        // get() throws NoSuchElementException when the account has no address, so an address must
        // exist before this call.
        String address = store().addresses().stream().filter(a -> a.get("user_id").getAsString().equals(uid))
                .findFirst().get().get("address_id").getAsString();
        String rec = addToCart(uid, "10", 1, "1001");
        // pay_id 0 with surplus 47.9 pays the whole 47.90 from the balance. pay_id 7 with surplus
        // 0 leaves the order unpaid.
        return api("checkout/addOrder", "user_id", uid, "sel_goods", rec, "address_id", address, "pay_id", paid ? "0" : "7",
                "surplus", paid ? "47.9" : "0", "supplier", "{\"supplier\":[{\"supplier_id\":\"3\",\"shipping_id\":\"2\"}]}")
                .getAsJsonObject("data").get("order_id").getAsString();
    }

    /** An unpaid order of a new account, logged in, cancelled by it (已取消). Returns the order_id. */
    static String cancelledOrder() {
        String uid = logIn(newAccount());
        addAddress(uid);
        String orderId = order(uid, false);
        api("user/cancelUserOrder", "user_id", uid, "order_id", orderId);
        return orderId;
    }

    /** A paid order, shipped as YT + its order_id and then received by the account (已完成). */
    static String receivedOrder(String uid) {
        String orderId = order(uid, true);
        // Shipping is written straight into the store rather than sent through the API. For order
        // 123 the tracking number is YT123.
        store().shipOrder(orderId, "YT" + orderId);
        api("user/arrivedUserOrder", "user_id", uid, "order_id", orderId);
        return orderId;
    }

    static JsonObject orderOf(String orderId) {
        // Gives null when the store has no such order, and state passes that null on.
        return store().orders().stream().filter(o -> o.get("order_id").getAsString().equals(orderId)).findFirst().orElse(null);
    }

    static String state(String orderId) {
        JsonObject o = orderOf(orderId);
        return o == null ? null : o.get("state").getAsString();
    }

    /** Opens a screen with string extras in its "data" bundle, as BaseActivity.openActivity passes them. */
    static <T extends Activity> T open(Class<T> screen, String... kv) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < kv.length; i += 2) {
            bundle.putString(kv[i], kv[i + 1]);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("data", bundle);
        // setup() runs create, start, resume and visible, so the screen's views exist when this
        // returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Every shown view with this id under root. */
    static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View view, int id, List<View> out) {
        // A hidden or gone view is skipped together with its whole subtree, so a match under a
        // hidden parent is not found.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    static View view(Activity activity, int id) {
        List<View> all = views(activity.getWindow().getDecorView(), id);
        // Returns the first visible match in depth-first order, or null. With null, text() throws
        // NullPointerException.
        return all.isEmpty() ? null : all.get(0);
    }

    static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    static boolean shows(Activity activity, String text) {
        return AppStart.shows(activity, text);
    }

    static boolean quiet() {
        return ShopTestSupport.quiet();
    }

    /** Lets MyUtil.isFastClick pass the next click. */
    static void settle() {
        // This call counts as a click now. Idling the main looper for 2 seconds then advances the
        // clock so the click in pay comes well after it.
        MyUtil.isFastClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }
}

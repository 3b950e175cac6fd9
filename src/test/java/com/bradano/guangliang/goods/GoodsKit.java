package com.bradano.guangliang.goods;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradano.ShopTestSupport;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.LoginUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The catalogue tests' helpers: log in, a fresh account, finding shown texts, a pull-up gesture. */
public final class GoodsKit {
    static final String SEED_USER = "1";
    private static final Random RANDOM = new Random();

    private GoodsKit() {
    }

    /** The state the app's login leaves: BaseApplication.user_id and the stored "userid". */
    static void logIn(String userId) {
        // Sets both halves of the login state named above. Setting only one would leave them out
        // of step.
        BaseApplication.user_id = userId;
        LoginUtil.LoginOK(RuntimeEnvironment.getApplication(), userId);
    }

    static void logOut() {
        LoginUtil.Logout(RuntimeEnvironment.getApplication());
    }

    /** Registers a new account with the stand-in as the register screen does; returns {mobile, user_id}. */
    static String[] newAccount() {
        // 10000000 + [0, 89999999) gives a suffix from 10000000 to 99999998, so the mobile always
        // has eleven digits. The randomness lets repeated runs rarely hit an already registered
        // number.
        String mobile = "137" + (10000000 + RANDOM.nextInt(89999999));
        // The code has to be sent before registering. smsCode then reads back the one the server
        // holds for this mobile.
        post("passport/sendMessage", "mobile_phone", mobile, "send_type", "1");
        JsonObject res = post("passport/act_register", "mobile_phone", mobile, "password", "123456",
                "mobile_code", ShopTestSupport.server().smsCode(mobile), "agreement", "1");
        return new String[]{mobile, res.getAsJsonObject("data").get("user_id").getAsString()};
    }

    private static JsonObject post(String act, String... kv) {
        // Makes sure a server is running before the post.
        ShopTestSupport.server();
        FormBody.Builder form = new FormBody.Builder();
        // kv holds name, value pairs. An odd length throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url("http://www.shop-api.example/qdapi/?act=" + act).post(form.build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            // An IO failure fails the test instead of surfacing as a checked exception.
            throw new AssertionError(e);
        }
    }

    /** The first shown TextView under root whose text is exactly text, or null. */
    static TextView find(View root, String text) {
        // Hidden subtrees are skipped, so text under a gone or invisible parent counts as not
        // shown.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The search is depth-first with children in order, so the first match in layout order
        // wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView hit = find(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    static boolean shows(View root, String text) {
        // Waits, because texts appear only after asynchronous loads.
        return ShopTestSupport.waitFor(() -> find(root, text) != null);
    }

    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** The nearest ancestor of view that holds a view with the id (the row of a list item). */
    static View inRow(View view, int id) {
        // Climbs parents until one holds the id, stopping at a parent that is not a View.
        // findViewById also checks v itself, so the nearest row wins.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            View hit = v.findViewById(id);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** The texts of the views with the id under root, in order. */
    static List<String> textsOf(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        // Only visible TextViews count, but unlike find, children of hidden groups are still
        // visited.
        if (v.getId() == id && v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** The list scrolled to its end, then the pull layout around it dragged up, as to load the next page. */
    public static void pullUp(ViewGroup list, View pull) {
        // Scrolls so the last laid-out child's bottom meets the list's bottom: bottom 1200, height
        // 800 gives 400. max keeps a short list at 0. The list needs at least one child.
        list.scrollTo(0, Math.max(0, list.getChildAt(list.getChildCount() - 1).getBottom() - list.getHeight()));
        pullUp(pull);
    }

    /** A finger dragged up across the view from near its bottom, as to load the next page. */
    public static void pullUp(View view) {
        // Starts 10 px above the bottom and moves ten steps of -30, ending 300 px higher: height
        // 500 goes from 490 to 190.
        drag(view, view.getHeight() - 10, -30);
    }

    /** A finger put on the view at y and moved ten steps of step pixels (down when step > 0). */
    static void drag(View view, float y, int step) {
        // Every event shares down time t. Moves are 10 ms apart and the up comes at 120 ms.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + step * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + step * 10, 0));
        // Runs what the gesture posted, so its effects are visible on return.
        ShadowLooper.idleMainLooper();
    }
}

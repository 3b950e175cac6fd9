package com.bradano.guangliang.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bradano.ShopTestSupport;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.ShareUtil;
import com.bradano.httpapi.http.HttpUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Random;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Fresh accounts on the stand-in, the app's logged-in state, and the few steps the account tests share. */
final class AccountSupport {
    /**
     * One generator shared by every test; the numbers only need to be unused, not repeatable.
     */
    private static final Random RANDOM = new Random();

    private AccountSupport() {
    }

    /** A mobile number no account uses yet. */
    static String newMobile() {
        while (true) {
            // "136" plus eight zero-padded digits gives eleven digits, e.g. nextInt returning 42
            // gives "13600000042".
            String m = String.format("136%08d", RANDOM.nextInt(100000000));
            // Draws again while the store already holds an account for the number.
            if (ShopTestSupport.server().store().account(m) == null) {
                return m;
            }
        }
    }

    /** Registers an account on the stand-in (code asked for and given back); returns its user_id. */
    static String register(String mobile, String password) {
        // The code must be issued before act_register, or smsCode(mobile) has nothing to hand
        // back.
        post("passport/sendMessage", "mobile_phone", mobile, "send_type", "1");
        post("passport/act_register", "agreement", "1", "mobile_phone", mobile, "password", password,
                "mobile_code", ShopTestSupport.server().smsCode(mobile));
        return userId(mobile);
    }

    static String userId(String mobile) {
        // A mobile with no account throws NullPointerException here, since account() then returns
        // null.
        return ShopTestSupport.server().store().account(mobile).get("user_id").getAsString();
    }

    static String password(String mobile) {
        return ShopTestSupport.server().store().account(mobile).get("password").getAsString();
    }

    private static void post(String act, String... kv) {
        FormBody.Builder body = new FormBody.Builder();
        // kv alternates key and value; an odd length throws ArrayIndexOutOfBoundsException on the
        // last key.
        for (int i = 0; i < kv.length; i += 2) {
            body.add(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url("http://www.shop-api.example/qdapi/?act=" + act)
                .post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Any answer without "code":200 fails the calling test here, so register never reads
            // the user_id of a refused account.
            assertTrue(response.body().string().contains("\"code\":200"));
        } catch (IOException e) {
            // Wrapped so callers need no throws clause and a network failure counts as a test
            // failure.
            throw new AssertionError(e);
        }
    }

    /** The logged-in state as LoginActivity leaves it. */
    static void logIn(String userId) {
        Context app = RuntimeEnvironment.getApplication();
        // All three are set; LoginJobsTest checks user_id and the "userid" entry after a real
        // login.
        BaseApplication.user_id = userId;
        new ShareUtil(app).SetContent("userid", userId);
        LoginUtil.LoginOK(app, userId);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks after letting the previous click's debounce pass. */
    static void click(Activity activity, int id) {
        ShadowLooper.idleMainLooper();
        activity.findViewById(id).performClick();
    }

    /** Waits until the latest toast reads text. */
    static void toastShows(String text) {
        // The message names the latest toast, so a failure shows what was seen instead.
        assertTrue("toast " + text + ", latest: " + ShadowToast.getTextOfLatestToast(),
                ShopTestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Waits until every request sent through HttpUtil has been answered. */
    static void settle() {
        assertTrue(ShopTestSupport.waitFor(() -> HttpUtil.getInstance().getRequestTagsList().isEmpty()));
        // Runs the callbacks the answers posted to the main thread, so views and toasts are up to
        // date on return.
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the screen that activity starts, checks its class and builds it from that intent. */
    static <T extends Activity> T next(Activity activity, Class<T> cls) {
        // the permission prompts a screen starts are not screens of the app
        Intent[] next = new Intent[1];
        // An array because the lambda cannot assign a local. Each poll takes an intent off the
        // queue, so intents with no component are dropped and polling goes on.
        assertTrue(cls.getSimpleName() + " started", ShopTestSupport.waitFor(
                () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null && next[0].getComponent() != null));
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, next[0]).setup().get();
    }

    /** The view in the tree that shows text. */
    static View withText(View view, String text) {
        // Exact whole-text match, searched depth-first in child order; the first match wins, and
        // null means none.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

package com.bradano.guangliang.misc;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradano.ShopTestSupport;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.ShareUtil;
import com.bradano.guangliang.AppStart;
import com.bradano.guangliang.MainActivity;
import com.bradano.guangliang.R;
import com.bradano.httpapi.http.HttpUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Random;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The misc tests' helpers: clicks back on, the login the app keeps, the main screen, pages and drags. */
public final class Misc {
    static final String SEED_ID = "1";
    private static final Random RANDOM = new Random();

    private Misc() {
    }

    /** Clicks back on and no requests left over (ShopTestSupport.clicksOn), with the stand-in up. */
    static void clicksOn() {
        // The value returned by server() is not used; the call is made only for its effect.
        ShopTestSupport.clicksOn();
        ShopTestSupport.server();
    }

    /** The state LoginActivity leaves; an empty id logs out. */
    static void logIn(String userId) {
        // An empty id takes the logout path and returns early, so user_id and the "userid"
        // preference are left as Logout leaves them.
        if (userId.isEmpty()) {
            LoginUtil.Logout(RuntimeEnvironment.getApplication());
            return;
        }
        // All three are set: the static field, the stored "userid" preference and LoginUtil's
        // logged-in state.
        BaseApplication.user_id = userId;
        new ShareUtil(RuntimeEnvironment.getApplication()).SetContent("userid", userId);
        LoginUtil.LoginOK(RuntimeEnvironment.getApplication(), userId);
    }

    /** The main screen with its home page loaded. */
    static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The title text alone is not enough to wait for. The pager must also have at least one
        // child, so callers can read its pages at once.
        assertTrue(ShopTestSupport.waitFor(() -> AppStart.shows(main, "精品推荐")
                && ((ViewGroup) main.findViewById(R.id.home_viewpager)).getChildCount() > 0));
        return main;
    }

    /** The next screen the activity starts (permission prompts are not screens), or null. */
    static Intent next(Activity activity) {
        // A one-slot array lets the lambda keep the last intent it read. An intent with no
        // component is skipped and polling goes on. If waitFor gives up, null is returned, and
        // nextClass then throws.
        Intent[] next = new Intent[1];
        ShopTestSupport.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        return next[0];
    }

    static String nextClass(Activity activity) {
        return next(activity).getComponent().getClassName();
    }

    /** Shows page pos of the pager and returns its view. */
    static View page(ViewPager pager, int pos) {
        pager.setCurrentItem(pos);
        // After setCurrentItem, the children's positions only reflect the new item once the pager
        // is measured and laid out again at its current size.
        pager.measure(View.MeasureSpec.makeMeasureSpec(pager.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(pager.getHeight(), View.MeasureSpec.EXACTLY));
        pager.layout(pager.getLeft(), pager.getTop(), pager.getRight(), pager.getBottom());
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the child whose left edge, less the left padding, equals scrollX.
            // For example, with no padding and a 1080px width, page 2 sits at left 2160 when
            // scrollX is 2160.
            if (pager.getChildAt(i).getLeft() - pager.getPaddingLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("page " + pos);
    }

    /** A finger dragged down the view from near its top. */
    public static void pullDown(View view) {
        // All events share one down time. Each move comes 10ms after the last and is 50px lower,
        // so y goes from 20 to 520 over ten moves by t+100. The up event follows at t+120.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, 20 + 50 * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 520, 0));
        // This runs what the drag posted to the main looper before the caller checks the result.
        ShadowLooper.idleMainLooper();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A mobile number no account uses. */
    static String newMobile() {
        while (true) {
            // "135" plus eight zero-padded digits always gives 11 digits, e.g. 42 becomes
            // "13500000042". The loop draws again while the number already has an account.
            String m = String.format("135%08d", RANDOM.nextInt(100000000));
            if (ShopTestSupport.server().store().account(m) == null) {
                return m;
            }
        }
    }
}

package com.bradano;

import com.bradano.httpapi.http.HttpUtil;
import com.bradano.stubserver.ShopServer;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: starts the shop API stand-in once (it points the JVM's http proxy at itself)
 * and waits on the main looper, where HttpUtil hands its results.
 */
public final class ShopTestSupport {
    /**
     * One server for the whole JVM, shared by every test class, so its state carries over between
     * tests.
     */
    private static ShopServer server;

    private ShopTestSupport() {
    }

    public static synchronized ShopServer server() {
        if (server == null) {
            server = ShopServer.start();
        }
        // Set on every call, so after stopServer the next server's port replaces the old one.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    /** Stops the stand-in, so that requests find no server; the next server() starts a new one. */
    public static synchronized void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Until the test ends, the stand-in answers every request with this HTTP status and body. */
    public static synchronized void serverAnswers(int status, String body) {
        // The fixed answer lasts until settled() resets it with answerEvery(0, null).
        server().answerEvery(status, body);
    }

    /** Runs body while the stand-in drops every request unanswered, as a broken network would. */
    public static void offline(Runnable body) {
        server().setDown(true);
        try {
            body.run();
        } finally {
            server().setDown(false);
        }
    }

    /**
     * Each test starts here: ButterKnife lets one click through per frame and re-enables clicks from
     * a posted runnable, so a test that ends right after a click leaves clicks off for the next one;
     * requests an earlier test left running keep their tags in HttpUtil.
     */
    public static void clicksOn() {
        try {
            // A missing ButterKnife field fails the test at once instead of leaving clicks off.
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Stale tags would make quiet() wait for requests this test never made. Their late
        // deliveries still run, but their remove finds nothing.
        HttpUtil.getInstance().getRequestTagsList().clear();
    }

    /**
     * Every test class holds this rule: its test starts as clicksOn() leaves it, and ends when the
     * requests it started are answered, so that no answer lands in the next test's set-up; then the
     * stand-in answers as usual again.
     */
    public static TestRule settled() {
        return new ExternalResource() {
            @Override
            protected void before() {
                clicksOn();
            }

            @Override
            protected void after() {
                // The result is ignored here; a timeout only shows up as answers landing in the
                // next test.
                quiet();
                // A test may have stopped the server and not started a new one.
                if (server != null) {
                    server.answerEvery(0, null);
                }
            }
        };
    }

    /** Waits until no request of the app is in flight and its answers are handled. */
    public static boolean quiet() {
        // Returns false if requests are still in flight after 15 s.
        boolean done = waitFor(() -> HttpUtil.getInstance().getRequestTagsList().isEmpty());
        // One more idle runs anything the last listeners posted to the main looper.
        ShadowLooper.idleMainLooper();
        return done;
    }

    /** Idles the main looper until the condition holds; false after 15 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling before each check lets posted deliveries run and empty the tag list.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                // Polling every 20 ms until the 15000 ms deadline.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt status for the caller, and reports the wait as not done.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }
}

package com.bradano.action;

import android.app.Application;

import com.bradano.ShopTestSupport;
import com.bradano.action.impl.IndexActionImpl;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.httpapi.http.HttpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A request whose server cannot be reached takes HttpUtil's Error path, on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class HttpErrorPathTest {
    @Rule
    public final TestRule settled = ShopTestSupport.settled();

    private Application app;

    @Before
    public void stopTheServer() {
        ShopTestSupport.server();
        ShopTestSupport.stopServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void restartTheServer() {
        ShopTestSupport.server();
    }

    @Test
    public void unreachableServerReportsTheNetworkError() {
        LoginActionImplTest.Heard home = new LoginActionImplTest.Heard();
        new IndexActionImpl(app).getHome("HttpErrorPathTest", home);
        assertTrue(ShopTestSupport.waitFor(home::any));
        assertEquals(app.getString(R.string.NetworkError), home.error.get());
        assertTrue(HttpUtil.getInstance().getRequestTagsList().isEmpty());

        // the checkout listener tells the network error apart from other errors
        LoginActionImplTest.Heard checkout = new LoginActionImplTest.Heard();
        new OrderActionImpl(app).order_checkout_post("1", "1", checkout);
        assertTrue(ShopTestSupport.waitFor(checkout::any));
        assertEquals(app.getString(R.string.NetworkError), checkout.error.get());
        assertEquals(0, checkout.failure);
    }
}

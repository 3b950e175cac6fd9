package com.bradano.action;

import android.app.Application;

import com.bradano.ShopTestSupport;
import com.bradano.action.impl.IndexActionImpl;
import com.bradano.action.impl.LoginActionImpl;
import com.bradano.action.impl.MineInfoActionImpl;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.httpapi.http.HttpUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A request whose server cannot be reached takes HttpUtil's Error path, on the main thread; one that
 * the server answers with an HTTP error takes its Failure path. Either way the listener hears of it.
 */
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

        // the avatar upload tells its listener too, from OkHttp's thread
        LoginActionImplTest.Heard upload = new LoginActionImplTest.Heard();
        new MineInfoActionImpl(app, "1").act_upLoad_pc("/nowhere.jpg", "HttpErrorPathTest", upload);
        assertTrue(ShopTestSupport.waitFor(upload::any));
        assertEquals(app.getString(R.string.NetworkError), upload.error.get());
    }

    @Test
    public void httpErrorReachesTheLoginRegisterAndProfileListeners() throws IOException {
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", ex -> {
            ex.sendResponseHeaders(503, -1);
            ex.close();
        });
        failing.start();
        System.setProperty("http.proxyPort", String.valueOf(failing.getAddress().getPort()));
        try {
            LoginActionImplTest.Heard login = new LoginActionImplTest.Heard();
            new LoginActionImpl(app).act_login("13800138000", "123456", "1", "HttpErrorPathTest", login);
            LoginActionImplTest.Heard register = new LoginActionImplTest.Heard();
            new LoginActionImpl(app).registerAccount("1", "123456", "13900000099", "secret88", "HttpErrorPathTest", register);
            LoginActionImplTest.Heard mine = new LoginActionImplTest.Heard();
            new PersonalInformationActionImpl(app).act_mine("1", "HttpErrorPathTest", mine);
            assertTrue(ShopTestSupport.waitFor(() -> login.any() && register.any() && mine.any()));
            assertEquals("Service Unavailable", login.error.get());
            assertEquals("Service Unavailable", register.error.get());
            assertEquals("Service Unavailable", mine.error.get());
        } finally {
            failing.stop(0);
        }
    }
}

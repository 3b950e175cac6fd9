/*
 * Runs action-layer requests under Robolectric, first while the test server is stopped and then
 * while it answers 502, and checks what each caller's listener receives. The first test relies on
 * the Before step leaving no server behind the proxy, and the second starts one again. Listeners
 * are LoginActionImplTest.Heard recorders, polled with ShopTestSupport.waitFor or quiet; both idle
 * the main looper that HttpUtil posts its results to.
 */
package com.bradano.action;

import android.app.Application;

import com.bradano.ShopTestSupport;
import com.bradano.action.bean.FixedArticleDetails;
import com.bradano.action.impl.GoodsActionImpl;
import com.bradano.action.impl.IndexActionImpl;
import com.bradano.action.impl.LoginActionImpl;
import com.bradano.action.impl.MessageActionImpl;
import com.bradano.action.impl.MineInfoActionImpl;
import com.bradano.action.impl.OrderActionImpl;
import com.bradano.action.impl.PersonalInformationActionImpl;
import com.bradano.action.impl.SetActionImpl;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.RequestBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A request whose server cannot be reached takes HttpUtil's Error path, and one that the server answers
 * with an HTTP failure its Failure path; both reach the caller's listener, on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpErrorPathTest {
    /**
     * Re-enables ButterKnife clicks and clears HttpUtil's tags before each test, and afterwards
     * waits for open requests and resets the server's canned answer; being a rule, it wraps the
     * Before and After methods below.
     */
    @Rule
    public final TestRule settled = ShopTestSupport.settled();

    private Application app;

    @Before
    public void stopTheServer() {
        // server() is called first so that the proxy properties point at the server's port;
        // stopping the server then makes every request in this test fail to connect.
        ShopTestSupport.server();
        ShopTestSupport.stopServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void restartTheServer() {
        // Starts a new server, which the rule's after step then resets.
        ShopTestSupport.server();
    }

    @Test
    public void unreachableServerReportsTheNetworkError() {
        LoginActionImplTest.Heard home = new LoginActionImplTest.Heard();
        new IndexActionImpl(app).getHome("HttpErrorPathTest", home);
        assertTrue(ShopTestSupport.waitFor(home::any));
        // Expects the resource string that HttpUtil reports when it has a Context, not the raw
        // exception text.
        assertEquals(app.getString(R.string.NetworkError), home.error.get());
        // The tag is removed before the listener runs, so once the listener has been heard no tag
        // is left.
        assertTrue(HttpUtil.getInstance().getRequestTagsList().isEmpty());

        // the checkout listener tells the network error apart from other errors
        LoginActionImplTest.Heard checkout = new LoginActionImplTest.Heard();
        new OrderActionImpl(app).order_checkout_post("1", "1", checkout);
        assertTrue(ShopTestSupport.waitFor(checkout::any));
        assertEquals(app.getString(R.string.NetworkError), checkout.error.get());
        // failure stays 0 when onFailure was never called.
        assertEquals(0, checkout.failure);

        // the avatar upload tells its listener too, from OkHttp's thread
        LoginActionImplTest.Heard upload = new LoginActionImplTest.Heard();
        // /nowhere.jpg names no file, so it would travel as a text part; the call fails to connect
        // either way.
        new MineInfoActionImpl(app, "1").act_upLoad_pc("/nowhere.jpg", "HttpErrorPathTest", upload);
        assertTrue(ShopTestSupport.waitFor(upload::any));
        assertEquals(app.getString(R.string.NetworkError), upload.error.get());

        LoginActionImplTest.Heard help = new LoginActionImplTest.Heard();
        new SetActionImpl(app).act_help("HttpErrorPathTest", help);
        assertTrue(ShopTestSupport.waitFor(help::any));
        assertEquals(app.getString(R.string.NetworkError), help.error.get());
    }

    private static LoginActionImplTest.Heard heard(List<LoginActionImplTest.Heard> all) {
        LoginActionImplTest.Heard one = new LoginActionImplTest.Heard();
        all.add(one);
        return one;
    }

    @Test
    public void anHttpFailureReachesTheListenerOfEachRequest() {
        // Restarts the server stopped in the Before step, so this first request gets a real
        // answer.
        ShopTestSupport.server();
        LoginActionImplTest.Heard copyright = new LoginActionImplTest.Heard();
        SetActionImpl set = new SetActionImpl(app);
        set.act_copyright_notice("HttpErrorPathTest", copyright);
        assertTrue(ShopTestSupport.waitFor(copyright::any));
        assertEquals("版权声明", ((FixedArticleDetails) copyright.success.get()).getData().getTitle());

        // From here until the rule's after step, every request gets HTTP 502 with an empty body.
        ShopTestSupport.serverAnswers(502, "");
        List<LoginActionImplTest.Heard> all = new ArrayList<>();
        set.act_help("HttpErrorPathTest", heard(all));
        set.act_copyright_notice("HttpErrorPathTest", heard(all));
        set.act_platform_description("HttpErrorPathTest", heard(all));
        set.act_about_us("HttpErrorPathTest", heard(all));
        GoodsActionImpl goods = new GoodsActionImpl(app);
        goods.goods_comment_list_get("1", "1", "", "1", "", "0", heard(all));
        goods.getGoodsPrice("1", "1", "1", "", heard(all));
        MessageActionImpl messages = new MessageActionImpl(app, "1");
        messages.Get_Listarray("", 1, new ArrayList<Object>(), "list", heard(all));
        messages.act_message_detail("1", "", heard(all));
        messages.act_delete_message("1", "", heard(all));
        messages.act_all_read("", heard(all));
        messages.articleList("1", "1", "10", "", heard(all));
        messages.articleDetails("1", "", heard(all));
        new LoginActionImpl(app).act_login("13800138000", "123456", "1", "HttpErrorPathTest", heard(all));
        new LoginActionImpl(app).registerAccount("1", "123456", "13900000099", "secret88", "HttpErrorPathTest", heard(all));
        new PersonalInformationActionImpl(app).act_mine("1", "HttpErrorPathTest", heard(all));
        OrderActionImpl orders = new OrderActionImpl(app);
        orders.UserOrder("1", "1", heard(all));
        orders.getUserAfterSaleOrderDetail("1", "1", heard(all));
        LoginActionImplTest.Heard collect = new LoginActionImplTest.Heard();
        goods.addCollect("1", "1").setiRequestListener(new RequestBean.IRequestListener() {
            @Override
            public void onSuccess(String message, Object object) {
                collect.onSuccess(object);
            }

            @Override
            public void onError(String msg) {
                collect.onError(msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                collect.onFailure(code, msg);
            }
        });
        // Waits up to 15 seconds until HttpUtil has no tags left, then idles the main looper once
        // more.
        assertTrue(ShopTestSupport.quiet());
        for (int i = 0; i < all.size(); i++) {
            // The Heard listeners get the reason phrase of 502 as their error message; the index
            // in the assertion message names any request that differs.
            assertEquals("request " + i, "Bad Gateway", all.get(i).error.get());
        }
        // A listener set directly on the RequestBean gets onFailure with the status code itself.
        assertEquals(502, collect.failure);
    }
}

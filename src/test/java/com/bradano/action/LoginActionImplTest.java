/*
 * Drives LoginActionImpl against the test server under Robolectric and checks which listener
 * method, if any, each outcome reaches. issueCode asks for an SMS code and reads back the code the
 * server recorded, so registration can use the real code or a deliberately wrong one. Outcomes
 * that show a toast instead of calling a listener are detected by resetting ShadowToast and
 * waiting for its latest text.
 */
package com.bradano.action;

import android.app.Application;

import com.bradano.ShopTestSupport;
import com.bradano.action.bean.ConfigBean;
import com.bradano.action.bean.LoginAccount;
import com.bradano.action.impl.LoginActionImpl;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.stubserver.ShopServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The login layer as the splash, register, login and SMS-login screens call it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActionImplTest {
    /**
     * Resets click state and request tags before each test, and waits for the test's requests to
     * finish after it.
     */
    @Rule
    public final TestRule settled = ShopTestSupport.settled();

    private static final String TAG = "LoginActionImplTest";
    private ShopServer server;
    private Application app;
    private LoginActionImpl loginAction;

    @Before
    public void setUp() {
        // Starts the shared server on first use and points the JVM's http proxy at its port.
        server = ShopTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        loginAction = new LoginActionImpl(app);
    }

    /** Records what an ActionCallbackListener hears. */
    static class Heard implements IActionCallbackListener {
        /**
         * The fields are atomic or volatile because a listener may be called from OkHttp's thread,
         * as for the upload, while the test thread polls them.
         */
        final AtomicReference<Object> success = new AtomicReference<>();
        final AtomicReference<String> error = new AtomicReference<>();
        /**
         * 0 means no onFailure yet, so any() treats a failure with code 0 as not heard.
         */
        volatile int failure;

        @Override
        public void onSuccess(Object data) {
            success.set(data);
        }

        @Override
        public void onError(String msg) {
            error.set(msg);
        }

        @Override
        public void onFailure(int code, String message) {
            failure = code;
        }

        boolean any() {
            // A success whose data is null also counts as not heard, as does an error with a null
            // message.
            return success.get() != null || error.get() != null || failure != 0;
        }
    }

    @Test
    public void configReachesTheListenerOfTheReturnedBean() {
        AtomicReference<Object> config = new AtomicReference<>();
        AtomicReference<String> url = new AtomicReference<>();
        // Only the returned bean is used; the test expects its listener to be called once it is
        // set, with the bean's URL as the message.
        RequestBean bean = loginAction.getConfig();
        bean.setiRequestListener(new RequestBean.IRequestListener() {
            @Override
            public void onSuccess(String message, Object object) {
                url.set(message);
                config.set(object);
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        assertTrue(ShopTestSupport.waitFor(() -> config.get() != null));
        assertTrue(config.get() instanceof ConfigBean);
        assertEquals(bean.getURL(), url.get());
    }

    private String issueCode(String phone) {
        Heard sent = new Heard();
        loginAction.sendMessage(phone, "1", TAG, sent);
        assertTrue(ShopTestSupport.waitFor(sent::any));
        assertNotNull(sent.success.get());
        // Asserted non-null, so a phone for which no code was issued fails here.
        String code = server.smsCode(phone);
        assertNotNull(code);
        return code;
    }

    @Test
    public void registerWithIssuedCodeThenLogIn() {
        String phone = "13900000011";
        Heard registered = new Heard();
        // issueCode runs while the arguments are evaluated, so the code exists before
        // registerAccount is called.
        loginAction.registerAccount("1", issueCode(phone), phone, "secret88", TAG, registered);
        assertTrue(ShopTestSupport.waitFor(registered::any));
        // A code of 200 in the returned bean marks success; a failed registration also arrives
        // through onSuccess, with another code.
        assertEquals(200, ((LoginAccount) registered.success.get()).getCode());

        Heard loggedIn = new Heard();
        loginAction.loginAccount(phone, "secret88", TAG, loggedIn);
        assertTrue(ShopTestSupport.waitFor(loggedIn::any));
        LoginAccount account = (LoginAccount) loggedIn.success.get();
        assertEquals(200, account.getCode());
        assertNotNull(account.getData().getUser_id());
        assertNotEquals("", account.getData().getUser_id());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndCallsNoListener() {
        String phone = "13900000012";
        Heard registered = new Heard();
        loginAction.registerAccount("1", issueCode(phone), phone, "right123", TAG, registered);
        assertTrue(ShopTestSupport.waitFor(registered::any));

        // Clears earlier toasts so that the wait below only sees one raised by this login.
        ShadowToast.reset();
        Heard loggedIn = new Heard();
        loginAction.loginAccount(phone, "wrong123", TAG, loggedIn);
        assertTrue(ShopTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        // Checked right after the toast appears: the failed login must not have reached any
        // listener method.
        assertTrue(!loggedIn.any());
    }

    @Test
    public void wrongSmsCodeFailsRegisterAndSmsLogin() {
        String phone = "13900000013";
        String code = issueCode(phone);
        // Any six-digit value other than the issued one; a fixed wrong code could by chance equal
        // it.
        String wrong = code.equals("000000") ? "111111" : "000000";

        // register hands the failure bean to onSuccess; the screen reads its code
        Heard registered = new Heard();
        loginAction.registerAccount("1", wrong, phone, "secret88", TAG, registered);
        assertTrue(ShopTestSupport.waitFor(registered::any));
        assertNotEquals(200, ((LoginAccount) registered.success.get()).getCode());

        // SMS login shows the server's message and calls no listener
        ShadowToast.reset();
        Heard mobile = new Heard();
        loginAction.loginMobile(phone, wrong, mobile);
        assertTrue(ShopTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertTrue(!mobile.any());

        // and no account was made: logging in with that password fails too
        ShadowToast.reset();
        Heard loggedIn = new Heard();
        loginAction.loginAccount(phone, "secret88", TAG, loggedIn);
        assertTrue(ShopTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        // Only success is checked here, so an onError or onFailure call would not fail the test.
        assertNull(loggedIn.success.get());
    }
}

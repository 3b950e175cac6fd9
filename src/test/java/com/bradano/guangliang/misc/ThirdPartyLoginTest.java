/*
 * Covers WeChat sign-in from the login screen against the ShopTestSupport server. setUp turns
 * clicks back on, logs out and clears toasts, so each test starts signed out with no earlier
 * toast. The first test follows the login screen's intent to the phone-binding screen. It types an
 * unused number, requests a code, reads that code back from the server and submits. It then checks
 * that the main screen opens, that both screens finish and that the server's new account id is the
 * one logged in, and a second sign-in skips binding. The second test checks the refusals for an
 * empty number, an empty code and a wrong code.
 */
package com.bradano.guangliang.misc;

import android.content.Intent;
import android.widget.EditText;

import com.bradano.ShopTestSupport;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.LoginUtil;
import com.bradano.guangliang.MainActivity;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.login.LoginActivity;
import com.bradano.guangliang.activity.userinfo.ChangePwdTestMobileActivity;
import com.bradano.httpapi.http.HttpUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** WeChat sign-in through the umeng stand-in account: binding a phone the first time, then straight in. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
    @Rule
    public final TestRule settled = ShopTestSupport.settled();

    @Before
    public void setUp() {
        // Misc.clicksOn also calls ShopTestSupport.server(), which the later steps use to read
        // codes and accounts.
        Misc.clicksOn();
        Misc.logIn("");
        ShadowToast.reset();
    }

    private static LoginActivity wechat() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The click only begins the sign-in; callers read the resulting screen through Misc.next,
        // which waits until a started intent with a component appears.
        login.findViewById(R.id.iv_wechat_login).performClick();
        return login;
    }

    private static void type(ChangePwdTestMobileActivity bind, String mobile, String code) {
        ((EditText) bind.findViewById(R.id.et_username)).setText(mobile);
        ((EditText) bind.findViewById(R.id.et_verify_code)).setText(code);
    }

    @Test
    public void wechatAccountBindsAPhoneOnceThenLogsStraightIn() {
        LoginActivity login = wechat();
        Intent toBind = Misc.next(login);
        assertEquals(ChangePwdTestMobileActivity.class.getName(), toBind.getComponent().getClassName());
        assertEquals("测试用户", toBind.getStringExtra("nickname"));
        assertEquals("WeChat", toBind.getStringExtra("type"));
        ChangePwdTestMobileActivity bind = Robolectric.buildActivity(ChangePwdTestMobileActivity.class, toBind).setup().get();
        assertEquals("绑定手机", Misc.text(bind.getWindow().getDecorView(), R.id.tv_title));

        String mobile = Misc.newMobile();
        type(bind, mobile, "");
        bind.findViewById(R.id.btn_get_verify_code).performClick();
        // The code request completes asynchronously, so the test polls the server until it has
        // recorded a code for this number, then types that same code.
        assertTrue(ShopTestSupport.waitFor(() -> ShopTestSupport.server().smsCode(mobile) != null));
        type(bind, mobile, ShopTestSupport.server().smsCode(mobile));
        // Runs the tasks queued on the main thread after typing, before the submit click.
        ShadowLooper.idleMainLooper();
        bind.findViewById(R.id.btn_submit).performClick();

        Intent main = Misc.next(bind);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Both the binding screen and the login screen must finish, so going back from the main
        // screen returns to neither.
        assertTrue(bind.isFinishing() && login.isFinishing());
        // The expected id comes from the account the server created for the new number, which ties
        // the binding to the id the app now holds.
        String userId = ShopTestSupport.server().store().account(mobile).get("user_id").getAsString();
        assertEquals(userId, BaseApplication.user_id);
        assertTrue(LoginUtil.isLogin(RuntimeEnvironment.getApplication()));

        // the bound account signs in without the phone step
        Misc.logIn("");
        // The same WeChat account is now bound to a phone, so after logging out its sign-in goes
        // straight to MainActivity with the same user id.
        LoginActivity again = wechat();
        assertEquals(MainActivity.class.getName(), Misc.nextClass(again));
        assertEquals(userId, BaseApplication.user_id);
    }

    @Test
    public void bindingNeedsANumberAndItsRightCode() {
        // as the login screen opens it for an account the shop does not know
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePwdTestMobileActivity.class)
                .putExtra("nickname", "测试用户").putExtra("headimg", "").putExtra("uid", "standin_other_unionid")
                .putExtra("type", "WeChat");
        ChangePwdTestMobileActivity bind = Robolectric.buildActivity(ChangePwdTestMobileActivity.class, intent).setup().get();
        bind.findViewById(R.id.btn_get_verify_code).performClick();
        // With no number typed, asking for a code produces only the number-required toast.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        String mobile = Misc.newMobile();
        type(bind, mobile, "");
        ShadowLooper.idleMainLooper();
        bind.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        type(bind, mobile, "000000");
        ShadowLooper.idleMainLooper();
        bind.findViewById(R.id.btn_submit).performClick();
        // a wrong code binds nothing (the screen reads the refusal's missing data and says nothing)
        assertTrue(ShopTestSupport.waitFor(() -> HttpUtil.getInstance().getRequestTagsList().isEmpty()));
        // Once no request tags remain, the main looper is idled so the response handler has run
        // before the checks that no account, login or next screen came from it.
        ShadowLooper.idleMainLooper();
        assertNull(ShopTestSupport.server().store().account(mobile));
        assertFalse(LoginUtil.isLogin(RuntimeEnvironment.getApplication()));
        assertNull(shadowOf(bind).getNextStartedActivity());
    }
}

/*
 * Walks each account job through the screens to its end and checks the app and server state it
 * leaves. Login screens are opened the way a screen that needs a login opens them, through
 * LoginUtil.openLoginActivity with a to-do callback. Tests register their account over HTTP first
 * where the job needs one, then move between screens with next(), which checks which screen was
 * started. Results are read from the server store, BaseApplication.user_id, the userid preference
 * and LoginUtil.isLogin.
 */
package com.bradano.guangliang.login;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.bradano.ShopTestSupport;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.ShareUtil;
import com.bradano.guangliang.MainActivity;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.login.LoginActivity;
import com.bradano.guangliang.activity.login.PhoneLoginActivity;
import com.bradano.guangliang.activity.login.RegisterActivity;
import com.bradano.guangliang.activity.login.ResetPasswordActivity;
import com.bradano.guangliang.activity.login.RetrievePasswordActivity;
import com.bradano.guangliang.activity.setting.SettingActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.bradano.guangliang.login.AccountSupport.click;
import static com.bradano.guangliang.login.AccountSupport.next;
import static com.bradano.guangliang.login.AccountSupport.toastShows;
import static com.bradano.guangliang.login.AccountSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs on the login screens: register, log in by password or SMS code, reset the password, log out. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    @Rule
    public final TestRule settled = ShopTestSupport.settled();

    private Application app;

    @Before
    public void setUp() {
        ShopTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        ShadowToast.reset();
    }

    /** The login screen as a screen that needs a login opens it; returns it with the to-do flag. */
    private LoginActivity openLogin(boolean[] toDo) {
        // The one-element array lets the lambda write a flag that the test reads later; tests that
        // don't check it pass a throwaway array.
        LoginUtil.openLoginActivity(app, LoginActivity.class, () -> toDo[0] = true);
        // The login screen is started from the application context, so its intent is taken from
        // the application's shadow rather than from an activity's.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    @Test
    public void registerWithTheIssuedCode() {
        String mobile = AccountSupport.newMobile();
        LoginActivity login = openLogin(new boolean[1]);
        click(login, R.id.tv_register);
        RegisterActivity register = next(login, RegisterActivity.class);

        type(register, R.id.et_username, mobile);
        click(register, R.id.btn_get_verify_code);
        // The code is issued only after the server answers, so the test waits for it before typing
        // it.
        assertTrue(ShopTestSupport.waitFor(() -> ShopTestSupport.server().smsCode(mobile) != null));
        type(register, R.id.et_verify_code, ShopTestSupport.server().smsCode(mobile));
        type(register, R.id.et_password, "pass1234");
        type(register, R.id.et_confirm_password, "pass1234");
        ((CheckBox) register.findViewById(R.id.cb_service_rules)).setChecked(true);
        click(register, R.id.btn_register);

        toastShows("注册成功");
        assertTrue(register.isFinishing());
        assertEquals("pass1234", AccountSupport.password(mobile));
    }

    @Test
    public void passwordLoginRunsWhatTheOpeningScreenAskedFor() {
        String mobile = AccountSupport.newMobile();
        String userId = AccountSupport.register(mobile, "pass1234");
        // register() leaves the app state alone; logging out makes sure the login below is what
        // sets user_id and the preference.
        LoginUtil.Logout(app);
        boolean[] toDo = new boolean[1];
        LoginActivity login = openLogin(toDo);

        type(login, R.id.et_username, mobile);
        type(login, R.id.et_password, "pass1234");
        click(login, R.id.btn_login);

        // Login finishes only after the server's answer, so the test polls isFinishing instead of
        // checking it once.
        assertTrue(ShopTestSupport.waitFor(login::isFinishing));
        assertTrue("the opening screen's to-do ran", toDo[0]);
        assertEquals(userId, BaseApplication.user_id);
        // These are the same two places AccountSupport.logIn writes, so the helper matches what a
        // real login leaves.
        assertEquals(userId, new ShareUtil(app).GetContent("userid"));
    }

    @Test
    public void smsCodeLoginFromTheLoginScreen() {
        String mobile = AccountSupport.newMobile();
        String userId = AccountSupport.register(mobile, "pass1234");
        LoginUtil.Logout(app);
        LoginActivity login = openLogin(new boolean[1]);
        click(login, R.id.tv_login_fast);
        PhoneLoginActivity phone = next(login, PhoneLoginActivity.class);
        // The login screen finishes as it hands over to SMS login.
        assertTrue(login.isFinishing());

        type(phone, R.id.et_username, mobile);
        click(phone, R.id.btn_get_verify_code);
        assertTrue(ShopTestSupport.waitFor(() -> ShopTestSupport.server().smsCode(mobile) != null));
        type(phone, R.id.et_verify_code, ShopTestSupport.server().smsCode(mobile));
        click(phone, R.id.btn_submit);

        assertTrue(ShopTestSupport.waitFor(phone::isFinishing));
        assertEquals(userId, BaseApplication.user_id);
        assertTrue(LoginUtil.isLogin(app));
    }

    @Test
    public void retrievedPasswordIsResetAndLogsIn() {
        String mobile = AccountSupport.newMobile();
        AccountSupport.register(mobile, "oldpass1");
        LoginUtil.Logout(app);
        LoginActivity login = openLogin(new boolean[1]);
        click(login, R.id.tv_forget_password);
        RetrievePasswordActivity retrieve = next(login, RetrievePasswordActivity.class);

        type(retrieve, R.id.et_phone_number, mobile);
        click(retrieve, R.id.btn_get_verify_code);
        assertTrue(ShopTestSupport.waitFor(() -> ShopTestSupport.server().smsCode(mobile) != null));
        type(retrieve, R.id.et_verify_code, ShopTestSupport.server().smsCode(mobile));
        click(retrieve, R.id.btn_confirm);
        ResetPasswordActivity reset = next(retrieve, ResetPasswordActivity.class);
        // The retrieve screen finishes once it opens the reset screen.
        assertTrue(retrieve.isFinishing());

        type(reset, R.id.et_password, "newpass1");
        type(reset, R.id.et_repeat_password, "newpass1");
        click(reset, R.id.btn_confirm);
        toastShows("修改成功！");
        assertTrue(reset.isFinishing());
        assertEquals("newpass1", AccountSupport.password(mobile));

        // The original login screen is still the one typed into, so after the reset the user logs
        // in there with the new password.
        type(login, R.id.et_username, mobile);
        type(login, R.id.et_password, "newpass1");
        click(login, R.id.btn_login);
        assertTrue(ShopTestSupport.waitFor(() -> LoginUtil.isLogin(app)));
    }

    @Test
    public void logOutLeadsToALoginThatReturnsToTheMainScreen() {
        String mobile = AccountSupport.newMobile();
        AccountSupport.logIn(AccountSupport.register(mobile, "pass1234"));
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The logout row is found by its text, searching the whole decor view, since it is not
        // looked up by id.
        View row = AccountSupport.withText(setting.getWindow().getDecorView(), "退出登录");
        assertNotNull(row);
        row.performClick();

        assertFalse(LoginUtil.isLogin(app));
        assertEquals("", BaseApplication.user_id);
        LoginActivity login = next(setting, LoginActivity.class);
        // The login screen opened by logout carries type "logout" in its intent.
        assertEquals("logout", login.getIntent().getStringExtra("type"));

        type(login, R.id.et_username, mobile);
        type(login, R.id.et_password, "pass1234");
        click(login, R.id.btn_login);
        // A login reached from logout starts MainActivity.
        next(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertTrue(LoginUtil.isLogin(app));
    }
}

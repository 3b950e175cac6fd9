/*
 * Drives the login, SMS-login, register, retrieve and reset screens into their refusals and checks
 * that nothing changes. Each test starts from one account registered over HTTP with password
 * pass1234, with the app logged out. Some refusals come from input checks in the screen and some
 * from the server's answers, so several steps call settle() before reading server state. The
 * asserts check the toast text, that no account or password changed, and that the screen neither
 * finishes nor starts another screen.
 */
package com.bradano.guangliang.login;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

import com.bradano.ShopTestSupport;
import com.bradano.common.utils.LoginUtil;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.login.LoginActivity;
import com.bradano.guangliang.activity.login.PhoneLoginActivity;
import com.bradano.guangliang.activity.login.RegisterActivity;
import com.bradano.guangliang.activity.login.ResetPasswordActivity;
import com.bradano.guangliang.activity.login.RetrievePasswordActivity;
import com.bradano.stubserver.ShopServer;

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
import static com.bradano.guangliang.login.AccountSupport.settle;
import static com.bradano.guangliang.login.AccountSupport.toastShows;
import static com.bradano.guangliang.login.AccountSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** What the login screens refuse, and the server's refusals they show. */
@RunWith(RobolectricTestRunner.class)
public class LoginErrorPathTest {
    @Rule
    public final TestRule settled = ShopTestSupport.settled();

    private Application app;
    private ShopServer server;
    private String mobile;

    @Before
    public void setUp() {
        server = ShopTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        ShadowToast.reset();
        // newMobile() loops until it finds a 136-prefixed number with no account in the server
        // store, so each test gets its own account.
        mobile = AccountSupport.newMobile();
        AccountSupport.register(mobile, "pass1234");
        // AccountSupport.register only posts to the server and never touches app state, so logging
        // out here makes the screens start logged out, which the isLogin asserts below rely on.
        LoginUtil.Logout(app);
    }

    @Test
    public void passwordLoginNeedsBothFieldsAndTheRightPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty, the expected toast is the empty-mobile one, so the screen must
        // check the mobile field before the password field.
        click(login, R.id.btn_login);
        toastShows("手机号不能为空！");
        type(login, R.id.et_username, mobile);
        click(login, R.id.btn_login);
        toastShows("密码不能为空！");

        type(login, R.id.et_password, "wrong999");
        click(login, R.id.btn_login);
        // Both fields are filled and only the password is wrong, so this toast is the server's
        // refusal, not a local check.
        toastShows("用户名或密码错误");
        assertFalse(LoginUtil.isLogin(app));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void smsLoginRefusesUnknownNumbersAndWrongCodes() {
        PhoneLoginActivity phone = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        String stranger = AccountSupport.newMobile();
        type(phone, R.id.et_username, stranger);
        click(phone, R.id.btn_get_verify_code);
        toastShows("该手机号尚未注册");
        // A null code shows the server refused the unknown number without issuing any code.
        assertNull(server.smsCode(stranger));

        type(phone, R.id.et_username, mobile);
        click(phone, R.id.btn_get_verify_code);
        // The code request goes out through HttpUtil, so settle() waits for its answer; without it
        // smsCode could still be null and code.equals would throw.
        settle();
        String code = server.smsCode(mobile);
        // Picks a code that cannot match the issued one: if the server issued "000000" this types
        // "111111", otherwise "000000".
        type(phone, R.id.et_verify_code, code.equals("000000") ? "111111" : "000000");
        click(phone, R.id.btn_submit);
        toastShows("验证码错误");
        assertFalse(LoginUtil.isLogin(app));
        assertFalse(phone.isFinishing());
    }

    @Test
    public void registerRefusesTakenNumbersAndBadInput() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_username, mobile);
        click(register, R.id.btn_get_verify_code);
        toastShows("该手机号已注册");

        String fresh = AccountSupport.newMobile();
        type(register, R.id.et_username, fresh);
        // The code is never checked here: the mismatch and agreement checks below refuse before
        // any registration request is made.
        type(register, R.id.et_verify_code, "123456");
        type(register, R.id.et_password, "pass1234");
        type(register, R.id.et_confirm_password, "pass1235");
        click(register, R.id.btn_register);
        toastShows("两次输入的密码不一致！");

        type(register, R.id.et_confirm_password, "pass1234");
        ((CheckBox) register.findViewById(R.id.cb_service_rules)).setChecked(false);
        click(register, R.id.btn_register);
        toastShows("请同意用户服务协议！");
        // Waits out any request still in flight so the null account below proves no registration
        // reached the server.
        settle();
        assertNull(server.store().account(fresh));
        assertFalse(register.isFinishing());
    }

    @Test
    public void retrieveNeedsTheRightCodeAndResetNeedsMatchingPasswords() {
        RetrievePasswordActivity retrieve = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        type(retrieve, R.id.et_phone_number, mobile);
        click(retrieve, R.id.btn_get_verify_code);
        settle();
        String code = server.smsCode(mobile);
        type(retrieve, R.id.et_verify_code, code.equals("000000") ? "111111" : "000000");
        click(retrieve, R.id.btn_confirm);
        settle();
        assertNull("no reset screen for a wrong code", shadowOf(retrieve).getNextStartedActivity());

        // The retrieve screen refused to open the reset screen, so this builds it directly, with
        // the Phone and Code extras carrying the real issued code.
        Intent intent = new Intent(app, ResetPasswordActivity.class).putExtra("Phone", mobile).putExtra("Code", code);
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        type(reset, R.id.et_password, "newpass1");
        type(reset, R.id.et_repeat_password, "newpass2");
        click(reset, R.id.btn_confirm);
        toastShows("两次输入的密码不一致！");
        // a password the server refuses: its reason, and the screen stays
        type(reset, R.id.et_password, "abc12");
        type(reset, R.id.et_repeat_password, "abc12");
        click(reset, R.id.btn_confirm);
        toastShows("密码长度不能少于6位");
        settle();
        assertFalse(reset.isFinishing());
        // After both refusals the stored password is still the one register set.
        assertEquals("pass1234", AccountSupport.password(mobile));
    }
}

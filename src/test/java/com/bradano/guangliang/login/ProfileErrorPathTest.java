/*
 * Checks the refusals of the change-password, change-mobile and nickname screens for an account
 * that is registered and logged in before each test. Wrong codes are built by wrongCode() so they
 * can never match what the server issued. Each test checks the refusal toast, then that the stored
 * password, the account's mobile number or the screen itself is unchanged.
 */
package com.bradano.guangliang.login;

import android.content.Intent;
import android.view.View;

import com.bradano.ShopTestSupport;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.userinfo.ChangePasswordActivity;
import com.bradano.guangliang.activity.userinfo.ChangePwdTestMobileActivity;
import com.bradano.guangliang.activity.userinfo.EditInfoActivity;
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

/** What the profile screens refuse: bad passwords, wrong codes, an empty nickname. */
@RunWith(RobolectricTestRunner.class)
public class ProfileErrorPathTest {
    @Rule
    public final TestRule settled = ShopTestSupport.settled();

    private ShopServer server;
    private String mobile;

    @Before
    public void setUp() {
        server = ShopTestSupport.server();
        ShadowToast.reset();
        mobile = AccountSupport.newMobile();
        // Registers over HTTP and then sets the logged-in state directly, so the profile screens
        // open as for a signed-in user without going through the login screens.
        AccountSupport.logIn(AccountSupport.register(mobile, "pass1234"));
    }

    private String wrongCode(String mobile) {
        // If the issued code is "000000" this returns "111111"; for any other code, or for null
        // when none was issued yet, it returns "000000".
        return "000000".equals(server.smsCode(mobile)) ? "111111" : "000000";
    }

    @Test
    public void changePasswordNeedsAVerifiedNumberValidInputAndTheOldPassword() {
        ChangePwdTestMobileActivity verify = Robolectric.buildActivity(ChangePwdTestMobileActivity.class).setup().get();
        type(verify, R.id.et_username, mobile);
        click(verify, R.id.btn_get_verify_code);
        toastShows("验证码已发送");
        type(verify, R.id.et_verify_code, wrongCode(mobile));
        click(verify, R.id.btn_submit);
        // Waits for the code check's answer before asserting that no password screen was started.
        settle();
        assertNull("no password screen for a wrong code", shadowOf(verify).getNextStartedActivity());

        // The verify screen refused, so the password screen is built directly to test its own
        // checks.
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        click(change, R.id.btn_confirm);
        // With every field empty, the first refusal is the missing old password.
        toastShows("请输入原密码");
        type(change, R.id.et_old_password, "pass1234");
        type(change, R.id.et_new_password, "12345");
        click(change, R.id.btn_confirm);
        // "12345" has five characters, one below the six-character minimum the toast states.
        toastShows("密码长度为6-16位");
        type(change, R.id.et_new_password, "newpass9");
        type(change, R.id.et_confirm_new_password, "newpass8");
        click(change, R.id.btn_confirm);
        toastShows("两次输入的密码不一致");
        // The confirm field is set back to match the new password, so only the wrong old password
        // is left to refuse.
        type(change, R.id.et_old_password, "notmine1");
        type(change, R.id.et_confirm_new_password, "newpass9");
        click(change, R.id.btn_confirm);
        toastShows("原密码错误");
        assertEquals("pass1234", AccountSupport.password(mobile));
    }

    @Test
    public void mobileAndNicknameEditsRefuseAWrongCodeAndAnEmptyName() {
        Intent phone = new Intent(RuntimeEnvironment.getApplication(), EditInfoActivity.class)
                .putExtra("type", "2").putExtra("mobile", mobile);
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class, phone).setup().get();
        // The mobile extra fills the field with the current number, so this code goes to that
        // number.
        click(edit, R.id.btn_get_verify_code);
        toastShows("验证码已发送");
        String newMobile = AccountSupport.newMobile();
        type(edit, R.id.et_username, newMobile);
        // The code is checked against the one sent to the current number, not the new one typed
        // above.
        type(edit, R.id.et_verify_code, wrongCode(mobile));
        click(edit, R.id.btn_submit);
        toastShows("验证码错误");
        // The code field stays visible after a refusal; the success test expects it hidden.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.et_verify_code).getVisibility());
        // No account moved to the new number.
        assertNull(server.store().account(newMobile));

        Intent name = new Intent(RuntimeEnvironment.getApplication(), EditInfoActivity.class).putExtra("type", "1");
        EditInfoActivity nickname = Robolectric.buildActivity(EditInfoActivity.class, name).setup().get();
        // The nickname field is left empty, so submit must refuse.
        click(nickname, R.id.btn_submit);
        toastShows("请输入昵称");
        assertFalse(nickname.isFinishing());
    }
}

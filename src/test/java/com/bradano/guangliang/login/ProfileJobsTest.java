/*
 * Runs each profile job from the profile screen to its result in the server store, for a fresh
 * account registered and logged in before each test. myInfo() builds the profile screen from the
 * store's account record, the way the mine tab passes it. Screens are reached by clicking rows and
 * following next(), or, for screens opened for a result, by building them from the recorded intent
 * and feeding their result back. The avatar test forces one failed upload and then checks that the
 * successful upload stores the same bytes the app saved in its cache.
 */
package com.bradano.guangliang.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradano.ShopTestSupport;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.mine.ChangeMobileActivity;
import com.bradano.guangliang.activity.mine.MyInfoActivity;
import com.bradano.guangliang.activity.userinfo.ChangePasswordActivity;
import com.bradano.guangliang.activity.userinfo.ChangePwdTestMobileActivity;
import com.bradano.guangliang.activity.userinfo.EditInfoActivity;
import com.bradano.stubserver.Store;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.bradano.guangliang.login.AccountSupport.click;
import static com.bradano.guangliang.login.AccountSupport.next;
import static com.bradano.guangliang.login.AccountSupport.toastShows;
import static com.bradano.guangliang.login.AccountSupport.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs on the profile screens: change password, change mobile, nickname and sex. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    @Rule
    public final TestRule settled = ShopTestSupport.settled();

    private Store store;
    private String mobile;
    private String userId;

    @Before
    public void setUp() {
        store = ShopTestSupport.server().store();
        ShadowToast.reset();
        mobile = AccountSupport.newMobile();
        userId = AccountSupport.register(mobile, "pass1234");
        AccountSupport.logIn(userId);
    }

    /** The profile screen as the mine tab opens it, with the account's data. */
    static MyInfoActivity myInfo(JsonObject account) {
        // The extras copy user_name, headimg, mobile_phone and sex from the stored record, so the
        // screen starts with the server's current values.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyInfoActivity.class)
                .putExtra("username", account.get("user_name").getAsString())
                .putExtra("headimg", account.get("headimg").getAsString())
                .putExtra("phone", account.get("mobile_phone").getAsString())
                .putExtra("sex", account.get("sex").getAsString());
        return Robolectric.buildActivity(MyInfoActivity.class, intent).setup().get();
    }

    /**
     * Takes the fully qualified Activity type; it reads any TextView subclass, EditText included.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void changePasswordAfterVerifyingTheMobile() {
        MyInfoActivity info = myInfo(store.account(mobile));
        click(info, R.id.cl_change_password);
        ChangePwdTestMobileActivity verify = next(info, ChangePwdTestMobileActivity.class);
        type(verify, R.id.et_username, mobile);
        click(verify, R.id.btn_get_verify_code);
        toastShows("验证码已发送");
        // The toast came after the server answered, so the issued code can be read right away.
        type(verify, R.id.et_verify_code, ShopTestSupport.server().smsCode(mobile));
        click(verify, R.id.btn_submit);

        ChangePasswordActivity change = next(verify, ChangePasswordActivity.class);
        type(change, R.id.et_old_password, "pass1234");
        type(change, R.id.et_new_password, "newpass9");
        type(change, R.id.et_confirm_new_password, "newpass9");
        click(change, R.id.btn_confirm);
        toastShows("密码修改成功");
        // A successful change clears the old-password field.
        assertEquals("", text(change, R.id.et_old_password));
        assertEquals("newpass9", AccountSupport.password(mobile));
        // Every request line recorded by the server is checked for either password, so the
        // passwords must travel in request bodies, not URLs.
        for (String line : ShopTestSupport.server().requestLines()) {
            assertFalse("no password in a URL: " + line, line.contains("pass1234") || line.contains("newpass9"));
        }
    }

    @Test
    public void changeMobileWithTheCodeSentToTheCurrentNumber() {
        MyInfoActivity info = myInfo(store.account(mobile));
        click(info, R.id.cl_phone);
        EditInfoActivity edit = next(info, EditInfoActivity.class);
        // The screen opens with the current number filled in.
        assertEquals(mobile, text(edit, R.id.et_username));
        click(edit, R.id.btn_get_verify_code);
        toastShows("验证码已发送");

        String newMobile = AccountSupport.newMobile();
        type(edit, R.id.et_username, newMobile);
        // The code is the one issued to the current number, even though the field now holds the
        // new number.
        type(edit, R.id.et_verify_code, ShopTestSupport.server().smsCode(mobile));
        click(edit, R.id.btn_submit);
        toastShows("修改成功");
        // After success the code field is hidden.
        assertEquals(View.GONE, edit.findViewById(R.id.et_verify_code).getVisibility());
        assertEquals(userId, AccountSupport.userId(newMobile));
        // The account moved: its user_id is found under the new number and nothing is left under
        // the old one.
        assertNull(store.account(mobile));
    }

    @Test
    public void theCodeGoesToTheCurrentNumberAlsoAfterASubmitWithoutIt() {
        MyInfoActivity info = myInfo(store.account(mobile));
        click(info, R.id.cl_phone);
        EditInfoActivity edit = next(info, EditInfoActivity.class);
        String newMobile = AccountSupport.newMobile();
        type(edit, R.id.et_username, newMobile);
        click(edit, R.id.btn_submit);
        // Submitting without a code is refused before any request is made.
        toastShows("请输入验证码");
        click(edit, R.id.btn_get_verify_code);
        toastShows("验证码已发送");
        // Although the field now holds the new number, the code still goes to the current number,
        // so nothing is issued for the new one.
        assertNull(ShopTestSupport.server().smsCode(newMobile));

        type(edit, R.id.et_verify_code, ShopTestSupport.server().smsCode(mobile));
        click(edit, R.id.btn_submit);
        toastShows("修改成功");
        assertEquals(userId, AccountSupport.userId(newMobile));
    }

    @Test
    public void nicknameAndSexAreSavedAndShown() {
        MyInfoActivity info = myInfo(store.account(mobile));
        click(info, R.id.cl_nickname);
        // The nickname screen is opened for a result, so its intent is taken from the
        // result-request record.
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class, request.intent).setup().get();
        type(edit, R.id.et_username, "新昵称");
        click(edit, R.id.btn_submit);
        assertTrue(ShopTestSupport.waitFor(edit::isFinishing));
        // Hands the edit screen's result code and intent back to the profile screen, which is how
        // the shown nickname gets updated.
        shadowOf(info).receiveResult(request.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("新昵称", text(info, R.id.tv_nick_name));
        assertEquals("新昵称", store.account(mobile).get("user_name").getAsString());

        click(info, R.id.cl_sex);
        // Sex is picked in a popup window, reached through the application's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_sex_female).performClick();
        // The label changes only after the server answers, so the test polls it.
        assertTrue(ShopTestSupport.waitFor(() -> "女".equals(text(info, R.id.tv_sex))));
        // Picking female is stored as "2".
        assertEquals("2", store.account(mobile).get("sex").getAsString());
    }

    /** Native graphics, as on a device: the preview is decoded from the cropped file. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarPickedFromTheAlbumIsUploadedWithItsBytes() throws Exception {
        MyInfoActivity info = myInfo(store.account(mobile));
        click(info, R.id.cl_avatar);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The album button starts a picker for a result; the test answers it below with a chosen
        // image.
        popup.getContentView().findViewById(R.id.common_btn_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The content resolver gives the picked Uri the PNG bytes of a 40 by 30 blue bitmap, which
        // is what the app reads as the picked image.
        shadowOf(info.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png.toByteArray()));
        // the server fails the first upload: it says so, and the avatar stays
        ShopTestSupport.serverAnswers(503, "");
        // The finally block runs answerEvery(0, null) even when the toast check throws, so the 503
        // does not answer the second upload below.
        try {
            shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
            toastShows("网络异常，请稍后重试");
        } finally {
            ShopTestSupport.server().answerEvery(0, null);
        }
        // After the failed upload the account keeps its default avatar path.
        assertEquals("images/avatar/default.png", store.account(mobile).get("headimg").getAsString());

        // The same pick result is fed in again, now with the server answering normally.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        toastShows("修改成功");
        String headimg = store.account(mobile).get("headimg").getAsString();
        assertNotEquals("images/avatar/default.png", headimg);
        File saved = null;
        // The app keeps the cropped image in its cache directory under a photo_ prefix; if several
        // match, the last one listed is compared.
        for (File f : info.getCacheDir().listFiles()) {
            if (f.getName().startsWith("photo_")) saved = f;
        }
        // The bytes the server stored under the new headimg path must equal the cached file byte
        // for byte.
        assertArrayEquals(Files.readAllBytes(saved.toPath()), store.file(headimg));
    }

    @Test
    public void changeMobileScreenStoresTheTypedNumber() {
        // nothing in the app opens this screen; it reads no extras
        ChangeMobileActivity change = Robolectric.buildActivity(ChangeMobileActivity.class).setup().get();
        String newMobile = AccountSupport.newMobile();
        type(change, R.id.et_username, newMobile);
        click(change, R.id.btn_submit);
        toastShows("修改成功");
        // A successful change clears the number field.
        assertEquals("", text(change, R.id.et_username));
        // The logged-in account's user_id is now found under the typed number.
        assertEquals(userId, AccountSupport.userId(newMobile));
    }
}

/*
 * Feeds WeChat responses to the app's two callback screens the way the WeChat SDK delivers them.
 * answer() sends the response through MMessageActV2 from a context that reports WeChat's package
 * name, then takes the intent that send started. It adds WeChat's token extra when asked and
 * builds the target activity with that intent. One listener is set on both screens in setUp and
 * cleared in tearDown; it records each success or failure with its code in heard. Tests can then
 * check both the toast text and, in order, what reached the listener.
 */
package com.bradano.guangliang.misc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.bradano.ShopTestSupport;
import com.bradano.guangliang.wxapi.WXEntryActivity;
import com.bradano.guangliang.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The screens WeChat starts with its answer: the pay result and the sign-in result. */
@RunWith(RobolectricTestRunner.class)
public class WechatCallbackTest {
    @Rule
    public final TestRule settled = ShopTestSupport.settled();

    /**
     * Each entry is "ok" or "fail" followed by errCode; a user cancel on pay, for example, records
     * "fail -2".
     */
    private final List<String> heard = new ArrayList<>();
    private final WXEntryActivity.WxOnResponseListener listener = new WXEntryActivity.WxOnResponseListener() {
        @Override
        public void onSuccess(BaseResp response) {
            heard.add("ok " + response.errCode);
        }

        @Override
        public void onFail(BaseResp response) {
            heard.add("fail " + response.errCode);
        }
    };

    @Before
    public void setUp() {
        ShadowToast.reset();
        WXPayEntryActivity.setWxResListener(listener);
        WXEntryActivity.setWxResListener(listener);
    }

    @After
    public void tearDown() {
        // The listeners are set through static setters, so they are cleared here to keep them from
        // recording answers in later tests.
        WXPayEntryActivity.setWxResListener(null);
        WXEntryActivity.setWxResListener(null);
    }

    /** The intent WeChat sends back to the screen with its response (fromWechat: with WeChat's token). */
    private static <T extends Activity> T answer(Class<T> screen, BaseResp resp, boolean fromWechat) {
        Context app = RuntimeEnvironment.getApplication();
        // Only the package name is overridden, so the SDK marks the message as sent by WeChat's
        // package while everything else uses the application.
        Context wechat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME;
            }
        };
        Bundle bundle = new Bundle();
        // toBundle writes the response's fields, errCode among them, into the bundle that the
        // screen reads back.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = screen.getName();
        args.bundle = bundle;
        args.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
        // The started intent is not delivered by the system; the test takes it from the
        // application's shadow and builds the screen from it itself.
        assertTrue(MMessageActV2.send(wechat, args));
        Intent intent = shadowOf((Application) app).getNextStartedActivity();
        // When fromWechat is false the token extra is not added, which lets a test check how a
        // screen treats an answer lacking it.
        if (fromWechat) {
            intent.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static PayResp pay(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void payResultIsShownAndHandedToTheWaitingScreen() {
        WXPayEntryActivity paid = answer(WXPayEntryActivity.class, pay(BaseResp.ErrCode.ERR_OK), true);
        assertTrue(paid.isFinishing());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        assertTrue(answer(WXPayEntryActivity.class, pay(BaseResp.ErrCode.ERR_USER_CANCEL), true).isFinishing());
        assertEquals("支付取消 Code:-2", ShadowToast.getTextOfLatestToast());
        assertTrue(answer(WXPayEntryActivity.class, pay(BaseResp.ErrCode.ERR_COMM), true).isFinishing());
        assertEquals("支付失败 Code:-1", ShadowToast.getTextOfLatestToast());
        // Three answers give three entries in order: ERR_OK as success "ok 0", then user cancel
        // (-2) and the common error (-1) as failures.
        assertEquals(List.of("ok 0", "fail -2", "fail -1"), heard);
    }

    @Test
    public void signInResultIsShownOnceAndHandedOn() {
        SendAuth.Resp ok = new SendAuth.Resp();
        ok.errCode = BaseResp.ErrCode.ERR_OK;
        assertTrue(answer(WXEntryActivity.class, ok, true).isFinishing());
        // A count of 1 checks that a successful sign-in shows its toast only once.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());

        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        assertTrue(answer(WXEntryActivity.class, denied, true).isFinishing());
        assertEquals("授权被拒绝", ShadowToast.getTextOfLatestToast());
        // Denied authorization carries code -4 and reaches the listener as a failure after the
        // earlier success.
        assertEquals(List.of("ok 0", "fail -4"), heard);
    }

    @Test
    public void answerWithoutWechatsTokenIsNotTakenAsPaid() {
        WXPayEntryActivity screen = answer(WXPayEntryActivity.class, pay(BaseResp.ErrCode.ERR_OK), false);
        // Without the token there is no toast and no listener call, and the screen stays open
        // instead of finishing.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(heard.isEmpty());
        assertFalse(screen.isFinishing());
        // a code WeChat does not use for pay answers is not taken as paid either
        answer(WXPayEntryActivity.class, pay(BaseResp.ErrCode.ERR_UNSUPPORT), true);
        // ERR_UNSUPPORT with the token still gives no toast and no listener call.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(heard.isEmpty());
    }
}

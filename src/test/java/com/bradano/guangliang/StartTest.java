/*
 * Checks the app's start against the server that ShopTestSupport runs. The tests cover the splash
 * through login to each main-screen tab, a cold start from an opened push, the agreement coming
 * before the permission request, a splash left early, a push without a type, and the mine tab with
 * an unknown user or a detached view. All tests share process-wide state: the server,
 * ActivityManager's singleton and BaseApplication.user_id. For that reason, a test that logs in
 * without the login screen sets the static id, the stored "userid" and LoginUtil together.
 */
package com.bradano.guangliang;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

import com.bradano.ShopTestSupport;
import com.bradano.common.base.ActivityManager;
import com.bradano.common.base.BaseApplication;
import com.bradano.common.utils.LoginUtil;
import com.bradano.common.utils.ShareUtil;
import com.bradano.guangliang.activity.WelcomeAct;
import com.bradano.guangliang.activity.login.LoginActivity;
import com.bradano.guangliang.activity.mine.MyInfoActivity;
import com.bradano.guangliang.activity.mine.MyMessageDetailActivity;
import com.bradano.guangliang.service.PushReceiver;
import com.google.gson.JsonObject;

import cn.jpush.android.api.JPushInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start as a user meets it, then each tab of the main screen; a cold start from a push. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final TestRule settled = ShopTestSupport.settled();

    @Test
    public void splashLeadsThroughLoginToTheMainScreenAndItsTabs() {
        // splash() ticks the countdown for at most ten looper seconds. afterSplash stays null if
        // no intent naming a component was started, which the first assertion reports.
        AppStart start = new AppStart().splash();
        assertNotNull("the countdown opens the next screen", start.afterSplash);
        assertEquals(LoginActivity.class.getName(), start.afterSplash.getComponent().getClassName());

        MainActivity main = start.logIn().main;
        assertTrue(ShopTestSupport.waitFor(() -> AppStart.shows(main, "光粒 X1 智能手机 8GB+128GB")));

        main.findViewById(R.id.layout_main_3).performClick();
        assertTrue(ShopTestSupport.waitFor(() -> AppStart.shows(main, "购物车还是空的")));

        main.findViewById(R.id.layout_main_4).performClick();
        // The expected text is built from the store's balance rather than a literal and formatted
        // to two decimals, so a balance of 100 must appear as "余额 100.00".
        String balance = String.format("余额 %.2f", ShopTestSupport.server().store().balance(AppStart.MOBILE));
        assertTrue(ShopTestSupport.waitFor(() -> AppStart.shows(main, balance)));

        // customer service opens a chat with the number that the home data named
        main.findViewById(R.id.layout_main_2).performClick();
        // This tab starts an outside view intent instead of switching pages, so the intent is read
        // at once without waiting. Its URI must have this scheme and contain the number from the
        // home data.
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("mqqwpa", chat.getData().getScheme());
        assertTrue(chat.getData().toString().contains("kf001"));
        ShadowLooper.idleMainLooper();

        main.findViewById(R.id.layout_main_1).performClick();
        assertTrue(ShopTestSupport.waitFor(() -> AppStart.shows(main, "精品推荐")));
    }

    @Test
    public void aPushOpenedWhileTheAppIsNotRunningShowsItsMessageOverTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        String uid = ShopTestSupport.server().store().account(AppStart.MOBILE).get("user_id").getAsString();
        BaseApplication.user_id = uid;
        new ShareUtil(app).SetContent("userid", uid);
        LoginUtil.LoginOK(app, uid);
        JsonObject message = ShopTestSupport.server().store().messages().stream()
                .filter(m -> uid.equals(m.get("user_id").getAsString())).findFirst().get();
        // a returning user: agreed and granted before; no screen of the app is open
        app.getSharedPreferences("Sysini", Context.MODE_PRIVATE).edit().putBoolean("FIRST", false).commit();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The activity list is emptied, then onActivityPaused(null) is repeated until
        // appInForeground turns false, however many pauses that takes. This way the receiver sees
        // an app with no screen running.
        ActivityManager.getInstance().getActivitys().clear();
        while (ActivityManager.getInstance().appInForeground()) {
            ActivityManager.getInstance().onActivityPaused(null);
        }

        // The extra is JSON with type "Message" and the message's l_id as its value. The receiver
        // must start an activity on the application, and that intent is then used to build the
        // splash.
        new PushReceiver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA,
                "{\"type\":\"Message\",\"value\":\"" + message.get("l_id").getAsString() + "\",\"info\":\"\"}"));
        WelcomeAct welcome = Robolectric.buildActivity(WelcomeAct.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Intent[] next = new Intent[1];
        // Each poll advances the looper one second to run the countdown. Only an intent naming a
        // component counts, so componentless intents the splash starts are passed over.
        assertTrue(ShopTestSupport.waitFor(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return (next[0] = shadowOf(welcome).getNextStartedActivity()) != null && next[0].getComponent() != null;
        }));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        // MainActivity's first started activity must be the message detail, and that detail must
        // then show the message's content.
        Intent shown = shadowOf(main).getNextStartedActivity();
        assertEquals(MyMessageDetailActivity.class.getName(), shown.getComponent().getClassName());
        MyMessageDetailActivity detail = Robolectric.buildActivity(MyMessageDetailActivity.class, shown).setup().get();
        assertTrue(ShopTestSupport.waitFor(() -> AppStart.shows(detail, message.get("content").getAsString())));
    }

    @Test
    public void firstRunAsksForThePermissionOnlyAfterTheOneAgreementDialogIsAccepted() {
        ShopTestSupport.server();
        ActivityController<WelcomeAct> controller = Robolectric.buildActivity(WelcomeAct.class).setup();
        WelcomeAct welcome = controller.get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNull(shadowOf(welcome).getLastRequestedPermission());
        // the user agreement's page, and back to the splash
        agreement.findViewById(R.id.tv_service_rules).performClick();
        // Opening the agreement's rules page and taking the splash through a full stop and restart
        // must not create a second dialog: the latest dialog is still the same instance.
        controller.pause().stop().restart().start().resume();
        assertSame(agreement, ShadowDialog.getLatestDialog());

        agreement.findViewById(R.id.tv_hint_2).performClick();
        ShadowLooper.idleMainLooper();
        // Accepting closes the dialog, and only then is phone-state the first permission of the
        // latest request.
        assertFalse(agreement.isShowing());
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(welcome).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void aSplashLeftBeforeItsCountdownEndsOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("Sysini", Context.MODE_PRIVATE).edit().putBoolean("FIRST", false).commit();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<WelcomeAct> controller = Robolectric.buildActivity(WelcomeAct.class).setup();
        // The splash is destroyed right after setup and then five looper seconds pass; a countdown
        // outliving its activity would start an activity here.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void aPushWithoutATypeOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // Marks the app as in the foreground. The pause in finally undoes this even on failure, so
        // later tests do not inherit it.
        ActivityManager.getInstance().onActivityResumed(null);
        try {
            new PushReceiver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                    .putExtra(JPushInterface.EXTRA_EXTRA, "{\"value\":\"5\",\"info\":\"\"}"));
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            ActivityManager.getInstance().onActivityPaused(null);
        }
    }

    @Test
    public void theMineTabOutlivesAProfileWithoutDataAndAReloadWhileItsViewIsGone() {
        // a login the server no longer knows: its profile comes without data, the avatar still opens the profile
        Application app = RuntimeEnvironment.getApplication();
        // Logs in as 999999, an id the store is not expected to hold, so the mine tab's profile
        // reply arrives without data.
        ShopTestSupport.server();
        BaseApplication.user_id = "999999";
        new ShareUtil(app).SetContent("userid", "999999");
        LoginUtil.LoginOK(app, "999999");
        MainActivity stale = Robolectric.buildActivity(MainActivity.class).setup().get();
        stale.findViewById(R.id.layout_main_4).performClick();
        assertTrue(ShopTestSupport.quiet());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        stale.findViewById(R.id.circleImageView).performClick();
        Intent[] next = new Intent[1];
        assertTrue(ShopTestSupport.waitFor(() -> (next[0] = shadowOf(stale).getNextStartedActivity()) != null
                && next[0].getComponent() != null));
        assertEquals(MyInfoActivity.class.getName(), next[0].getComponent().getClassName());

        // the seed account; a reload reaches the tab while its view is gone
        String uid = ShopTestSupport.server().store().account(AppStart.MOBILE).get("user_id").getAsString();
        BaseApplication.user_id = uid;
        new ShareUtil(app).SetContent("userid", uid);
        LoginUtil.LoginOK(app, uid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(ShopTestSupport.quiet());
        // The mine tab is found by tag "3" and detached with commitNow, so its view is gone before
        // the broadcast is sent.
        Fragment mine = main.getFragmentManager().findFragmentByTag("3");
        main.getFragmentManager().beginTransaction().detach(mine).commitNow();
        // The broadcast is the reload. quiet() reporting true afterwards shows the tab handled it
        // without its view.
        main.sendBroadcast(new Intent("com.bradano.hunuoshop"));
        assertTrue(ShopTestSupport.quiet());
    }
}

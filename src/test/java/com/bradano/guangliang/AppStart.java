package com.bradano.guangliang;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bradano.ShopTestSupport;
import com.bradano.guangliang.activity.WelcomeAct;
import com.bradano.guangliang.activity.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start as a user meets it, shared by RunApp and StartTest: the splash with its agreement
 * dialog and phone-state permission, its countdown, the login it leads to on a first run, and the
 * main screen.
 */
public final class AppStart {
    /** the stand-in's seed account */
    public static final String MOBILE = "13800138000";
    public static final String PASSWORD = "123456";

    public WelcomeAct welcome;
    public Intent afterSplash;
    public LoginActivity login;
    public MainActivity main;

    /**
     * Builds the splash and walks it to whatever screen its countdown opens. The server call comes
     * first because setup() runs onCreate through onResume in one go.
     */
    public AppStart splash() {
        ShopTestSupport.server();
        ActivityController<WelcomeAct> controller = Robolectric.buildActivity(WelcomeAct.class).setup();
        welcome = controller.get();
        // the agreement dialog: accept
        Dialog agreement = ShadowDialog.getLatestDialog();
        // tv_hint_2 is the dialog's accept control. Idling lets the work the click posts run
        // before the permission is granted.
        agreement.findViewById(R.id.tv_hint_2).performClick();
        ShadowLooper.idleMainLooper();
        // the system's permission prompt: grant, and return to the splash
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        welcome.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Pausing and resuming is what the splash sees when the system prompt closes.
        controller.pause().resume();
        // the countdown; the permission prompts it met are not screens of the app
        for (int i = 0; i < 10 && afterSplash == null; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Intent next;
            // Drains every intent started during this step. Intents without a component are
            // skipped.
            while ((next = shadowOf(welcome).getNextStartedActivity()) != null && afterSplash == null) {
                if (next.getComponent() != null) {
                    afterSplash = next;
                }
            }
        }
        return this;
    }

    /** Logs in with the seed account on the screen the splash opened; returns the screen it opens. */
    public AppStart logIn() {
        // Needs splash() to have set afterSplash, and that screen to be the login.
        login = Robolectric.buildActivity(LoginActivity.class, afterSplash).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(MOBILE);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // A one-element array lets the lambda hand the intent out, since a lambda captures only
        // effectively final locals.
        Intent[] next = new Intent[1];
        // Takes the first intent the login starts as the main screen.
        ShopTestSupport.waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        return this;
    }

    /** Every shown text of a view tree, in order. */
    public static void texts(View view, List<String> out) {
        // Invisible and gone views are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out. Buttons and edit fields are TextViews, so their texts count
        // too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Matches a whole text exactly, not a substring.
     */
    public static boolean shows(Activity activity, String text) {
        List<String> all = new java.util.ArrayList<>();
        texts(activity.getWindow().getDecorView(), all);
        return all.contains(text);
    }
}

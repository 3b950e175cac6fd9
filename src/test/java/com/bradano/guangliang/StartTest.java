package com.bradano.guangliang;

import android.content.Intent;

import com.bradano.ShopTestSupport;
import com.bradano.guangliang.activity.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start as a user meets it, then each tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final TestRule settled = ShopTestSupport.settled();

    @Test
    public void splashLeadsThroughLoginToTheMainScreenAndItsTabs() {
        AppStart start = new AppStart().splash();
        assertNotNull("the countdown opens the next screen", start.afterSplash);
        assertEquals(LoginActivity.class.getName(), start.afterSplash.getComponent().getClassName());

        MainActivity main = start.logIn().main;
        assertTrue(ShopTestSupport.waitFor(() -> AppStart.shows(main, "光粒 X1 智能手机 8GB+128GB")));

        main.findViewById(R.id.layout_main_3).performClick();
        assertTrue(ShopTestSupport.waitFor(() -> AppStart.shows(main, "购物车还是空的")));

        main.findViewById(R.id.layout_main_4).performClick();
        String balance = String.format("余额 %.2f", ShopTestSupport.server().store().balance(AppStart.MOBILE));
        assertTrue(ShopTestSupport.waitFor(() -> AppStart.shows(main, balance)));

        // customer service opens a chat with the number that the home data named
        main.findViewById(R.id.layout_main_2).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("mqqwpa", chat.getData().getScheme());
        assertTrue(chat.getData().toString().contains("kf001"));
        ShadowLooper.idleMainLooper();

        main.findViewById(R.id.layout_main_1).performClick();
        assertTrue(ShopTestSupport.waitFor(() -> AppStart.shows(main, "精品推荐")));
    }
}

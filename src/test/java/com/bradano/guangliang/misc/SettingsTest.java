/*
 * Drives the settings screen as a logged-in seed user, with each screen built through Robolectric.
 * setUp logs in through Misc before building SettingActivity, and row() fetches a menu row by
 * position and checks its title, so a reordered menu fails at the title check instead of clicking
 * the wrong row. One test clicks the update row and expects no new screen, no finish and the login
 * still in place. The other writes a version name into the package info before opening the about
 * page and checks the page shows it with a V prefix.
 */
package com.bradano.guangliang.misc;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bradano.ShopTestSupport;
import com.bradano.common.utils.LoginUtil;
import com.bradano.guangliang.AppStart;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.setting.AboutUsActivity;
import com.bradano.guangliang.activity.setting.SettingActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Settings: checking for an update, and the about page with the installed version. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public final TestRule settled = ShopTestSupport.settled();

    private SettingActivity settings;

    @Before
    public void setUp() {
        // The login comes first so the update test can check that the click leaves it intact.
        Misc.logIn(Misc.SEED_ID);
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private View row(int position, String title) {
        // getChildAt counts only the attached row views, so a position here works only for rows
        // laid out after setup; the title assert catches a different row landing at that index.
        View row = ((RecyclerView) settings.findViewById(R.id.rv)).getChildAt(position);
        assertEquals(title, Misc.text(row, R.id.tv));
        return row;
    }

    @Test
    public void checkingForAnUpdateFindsNoneAndLeavesTheSettingsOpen() {
        row(6, "检查更新").performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertFalse(settings.isFinishing());
        assertTrue(LoginUtil.isLogin(settings));
    }

    @Test
    public void aboutUsShowsTheInstalledVersion() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's package info for the app gets the version before the click, so
        // AboutUsActivity reads "2.3.1" when it is built, and the test expects "V2.3.1".
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.3.1";
        row(3, "关于我们").performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), next.getComponent().getClassName());
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next).setup().get();
        assertEquals("V2.3.1", Misc.text(about.getWindow().getDecorView(), R.id.tv_version));
        assertTrue(AppStart.shows(about, "关于我们"));
    }
}

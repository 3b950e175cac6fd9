/*
 * Opens the goods detail of goods 1 and checks its share popup and its picture gallery. detail()
 * builds the activity and waits until the goods name shows, share() opens the popup and checks
 * that the window is dimmed to half alpha, and shared() searches Robolectric's log under tag plat
 * for the line naming the chosen platform. The gallery test follows the started Intent into
 * ImageBrowserAcitvity and checks its page counter.
 */
package com.bradano.guangliang.misc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.PopupWindow;

import com.bradano.ShopTestSupport;
import com.bradano.guangliang.AppStart;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.goods.ImageBrowserAcitvity;
import com.bradano.guangliang.activity.goods.Mall_GoodsDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The goods detail's share popup and its picture browser. */
@RunWith(RobolectricTestRunner.class)
public class GoodsShareTest {
    @Rule
    public final TestRule settled = ShopTestSupport.settled();

    @Before
    public void setUp() {
        Misc.clicksOn();
    }

    private static Mall_GoodsDetailActivity detail() {
        Bundle extras = new Bundle();
        extras.putString("goods_id", "1");
        Mall_GoodsDetailActivity detail = Robolectric.buildActivity(Mall_GoodsDetailActivity.class,
                new Intent().putExtras(extras)).setup().get();
        // setup() returns before the goods data arrives, so the test waits for the name to appear.
        assertTrue(ShopTestSupport.waitFor(() -> AppStart.shows(detail, "光粒 X1 智能手机 8GB+128GB")));
        return detail;
    }

    private static PopupWindow share(Mall_GoodsDetailActivity detail) {
        detail.findViewById(R.id.common_righttv).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // The popup dims the activity window to alpha 0.5; closing it must restore 1.
        assertEquals(0.5f, detail.getWindow().getAttributes().alpha, 0f);
        return pop;
    }

    private static boolean shared(String platform) {
        // Matches a log message that is exactly "platform" followed by the platform name.
        return ShadowLog.getLogsForTag("plat").stream().anyMatch(l -> l.msg.equals("platform" + platform));
    }

    @Test
    public void sharingToWechatIsReportedBackToTheDetail() {
        Mall_GoodsDetailActivity detail = detail();
        PopupWindow pop = share(detail);
        pop.getContentView().findViewById(R.id.tv_share_wechat).performClick();
        // Choosing a target closes the popup and restores full alpha.
        assertFalse(pop.isShowing());
        assertEquals(1f, detail.getWindow().getAttributes().alpha, 0f);
        // The share result is logged later, so it is waited for, and nothing may have been logged
        // under tag throw.
        assertTrue(ShopTestSupport.waitFor(() -> shared("WEIXIN")));
        assertTrue(ShadowLog.getLogsForTag("throw").isEmpty());
    }

    @Test
    public void galleryPictureOpensTheBrowserAtThatPicture() {
        Mall_GoodsDetailActivity detail = detail();
        ViewPager gallery = detail.findViewById(R.id.viewpager_goods_img);
        // Tapping the second picture passes position 1 and all three image paths of the goods.
        Misc.page(gallery, 1).performClick();
        Intent intent = Misc.next(detail);
        assertEquals(1, intent.getIntExtra("position", -1));
        assertArrayEquals(new String[]{"images/goods/1.jpg", "images/goods/1_2.jpg", "images/goods/1_3.jpg"},
                intent.getStringArrayExtra("imgUrl"));

        ImageBrowserAcitvity browser = Robolectric.buildActivity(ImageBrowserAcitvity.class, intent).setup().get();
        ViewPager pages = browser.findViewById(R.id.imagebrowser_page);
        assertEquals(1, pages.getCurrentItem());
        // The counter is 1-based: position 1 of 3 reads "2/3", and moving to index 2 reads "3/3".
        assertEquals("2/3", Misc.text(browser.getWindow().getDecorView(), R.id.imgpage_text));
        pages.setCurrentItem(2);
        assertEquals("3/3", Misc.text(browser.getWindow().getDecorView(), R.id.imgpage_text));
        browser.findViewById(R.id.img_title_left).performClick();
        // The title's left image finishes the browser.
        assertTrue(browser.isFinishing());
    }
}

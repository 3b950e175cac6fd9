/*
 * Drives the classify page of MainActivity with the seed user, who is logged out after each test.
 * The first test goes from the home "全部分类" entry to the categories, changes the left choice to
 * swap the right-hand sub-categories, and opens a sub-category's goods list. The second shows a
 * cached reply holding brands but no categories while the server is stopped.
 */
package com.bradano.guangliang.goods;

import android.content.Intent;
import android.widget.ListView;

import com.bradano.ShopTestSupport;
import com.bradano.common.utils.ShareUtil;
import com.bradano.guangliang.MainActivity;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.goods.GoodsListActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browsing the categories on the main screen's classify page. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyTest {
    @Rule
    public final TestRule settled = ShopTestSupport.settled();

    @After
    public void tearDown() {
        GoodsKit.logOut();
    }

    @Test
    public void homeAllCategoriesOpensTheClassifyWhereACategoryShowsItsSubCategoriesAndOpensTheirList() {
        ShopTestSupport.server();
        GoodsKit.logIn(GoodsKit.SEED_USER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(GoodsKit.shows(main, "全部分类"));
        GoodsKit.inRow(GoodsKit.find(main, "全部分类"), R.id.iv_payment_type).performClick();

        // the first real category is chosen: its sub-categories on the right
        assertTrue(GoodsKit.shows(main, "耳机音箱"));
        assertTrue(GoodsKit.shows(main, "食品生鲜"));
        ListView left = main.findViewById(R.id.goodsclassify_list);
        // Clicks position 2 with id 2, the third row of the left list. Its sub-categories replace
        // the first category's, so "耳机音箱" must no longer be found.
        left.performItemClick(left.getChildAt(2), 2, 2);
        assertTrue(GoodsKit.shows(main, "女装"));
        assertNull(GoodsKit.find(main, "耳机音箱"));

        ShadowLooper.idleMainLooper();
        // The row opens GoodsListActivity with cat_id and title_name as string extras, which must
        // match the seed data: "22" and "女装".
        GoodsKit.inRow(GoodsKit.find(main, "女装"), R.id.cl_payment_type).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("22", list.getStringExtra("cat_id"));
        assertEquals("女装", list.getStringExtra("title_name"));
    }

    @Test
    public void aCategoryListWithoutCategoriesShowsItsBrandsAlone() {
        ShopTestSupport.server();
        GoodsKit.logIn(GoodsKit.SEED_USER);
        // the last list held brands but no category yet, and the server cannot be reached now
        new ShareUtil(RuntimeEnvironment.getApplication()).SetContent("CLASSJson", "{\"code\":\"200\",\"data\":"
                + "{\"category_list\":[],\"brand_list\":[{\"brand_id\":\"1\",\"brand_name\":\"光粒\",\"brand_logo\":\"\"}]}}");
        ShopTestSupport.stopServer();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ShopTestSupport.quiet();
            // Switches straight to page "1" and idles the looper so its views are filled before
            // the brand section is checked.
            main.cutoverPage("1");
            ShadowLooper.idleMainLooper();
            assertTrue(GoodsKit.shows(main, "品牌分类") && GoodsKit.shows(main, "光粒"));
        } finally {
            // Restarts the server in finally so later tests find it running even after a failed
            // assertion.
            ShopTestSupport.server();
        }
    }
}

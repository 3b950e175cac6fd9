/*
 * A Robolectric test of SearchProductActivity: its hot words load and show, a tapped hot word or a
 * typed keyword starts GoodsListActivity with the word in the "Keywords" extra, and a history row
 * goes away when its delete icon is tapped.
 */
package com.bradano.guangliang.goods;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.bradano.ShopTestSupport;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.goods.GoodsListActivity;
import com.bradano.guangliang.activity.goods.SearchProductActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching: the hot words, the history rows, and a keyword that opens the goods list. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Every test in this class runs inside the settled() rule.
     */
    @Rule
    public final TestRule settled = ShopTestSupport.settled();

    @Test
    public void hotWordOrTypedKeywordOpensTheListOfMatchingGoodsAndHistoryRowsCanBeDeleted() {
        // server() runs before the screen is built, because building it starts the hot-word load.
        ShopTestSupport.server();
        SearchProductActivity search = Robolectric.buildActivity(SearchProductActivity.class).setup().get();
        assertTrue(GoodsKit.shows(search, "蓝牙耳机"));
        assertTrue(GoodsKit.shows(search, "龙井"));

        GoodsKit.find(search, "手机").performClick();
        Intent hot = shadowOf(search).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), hot.getComponent().getClassName());
        assertEquals("手机", hot.getStringExtra("Keywords"));
        // Built from the hot word's intent, the list shows only the two phone goods, so the
        // Keywords extra drives its search.
        GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class, hot).setup().get();
        GridView grid = list.findViewById(R.id.goods_GridView);
        assertTrue(ShopTestSupport.waitFor(() -> GoodsKit.textsOf(grid, R.id.tv_goods_name).equals(
                Arrays.asList("光粒 X1 智能手机 8GB+128GB", "光粒 Y1 老人手机"))));

        ((EditText) search.findViewById(R.id.et_keyword)).setText("坚果");
        search.findViewById(R.id.tv_serach).performClick();
        // A typed keyword leaves the same way, in the Keywords extra.
        assertEquals("坚果", shadowOf(search).getNextStartedActivity().getStringExtra("Keywords"));

        // a history row goes when its delete icon is tapped
        ShadowLooper.idleMainLooper();
        // inRow climbs from the text "3" to the nearest ancestor holding an iv_delete, which is
        // that row's own delete icon.
        GoodsKit.inRow(GoodsKit.find(search, "3"), R.id.iv_delete).performClick();
        ShadowLooper.idleMainLooper();
        // find skips hidden views, so null means the row is gone or hidden, while the row with "4"
        // stays.
        assertNull(GoodsKit.find(search, "3"));
        assertTrue(GoodsKit.shows(search, "4"));
    }
}

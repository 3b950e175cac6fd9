/*
 * Robolectric tests of GoodsListActivity and ThridGoodsListActivity that read the grid's shown
 * texts with GoodsKit.textsOf and poll until the expected rows appear. They cover the sort tabs,
 * the new-goods tab, paging by a pull-up gesture, a reload broadcast, the search box, and where a
 * tapped item leads. open builds the list the way the home's category entries start it.
 */
package com.bradano.guangliang.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.bradano.ShopTestSupport;
import com.bradano.action.bean.GoodsBean;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.goods.GoodsListActivity;
import com.bradano.guangliang.activity.goods.Mall_GoodsDetailActivity;
import com.bradano.guangliang.activity.goods.ThridGoodsListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods list: sorting, the new-goods filter, paging, and opening a goods. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListTest {
    @Rule
    public final TestRule settled = ShopTestSupport.settled();

    /** Opened as the home's category entries open it: the category id in the extras. */
    private static GoodsListActivity open(String catId) {
        // server() is called before setup(), because setup() already starts the list's first load.
        ShopTestSupport.server();
        Bundle extras = new Bundle();
        extras.putString("cat_id", catId);
        return Robolectric.buildActivity(GoodsListActivity.class, new Intent().putExtras(extras)).setup().get();
    }

    /**
     * The whole ordered list of shown prices must match, so a wrong order or an extra row counts
     * as a miss.
     */
    private static boolean pricesAre(View grid, String... prices) {
        List<String> want = Arrays.asList(prices);
        return ShopTestSupport.waitFor(() -> GoodsKit.textsOf(grid, R.id.tv_goods_price).equals(want));
    }

    /**
     * Returns the resource id the sort arrow's drawable was created from, so the test can tell the
     * up arrow from the down arrow.
     */
    private static int icon(GoodsListActivity list) {
        ImageView arrow = list.findViewById(R.id.img_select_icon);
        return shadowOf(arrow.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void priceSortTogglesDescendingAndAscendingAndNewFilterKeepsOnlyNewGoods() {
        GoodsListActivity list = open("1");
        GridView grid = list.findViewById(R.id.goods_GridView);
        // Category 1 unsorted: 1999, 299, 159, 269.
        assertTrue(pricesAre(grid, "¥1999.00", "¥299.00", "¥159.00", "¥269.00"));

        list.findViewById(R.id.layout_type_2).performClick();
        // The first tap on the price tab sorts high to low, and 499 now shows where 159 did.
        assertTrue(pricesAre(grid, "¥1999.00", "¥499.00", "¥299.00", "¥269.00"));
        assertEquals(R.mipmap.slect_down_icon, icon(list));
        // Idling between taps lets the previous tap's posted work finish first.
        ShadowLooper.idleMainLooper();
        list.findViewById(R.id.layout_type_2).performClick();
        // The second tap flips to low to high and shows the up arrow.
        assertTrue(pricesAre(grid, "¥159.00", "¥199.00", "¥269.00", "¥299.00"));
        assertEquals(R.mipmap.slect_up_icon, icon(list));
        ShadowLooper.idleMainLooper();
        list.findViewById(R.id.layout_type_2).performClick();
        // The third tap flips back to high to low, so the tab keeps toggling.
        assertTrue(pricesAre(grid, "¥1999.00", "¥499.00", "¥299.00", "¥269.00"));

        ShadowLooper.idleMainLooper();
        list.findViewById(R.id.layout_type_3).performClick();
        // The new-goods tab leaves three goods, including the headphones.
        assertTrue(pricesAre(grid, "¥1999.00", "¥159.00", "¥499.00"));
        assertTrue(GoodsKit.shows(list, "声海 头戴式耳机 P3"));
    }

    @Test
    public void pullingUpAtTheEndAppendsTheNextPageUntilThereIsNoMoreAndASortStartsAgain() {
        GoodsListActivity list = open("0"); // every category: twelve goods, pages of ten
        GridView grid = list.findViewById(R.id.goods_GridView);
        // The first page holds ten of the twelve goods.
        assertTrue(ShopTestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10));

        View pull = list.findViewById(R.id.ptrl);
        // Selecting position 9 brings the last loaded row into view, so the pull-up counts as
        // being at the end; idling lays that out.
        grid.setSelection(9);
        ShadowLooper.idleMainLooper();
        GoodsKit.pullUp(pull);
        // The second page appends the remaining two: 10 + 2 = 12.
        assertTrue(ShopTestSupport.waitFor(() -> grid.getAdapter().getCount() == 12));
        grid.setSelection(11);
        assertTrue(GoodsKit.shows(grid, "声海 头戴式耳机 P3"));

        // Resetting keeps an older toast from satisfying the wait below.
        ShadowToast.reset();
        GoodsKit.pullUp(pull);
        assertTrue(ShopTestSupport.waitFor(() -> "没有更多内容了".equals(ShadowToast.getTextOfLatestToast())));
        // The pull with no more goods adds nothing; the count stays 12.
        assertEquals(12, grid.getAdapter().getCount());

        // Position 11, the twelfth goods, opens the detail with goods_id "12".
        grid.performItemClick(grid.getChildAt(grid.getChildCount() - 1), 11, 11);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(Mall_GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("12", detail.getStringExtra("goods_id"));

        // a sort tab after paging starts again from the first page
        list.findViewById(R.id.layout_type_4).performClick();
        // Both the count back at 10 and a new first item are required, so an append or a stale
        // list fails the check.
        assertTrue(ShopTestSupport.waitFor(() -> grid.getAdapter().getCount() == 10
                && "山野 每日坚果 30包".equals(((GoodsBean) grid.getAdapter().getItem(0)).getGoods_name())));
    }

    @Test
    public void aReloadOrASearchAfterPagingStartsAgainFromTheFirstPage() {
        GoodsListActivity list = open("0");
        GridView grid = list.findViewById(R.id.goods_GridView);
        View pull = list.findViewById(R.id.ptrl);
        // In round 0 the list pages to 12 and then gets the reload broadcast; round 1 must then
        // see 10 again, which proves the reload went back to page one.
        for (int round = 0; round < 2; round++) {
            assertTrue(ShopTestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10));
            grid.setSelection(9);
            ShadowLooper.idleMainLooper();
            GoodsKit.pullUp(pull);
            assertTrue(ShopTestSupport.waitFor(() -> grid.getAdapter().getCount() == 12));
            if (round == 0) { // a collect on a goods page asks the list to reload
                list.sendBroadcast(new Intent("com.bradano.hunuoshop"));
                // quiet() is waited on so the reload has landed before round 1 checks the count.
                assertTrue(ShopTestSupport.quiet());
            }
        }
        ((EditText) list.findViewById(R.id.et_search)).setText("声海");
        // The search starts from 12 loaded rows and must replace them, not append.
        list.findViewById(R.id.tv_serach).performClick();
        assertTrue(ShopTestSupport.waitFor(() -> GoodsKit.textsOf(grid, R.id.tv_goods_name).equals(
                Arrays.asList("声海 降噪蓝牙耳机 H2", "声海 便携蓝牙音箱 S1", "声海 头戴式耳机 P3"))));
    }

    @Test
    public void thirdLevelListShowsItsTitleAndGoodsAndOpensTheGoodsListOfATappedGoodsCategory() {
        // The third-level list takes both its category and its title from the extras.
        ShopTestSupport.server();
        Bundle extras = new Bundle();
        extras.putString("cat_id", "12");
        extras.putString("title_name", "耳机音箱");
        ThridGoodsListActivity list = Robolectric.buildActivity(ThridGoodsListActivity.class,
                new Intent().putExtras(extras)).setup().get();
        assertTrue(GoodsKit.shows(list, "耳机音箱"));
        GridView grid = list.findViewById(R.id.goods_GridView);
        assertTrue(ShopTestSupport.waitFor(() -> GoodsKit.textsOf(grid, R.id.tv_goods_name).equals(
                Arrays.asList("声海 降噪蓝牙耳机 H2", "声海 便携蓝牙音箱 S1", "声海 头戴式耳机 P3"))));

        // the search box narrows the list to the keyword
        ((EditText) list.findViewById(R.id.et_search)).setText("降噪");
        // The keyword narrows the three goods to the single matching one.
        list.findViewById(R.id.tv_serach).performClick();
        assertTrue(ShopTestSupport.waitFor(() -> GoodsKit.textsOf(grid, R.id.tv_goods_name).equals(
                Arrays.asList("声海 降噪蓝牙耳机 H2"))));

        // A tap here opens the goods list of the category passed in, cat_id 12, not a goods
        // detail.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("cat_id"));
    }
}

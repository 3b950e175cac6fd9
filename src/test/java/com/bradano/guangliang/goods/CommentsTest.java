/*
 * Opens the goods detail's comments page and checks its rank tabs, whose labels read
 * "name\ncount", the filtering they do, and its paging. Goods 12 has eleven comments, so the first
 * page shows ten and reaching the list's end loads the eleventh. A failed refresh or page must
 * leave the list able to ask again.
 */
package com.bradano.guangliang.goods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bradano.ShopTestSupport;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.goods.GoodsDetailActivity;
import com.bradano.guangliang.activity.goods.Mall_GoodsDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The comments page of the goods detail, with its rank tabs and its pages. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
    private static final String LAST = "用了一周耳罩就开胶了。"; // goods 12: eleven comments, the last on page 2

    @Rule
    public final TestRule settled = ShopTestSupport.settled();

    @Test
    public void commentsPageCountsEachRankAndItsTabsFilterTheList() {
        Mall_GoodsDetailActivity detail = GoodsDetailTest.open("1");
        assertTrue(GoodsKit.shows(detail, "商品评论（3）"));
        GoodsKit.find(detail, "商品评论（3）").performClick();

        View list = detail.findViewById(R.id.rv_comments);
        assertTrue(GoodsKit.shows(detail, "全部\n3"));
        assertTrue(GoodsKit.shows(detail, "好评\n2"));
        assertTrue(GoodsKit.shows(detail, "中评\n0"));
        assertTrue(ShopTestSupport.waitFor(() -> GoodsKit.textsOf(list, R.id.tv_commnets).equals(
                Arrays.asList("手机很流畅，电池很耐用。", "性价比高，拍照一般。", "物流有点慢。"))));

        ((View) GoodsKit.find(detail, "差评\n1").getParent()).performClick();
        assertTrue(ShopTestSupport.waitFor(() -> GoodsKit.textsOf(list, R.id.tv_commnets).equals(
                Arrays.asList("物流有点慢。"))));
        ((View) GoodsKit.find(detail, "好评\n2").getParent()).performClick();
        assertTrue(ShopTestSupport.waitFor(() -> GoodsKit.textsOf(list, R.id.tv_commnets).equals(
                Arrays.asList("手机很流畅，电池很耐用。", "性价比高，拍照一般。"))));
    }

    /**
     * Counts the comment texts bound in the list. With ten per page, 10 means one page and 11
     * means both.
     */
    private static int shown(View list) {
        return GoodsKit.textsOf(list, R.id.tv_commnets).size();
    }

    /** Drags the list up until its end comes into view, as a user does for the next page. */
    private static void toTheEnd(View list) {
        // The cap of twenty pulls stops the loop even if the list never reports its end.
        for (int i = 0; i < 20 && list.canScrollVertically(1); i++) {
            GoodsKit.pullUp(list);
        }
    }

    private static void tab(Activity screen, String name) {
        // Idles first so that work from the previous tap has run. The tap goes to the label's
        // parent view, not the label itself.
        ShadowLooper.idleMainLooper();
        ((View) GoodsKit.find(screen, name).getParent()).performClick();
    }

    @Test
    public void aRankOfManyPagesAfterOneOfOneStillPagesAndAFailedRefreshOrPageStopsAndIsAskedAgain() {
        Mall_GoodsDetailActivity detail = GoodsDetailTest.open("12");
        GoodsKit.find(detail, "商品评论（11）").performClick();
        View list = detail.findViewById(R.id.rv_comments);
        assertTrue(ShopTestSupport.waitFor(() -> shown(list) == 10));
        // Switches to a rank with one page and back to "全部", so the paging checked below follows a
        // one-page rank.
        tab(detail, "好评\n10");
        assertTrue(ShopTestSupport.quiet());
        tab(detail, "全部\n11");
        assertTrue(ShopTestSupport.quiet());

        // with the server gone, a pulled refresh and the next page fail
        ShopTestSupport.stopServer();
        try {
            // With the server stopped, this drag pulls a refresh that fails; its header must be
            // put away. The pull to the end then asks for page two, which fails as well.
            GoodsKit.drag(list, 20, 50);
            assertTrue(ShopTestSupport.quiet());
            assertNull("a failed refresh puts its header away", GoodsKit.find(list, "正在刷新…"));
            toTheEnd(list);
            assertTrue(ShopTestSupport.quiet());
        } finally {
            ShopTestSupport.server();
        }
        // back up a little and down to the end again: the second page is asked for again
        GoodsKit.drag(list, 20, 30);
        toTheEnd(list);
        assertTrue(ShopTestSupport.waitFor(() -> shown(list) == 11 && GoodsKit.textsOf(list, R.id.tv_commnets).contains(LAST)));
    }

    @Test
    public void pushDetailCommentsStartANewRankFromItsFirstPage() {
        ShopTestSupport.server();
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("goods_id", "12")).setup().get();
        assertTrue(ShopTestSupport.quiet());
        detail.findViewById(R.id.tv_comments_count).performClick();
        View list = detail.findViewById(R.id.rv_comments);
        assertTrue(ShopTestSupport.waitFor(() -> shown(list) == 10));
        // Page two is loaded first, so the tab below must start its rank from page one and show
        // only LAST rather than adding to the eleven.
        toTheEnd(list);
        assertTrue(ShopTestSupport.waitFor(() -> shown(list) == 11));

        tab(detail, "差评\n1");
        assertTrue(ShopTestSupport.waitFor(() -> GoodsKit.textsOf(list, R.id.tv_commnets).equals(Arrays.asList(LAST))));
    }
}

package com.bradano.guangliang.goods;

import android.view.View;

import com.bradano.ShopTestSupport;
import com.bradano.guangliang.R;
import com.bradano.guangliang.activity.goods.Mall_GoodsDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertTrue;

/** The comments page of the goods detail, with its rank tabs. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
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
}

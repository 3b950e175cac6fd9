/*
 * Draws one filled circle per adapter page in a centred row, with the circle for the selected page
 * in the highlight paint. Measuring and drawing both read the page count live from the pager's
 * adapter; currentPage changes only in setViewPager and onPageSelected.
 */
package com.bradano.common.weiget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.bradano.common.R;

/**
 * ViewPager 的圆点指示器：每页一个圆点，当前页实心高亮，随翻页更新
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint pageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Radius 3dp and gap 8dp, e.g. 6px and 16px at density 2.
        radius = 3 * density;
        gap = 8 * density;
        pageFill.setStyle(Paint.Style.FILL);
        pageFill.setColor(getResources().getColor(R.color.common_indicator_page));
        currentFill.setStyle(Paint.Style.FILL);
        currentFill.setColor(getResources().getColor(R.color.common_indicator_fill));
    }

    public void setViewPager(ViewPager view) {
        // Setting the same pager again does nothing. A new pager first takes this listener off the
        // old one, so the old pager stops driving this view.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        // The page count sets the measured width, so layout is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    private int getCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // The added 1 covers truncation of the float sum. E.g. 3 pages at density 2 give 3*12 +
        // 2*16 + 1 = 69px, plus padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * gap + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        // 圆点整体居中
        float total = count * 2 * radius + (count - 1) * gap;
        // Centres the row in the padded area. left goes below the padding when the row is wider
        // than the view, so the dots then run past both sides.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            // Each dot sits one diameter plus one gap further right; at density 2, dot 1 is
            // centred 34px from left.
            float cx = left + radius + i * (2 * radius + gap);
            canvas.drawCircle(cx, cy, radius, i == currentPage ? currentFill : pageFill);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

/*
 * Five-star rating view that draws its own stars. onMeasure sizes a star from the available height
 * and derives the width from it. onDraw paints selectedNumber stars in the selected colour and the
 * rest in the normal one. When the view is clickable and enabled, onTouchEvent maps the finger's x
 * position to a star count through setItemSelectedNumber, which clamps the value and redraws.
 */
package com.bradano.guangliang.ybq.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bradano.guangliang.R;

/**
 * 星级评分条：画出 5 颗星，前 N 颗为选中色。
 * 布局里设了 android:clickable="true" 时可点击/滑动选择星数（最少 1 颗），否则只用于显示。
 */
public class CustomRatingBar extends View {

    private static final int STAR_COUNT = 5;
    /**
     * 默认 5 星（默认好评），显示用的由调用方 setItemSelectedNumber 覆盖
     */
    private int selectedNumber = STAR_COUNT;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One Path is reused for every star and rebuilt by buildStar, so onDraw allocates nothing.
     */
    private final Path starPath = new Path();
    private final int selectedColor;
    private final int normalColor;

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        selectedColor = ContextCompat.getColor(context, R.color.orange);
        normalColor = ContextCompat.getColor(context, R.color.vifrification);
    }

    public void setItemSelectedNumber(int number) {
        // Clamped to 0–5: 7 becomes 5, and -2 becomes 0. invalidate triggers a redraw with the new
        // count.
        selectedNumber = Math.max(0, Math.min(STAR_COUNT, number));
        invalidate();
    }

    public int getItemSelectedNumber() {
        return selectedNumber;
    }

    /**
     * 星与星的间距为星大小的 1/4
     */
    private int gap(int size) {
        return size / 4;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // Falls back to 20dp per star when the parent gives no height. Vertical padding is not
        // added to this size, so onDraw's stars shrink by the top and bottom padding.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || size == 0) {
            size = (int) (20 * getResources().getDisplayMetrics().density);
        }
        // Example: size 40 gives gap 10 and width 5*40 + 4*10 = 240, plus horizontal padding.
        // resolveSize then applies the width spec.
        int width = STAR_COUNT * size + (STAR_COUNT - 1) * gap(size) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn until the view has a positive inner height.
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft();
        for (int i = 0; i < STAR_COUNT; i++) {
            paint.setColor(i < selectedNumber ? selectedColor : normalColor);
            // The centre and radius place each star in a square of side size.
            buildStar(left + size / 2f, getPaddingTop() + size / 2f, size / 2f);
            canvas.drawPath(starPath, paint);
            // left moves by size plus gap for the next star.
            left += size + gap(size);
        }
    }

    /**
     * 五角星：外顶点与内顶点交替，共 10 个点
     */
    private void buildStar(float cx, float cy, float radius) {
        starPath.reset();
        // Inner points sit at 40% of the outer radius, which sets how thin the arms are.
        float inner = radius * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Points are 36 degrees apart starting at -90 degrees, so the first outer point is
            // straight above the centre.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? radius : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Non-interactive instances fall back to default View handling, which keeps them
        // display-only.
        if (!isClickable() || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            int size = getHeight() - getPaddingTop() - getPaddingBottom();
            int step = size + gap(size);
            if (step > 0) {
                // Example: size 40 gives step 50. With no left padding, x = 120 gives 120/50 = 2,
                // so 3 stars. An x left of the padding truncates to 0 or below and still yields at
                // least 1.
                int index = (int) ((event.getX() - getPaddingLeft()) / step) + 1;
                setItemSelectedNumber(Math.max(1, index));
            }
            if (action == MotionEvent.ACTION_UP) {
                // performClick on release keeps click listeners and accessibility working.
                performClick();
            }
        }
        // Returning true for every event keeps the gesture coming, so MOVE and UP reach this view
        // after DOWN.
        return true;
    }
}

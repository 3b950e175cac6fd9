/*
 * Keeps a RadioGroup of tabs, a ViewPager and an underline view in step by listening to both
 * widgets. Checking a tab moves the pager and the underline and notifies the listener. A page
 * change checks the matching tab, which runs onCheckedChanged again, so the underline and the
 * listener are updated on that path as well. Each side acts only when the other is not already at
 * the target, which stops the two listeners from calling each other without end.
 */
package com.bradano.guangliang.uitls;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

/**
 * 商品详情页顶部“商品/详情/评价”标签与 ViewPager 联动：点标签翻到对应页，翻页时选中对应标签，
 * 下划线移到选中标签的正下方。标签按 RadioGroup 里的顺序对应页码。
 */
public class GoodsDetailFragmentTabUtils implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    public interface OnRadioBtnCheckedChangedListener {
        /** 选中的标签变为第 position 个 */
        void onCheckedChanged(int position);
    }

    private ViewPager viewPager;
    private RadioGroup radioGroup;
    private ImageView underLine;
    private OnRadioBtnCheckedChangedListener listener;

    public GoodsDetailFragmentTabUtils(Context context, ViewPager viewPager, RadioGroup radioGroup, ImageView underLine) {
        this.viewPager = viewPager;
        this.radioGroup = radioGroup;
        this.underLine = underLine;
        radioGroup.setOnCheckedChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        // 布局完成后才有位置，先把下划线放到当前页的标签下
        radioGroup.post(new Runnable() {
            @Override
            public void run() {
                moveUnderLine(GoodsDetailFragmentTabUtils.this.viewPager.getCurrentItem());
            }
        });
    }

    public void setRadioBtnCheckedChangedListener(OnRadioBtnCheckedChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The page number is the checked button's index among all children of the group, so any
        // other child placed in the group shifts the mapping.
        int position = group.indexOfChild(group.findViewById(checkedId));
        // When the selection is cleared, the looked-up view is not a child of the group,
        // indexOfChild returns -1, and nothing happens.
        if (position < 0) {
            return;
        }
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position, true);
        }
        moveUnderLine(position);
        if (listener != null) {
            listener.onCheckedChanged(position);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // A page beyond the number of tabs leaves the currently checked tab as it is.
        if (position < radioGroup.getChildCount()) {
            View button = radioGroup.getChildAt(position);
            if (radioGroup.getCheckedRadioButtonId() != button.getId()) {
                radioGroup.check(button.getId());
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** 下划线水平居中到第 position 个标签下（两者可在不同的父布局里，按窗口坐标换算） */
    private void moveUnderLine(int position) {
        // Also returns early while the underline is detached, because the position is measured
        // against its parent.
        if (position < 0 || position >= radioGroup.getChildCount() || underLine.getParent() == null) {
            return;
        }
        View button = radioGroup.getChildAt(position);
        int[] buttonLoc = new int[2];
        int[] parentLoc = new int[2];
        button.getLocationInWindow(buttonLoc);
        ((View) underLine.getParent()).getLocationInWindow(parentLoc);
        // Both positions are window coordinates, so their difference is the button's left edge
        // inside the underline's parent, and adding half the width difference centres the line.
        // For example, a button at 300 with the parent at 0, the button 120 wide and the underline
        // 40 wide gives x = 300 + 40 = 340.
        underLine.setX(buttonLoc[0] - parentLoc[0] + (button.getWidth() - underLine.getWidth()) / 2f);
    }
}

/*
 * Plays a brief pulse animation on a view.
 */
package com.bradano.common.utils;

import android.view.View;
import android.view.animation.ScaleAnimation;

/**
 * 简单的控件动画
 */
public class AnimalsUtil {

    /** 以中心为轴先放大再复原（收藏成功时的图标） */
    public static void setScale(View view) {
        // Grows to 1.4 times its size about the view's center over 200 ms, then the single REVERSE
        // repeat shrinks it back, so one call lasts 400 ms and ends at normal size.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setRepeatCount(1);
        animation.setRepeatMode(ScaleAnimation.REVERSE);
        view.startAnimation(animation);
    }
}

/*
 * Process-wide registry of open screens and a count of resumed ones. Screens add themselves when
 * created, remove themselves when destroyed, and report resume and pause so appInForeground can
 * answer from the count. pushActivityTop and finishAllActivity take screens out of the list before
 * finishing them, so the screens' later removal calls find nothing.
 */
package com.bradano.common.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面栈管理：记录打开着的 Activity，以及应用是否在前台
 */
public class ActivityManager {
    private static ActivityManager instance;
    /** 按打开顺序排列，最后一个在最上层 */
    private final List<Activity> activitys = new ArrayList<>();
    /** 处于 resumed 状态的界面数 */
    private int resumedCount;

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (!activitys.contains(activity)) {
            activitys.add(activity);
        }
    }

    public void RemoveActivity(Activity activity) {
        activitys.remove(activity);
    }

    public List<Activity> getActivitys() {
        // Returns the live list, so a caller that changes it changes the registry.
        return activitys;
    }

    public void onActivityResumed(Activity activity) {
        resumedCount++;
    }

    public void onActivityPaused(Activity activity) {
        // The floor at zero keeps an unmatched pause from driving the count below zero.
        if (resumedCount > 0) {
            resumedCount--;
        }
    }

    /** 有界面处于前台时为 true */
    public boolean appInForeground() {
        return resumedCount > 0;
    }

    /** 关闭 cls 之上的所有界面，使 cls 回到最上层；栈中没有 cls 时不动 */
    public void pushActivityTop(Class<?> cls) {
        int index = -1;
        // Searches from the top, so the topmost instance wins, and matches the exact class only.
        // Example: with A, B, C, D open and cls B, D and then C are removed and finished, leaving
        // B on top.
        for (int i = activitys.size() - 1; i >= 0; i--) {
            if (activitys.get(i).getClass().equals(cls)) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        for (int i = activitys.size() - 1; i > index; i--) {
            Activity activity = activitys.remove(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** 关闭所有记录的界面 */
    public void finishAllActivity() {
        // Finishes from a snapshot and clears the list first, so the list is already empty when
        // the screens' own removal calls arrive.
        List<Activity> list = new ArrayList<>(activitys);
        activitys.clear();
        for (Activity activity : list) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** 退出：关闭所有界面（进程保留，调用方随后可能打开新的界面） */
    public void exit() {
        finishAllActivity();
    }
}

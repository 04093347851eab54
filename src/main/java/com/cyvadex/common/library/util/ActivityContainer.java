package com.cyvadex.common.library.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存已打开的Activity，用于退出程序、关闭其余页面、判断页面是否还在
 */
public class ActivityContainer {

    private static final ActivityContainer instance = new ActivityContainer();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityContainer() {
    }

    public static ActivityContainer getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 指定类的Activity是否在栈中且未结束
     */
    public synchronized boolean selectActivity(Class<?> activityClass) {
        for (Activity activity : activities) {
            if (activity.getClass() == activityClass && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 关闭全部Activity
     */
    public synchronized void exit() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * 关闭指定类之外的全部Activity
     */
    public synchronized void exit(Class<?> activityClass) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != activityClass) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
                activities.remove(activity);
            }
        }
    }
}

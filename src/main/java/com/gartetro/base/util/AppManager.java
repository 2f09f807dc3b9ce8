package com.gartetro.base.util;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open activities; the current one is the last added.
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<Activity> activities = new Stack<>();

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Null when no activity is open.
     */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.lastElement();
    }

    /**
     * Takes the current activity off the stack at once and finishes it, so currentActivity() then
     * gives the one below.
     */
    public void finishActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * Called from onDestroy; the activity may already be off the stack.
     */
    public void finishActivity(Activity activity) {
        activities.remove(activity);
    }
}

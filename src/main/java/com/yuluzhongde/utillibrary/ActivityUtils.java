/*
 * A single shared, ordered list of activities. Screens add themselves, and other code looks them
 * up as the newest, finds them by exact class, or finishes them. The list keeps insertion order,
 * so the newest activity is the last one added.
 */
package com.yuluzhongde.utillibrary;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of the open activities.
 */
public class ActivityUtils {

    private static final ActivityUtils INSTANCE = new ActivityUtils();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityUtils create() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // The same activity is never added twice.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /** The newest open activity. */
    public Activity currentActivity() {
        // Returns the last one added. The list must not be empty, or get(-1) throws
        // IndexOutOfBoundsException.
        return activities.get(activities.size() - 1);
    }

    public Activity findActivity(Class<?> cls) {
        for (Activity activity : activities) {
            // The class must match exactly, so subclasses do not match. The first match in
            // insertion order is returned.
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /** Removes the activity and finishes it unless it is already finishing or destroyed. */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activities.remove(activity);
        // This check keeps an activity that is already finishing or destroyed from being finished
        // again; it is removed from the list either way.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because finishActivity removes entries from activities, which would
        // otherwise cause a ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }
}

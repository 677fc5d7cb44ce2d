package org.privirix.core.base.utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.privirix.core.base.BaseActivity;

/**
 * The open BaseActivity screens in the order they were created (the last is on top), held weakly.
 */
public final class ActivityStackManager {

    private static final List<WeakReference<BaseActivity>> STACK = new ArrayList<>();

    private ActivityStackManager() {
    }

    public static synchronized void add(WeakReference<BaseActivity> reference) {
        STACK.add(reference);
    }

    public static synchronized void remove(WeakReference<BaseActivity> reference) {
        STACK.remove(reference);
    }

    public static synchronized boolean hasInstanceOf(Class<?> activityClass) {
        for (WeakReference<BaseActivity> reference : STACK) {
            BaseActivity activity = reference.get();
            if (activity != null && !activity.isFinishing() && activityClass.isInstance(activity)) return true;
        }
        return false;
    }

    /**
     * Finishes the screens above the topmost one of the given class (that one stays open). Nothing
     * is closed when no such screen is open.
     */
    public static synchronized void closeActivitiesFromStackTopUntilTheClass(Class<?> activityClass) {
        for (int i = STACK.size() - 1; i >= 0; i--) {
            BaseActivity activity = STACK.get(i).get();
            if (activity != null && activityClass.isInstance(activity)) {
                for (int j = STACK.size() - 1; j > i; j--) {
                    BaseActivity above = STACK.get(j).get();
                    if (above != null && !above.isFinishing()) above.finish();
                }
                return;
            }
        }
    }
}

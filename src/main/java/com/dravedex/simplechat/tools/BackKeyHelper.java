/*
 * Implements "press back twice to leave". The first press shows a toast and records the time. A
 * second press within 2000 ms runs the caller's callback, or otherwise sends the user to the home
 * screen.
 */
package com.dravedex.simplechat.tools;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import org.privirix.core.tools.ToastHelper;

public class BackKeyHelper
{
    /**
     * The activity is held weakly; once it is cleared by release() or by garbage collection,
     * toasts and the home jump are skipped.
     */
    private WeakReference<Activity> reference;

    private String tips;

    private long lastPressedTimeMillis;

    private int interval;

    private BackKeyHelper(Activity activity, String tips)
    {
        this.reference = new WeakReference<>(activity);
        this.tips = TextUtils.isEmpty(tips) ? "再按一次回到桌面" : tips;
        this.interval = 2000;
    }

    public static BackKeyHelper create(Activity activity, String tips)
    {
        return new BackKeyHelper(activity, tips);
    }

    public void onBackKeyPressed()
    {
        onBackKeyPressed(null);
    }

    public void onBackKeyPressed(Callback callback)
    {
        // lastPressedTimeMillis starts at 0, so the first press always falls to the toast branch;
        // a press at t and another at t+1500 triggers the action.
        if (System.currentTimeMillis() - lastPressedTimeMillis < interval)
        {
            if (callback != null)
                callback.callback();
            else
                backToLauncher();
            // Resetting to 0 means a third quick press shows the toast again instead of acting
            // twice.
            lastPressedTimeMillis = 0;
        }
        else
        {
            if (reference.get() != null)
                ToastHelper.show(tips);
            lastPressedTimeMillis = System.currentTimeMillis();
        }
    }

    public void release()
    {
        reference.clear();
    }

    public void backToLauncher()
    {
        // A MAIN/HOME intent brings the launcher to the front without finishing the activity.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        if (reference.get() != null)
            reference.get().startActivity(intent);
    }

    public interface Callback
    {
        void callback();
    }
}

/*
 * Handles title bar buttons for an activity: a left-button click triggers the activity's back
 * handling, while the right button keeps the inherited do-nothing behavior.
 */
package org.privirix.core.widgets.titlebar;

import android.app.Activity;
import android.view.View;

/**
 * 对 TitleBar 左右按钮的默认实现类
 */
public class DefaultButtonHandler extends ButtonHandler {

    private final Activity activity;

    public DefaultButtonHandler(Activity activity) {
        this.activity = activity;
    }

    public static DefaultButtonHandler create(Activity activity) {
        return new DefaultButtonHandler(activity);
    }

    @Override
    public void onLeftClick(View view) {
        activity.onBackPressed();
    }

}

/*
 * Entry point for incoming links that opens the forum post named by the link's "id" query
 * parameter. If the link has no usable id and MainActivity is not already in the activity stack,
 * the splash screen starts instead. The activity then closes itself.
 */
package com.dravedex.simplechat.ui.scheme;

import android.net.Uri;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.MainActivity;
import com.dravedex.simplechat.ui.SplashActivity;
import com.dravedex.simplechat.ui.forum.ForumDetailsActivity;

import org.privirix.core.base.BaseActivity;
import org.privirix.core.base.utils.ActivityStackManager;
import org.privirix.core.tools.LogHelper;
import org.privirix.core.tools.TextHelper;

public class SchemeHandleActivity extends BaseActivity {

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_scheme_handle;
    }

    @Override
    protected void init() {
        boolean handled = false;
        Uri data = getIntent().getData();
        if (data != null) {
            LogHelper.e(data);
            String id = data.getQueryParameter("id");
            // A missing, empty or whitespace-only id is treated as not handled.
            if (!TextHelper.isEmptyAfterTrim(id)) {
                handled = true;
                ForumDetailsActivity.start(this, id);
            }
        }

        // If MainActivity already exists, an unhandled link just closes this screen and leaves the
        // user where they were.
        if (!handled && !ActivityStackManager.hasInstanceOf(MainActivity.class)) {
            SplashActivity.start(this);
        }
        // This runs on every path, so this screen never stays in the back stack.
        finish();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}

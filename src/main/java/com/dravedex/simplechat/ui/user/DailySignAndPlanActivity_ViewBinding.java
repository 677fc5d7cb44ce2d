/*
 * Binds the activity's viewPager and magicIndicator fields to the views with matching ids, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails if a view is missing or has another type.
 */
package com.dravedex.simplechat.ui.user;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.widgets.magicindicator.MagicIndicator;

public class DailySignAndPlanActivity_ViewBinding implements Unbinder {
    private DailySignAndPlanActivity target;

    public DailySignAndPlanActivity_ViewBinding(DailySignAndPlanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DailySignAndPlanActivity_ViewBinding(DailySignAndPlanActivity target,
                                                View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    }

    @Override
    public void unbind() {
        DailySignAndPlanActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws here instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.magicIndicator = null;
    }
}

/*
 * Binds the fragment's state layout, its two RecyclerViews and the banner container from the view
 * passed in as source, and nulls them again on unbind. There is no one-argument form, so the
 * caller must supply the fragment's inflated root view.
 */
package com.dravedex.simplechat.ui.user;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

import org.privirix.core.widgets.DataStateLayout;

public class DailySignFragment_ViewBinding implements Unbinder {
    private DailySignFragment target;

    public DailySignFragment_ViewBinding(DailySignFragment target, View source) {
        this.target = target;

        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
        target.rvSignRecords = Utils.findRequiredViewAsType(source, R.id.rvSignRecords, "field 'rvSignRecords'", RecyclerView.class);
        target.rvMission = Utils.findRequiredViewAsType(source, R.id.rvMission, "field 'rvMission'", RecyclerView.class);
        target.banner_container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'banner_container'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        DailySignFragment target = this.target;
        // Unbinding twice throws because target was already nulled. Each bound field is cleared so
        // the fragment stops holding its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stateLayout = null;
        target.rvSignRecords = null;
        target.rvMission = null;
        target.banner_container = null;
    }
}

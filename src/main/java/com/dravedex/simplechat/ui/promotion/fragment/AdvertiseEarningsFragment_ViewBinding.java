/*
 * Looks up the earnings fragment's list view by id into rv_list, and clears that field on unbind.
 */
package com.dravedex.simplechat.ui.promotion.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class AdvertiseEarningsFragment_ViewBinding implements Unbinder {
    private AdvertiseEarningsFragment target;

    public AdvertiseEarningsFragment_ViewBinding(AdvertiseEarningsFragment target, View source) {
        this.target = target;

        // Throws when the rv_list id is absent from the layout or the view found is not a
        // RecyclerView.
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AdvertiseEarningsFragment target = this.target;
        // A second unbind throws, since the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;
    }
}

/*
 * Binds the fragment's list and refresh-layout fields to views looked up by id in the inflated
 * layout, and clears those fields again on unbind.
 */
package com.dravedex.simplechat.ui.promotion.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AdvertiseChildPromotionFragment_ViewBinding implements Unbinder {
    private AdvertiseChildPromotionFragment target;

    public AdvertiseChildPromotionFragment_ViewBinding(AdvertiseChildPromotionFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is of another type, and
        // names the field in its message.
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AdvertiseChildPromotionFragment target = this.target;
        // target is nulled first, so a second unbind throws instead of running again; the view
        // fields are then set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;
        target.smartRefresh = null;
    }
}

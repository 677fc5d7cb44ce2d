/*
 * Binds the activity's rv_emoj_list field to the RecyclerView with that id, by default searching
 * the window's decor view, and clears the field on unbind.
 */
package com.dravedex.simplechat.ui.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class EmojListActivity_ViewBinding implements Unbinder {
    private EmojListActivity target;

    public EmojListActivity_ViewBinding(EmojListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EmojListActivity_ViewBinding(EmojListActivity target,
                                        View source) {
        this.target = target;

        target.rv_emoj_list = Utils.findRequiredViewAsType(source, R.id.rv_emoj_list, "field 'rv_emoj_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EmojListActivity target = this.target;
        // A second unbind throws because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_emoj_list = null;
    }
}

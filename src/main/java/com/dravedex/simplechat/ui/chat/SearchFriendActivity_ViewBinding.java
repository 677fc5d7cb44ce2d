/*
 * Wires SearchFriendActivity's annotated fields and click method. The constructor finds etContent
 * and rv_list in the source view and puts a debounced listener on cance_tv that forwards to
 * OnViewClicked, and unbind undoes all of this.
 */
package com.dravedex.simplechat.ui.chat;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class SearchFriendActivity_ViewBinding implements Unbinder {
    private SearchFriendActivity target;

    /**
     * Kept so unbind can detach the cance_tv listener.
     */
    private View view7f09011d;

    public SearchFriendActivity_ViewBinding(SearchFriendActivity target) {
        // The window's decor view is the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public SearchFriendActivity_ViewBinding(final SearchFriendActivity target, View source) {
        this.target = target;

        View view;
        // A missing view fails here, with the description naming the field or method.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cance_tv, "method 'OnViewClicked'");
        view7f09011d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SearchFriendActivity target = this.target;
        // target is null after the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;
        target.rv_list = null;

        // Detaching the listener drops the view's reference to the activity.
        view7f09011d.setOnClickListener(null);
        view7f09011d = null;
    }
}

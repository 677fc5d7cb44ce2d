/*
 * Connects OrderCompletedActivity's exchange-again field to its view and routes clicks on the
 * exchange-again and browse-order views to the activity's matching methods. The one-argument
 * constructor searches the window's decor view, so it must run after the content view is set.
 * unbind clears the field and both listeners once; a second call throws IllegalStateException.
 */
package com.dravedex.simplechat.ui.home.home3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class OrderCompletedActivity_ViewBinding implements Unbinder {
    private OrderCompletedActivity target;

    /**
     * Views kept so unbind can remove their listeners; the browse-order view has no field on the
     * activity.
     */
    private View tvExchangeAgainView;
    private View tvBrowseOrderView;

    @UiThread
    public OrderCompletedActivity_ViewBinding(OrderCompletedActivity target) {
        // The decor view covers the whole window, so any id in the content layout is found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderCompletedActivity_ViewBinding(final OrderCompletedActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is missing, and the cast throws if the view is not a
        // TextView.
        view = Utils.findRequiredView(source, R.id.tvExchangeAgain, "field 'tvExchangeAgain' and method 'tvExchangeAgain'");
        target.tvExchangeAgain = Utils.castView(view, R.id.tvExchangeAgain, "field 'tvExchangeAgain'", TextView.class);
        tvExchangeAgainView = view;
        // The debouncing listener drops a click that follows another one too closely, so a double
        // tap starts one pair of screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvExchangeAgain();
            }
        });
        // The browse-order view is bound only for its click.
        view = Utils.findRequiredView(source, R.id.tvBrowseOrder, "method 'tvBrowseOrder'");
        tvBrowseOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvBrowseOrder();
            }
        });
    }

    @Override
    public void unbind() {
        OrderCompletedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail at the check above.
        this.target = null;

        target.tvExchangeAgain = null;

        // Listeners are removed through the kept views, then those references are dropped.
        tvExchangeAgainView.setOnClickListener(null);
        tvExchangeAgainView = null;
        tvBrowseOrderView.setOnClickListener(null);
        tvBrowseOrderView = null;
    }
}

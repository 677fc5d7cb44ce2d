/*
 * Wires ForumReportView's etContent field and its confirm and cancel click handlers to views found
 * under a source view, and unbind undoes that wiring. Each click listener forwards to the target's
 * package-private handler method.
 */
package com.dravedex.simplechat.widgets.view;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class ForumReportView_ViewBinding implements Unbinder {
    private ForumReportView target;

    private View ivConfirmView;
    private View ivCancelView;

    public ForumReportView_ViewBinding(ForumReportView target) {
        // Uses the dialog window's decor view as the search root, so the content view must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ForumReportView_ViewBinding(final ForumReportView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not an EditText, so a
        // layout missing a view fails at bind time.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivConfirm, "method 'ivConfirm'");
        ivConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.ivConfirm();
            }
        });

        view = Utils.findRequiredView(source, R.id.ivCancel, "method 'ivCancel'");
        ivCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.ivCancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForumReportView target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etContent = null;

        ivConfirmView.setOnClickListener(null);
        ivConfirmView = null;

        ivCancelView.setOnClickListener(null);
        ivCancelView = null;
    }
}

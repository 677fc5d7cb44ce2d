/*
 * A two-button confirmation dialog, built through a fluent Builder that collects title, message,
 * button texts, listeners and flags and then inflates a fixed layout in build(). The click
 * handlers are installed on the inflated button views, and each one passes the dialog it was built
 * with to the matching AlertDialog2.OnClickListener. If no listener was set for a button, a click
 * on it just dismisses the dialog. Setters may be called in any order, but only values set before
 * build() shape the views; the listener fields are read later, at click time.
 */
package org.privirix.core.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.privirix.core.R;

public class AlertDialog2 extends Dialog {
    public AlertDialog2(Context context) {
        super(context);
    }

    public AlertDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Class used to construct AlertDialog2 instances.
     */
    public static class Builder {
        private Context context;
        private CharSequence positiveButtonText;
        private CharSequence negativeButtonText;
        private OnClickListener positiveButtonListener;
        private OnClickListener negativeButtonListener;
        /**
         * When true, build() hides the negative button and the divider line next to it, leaving
         * only the positive button.
         */
        private boolean isSingleButton;
        private boolean cancelable;
        private String message;
        private String title;
        /**
         * Set by build(); the click handlers act on the dialog they were built with.
         */
        private AlertDialog2 dialog;

        /**
         * @param context The parent context
         */
        public Builder(Context context) {
            this.context = context;
            // Dialogs are cancelable unless setCancelable(false) is called before build().
            this.cancelable = true;
        }

        /**
         * @param title The title text shown at the top of the AlertDialog2
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * @param message The message to be displayed in the AlertDialog2
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setSingleButton(boolean isSingleButton) {
            this.isSingleButton = isSingleButton;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Resolves the string resource through the builder's context right away, so the resource
         * must exist when this is called.
         */
        public Builder setPositiveButton(int textId, final OnClickListener listener) {
            return setPositiveButton(context.getString(textId), listener);
        }

        public Builder setPositiveButton(CharSequence text, final OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, final OnClickListener listener) {
            return setNegativeButton(context.getString(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, final OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonListener = listener;
            return this;
        }

        public AlertDialog2 build() {
            // Each build() makes a new dialog and overwrites this field, so the field only ever
            // refers to the most recent dialog.
            dialog = new AlertDialog2(context, R.style.CustomDialog);
            // The click lambdas capture this local rather than the field, so a dialog whose
            // builder is built again still passes itself, not the newer dialog, to its listeners.
            final AlertDialog2 builtDialog = dialog;

            View view = View.inflate(context, R.layout.layout_alert_dialog2, null);
            TextView titleView = view.findViewById(R.id.tvTitle);
            TextView contentView = view.findViewById(R.id.tvContent);
            TextView positiveView = view.findViewById(R.id.tvPositive);
            View splitLineView = view.findViewById(R.id.btnSplitLine);
            TextView negativeView = view.findViewById(R.id.tvNegative);

            // A null title leaves whatever text the layout already defines for the title view; the
            // same applies to both button texts below.
            if (title != null) {
                titleView.setText(title);
            }

            contentView.setText(message);

            if (positiveButtonText != null) {
                positiveView.setText(positiveButtonText);
            }

            if (negativeButtonText != null) {
                negativeView.setText(negativeButtonText);
            }

            // The divider and the negative button are hidden or shown together so the single
            // remaining button does not sit beside a stray separator.
            negativeView.setVisibility(isSingleButton ? View.GONE : View.VISIBLE);
            splitLineView.setVisibility(isSingleButton ? View.GONE : View.VISIBLE);

            // The listener field is read when the click happens, not when build() runs, so calling
            // setPositiveButton after build() changes what an already built dialog does. A
            // non-null listener replaces the automatic dismiss, so it must dismiss the dialog
            // itself if it should close.
            positiveView.setOnClickListener(v -> {
                if (positiveButtonListener != null) {
                    positiveButtonListener.onClick(builtDialog);
                } else {
                    builtDialog.dismiss();
                }
            });

            negativeView.setOnClickListener(v -> {
                if (negativeButtonListener != null) {
                    negativeButtonListener.onClick(builtDialog);
                } else {
                    builtDialog.dismiss();
                }
            });

            dialog.setCancelable(cancelable);
            dialog.setContentView(view);
            return dialog;
        }

        /**
         * Builds a fresh dialog on every call, so calling show() twice shows two separate dialogs.
         */
        public void show() {
            build().show();
        }
    }

    /**
     * Receives the dialog whose button was clicked, so one listener can be shared by several
     * dialogs.
     */
    public interface OnClickListener {
        void onClick(AlertDialog2 dialog);
    }
}

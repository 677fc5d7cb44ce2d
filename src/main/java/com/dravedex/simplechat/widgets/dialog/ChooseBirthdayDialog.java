/*
 * Builds a dialog that sits on the bottom edge and holds a date picker. The Builder stores an
 * optional starting date and a callback. build() inflates the layout, wires the close and confirm
 * buttons and pre-fills the picker, and show() builds and then displays. setDate must be called
 * before build() because the date is read only there, while the callback is read each time confirm
 * is clicked.
 */
package com.dravedex.simplechat.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.widgets.TimePickerView;

import java.util.Calendar;

public class ChooseBirthdayDialog extends Dialog {

    public ChooseBirthdayDialog(Context context) {
        super(context);
    }

    public ChooseBirthdayDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 and -2 are the LayoutParams values MATCH_PARENT and WRAP_CONTENT, so the sheet spans
        // the full width and its height fits the content.
        getWindow().getAttributes().width = -1;
        getWindow().getAttributes().height = -2;
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
    }

    public static class Builder {

        private Context context;
        private ChooseBirthdayDialog dialog;
        private TimePickerView pickerView;
        private Callback callback;

        public interface Callback {
            void callback(Dialog dialog, Calendar date);
        }

        private Calendar date;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public ChooseBirthdayDialog build() {
            // Each build() creates a new dialog and overwrites this field; the close and confirm
            // listeners read the field when clicked.
            dialog = new ChooseBirthdayDialog(context, R.style.CustomDialog_BottomIn);
            View view = View.inflate(context, R.layout.dialog_choose_birthday, null);
            view.findViewById(R.id.ivClose).setOnClickListener((v) -> {
                dialog.dismiss();
            });
            pickerView = view.findViewById(R.id.pickerView);
            // With no preset date, the picker keeps the date it starts with.
            if (date != null) {
                pickerView.setDate(date);
            }
            view.findViewById(R.id.ivConfirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm never dismisses the dialog; the callback receives it and must close
                    // it if needed.
                    if (callback != null) {
                        callback.callback(dialog, pickerView.getDate());
                    }
                }
            });
            dialog.setContentView(view);
            return dialog;
        }

        public void show() {
            build().show();
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }
    }
}

// Stand-in for the NetEase IM UIKit: a dialog listing actions; tapping one runs it and closes the dialog.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CustomAlertDialog extends Dialog {
    public interface onSeparateItemClickListener {
        void onClick();
    }

    private final List<String> labels = new ArrayList<>();
    private final List<onSeparateItemClickListener> actions = new ArrayList<>();
    private CharSequence title;
    private LinearLayout content;

    public CustomAlertDialog(Context context) {
        super(context);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void addItem(String label, onSeparateItemClickListener listener) {
        labels.add(label);
        actions.add(listener);
        if (content != null) {
            addRow(label, listener);
        }
    }

    public int getItemCount() {
        return labels.size();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (title != null) {
            TextView t = row(title);
            t.setTextColor(Color.GRAY);
            content.addView(t);
        }
        for (int i = 0; i < labels.size(); i++) {
            addRow(labels.get(i), actions.get(i));
        }
        setContentView(content);
    }

    private TextView row(CharSequence text) {
        TextView v = new TextView(getContext());
        v.setText(text);
        v.setTextColor(Color.BLACK);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getContext().getResources().getDisplayMetrics());
        v.setPadding(pad, pad, pad, pad);
        return v;
    }

    private void addRow(String label, final onSeparateItemClickListener listener) {
        TextView v = row(label);
        v.setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.onClick();
            }
        });
        content.addView(v);
    }
}

// Stand-in for the NetEase IM UIKit: a grid of emoticons and a delete key; a tap reports the emoticon's tag.
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

public class EmoticonPickerView extends LinearLayout {
    public static final String DELETE_KEY = "/DEL";

    private IEmoticonSelectedListener listener;
    private boolean withSticker;
    private GridLayout grid;

    public EmoticonPickerView(Context context) {
        super(context);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** There are no stickers here; the flag is kept. */
    public void setWithSticker(boolean withSticker) {
        this.withSticker = withSticker;
    }

    public void show(IEmoticonSelectedListener listener) {
        this.listener = listener;
        if (grid == null) {
            grid = new GridLayout(getContext());
            grid.setColumnCount(5);
            for (Map.Entry<String, String> e : MoonUtil.EMOTICONS.entrySet()) {
                grid.addView(key(e.getValue(), e.getKey()));
            }
            grid.addView(key("\u232B", DELETE_KEY));
            addView(grid);
        }
        setVisibility(VISIBLE);
    }

    private TextView key(String label, final String key) {
        TextView v = new TextView(getContext());
        v.setText(label);
        v.setTag(key);
        v.setGravity(Gravity.CENTER);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        v.setMinWidth(size);
        v.setMinHeight(size);
        v.setOnClickListener(view -> {
            if (listener != null) {
                listener.onEmojiSelected(key);
            }
        });
        return v;
    }
}

/*
 * A SeekBar with six positions, 0 to 5. One callback hears about every progress change and every
 * default position that is set.
 */
package com.dravedex.simplechat.widgets.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A slider of font-size steps: position 0 is the smallest, 1 the standard size.
 */
public class FontSizeView extends SeekBar {
    private OnChangeCallbackListener listener;

    public FontSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(5);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) listener.onChangeListener(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setChangeCallbackListener(OnChangeCallbackListener listener) {
        this.listener = listener;
    }

    public void setDefaultPosition(int position) {
        setProgress(position);
        // Calls the listener directly because setProgress reports nothing when the position is
        // unchanged. When the position does change, the seek bar callback has already reported it,
        // so the listener hears it twice.
        if (listener != null) listener.onChangeListener(position);
    }

    public interface OnChangeCallbackListener {
        void onChangeListener(int position);
    }
}

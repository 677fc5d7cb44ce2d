// Stand-in for cjt2325 CameraView (JCameraView): no camera here, a plain view that records nothing.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

/** A dark preview area with the tip and a back button; with no camera it never captures or records. */
public class JCameraView extends FrameLayout {
    private final TextView tip;
    private ClickListener leftClickListener;
    private ClickListener rightClickListener;
    private ErrorListener errorListener;
    private JCameraListener cameraListener;
    private String saveVideoPath;
    private int features;
    private int mediaQuality;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        tip = new TextView(context);
        tip.setTextColor(Color.WHITE);
        tip.setPadding(pad, pad, pad, pad * 4);
        addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        TextView left = new TextView(context);
        left.setText("返回");
        left.setTextColor(Color.WHITE);
        left.setPadding(pad, pad, pad, pad);
        left.setOnClickListener(v -> {
            if (leftClickListener != null) leftClickListener.onClick();
        });
        addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
    }

    /**
     * Stored but never read here; the library writes recorded video under this path.
     */
    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
    }

    /** Capture only, record only, or both (the library's feature codes). */
    public void setFeatures(int state) {
        features = state;
    }

    public void setTip(String text) {
        tip.setText(text);
    }

    public void setMediaQuality(int quality) {
        mediaQuality = quality;
    }

    /**
     * Never called here, while the library reports camera failures and a missing audio permission
     * through it.
     */
    public void setErrorLisenter(ErrorListener listener) {
        errorListener = listener;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        cameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        leftClickListener = listener;
    }

    /**
     * No right button exists here, so this listener never fires; the library's capture bar calls
     * it from its right icon.
     */
    public void setRightClickListener(ClickListener listener) {
        rightClickListener = listener;
    }

    /** There is no camera to open. */
    public void onResume() {
    }

    public void onPause() {
    }
}

/*
 * Caps the scroll view's measured height at an optional maximum and forwards scroll offset changes
 * to a single listener of its own interface type.
 */
package org.privirix.core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import org.privirix.core.R;

public class ScrollView2 extends ScrollView {

    /**
     * Maximum height in pixels from the XML attribute, truncated to int. A value of 0, which is
     * also what the view gets without attributes, turns the cap off.
     */
    private int maxHeight;
    private OnScrollChangeListener onScrollChangeListener;

    public ScrollView2(Context context) {
        this(context, null);
    }

    public ScrollView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray t = getResources().obtainAttributes(attrs, R.styleable.ScrollView2);
            maxHeight = (int) t.getDimension(R.styleable.ScrollView2_maxHeight, 0);
            t.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Starts as the parent's spec and is replaced only when the cap applies.
        int height = heightMeasureSpec;
        if (maxHeight > 0) {
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            // The cap applies when the parent offers more than maxHeight or leaves the height
            // unspecified. For example, a 1200px offer with maxHeight 800 becomes AT_MOST 800,
            // while a 600px offer is passed on as is.
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    || heightSize > maxHeight) {
                // AT_MOST lets shorter content measure smaller than the cap instead of being
                // stretched to it.
                height = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, height);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The listener is called only after the superclass has handled the scroll, and only if one
        // is set.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        // Replaces any earlier listener; passing null stops the callbacks.
        this.onScrollChangeListener = onScrollChangeListener;
    }

    /**
     * Receives the new and old horizontal and vertical scroll offsets, in the same order as
     * onScrollChanged.
     */
    public interface OnScrollChangeListener {

        void onScrollChanged(int l, int t, int oldl, int oldt);

    }

}

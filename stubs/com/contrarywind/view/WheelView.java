// Stand-in for contrarywind WheelView (the wheel under bigkoo Android-PickerView).
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical wheel of the adapter's items (their toString): drag or fling it, it settles on the
 * item nearest the centre, which is drawn between the two divider lines.
 */
public class WheelView extends View {
    public enum DividerType { FILL, WRAP }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;

    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private DividerType dividerType = DividerType.FILL;
    private int visibleCount = 5;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private boolean cyclic;
    private boolean alphaGradient;
    private boolean centerLabel = true;
    private float itemHeight;
    /** Scroll position in px: item i is centred at i * itemHeight. */
    private float scrollPos;
    private int selected;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(sp(16));
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        updateItemHeight();
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                scrollPos = clampPos(scrollPos + dy);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : (int) maxPos();
                scroller.fling(0, (int) scrollPos, 0, (int) -vy, 0, 0, min, max);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int steps = Math.round((e.getY() - getHeight() / 2f) / itemHeight);
                settleTo(clampPos(Math.round(scrollPos / itemHeight + steps) * itemHeight));
                return true;
            }
        });
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private void updateItemHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        itemHeight = (fm.descent - fm.ascent) * lineSpacingMultiplier;
        scrollPos = selected * itemHeight;
        requestLayout();
        invalidate();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = itemsCount();
        if (selected >= count) selected = 0;
        scroller.forceFinished(true);
        scrollPos = selected * itemHeight;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        selected = count == 0 ? 0 : Math.max(0, Math.min(count - 1, index));
        scroller.forceFinished(true);
        scrollPos = selected * itemHeight;
        invalidate();
    }

    public int getCurrentItem() {
        return selected;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /**
     * An even count is raised by one here, for example 4 becomes 5; the library ignores an even
     * count and keeps its previous one.
     */
    public void setItemsVisibleCount(int count) {
        visibleCount = Math.max(1, count % 2 == 0 ? count + 1 : count);
        requestLayout();
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
        invalidate();
    }

    /** Size in sp. */
    public void setTextSize(float size) {
        textPaint.setTextSize(sp(size));
        updateItemHeight();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = Math.max(1f, multiplier);
        updateItemHeight();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    /**
     * Stored but never read, as this stub draws no label; in the library it decides whether the
     * label shows only on the centre item.
     */
    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float maxPos() {
        return Math.max(0, itemsCount() - 1) * itemHeight;
    }

    private float clampPos(float pos) {
        return cyclic ? pos : Math.max(0, Math.min(maxPos(), pos));
    }

    private void settleTo(float target) {
        scroller.forceFinished(true);
        scroller.startScroll(0, Math.round(scrollPos), 0, Math.round(target - scrollPos), 200);
        postInvalidateOnAnimation();
    }

    private void settled() {
        int count = itemsCount();
        if (count == 0) return;
        int index = Math.round(scrollPos / itemHeight);
        index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
        // The listener hears only a change of index here; the library calls it each time the wheel
        // comes to rest, even on the same item.
        if (index != selected) {
            selected = index;
            if (listener != null) listener.onItemSelected(index);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollPos = scroller.getCurrY();
            if (scroller.isFinished()) {
                float snapped = clampPos(Math.round(scrollPos / itemHeight) * itemHeight);
                if (Math.abs(snapped - scrollPos) > 0.5f) {
                    settleTo(snapped);
                } else {
                    scrollPos = snapped;
                    settled();
                }
            }
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settleTo(clampPos(Math.round(scrollPos / itemHeight) * itemHeight));
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(itemHeight * visibleCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * Items are drawn flat at even spacing; the library draws them on a curved, 3D-like wheel that
     * shrinks them toward the edges.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        int count = itemsCount();
        float maxText = 0;
        if (count > 0) {
            int first = (int) Math.floor(scrollPos / itemHeight) - visibleCount / 2 - 1;
            int last = first + visibleCount + 2;
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float baselineShift = -(fm.ascent + fm.descent) / 2f;
            for (int k = first; k <= last; k++) {
                int index = k;
                if (cyclic) {
                    index = ((k % count) + count) % count;
                } else if (k < 0 || k >= count) {
                    continue;
                }
                float y = centerY + k * itemHeight - scrollPos;
                float distance = Math.abs(y - centerY);
                textPaint.setColor(distance < itemHeight / 2f ? textColorCenter : textColorOut);
                if (alphaGradient) {
                    float fade = 1f - Math.min(1f, distance / (centerY + itemHeight / 2f));
                    textPaint.setAlpha((int) (Color.alpha(textPaint.getColor()) * Math.max(0.2f, fade)));
                }
                String text = String.valueOf(adapter.getItem(index));
                maxText = Math.max(maxText, textPaint.measureText(text));
                canvas.drawText(text, centerX, y + baselineShift, textPaint);
            }
        }
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        float left = 0;
        float right = getWidth();
        if (dividerType == DividerType.WRAP && maxText > 0) {
            left = Math.max(0, centerX - maxText / 2f - itemHeight / 4f);
            right = Math.min(getWidth(), centerX + maxText / 2f + itemHeight / 4f);
        }
        canvas.drawLine(left, top, right, top, dividerPaint);
        canvas.drawLine(left, bottom, right, bottom, dividerPaint);
    }
}

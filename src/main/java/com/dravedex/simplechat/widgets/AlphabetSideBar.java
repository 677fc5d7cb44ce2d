/*
 * Draws the letters A to Z as a vertical strip of equal-height rows and reports which letter a
 * finger is over. onSizeChanged splits the view height into one row per letter. onDraw uses that
 * row height to centre each letter and to highlight the touched row. onTouchEvent maps each down
 * or move Y coordinate to a row through computePosition. The touched index and the touching flag
 * are shared by touch handling and drawing, and the listener fires only when the touched row
 * differs from the previous one.
 */
package com.dravedex.simplechat.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class AlphabetSideBar extends View {

    private String[] alphabets = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
            "X", "Y", "Z" };

    private OnAlphabetChangedListener onAlphabetChangedListener;

    /**
     * Index of the touched row, or -1 when no finger is down. It is reset to -1 on up or cancel,
     * so the first row of the next touch always reports its letter.
     */
    private int which = -1;
    private boolean isTouching;

    private Paint paint;
    private float symbolHeight;
    private int normalTextColor = 0x66ffffff;
    private int selectTextColor = 0xffffffff;
    private int selectBgColor = 0x33ffffff;

    public AlphabetSideBar(Context context) {
        this(context, null);
    }

    public AlphabetSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlphabetSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(11f * getContext().getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Row height is kept as a float so the rows fill the view exactly; a 520px tall view gives
        // 20px per letter. It stays 0 until the first size change.
        symbolHeight = h * 1f / alphabets.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < alphabets.length; i++) {
            float viewWidth = getWidth();
            float start = symbolHeight * i;
            float end = start + symbolHeight;
            paint.setStyle(Paint.Style.FILL);
            // Baseline that centres the glyph in its row. Ascent is negative, so subtracting half
            // of (descent + ascent) moves the baseline below the row midpoint by half the text's
            // visual height.
            float textY = end - (symbolHeight / 2f) - (paint.descent() + paint.ascent()) / 2;
            int color = normalTextColor;
            // The highlight background is drawn before the letter, so the letter stays on top of
            // it.
            if (isTouching && i == which) {
                color = selectTextColor;
                paint.setColor(selectBgColor);
                canvas.drawRect(0, start, viewWidth, end, paint);
            }
            paint.setColor(color);
            canvas.drawText(String.valueOf(alphabets[i]), viewWidth / 2f, textY, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //阻止父布局拦截后续事件
        getParent().requestDisallowInterceptTouchEvent(true);
        // ACTION_DOWN 和 ACTION_MOVE 中执行的逻辑一样，可以合并处理
        switch (event.getAction()) {
            // Down and move share the same handling: each maps the current Y to a row.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                computePosition(event.getY());
                break;
            // Release or cancel clears the highlight and redraws without calling the listener.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                which = -1;
                invalidate();
                break;
        }
        // Consumes every event so this view keeps receiving the rest of the gesture.
        return true;
    }

    private void computePosition(float y) {
        // Truncates Y to a row index and clamps it into 0..25, so a drag above or below the bar
        // still selects A or Z. With 20px rows, y = 45 gives row 2 (C) and y = -25 gives -1, which
        // is clamped to 0.
        int newPosition = (int) (y / symbolHeight);
        if (newPosition < 0)
            newPosition = 0;
        else if (newPosition >= alphabets.length)
            newPosition = alphabets.length - 1;
        // 选中项不变时不需要重复回调和刷新
        if (isTouching && which == newPosition) return;
        isTouching = true;
        // which still holds the previous row here, so this comparison decides whether the letter
        // changed before which is overwritten below.
        if (which != newPosition && onAlphabetChangedListener != null) {
            onAlphabetChangedListener.onAlphabetChanged(alphabets[newPosition]);
        }
        which = newPosition;
        invalidate();
    }

    public void setOnAlphabetChangedListener(OnAlphabetChangedListener onAlphabetChangedListener) {
        this.onAlphabetChangedListener = onAlphabetChangedListener;
    }

    public interface OnAlphabetChangedListener {
        void onAlphabetChanged(String alphabet);
    }

}

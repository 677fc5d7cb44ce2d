// Stand-in for haozhang's SlantedTextView: draws its text on a slanted band across a top corner.
package com.haozhang.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dravedex.simplechat.R;

/** app:slantedMode left (top-left corner) or right (top-right corner). */
public class SlantedTextView extends View {
    public static final int MODE_LEFT = 0;
    public static final int MODE_RIGHT = 1;

    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path band = new Path();
    private String text = "";
    private float length;
    private int mode = MODE_LEFT;

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlantedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlantedTextView, defStyleAttr, 0);
        String t = a.getString(R.styleable.SlantedTextView_slantedText);
        if (t != null) text = t;
        textPaint.setColor(a.getColor(R.styleable.SlantedTextView_slantedTextColor, Color.WHITE));
        textPaint.setTextSize(a.getDimension(R.styleable.SlantedTextView_slantedTextSize, dp(12)));
        bandPaint.setColor(a.getColor(R.styleable.SlantedTextView_slantedBackgroundColor, Color.parseColor("#E64461")));
        length = a.getDimension(R.styleable.SlantedTextView_slantedLength, dp(20));
        mode = a.getInt(R.styleable.SlantedTextView_slantedMode, MODE_LEFT);
        a.recycle();
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public SlantedTextView setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float side = Math.min(w, h);
        float inner = Math.max(0, side - length);
        band.reset();
        // Only the two top-corner modes are drawn; any other mode value falls through to the
        // top-left band, whereas the library also has bottom-corner and triangle modes.
        if (mode == MODE_RIGHT) {
            band.moveTo(w - side, 0);
            band.lineTo(w - inner, 0);
            band.lineTo(w, inner);
            band.lineTo(w, side);
        } else {
            band.moveTo(inner, 0);
            band.lineTo(side, 0);
            band.lineTo(0, side);
            band.lineTo(0, inner);
        }
        band.close();
        canvas.drawPath(band, bandPaint);
        // The band's middle line runs at 45 degrees; the text is drawn centred on it.
        float mid = (side + inner) / 4f;
        float cx = mode == MODE_RIGHT ? w - mid : mid;
        float cy = mid;
        canvas.save();
        canvas.rotate(mode == MODE_RIGHT ? 45 : -45, cx, cy);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
        canvas.restore();
    }
}

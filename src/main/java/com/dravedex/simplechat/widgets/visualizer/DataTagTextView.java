/*
 * Draws a text view with a legend dot in front of its text: a filled circle in circleColor with a
 * smaller white circle on top, vertically centered. The radii match DataVisualizer's data point
 * markers, so the dot looks like a chart marker. The color comes from the first attribute of the
 * DataTagTextView styleable and otherwise falls back to a fixed default.
 */
package com.dravedex.simplechat.widgets.visualizer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dravedex.simplechat.R;

import org.privirix.core.tools.DimensionHelper;

public class DataTagTextView extends AppCompatTextView {
    private float smallCircleRadius;
    private float bigCircleRadius;
    private int circleColor;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DataTagTextView(Context context) {
        this(context, null);
    }

    public DataTagTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataTagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);

        // Radii scale with screen density; at density 2 they are 3 and 6.4 pixels.
        smallCircleRadius = DimensionHelper.getDensity() * 1.5f;
        bigCircleRadius = DimensionHelper.getDensity() * 3.2f;
        circleColor = 0xffffaaaa;

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DataTagTextView);
            // Index 0 is the first attribute in the styleable. The array is recycled right after
            // it is read.
            circleColor = typedArray.getColor(0, circleColor);
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle is centered at x = bigCircleRadius, so its left edge touches the view's left
        // edge. The superclass draws the text without any offset, so the dot overlaps the text
        // unless start padding is given.
        float circleCenterY = getHeight() / 2.0f;
        paint.setColor(circleColor);
        canvas.drawCircle(bigCircleRadius, circleCenterY, bigCircleRadius, paint);
        paint.setColor(0xffffffff);
        canvas.drawCircle(bigCircleRadius, circleCenterY, smallCircleRadius, paint);

        // Called after the circles, so the text paints on top of them.
        super.onDraw(canvas);
    }
}

/*
 * A square ring, sized by dip2px(30), drawn with a white stroke in one of two modes. In pull mode,
 * setProgress (capped at 1) draws an arc clockwise from the top covering progress·360 degrees.
 * After start() the ring spins: each frame rotates the canvas, grows or shrinks an arc, advances
 * loadingProgress by 0.012 and invalidates itself. This continues until reset() clears the loading
 * flag.
 */
package com.dravedex.simplechat.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import org.privirix.core.tools.DimensionHelper;

public class RefreshView extends View {

    private Paint paint;

    private float strokeWidth;

    private float arcTop;
    private float arcLeft;
    private float arcRight;
    private float arcBottom;

    private float progress;

    private float cx;
    private float cy;
    private float radius;

    private float loadingProgress;

    private boolean isLoading;

    public RefreshView(Context context) {
        this(context, null);
    }

    public RefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The stroke width scales with DimensionHelper.getDensity(). The arc bounds are inset by
        // half of it so the stroke stays inside the view.
        strokeWidth = 4 * DimensionHelper.getDensity();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isLoading){
            canvas.rotate(loadingProgress*360,cx,cy);
            float st;
            float sw;
            // In the first half of a cycle the sweep grows from 0 to 360 at a fixed start. In the
            // second half the start moves round while the sweep shrinks. For example, 0.75 gives a
            // start of 180 and a sweep of 180.
            if (loadingProgress <0.5f){
                sw=loadingProgress*2*360;
                st=0;
            }else {
                st=(loadingProgress-0.5f)*2*360;
                sw=360-st;
            }
            canvas.drawArc(arcLeft,arcTop,arcRight,arcBottom,st,sw,false,paint);
            // One cycle takes about 84 frames (1 / 0.012), after which it wraps back to 0.
            loadingProgress+=0.012f;
            if (loadingProgress>1){
                loadingProgress=0;
            }
            // Self-invalidation keeps the spin redrawing for as long as isLoading stays true.
            invalidate();
        }else {
            // -90 starts the arc at the top; progress 0.25 draws a quarter turn.
            canvas.drawArc(arcLeft,arcTop,arcRight,arcBottom,-90,progress*360,false,paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both incoming specs are replaced by the same EXACTLY spec, so the parent's constraints
        // are ignored and the view is always square.
        int m= View.MeasureSpec.makeMeasureSpec(DimensionHelper.dip2px(30), View.MeasureSpec.EXACTLY);
        super.onMeasure(m, m);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cx=w/2.0f;
        cy=w/2.0f;
        radius=cx-strokeWidth/2;
        arcLeft=strokeWidth/2;
        arcTop=strokeWidth/2;
        arcRight=w-strokeWidth/2;
        arcBottom=w-strokeWidth/2;
    }

    public void start(){
        isLoading=true;
        loadingProgress=0;
        invalidate();
    }

    public void setProgress(float progress) {
        if (progress>1){
            progress=1;
        }
        // Unchanged values skip invalidate. Values below 0 are not clamped.
        if (this.progress==progress){
            return;
        }

        this.progress = progress;
        invalidate();
    }

    public void reset() {
        this.progress=0;
        this.loadingProgress=0;
        this.isLoading=false;
        invalidate();
    }
}

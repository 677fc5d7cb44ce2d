/*
 * A white label whose text fills with a two-colour gradient as progress goes from 0 to 1.
 * onSizeChanged builds a bitmap three widths wide, with the gradient only in its middle third.
 * onDraw draws the text into an offscreen layer, then slides the bitmap across it using SRC_ATOP,
 * so colour lands only on text pixels. setProgress caps at 1 and skips the redraw when the value
 * is unchanged.
 */
package com.dravedex.simplechat.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RefreshTextView extends AppCompatTextView {

    private Bitmap bitmap;

    /**
     * Starts at 0.5 until the first setProgress call.
     */
    private float progress = 0.5f;

    private Paint paint;

    private PorterDuffXfermode porterDuffXfermode;

    public RefreshTextView(Context context) {
        this(context, null);
    }

    public RefreshTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(Color.WHITE);
        // Fixed label text, set once at construction.
        setText("下拉刷新");
        paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        porterDuffXfermode=new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are skipped because Bitmap.createBitmap throws on a zero width or height.
        if (w!=0&&h!=0) {
            // The previous bitmap is recycled before it is replaced, so a resize does not keep
            // both alive.
            if (bitmap!=null&&!bitmap.isRecycled()){
                bitmap.recycle();
            }
            Paint paint=new Paint();
            // The gradient spans x = w..2w, exactly the middle third it is drawn into. The left
            // and right thirds stay transparent.
            paint.setShader(new LinearGradient(w,0,2*w,0,0xff00ffaa,0xff00aaff, Shader.TileMode.CLAMP));
            bitmap=Bitmap.createBitmap(w*3,h, Bitmap.Config.ARGB_8888);
            Canvas canvas=new Canvas(bitmap);
            canvas.drawRect(w,0,2*w,h,paint);

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int layoutId ;
        // The layer holds only this view's text, so SRC_ATOP colours those pixels and nothing the
        // parent drew underneath.
        layoutId = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        if (bitmap!=null&&!bitmap.isRecycled()) {
            paint.setXfermode(porterDuffXfermode);
            // Offset -w·(2-p): at p=0 the transparent right third covers the text; at p=1 the
            // gradient third lines up with it.
            canvas.drawBitmap(bitmap, -getWidth() * (2f - progress), 0, paint);
            paint.setXfermode(null);
        }
        canvas.restoreToCount(layoutId);
    }



    public void setProgress(float progress) {
        // Only the upper bound is clamped. A negative value passes through and moves the bitmap
        // further left.
        if (progress>1.f){
            progress=1f;
        }
        // Equal values return early, so repeated onMoving calls with the same percent cause no
        // redraw.
        if (this.progress==progress){
            return;
        }
        this.progress = progress;
        invalidate();

    }
}

/*
 * An image view that becomes square unless its height is given exactly, with optional rounded
 * corners. The roundCornerRadius and customTag attributes are read in the constructor. When the
 * radius is positive, onSizeChanged renders a rounded-rectangle mask bitmap. onDraw draws the
 * image into an offscreen layer and applies the mask with DST_IN, so only the pixels inside the
 * rounded shape remain.
 */
package com.dravedex.simplechat.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import org.privirix.core.R;

public class SquareImageView extends AppCompatImageView {

    private Paint paint;
    private PorterDuffXfermode xfermode;
    private float roundCornerRadius;
    private Bitmap roundCornerBitmap;
    private String customTag;

    public SquareImageView(Context context) {
        this(context, null);
    }


    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint =new Paint(Paint.ANTI_ALIAS_FLAG);
        xfermode=new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        if (attrs!=null){
            // Read only when the view is inflated with attributes. Views created in code keep
            // radius 0 and a null tag.
            TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.SquareImageView);
            roundCornerRadius =typedArray.getDimension(R.styleable.SquareImageView_roundCornerRadius,0);
            customTag=typedArray.getString(R.styleable.SquareImageView_customTag);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any height mode other than EXACTLY is replaced by the width spec. For example, a width
        // of exactly 100 px with a wrap_content height measures 100 × 100.
        if (MeasureSpec.getMode(heightMeasureSpec)!= MeasureSpec.EXACTLY){
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (roundCornerRadius>0&&w>0&&h>0){
            if (roundCornerBitmap!=null){
                // The old mask is recycled before it is replaced, and the new one matches the new
                // size.
                roundCornerBitmap.recycle();
            }
            roundCornerBitmap=Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
            Canvas canvas=new Canvas(roundCornerBitmap);
            // Drawn with the shared paint while its xfermode is null, which gives an opaque
            // rounded rectangle to mask with.
            canvas.drawRoundRect(0,0,w,h, roundCornerRadius, roundCornerRadius,paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The layer isolates the image, so DST_IN keeps it only where the mask is opaque without
        // cutting into whatever lies beneath the view.
        int id = canvas.saveLayer(0,0,getWidth(),getHeight(),null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        if (roundCornerRadius>0&&roundCornerBitmap !=null){
            paint.setXfermode(xfermode);
            canvas.drawBitmap(roundCornerBitmap,0,0, paint);
            paint.setXfermode(null);
        }
        canvas.restoreToCount(id);
    }

    public String getCustomTag() {
        return customTag;
    }
}

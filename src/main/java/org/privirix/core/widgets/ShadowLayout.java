/*
 * Draws a card behind its children: a rounded fill inside the padding, an optional drop shadow
 * under it and an optional outline on top, with the option of clipping the children to the card.
 * preDraw runs on each size change and renders the card and the shadow into view-sized bitmaps.
 * dispatchDraw then only copies those bitmaps to the screen, draws the children in an offscreen
 * layer that the card masks when the clip effect is on, and strokes the outline last. Every step
 * shares one paint, so each step sets the paint state it needs.
 */
package org.privirix.core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import org.privirix.core.R;

/**
 * ALERT! ONLY USE WHEN NEEDED.
 */
public class ShadowLayout extends FrameLayout {

    /**
     * All sizes are in pixels. Without attributes every field stays 0, including the colours, so
     * the card is transparent. The white and black defaults apply only when attributes are given
     * but a colour is left out.
     */
    private float roundCornerSize, shadowX, shadowY, shadowHorizontalPadding, shadowRadius, strokeWidth;
    private int strokeColor, backgroundColor, shadowColor;
    private boolean useClipEffect;
    private Paint paint;
    private Bitmap shadowBitmap, backgroundBitmap;
    private Canvas preDrawCanvas;
    private RectF strokeRectF;
    private Path preDrawPath;
    private PorterDuffXfermode porterDuffXfermode;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
            backgroundColor = array.getColor(R.styleable.ShadowLayout_backgroundColor, Color.WHITE);
            strokeColor = array.getColor(R.styleable.ShadowLayout_strokeColor, Color.BLACK);
            strokeWidth = array.getDimension(R.styleable.ShadowLayout_strokeWidth, 0);
            shadowX = array.getDimension(R.styleable.ShadowLayout_shadowX, 0);
            shadowY = array.getDimension(R.styleable.ShadowLayout_shadowY, 0);
            shadowColor = array.getColor(R.styleable.ShadowLayout_shadowColor, Color.BLACK);
            shadowRadius = array.getDimension(R.styleable.ShadowLayout_shadowRadius, 0);
            shadowHorizontalPadding = array.getDimension(R.styleable.ShadowLayout_shadowHorizontalPadding, 0);
            roundCornerSize = array.getDimension(R.styleable.ShadowLayout_roundCornerSize, 0);
            useClipEffect = array.getBoolean(R.styleable.ShadowLayout_useClipEffect, false);
            array.recycle();
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        preDrawPath = new Path();
        preDrawCanvas = new Canvas();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        preDraw(w, h);
    }

    private void preDraw(int w, int h) {
        if (w == 0 || h == 0) {
            return;
        }
        // The card fills the area inside the padding, which leaves the padding free for the shadow
        // to spread into. With a width of 200 and padding of 10 on each side, the card spans 10 to
        // 190.
        float left = getPaddingLeft(), top = getPaddingTop(), right = w - getPaddingRight(), bottom = h - getPaddingBottom();
        // Set explicitly because dispatchDraw leaves the paint in stroke style with the stroke
        // colour.
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
        }
        backgroundBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        preDrawCanvas.setBitmap(backgroundBitmap);
        preDrawPath.reset();
        preDrawPath.addRoundRect(new RectF(left, top, right, bottom), roundCornerSize, roundCornerSize, Path.Direction.CCW);
        preDrawCanvas.drawPath(preDrawPath, paint);
        // The shadow shape is also filled with the background colour; only its shadow shows,
        // because the background bitmap is drawn over it.
        if (shadowRadius > 0) {
            if (shadowBitmap != null && !shadowBitmap.isRecycled()) {
                shadowBitmap.recycle();
            }
            shadowBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            preDrawCanvas.setBitmap(shadowBitmap);
            preDrawPath.reset();
            // The layer type is set to software around the shadow drawing and to hardware
            // afterwards, so after any resize with a shadow the view keeps a hardware layer.
            setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
            paint.setShadowLayer(shadowRadius, shadowX, shadowY, shadowColor);
            // Only the sides are inset: a shadowHorizontalPadding of 8 narrows the shadow shape by
            // 8 on each side, while its top and bottom match the card.
            preDrawPath.addRoundRect(new RectF(left + shadowHorizontalPadding, top, right - shadowHorizontalPadding, bottom), roundCornerSize, roundCornerSize, Path.Direction.CCW);
            preDrawCanvas.drawPath(preDrawPath, paint);
            // Cleared so that the bitmap and stroke drawing in dispatchDraw casts no shadow.
            paint.clearShadowLayer();
            setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
        if (strokeWidth > 0) {
            // A stroke is centred on its path, so insetting by half the width keeps the whole
            // outline inside the card; a width of 4 gives an inset of 2.
            float sw = strokeWidth / 2;
            strokeRectF = new RectF(left + sw, top + sw, right - sw, bottom - sw);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Bitmap draws take their opacity from the paint's alpha, and the stroke colour set in the
        // previous frame may have lowered it.
        paint.setAlpha(0xff);
        if (shadowRadius > 0 && shadowBitmap != null) {
            canvas.drawBitmap(shadowBitmap, 0, 0, paint);
        }
        if (backgroundBitmap != null) {
            canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
        }
        int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        if (backgroundBitmap != null && useClipEffect) {
            paint.setXfermode(porterDuffXfermode);
            canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
            paint.setXfermode(null);
        }
        canvas.restoreToCount(sc);
        // Drawn after the layer is restored, so the outline lies above the children and is never
        // masked.
        if (strokeWidth > 0 && strokeRectF != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(strokeColor);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawRoundRect(strokeRectF, roundCornerSize, roundCornerSize, paint);
        }
    }

}

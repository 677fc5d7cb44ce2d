/*
 * Clips every child to a rounded rectangle the size of the view. onSizeChanged paints an opaque
 * rounded-rect mask bitmap at the new size. dispatchDraw then draws the children into an offscreen
 * layer and stamps that mask over them with DST_IN, which leaves the pixels outside the corners
 * transparent.
 */
package org.privirix.core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.privirix.core.R;

public class RoundCornerClipLayout extends FrameLayout {

    /**
     * Corner radius in pixels from the XML attribute. It stays 0 when the view is built without
     * attributes, which gives a plain rectangular mask.
     */
    private float mCornerRadius;
    private Paint mPaint;
    private Bitmap mBitmap;

    public RoundCornerClipLayout(Context context) {
        this(context, null);
    }

    public RoundCornerClipLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerClipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (attrs != null) {
            TypedArray t = getResources().obtainAttributes(attrs, R.styleable.RoundCornerClipLayout);
            mCornerRadius = t.getDimension(R.styleable.RoundCornerClipLayout_cmdCornerRadius, 0);
            t.recycle();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap rejects a zero width or height, so a collapsed view keeps its
        // previous mask.
        if (w == 0 || h == 0) {
            return;
        }
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, w, h), mCornerRadius, mCornerRadius, Path.Direction.CCW);
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBitmap);
        canvas.drawPath(path, mPaint);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The offscreen layer confines DST_IN to the children's pixels; without it the mask would
        // also erase whatever the parent drew beneath this view.
        int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mBitmap, 0, 0, mPaint);
        // The same paint draws the mask in onSizeChanged, so the transfer mode is cleared to keep
        // that drawing a normal fill.
        mPaint.setXfermode(null);
        canvas.restoreToCount(sc);
    }

}

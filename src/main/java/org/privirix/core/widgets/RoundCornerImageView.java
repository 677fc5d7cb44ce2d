/*
 * Rounds the corners of the drawn image by masking it. When the radius is positive, onSizeChanged
 * fills a bitmap with an opaque rounded rectangle covering the view. onDraw renders the image into
 * an offscreen layer and composites that bitmap over it with DST_IN, which leaves the corners
 * transparent. With radius 0 the image is drawn unmasked, though it still goes through a layer.
 */
package org.privirix.core.widgets;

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

public class RoundCornerImageView extends AppCompatImageView {

    private float roundCornerRadius;
    private Paint paint;
    private Bitmap roundCornerBitmap;
    /**
     * Built once in the constructor and shared by every onDraw call.
     */
    private PorterDuffXfermode porterDuffXfermode;

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
            roundCornerRadius = array.getDimension(R.styleable.RoundCornerImageView_roundCornerRadius, 0);
            array.recycle();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // No mask is built for radius 0 or an empty size, so onDraw has to check for a null
        // bitmap.
        if (roundCornerRadius > 0 && w > 0 && h > 0) {
            if (roundCornerBitmap != null) {
                roundCornerBitmap.recycle();
            }
            roundCornerBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(roundCornerBitmap);
            // At this point the paint has its default opaque colour and no transfer mode, so the
            // rounded area gets full alpha and DST_IN leaves the image there unchanged.
            canvas.drawRoundRect(0, 0, w, h, roundCornerRadius, roundCornerRadius, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        if (roundCornerRadius > 0 && roundCornerBitmap != null) {
            paint.setXfermode(porterDuffXfermode);
            canvas.drawBitmap(roundCornerBitmap, 0, 0, paint);
            // Reset because the same paint fills the mask on the next size change.
            paint.setXfermode(null);
        }
        canvas.restoreToCount(sc);
    }

}

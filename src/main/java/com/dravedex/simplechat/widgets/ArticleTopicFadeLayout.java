/*
 * Fades the children of a FrameLayout out toward the right edge. onSizeChanged paints a gradient
 * from opaque black to fully transparent into a bitmap 16dp wide and as tall as the view.
 * dispatchDraw draws the children into an offscreen layer, then draws that bitmap over the
 * rightmost strip in DST_IN mode, so the children keep their pixels only in proportion to the
 * mask's alpha.
 */
package com.dravedex.simplechat.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.privirix.core.tools.DimensionHelper;

/**
 * 右侧边缘渐变淡出的布局
 */
public class ArticleTopicFadeLayout extends FrameLayout {

    private Paint paint;
    private Bitmap bitmap;
    private int gradientWidth;
    private PorterDuffXfermode porterDuffXfermode;

    public ArticleTopicFadeLayout(Context context) {
        this(context, null);
    }

    public ArticleTopicFadeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleTopicFadeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // DST_IN keeps the destination pixels (the drawn children) and scales their alpha by the
        // source alpha, so the mask's transparent end erases content.
        porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        paint = new Paint();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        gradientWidth = DimensionHelper.dip2px(16f);
        // Bitmap.createBitmap rejects a zero height, so no mask is built and dispatchDraw then
        // draws the children unfaded.
        if (h <= 0) {
            return;
        }
        // The mask is rebuilt on every size change with a nonzero height. The old one is recycled
        // first so bitmaps do not pile up across resizes.
        bitmap = Bitmap.createBitmap(gradientWidth, h, Bitmap.Config.ARGB_8888);
        paint.setShader(
                new LinearGradient(0, 0,
                        gradientWidth, 0,
                        new int[]{0xFF000000, 0x00000000},
                        new float[]{0f, 1f},
                        Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(0, 0, gradientWidth, h, paint);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The offscreen layer limits DST_IN to the children drawn into it, leaving whatever the
        // canvas already holds beneath this view untouched.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        // The gradient shader used to build the mask is cleared, so the bitmap is drawn with its
        // own pixels only.
        paint.setShader(null);
        paint.setXfermode(porterDuffXfermode);
        if (bitmap != null) {
            // Placed so the mask's right edge meets the view's right edge; in a 300px wide view
            // with a 48px mask it starts at x = 252.
            canvas.drawBitmap(bitmap, getWidth() - gradientWidth, 0, paint);
        }
        // The xfermode is removed and the layer restored, which composites the masked result back
        // onto the parent canvas.
        paint.setXfermode(null);
        canvas.restoreToCount(saveCount);
    }
}

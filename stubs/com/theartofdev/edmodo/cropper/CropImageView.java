// Stand-in for theartofdev's Android-Image-Cropper CropImageView: shows a bitmap and crops it to the set aspect ratio and size.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The image is shown fitted and centred with a crop window on it: the largest centred window of the
 * set aspect ratio (the whole image when none is set), moved by dragging.
 */
public class CropImageView extends View {
    private static final String TAG = "CropImageView";
    private static final int MAX_DECODE_SIZE = 2048;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;

        CropResult(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix imageMatrix = new Matrix();
    /** Crop window in bitmap pixels. */
    private final RectF cropRect = new RectF();
    private Bitmap bitmap;
    private int aspectX;
    private int aspectY;
    private OnCropImageCompleteListener listener;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadePaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * Private here, unlike the library's public setImageBitmap, so setImageUriAsync is the only
     * way to load an image.
     */
    private void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCropRect();
        invalidate();
    }

    /** Decodes the image off the main thread (scaled down to at most 2048 px a side), then shows it. */
    public void setImageUriAsync(final Uri uri) {
        final Context context = getContext();
        WORKER.execute(() -> {
            Bitmap decoded = null;
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, bounds);
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_DECODE_SIZE) {
                    options.inSampleSize *= 2;
                }
                // EXIF orientation is never read, so a photo stored sideways shows and crops as
                // stored; the library turns it upright.
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    decoded = BitmapFactory.decodeStream(in, null, options);
                }
            } catch (Exception e) {
                Log.e(TAG, "cannot load " + uri, e);
            }
            final Bitmap result = decoded;
            // A failed decode leaves the view empty and is only logged; the library reports it to
            // its set-image listener.
            mainHandler.post(() -> setImageBitmap(result));
        });
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        aspectX = aspectRatioX;
        aspectY = aspectRatioY;
        resetCropRect();
        invalidate();
    }

    /** Crops at the image's own resolution. */
    public void getCroppedImageAsync() {
        getCroppedImageAsync(0, 0);
    }

    /** Crops, then scales the crop to fit inside reqWidth x reqHeight keeping its ratio. */
    public void getCroppedImageAsync(final int reqWidth, final int reqHeight) {
        final Bitmap source = bitmap;
        final Rect rect = new Rect();
        cropRect.round(rect);
        WORKER.execute(() -> {
            Bitmap cropped = null;
            try {
                if (source == null) throw new IllegalStateException("no image to crop");
                rect.intersect(0, 0, source.getWidth(), source.getHeight());
                cropped = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height());
                if (reqWidth > 0 && reqHeight > 0) {
                    float scale = Math.min(reqWidth / (float) cropped.getWidth(), reqHeight / (float) cropped.getHeight());
                    int w = Math.max(1, Math.round(cropped.getWidth() * scale));
                    int h = Math.max(1, Math.round(cropped.getHeight() * scale));
                    cropped = Bitmap.createScaledBitmap(cropped, w, h, true);
                }
            } catch (Exception e) {
                Log.e(TAG, "cannot crop", e);
            }
            // A failed crop still reaches the listener, with a null bitmap. The library's result
            // also carries the exception through getError, which this result lacks.
            final CropResult result = new CropResult(cropped);
            mainHandler.post(() -> {
                if (listener != null) listener.onCropImageComplete(CropImageView.this, result);
            });
        });
    }

    private void resetCropRect() {
        if (bitmap == null) {
            cropRect.setEmpty();
            return;
        }
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        float w = bw;
        float h = bh;
        if (aspectX > 0 && aspectY > 0) {
            float ratio = aspectX / (float) aspectY;
            if (bw / bh > ratio) {
                w = bh * ratio;
            } else {
                h = bw / ratio;
            }
        }
        cropRect.set((bw - w) / 2, (bh - h) / 2, (bw + w) / 2, (bh + h) / 2);
    }

    private void updateImageMatrix() {
        imageMatrix.reset();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        imageMatrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        updateImageMatrix();
        canvas.drawBitmap(bitmap, imageMatrix, null);
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF window = new RectF(cropRect);
        imageMatrix.mapRect(image);
        imageMatrix.mapRect(window);
        canvas.drawRect(image.left, image.top, image.right, window.top, shadePaint);
        canvas.drawRect(image.left, window.bottom, image.right, image.bottom, shadePaint);
        canvas.drawRect(image.left, window.top, window.left, window.bottom, shadePaint);
        canvas.drawRect(window.right, window.top, image.right, window.bottom, shadePaint);
        canvas.drawRect(window, borderPaint);
    }

    /**
     * A drag only moves the whole window, whose size stays as resetCropRect set it, whereas the
     * library also resizes it from its edges and corners.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float[] d = {event.getX() - lastX, event.getY() - lastY};
                lastX = event.getX();
                lastY = event.getY();
                Matrix inverse = new Matrix();
                updateImageMatrix();
                imageMatrix.invert(inverse);
                inverse.mapVectors(d);
                float dx = Math.max(-cropRect.left, Math.min(bitmap.getWidth() - cropRect.right, d[0]));
                float dy = Math.max(-cropRect.top, Math.min(bitmap.getHeight() - cropRect.bottom, d[1]));
                cropRect.offset(dx, dy);
                invalidate();
                return true;
            default:
                return true;
        }
    }
}

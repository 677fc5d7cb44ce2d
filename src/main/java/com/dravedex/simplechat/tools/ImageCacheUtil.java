/*
 * Prepares pictures for upload. newCompressedCacheFile runs compress on each file on a new thread,
 * then posts either the list of results or the failure back to the main thread. compress decodes
 * at a power-of-two sample size, scales the longer side down to at most 1280 px, and writes a JPEG
 * at quality 80. The output goes to a fresh file from generateCacheFile in the cache's images
 * folder.
 */
package com.dravedex.simplechat.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.dravedex.simplechat.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Image files in the app's cache: fresh file names, and copies of pictures scaled down and
 * re-encoded as JPEG before upload.
 */
public class ImageCacheUtil {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    public interface CompressCallback {

        void beforeCompress();

        void error();

        void result(List<File> list);
    }

    /**
     * Each call gives a new unique name under cacheDir/images. The folder is created when missing,
     * but the file itself is not created here.
     */
    public static File generateCacheFile() {
        File dir = new File(MyApplication.getContext().getCacheDir(), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, UUID.randomUUID().toString().replace("-", "") + ".jpg");
    }

    /**
     * Compresses the pictures on a worker thread; the callback is called on the main thread.
     */
    public static void newCompressedCacheFile(final List<File> files, final CompressCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // beforeCompress is called on the caller's thread, before the worker starts.
        callback.beforeCompress();
        new Thread(() -> {
            List<File> results = new ArrayList<>();
            try {
                // One bad picture fails the whole batch: the loop stops at the first exception,
                // and only error is called, with no partial list.
                for (File file : files) {
                    results.add(compress(file));
                }
                // Results are posted to the main looper, so the callbacks can update views.
                handler.post(() -> callback.result(results));
            } catch (Exception e) {
                handler.post(callback::error);
            }
        }).start();
    }

    private static File compress(File source) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        // Bounds of 0 or less mean the file could not be decoded as an image.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IllegalArgumentException("not a picture: " + source);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // The sample size doubles only while the longer side after one more halving would still be
        // at least 1280 px. For 5000 px: 5000/2 = 2500 passes, so the size becomes 2; 5000/4 =
        // 1250 fails, so decoding uses 2 and gives 2500 px.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IllegalArgumentException("not a picture: " + source);
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // The decoded image can still be longer than 1280 px. It is then scaled so its longer side
        // is 1280, keeping the aspect ratio; 2500x1875 becomes 1280x960.
        if (longest > MAX_SIDE) {
            float scale = MAX_SIDE / (float) longest;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            // The larger bitmap is freed as soon as the scaled copy exists, so only one stays in
            // memory.
            bitmap.recycle();
            bitmap = scaled;
        }
        File target = generateCacheFile();
        // try-with-resources closes the stream even when writing fails, before the exception
        // reaches the batch loop.
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        }
        bitmap.recycle();
        return target;
    }
}

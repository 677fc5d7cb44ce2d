/*
 * Tests the crop and full-screen picture screens, using PNG files written to the app's cache
 * directory. The crop test reads its result both from the activity's result intent and from
 * CropPhotoActivity's static callback, and requires both to be the same file at the requested
 * size. crop is public so other tests can reuse its retry loop.
 */
package com.dravedex.simplechat.tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PictureToolsTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    /**
     * Writes a blank width x height PNG; only its dimensions matter to these tests.
     */
    private static File picture(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A picture is cropped to the asked ratio and size and handed back as a file. */
    @Test
    public void cropsPictureToRequestedSize() throws Exception {
        // A 200x100 picture cropped at ratio 1:1 to 60x60 needs both a change of aspect and a
        // scale-down. The decoded bounds must come out exactly 60x60.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropPhotoActivity.class)
                .putExtra("photo", Uri.fromFile(picture("wide.png", 200, 100)))
                .putExtra("reqWidth", 60).putExtra("reqHeight", 60).putExtra("ratioX", 1).putExtra("ratioY", 1);
        CropPhotoActivity activity = Robolectric.buildActivity(CropPhotoActivity.class, intent).setup().get();
        File[] delivered = new File[1];
        // The callback is a static field, so it stays set after this test until something replaces
        // it.
        CropPhotoActivity.cropResultCallback = file -> delivered[0] = file;
        crop(activity);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File cropped = (File) shadowOf(activity).getResultIntent().getSerializableExtra("file");
        assertEquals(cropped, delivered[0]);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cropped.getPath(), size);
        assertEquals(60, size.outWidth);
        assertEquals(60, size.outHeight);
    }

    /** Taps the crop button until the screen finishes; a tap before the picture has loaded fails with a toast. */
    public static void crop(CropPhotoActivity activity) {
        // Cleared first, so a toast left by an earlier step is not taken as a failed tap.
        ShadowToast.reset();
        activity.findViewById(R.id.ivTitleBarRight).performClick();
        TestServer.waitFor(() -> {
            // String.valueOf turns a missing toast (null) into "null", which never matches the
            // prefix. A retry therefore happens only after an error toast, and the reset stops the
            // same toast from triggering twice.
            if (String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("裁剪出错")) {
                ShadowToast.reset();
                activity.findViewById(R.id.ivTitleBarRight).performClick();
            }
            return activity.isFinishing();
        });
    }

    /** The picture shown full screen is saved to the pictures folder. */
    @Test
    public void savesBrowsedPicture() throws Exception {
        String url = Uri.fromFile(picture("cat.png", 30, 20)).toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowseImageActivity.class)
                .putStringArrayListExtra("picture_list", new ArrayList<>(Collections.singletonList(url)))
                .putExtra("select_position", 0);
        BrowseImageActivity activity = Robolectric.buildActivity(BrowseImageActivity.class, intent).setup().get();
        // The test expects the source name with a .jpg extension, so cat.png is saved as cat.jpg.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "cat.jpg");
        long end = System.currentTimeMillis() + 5000;
        // Save is tapped every 100 ms for up to 5 s, because the picture may still be loading when
        // the first tap lands. The loop stops as soon as the file exists.
        while (!saved.exists() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.tvSavePic).performClick();
            Thread.sleep(100);
        }
        assertTrue(saved.exists());
    }
}

/*
 * Runs the app the way a launcher tap would, inside a Robolectric test. It starts the test
 * backend, starts the activity for the package's launch intent, and waits until that splash
 * finishes and hands off to MainActivity. It then shows MainActivity and idles for three seconds.
 * Finally it draws the window into a PNG and walks the view tree, printing every visible non-empty
 * text.
 */
package com.dravedex.simplechat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravedex.simplechat.ui.MainActivity;
import com.dravedex.simplechat.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app for a person (README): the backend stand-in, then the launcher's activity; leaves a
 * picture of the main screen in target/main-screen.png and prints the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenShot {

    @Test
    public void startFromLauncher() throws Exception {
        // Must run before the splash starts, because start sets the server address that the app's
        // requests read.
        TestServer.start();
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The splash moves on asynchronously. waitFor keeps idling the main looper until the
        // splash calls finish, and fails after 10 s.
        TestServer.waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        // This is a fixed three-second pause with the looper idling, so replies and first page
        // loads can land before the picture is taken. The condition ignores the screen's state.
        long until = System.currentTimeMillis() + 3000;
        TestServer.waitFor(() -> System.currentTimeMillis() > until);

        View root = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which follows the @Config qualifiers.
        // NATIVE graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target", "main-screen.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Picture of the main screen: " + out.getAbsolutePath());
        System.out.println("Texts on the main screen:");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // Skips a view and its whole subtree when it is hidden or has no on-screen area, so only
        // text a person could see is printed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

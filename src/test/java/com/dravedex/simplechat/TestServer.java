package com.dravedex.simplechat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dravedex.simplechat.tools.UserManager;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts one backend stand-in per test JVM and points the app's server setting at it. UserManager is built once
 * per JVM: it is pointed at this test's application, logged out, as in a new app process.
 */
public final class TestServer {
    private static BackendServer server;

    public static synchronized BackendServer start() {
        if (server == null) server = BackendServer.start(0);
        System.setProperty("simplechat.server", "http://127.0.0.1:" + server.getPort() + "/");
        try {
            set("userSp", RuntimeEnvironment.getApplication().getSharedPreferences("user_sp", Context.MODE_PRIVATE));
            set("temporaryToken", null);
            set("userBeanCache", null);
            enableClicks();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    /**
     * ButterKnife's click debounce re-enables clicks through a static handler made on the main looper of the test
     * that loaded it, which later tests don't run: point it at this test's main looper and turn clicks on.
     */
    private static void enableClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field main = DebouncingOnClickListener.class.getDeclaredField("MAIN");
        Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
        unsafe.putObject(unsafe.staticFieldBase(main), unsafe.staticFieldOffset(main), new Handler(Looper.getMainLooper()));
    }

    private static void set(String field, Object value) throws ReflectiveOperationException {
        Field f = UserManager.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(UserManager.instance(), value);
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads), at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }
}

package com.garrilix.walk;

import android.os.Looper;

import com.zzxy.httplibrary.RetrofitManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in for a test run and points the app at it; waits for answers. */
public final class TestBackend {
    private TestBackend() {
    }

    public static BackendServer start() {
        try {
            RetrofitManager.getInstance().setBaseUrl(BackendServer.start(0));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return BackendServer.get();
    }

    /** Runs the main looper until {@code done} holds (answers arrive there), for at most 10 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}

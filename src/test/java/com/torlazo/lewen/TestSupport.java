package com.torlazo.lewen;

import android.os.Looper;

import com.torlazo.lewen.server.ApiServer;
import com.torlazo.lewen.utils.SpUtils;

import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The API server stand-in for tests, and waiting for answers that arrive on the main looper.
 */
public final class TestSupport {
    private static ApiServer server;

    /**
     * Starts the stand-in once per JVM (waiting while another test run holds the port) and puts it back to
     * its seed data; media sources prepare.
     */
    public static void startServer() {
        for (int i = 0; server == null; i++) {
            try {
                server = ApiServer.start(8686);
            } catch (UncheckedIOException e) {
                if (i > 900) {
                    throw e;
                }
                pause(1000);
            }
        }
        server.reset();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    /** Takes the stand-in off the network until the next startServer. */
    public static void stopServer() {
        server.stop();
        server = null;
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            pause(10);
        }
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static void login(String userId, String pro) {
        SpUtils.put(RuntimeEnvironment.getApplication(), "user_id", userId);
        SpUtils.put(RuntimeEnvironment.getApplication(), "pro", pro);
    }
}

package com.norbeto.tourism;

import static org.junit.Assert.fail;

import com.norbeto.tourism.server.TourismServer;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/** Starts the server stand-in on the port of the app's api_base_url, and waits for callbacks. */
public final class TestSupport {

    /**
     * This must match the port in the app's api_base_url, or the app's requests miss the server.
     */
    public static final int PORT = 18081;

    private static TourismServer server;

    public static void startServer() throws Exception {
        // Stopping first frees the port if an earlier start was never stopped.
        stopServer();
        server = new TourismServer(PORT);
        server.start();
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Runs the main looper until the condition holds (the app's requests answer on it). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Each round idles the main looper, where replies are delivered, then sleeps briefly so
        // network threads can progress. The limit is 10 s of wall-clock time.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // fail throws AssertionError, so the caller never continues after a timeout.
        fail("condition not met within 10 s");
    }
}

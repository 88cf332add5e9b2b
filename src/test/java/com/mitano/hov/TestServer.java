package com.mitano.hov;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import server.AppServer;

/** Starts the server stand-in on a free port, as the app's HTTP proxy. */
public class TestServer {

    public static final Path SAMPLE = Paths.get("stubs/server/www");
    public static final String UPDATE_URL = "http://update-server.example/hov.apk";

    public static HttpServer start(Path folder, String version) throws IOException {
        // Port 0 lets the system pick a free port, read back below.
        HttpServer server = AppServer.start(folder, 0, version, UPDATE_URL);
        // JVM-wide: every plain-http request of the app, including update-server.example, reaches
        // this server until the properties change.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    /** Runs the main looper until the condition holds (true) or the time is up (false). */
    public static boolean waitFor(long millis, BooleanSupplier condition) throws InterruptedException {
        // Idling the main looper delivers Volley responses posted to it; checks every 20 ms.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }
}

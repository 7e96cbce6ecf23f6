package com.mirotro.cmlib;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/** Loopback HTTP server for the tests: answers each path with a fixed body and keeps what was posted. */
public class TestServer {
    public final Map<String, byte[]> replies = new ConcurrentHashMap<>();
    public final Map<String, String> requests = new ConcurrentHashMap<>();
    private final HttpServer server;

    public TestServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                requests.put(path, ex.getRequestMethod() + " " + ex.getRequestURI().getRawQuery() + " "
                        + ex.getRequestHeaders().getFirst("Content-Type") + " " + body.toString(StandardCharsets.UTF_8));
            }
            byte[] reply = replies.get(path);
            ex.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : reply.length);
            if (reply != null) ex.getResponseBody().write(reply);
            ex.close();
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void reply(String path, String body) {
        replies.put(path, body.getBytes(StandardCharsets.UTF_8));
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs the main looper until cond holds (5 s at most). */
    public static void await(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 500 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

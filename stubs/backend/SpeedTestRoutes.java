/*
 * Stand-in for the speed test SDK's servers (speedtest's calls): the server list the SDK picks the
 * closest test server from (POST speedsdk/servers) and the test server it names. That server is a
 * listener of its own on 127.0.0.1: a download (image31.jpg) sends real bytes and an upload
 * (upload.php) takes real bytes, each connection paced to RATE and each reply bounded in size, so
 * a test moves a bounded number of bytes in the time the SDK's options give it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.LockSupport;

public final class SpeedTestRoutes {
    /** Bytes per second that each connection to the test server is paced to. */
    static final int RATE = 2 << 20;
    /** The most bytes one download reply sends and one upload may carry. */
    static final int MAX_DOWNLOAD = 8 << 20;
    static final int MAX_UPLOAD = 32 << 20;
    private static final byte[] BLOCK = new byte[64 << 10];

    /** Bytes the test server has sent and taken since it started. */
    public static final AtomicLong SENT = new AtomicLong();
    public static final AtomicLong RECEIVED = new AtomicLong();

    private static HttpServer files;

    private SpeedTestRoutes() {
    }

    static void install(LocalBackend b) {
        new Random().nextBytes(BLOCK);
        b.route("POST", "/speedsdk/servers", SpeedTestRoutes::servers);
    }

    /** The test server's base URL, ending in a slash; it starts on first use. */
    public static synchronized String testServerUrl() {
        if (files == null) {
            try {
                files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException("speed test server can't listen", e);
            }
            files.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "speed-test-server");
                t.setDaemon(true);
                return t;
            }));
            files.createContext("/", SpeedTestRoutes::transfer);
            files.start();
        }
        return "http://127.0.0.1:" + files.getAddress().getPort() + "/";
    }

    /**
     * The SDK sends who asks (userObject: user id, client, location and networks). Each server of
     * the list is one this stand-in runs: a custom server (Id 0) whose URLs are complete, so that
     * the SDK pings the host alone.
     */
    static LocalBackend.Response servers(LocalBackend.Request r) {
        JsonElement body = r.json();
        if (!body.isJsonObject() || !body.getAsJsonObject().has("userObject")) {
            return LocalBackend.Response.status(400, "no userObject");
        }
        String base = testServerUrl();
        JsonObject server = new JsonObject();
        server.addProperty("Id", 0);
        server.addProperty("Domain", "127.0.0.1");
        server.addProperty("CustomDownloadURL", base + "image31.jpg");
        server.addProperty("CustomUploadURL", base + "upload.php");
        JsonArray list = new JsonArray();
        list.add(server);
        return LocalBackend.Response.json(list);
    }

    private static void transfer(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        try {
            if (path.endsWith("/image31.jpg") && x.getRequestMethod().equals("GET")) {
                download(x);
            } else if (path.endsWith("/upload.php") && x.getRequestMethod().equals("POST")) {
                upload(x);
            } else {
                reply(x, 404, "no such file: " + path);
            }
        } catch (IOException closed) {
            // the client stopped reading or writing: its test stage is over
        } finally {
            x.close();
        }
    }

    private static void download(HttpExchange x) throws IOException {
        x.getResponseHeaders().set("Content-Type", "image/jpeg");
        x.sendResponseHeaders(200, MAX_DOWNLOAD);
        OutputStream out = x.getResponseBody();
        long start = System.nanoTime();
        for (long sent = 0; sent < MAX_DOWNLOAD; ) {
            out.write(BLOCK);
            sent += BLOCK.length;
            SENT.addAndGet(BLOCK.length);
            pace(start, sent);
        }
        out.close();
    }

    private static void upload(HttpExchange x) throws IOException {
        InputStream in = x.getRequestBody();
        byte[] buffer = new byte[64 << 10];
        long start = System.nanoTime();
        long taken = 0;
        for (int n; taken <= MAX_UPLOAD && (n = in.read(buffer)) != -1; ) {
            taken += n;
            RECEIVED.addAndGet(n);
            pace(start, taken);
        }
        reply(x, taken > MAX_UPLOAD ? 413 : 200, "received=" + taken);
    }

    /** Waits until the bytes moved since start fit the rate. */
    private static void pace(long start, long bytes) {
        long wait = start + bytes * 1_000_000_000L / RATE - System.nanoTime();
        if (wait > 0) {
            LockSupport.parkNanos(wait);
        }
    }

    private static void reply(HttpExchange x, int code, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        x.sendResponseHeaders(code, body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }
}

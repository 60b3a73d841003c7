/*
 * Runs an in-process HTTP server on the port of the app's base_url, so the app's own requests
 * reach it. It also holds Robolectric helpers that start MainActivity and step the main looper
 * until a condition holds. Each request's body is recorded first, then the answer is picked by
 * path alone, ignoring method and query; unknown paths get a 404 with no body. Only one instance
 * can bind the port at a time, so tests close it when done.
 */
package com.gentdev.app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.ListView;

import com.gentdev.bedgirl.ht.R;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Answers each path on base_url's port with fixed bytes and keeps the bodies posted to it; with
 * the steps that take the app to it.
 */
final class TestServer implements AutoCloseable {

    /**
     * Synchronized because the server's own thread adds while the test thread reads; entries keep
     * arrival order.
     */
    final List<String> posted = Collections.synchronizedList(new ArrayList<String>());
    private final HttpServer server;

    TestServer(Map<String, byte[]> answers) throws IOException {
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
        // Backlog 0 leaves the queue length to the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            posted.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = answers.get(exchange.getRequestURI().getPath());
            // A length of -1 means no body for the 404; for a 200 the given length must match the
            // bytes written next.
            exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
            if (answer != null) {
                exchange.getResponseBody().write(answer);
            }
            exchange.close();
        });
        server.start();
    }

    static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** Runs the main looper, moving its clock on, until done holds. */
    static void pump(BooleanSupplier done) throws InterruptedException {
        // 20 seconds of wall time bound the wait, because real time must pass for the answers to
        // arrive off the main thread.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idleFor moves the looper clock on 50 ms and runs whatever falls due, so delayed
            // posts fire too. The short sleep gives the network side real time.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Starts the app and waits until it lists the categories. */
    static MainActivity startApp() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A set adapter is taken as the sign that the category list has arrived.
        pump(() -> categories(activity).getAdapter() != null);
        return activity;
    }

    static ListView categories(MainActivity activity) {
        return activity.findViewById(R.id.categories);
    }

    /** Chooses the first category and waits until its grid is filled. */
    static GridView openFirstCategory(MainActivity activity) throws InterruptedException {
        categories(activity).performItemClick(null, 0, 0);
        // The grid may not exist until the category opens, hence the null check before reading its
        // adapter.
        pump(() -> activity.findViewById(R.id.gridview) != null
            && ((GridView) activity.findViewById(R.id.gridview)).getAdapter() != null);
        return activity.findViewById(R.id.gridview);
    }

    @Override
    public void close() {
        // Delay 0 stops the server at once, freeing the port for the next test.
        server.stop(0);
    }
}

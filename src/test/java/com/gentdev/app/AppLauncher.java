/*
 * Runs the app by hand against a Python server started as a child process. It waits for that
 * server's first output line, then starts MainActivity through TestServer's helpers and prints
 * each listed category. The server process is destroyed in finally, even when startup fails.
 */
package com.gentdev.app;

import android.widget.ListView;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app against the gallery server stand-in and prints the categories that it lists:
 * mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        Process server = new ProcessBuilder("python3", "stubs/gallery_server.py")
            .redirectErrorStream(true).start();
        try {
            // The stand-in prints its first line once it listens.
            System.out.println(new BufferedReader(new InputStreamReader(server.getInputStream())).readLine());
            ListView list = TestServer.categories(TestServer.startApp());
            System.out.println("Categories:");
            for (int i = 0; i < list.getCount(); i++) {
                System.out.println("  " + list.getItemAtPosition(i));
            }
        } finally {
            server.destroy();
        }
    }
}

package com.minovik.picturebook;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helper: runs the API server stand-in (stubs/server) on the proxy port that surefire's argLine
 * gives the app, as its own process, and reads what it prints from target/api-stand-in.log.
 */
public final class ApiStandIn {
    private static final File LOG = new File("target/api-stand-in.log");

    private ApiStandIn() {
    }

    /** Starts the stand-in unless it listens already; it stops with this JVM. */
    public static synchronized void start() throws Exception {
        String port = System.getProperty("http.proxyPort");
        if (listening(Integer.parseInt(port))) {
            return;
        }
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/server/ApiServer.java", port).redirectErrorStream(true).redirectOutput(LOG).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        long end = System.currentTimeMillis() + 30000;
        while (!listening(Integer.parseInt(port))) {
            if (!process.isAlive() || System.currentTimeMillis() > end) {
                throw new IllegalStateException("the API stand-in did not start: " + console());
            }
            Thread.sleep(100);
        }
    }

    private static boolean listening(int port) {
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** What the stand-in printed: its SMS codes and the feedback it got. */
    public static List<String> console() throws Exception {
        return Files.readAllLines(LOG.toPath(), StandardCharsets.UTF_8);
    }

    /** Runs the main looper until the condition holds, as the replies of the stand-in come in. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(10);
        }
    }
}

/*
 * Runs the API server from stubs/server as a separate Java process on the port in the
 * http.proxyPort system property, so the app's requests through that proxy reach it. Its output
 * goes to a log file that console reads back, which is how tests find SMS codes and feedback.
 * startApp has to run before any screen is driven, and clearBooks resets the two databases that
 * keep rows between tests. idleUntil advances Robolectric's main looper in small steps while the
 * server answers in real time on its own.
 */
package com.minovik.picturebook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.minovik.picturebook.model.api.MyApplication;
import com.minovik.picturebook.model.entity.CollectBean;
import com.minovik.picturebook.model.entity.LoginBean;
import com.minovik.picturebook.model.utils.DbHelper;
import com.minovik.picturebook.model.utils.RecordDbHelper;
import com.minovik.picturebook.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: runs the API server stand-in (stubs/server) on the proxy port that surefire's argLine
 * gives the app, as its own process, reads what it prints from target/api-stand-in.log, and drives
 * the app's screens.
 */
public final class TestSupport {
    /**
     * The server process's output. It is rewritten when a new process starts, which happens only
     * if none is listening yet.
     */
    private static final File LOG = new File("target/api-stand-in.log");

    private TestSupport() {
    }

    /** Starts the stand-in and MainActivity, logged out, and waits until the home page has its books. */
    public static ActivityController<MainActivity> startApp() throws Exception {
        start();
        // Logs out before the activity is built, so every start is logged out whatever an earlier
        // test left behind.
        MyApplication.setLoginInfo(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView genius = controller.get().findViewById(R.id.genius_rlv);
        // The genius list filling up signals that the home page's replies have arrived. If it
        // stays empty, idleUntil gives up after 10 seconds and leaves the caller's assertions to
        // fail.
        idleUntil(() -> titles(genius).size() > 0);
        return controller;
    }

    /** Empties the collection and the play record, which outlive a test. */
    public static void clearBooks() {
        // Every row that queryAll returns is deleted one at a time through its own helper.
        for (CollectBean bean : DbHelper.getDbHelper().queryAll()) {
            DbHelper.getDbHelper().delete(bean);
        }
        for (CollectBean bean : RecordDbHelper.getDbHelper().queryAll()) {
            RecordDbHelper.getDbHelper().delete(bean);
        }
    }

    /** Logs in as the user of that phone, as LoginActivity does. */
    public static void logIn(String phone) {
        MyApplication.setLoginInfo(new Gson().fromJson("{\"name\":\"用户\"}", LoginBean.ResultBean.class));
        MyApplication.setPhoneNum(phone);
    }

    /** Taps a bottom tab of MainActivity (0 首页, 1 分类, 2 热门, 3 我的). */
    public static void tab(Activity activity, int position) throws InterruptedException {
        TabLayout tab = activity.findViewById(R.id.main_tab);
        tab.getTabAt(position).select();
        // A 200 ms idle lets the page switch and any loading it starts run before the caller
        // looks.
        idleUntil(() -> false, 200);
    }

    /**
     * Taps a view. Butter Knife's listener takes no tap until the main looper has run after the
     * last one, and the looper's queue is dropped after each test, so this runs it.
     */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The titles of the book rows that a list shows. */
    public static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /** Taps the row at that position, and returns the activity that the tap starts. */
    public static Intent click(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Reads the next started activity recorded on the application's shadow, which is null if
        // the tap started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the stand-in unless it listens already; it stops with this JVM. */
    public static synchronized void start() throws Exception {
        String port = System.getProperty("http.proxyPort");
        // Listening already means an earlier test in this JVM started the server. The method is
        // static synchronized so two callers cannot start two processes.
        if (listening(Integer.parseInt(port))) {
            return;
        }
        // Runs the single source file with the current JVM's java launcher and passes the port as
        // its argument. Error output is merged into the log.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/server/ApiServer.java", port).redirectErrorStream(true).redirectOutput(LOG).start();
        // Kills the server process when the JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        // Polls every 100 ms for up to 30 seconds. A process that died or a timeout throws with
        // the log lines attached, so the server's own error shows.
        long end = System.currentTimeMillis() + 30000;
        while (!listening(Integer.parseInt(port))) {
            if (!process.isAlive() || System.currentTimeMillis() > end) {
                throw new IllegalStateException("the API stand-in did not start: " + console());
            }
            Thread.sleep(100);
        }
    }

    private static boolean listening(int port) {
        // Any successful connection counts as listening, and any exception, such as a refused
        // connection, counts as not listening.
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Until closed, plain http requests get 500 answers with no body, as from a failing server;
     * https requests still reach the stand-in.
     */
    public static AutoCloseable plainHttpFails() throws Exception {
        // Port 0 picks a free port on the loopback address.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            // A response length of -1 sends headers with no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        String port = System.getProperty("http.proxyPort");
        // Only http.proxyPort changes, and https.proxyPort is a separate property, so https
        // traffic keeps its route. The returned closer restores the saved value, then stops this
        // server.
        System.setProperty("http.proxyPort", String.valueOf(failing.getAddress().getPort()));
        return () -> {
            System.setProperty("http.proxyPort", port);
            failing.stop(0);
        };
    }

    /** What the stand-in printed: its SMS codes and the feedback it got. */
    public static List<String> console() throws Exception {
        // Reads the whole log on each call, so it includes lines from earlier tests that ran
        // against the same process.
        return Files.readAllLines(LOG.toPath(), StandardCharsets.UTF_8);
    }

    /**
     * Runs the main looper, as the replies of the stand-in come in, until the condition holds or
     * ten seconds have passed; the caller asserts what it waited for.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        idleUntil(condition, 10000);
    }

    /**
     * The do-while always idles at least once, so 0 ms still runs one step. Each step advances the
     * looper by 20 ms, then sleeps 10 ms of real time so the server's replies on other threads can
     * come in. When the deadline passes the method simply returns without failing.
     */
    public static void idleUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }
}

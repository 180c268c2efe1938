package com.brateria.icomm;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brateria.icomm.common.application.ICommApplication;
import com.brateria.icomm.common.fragment.WebPageRecorder;
import com.brateria.icomm.common.widget.dialog.ConfirmDialog;
import com.brateria.stubs.server.AccountRoutes;
import com.brateria.stubs.server.StubServer;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.ServerSocket;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** The app in Robolectric, pointed at the stub server running in this JVM. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stub server's JDK TLS runs in this JVM, and Conscrypt cannot serve its EC groups
public abstract class AppTest {
    protected static StubServer server;
    /** The app's background tasks not yet done: each runs on AsyncTask's pool, counted from the moment it is handed in. */
    private static final AtomicInteger running = new AtomicInteger();

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = StubServer.start(0, 0);
        }
        server.useForApp();
    }

    @Before
    public void countBackgroundTasks() {
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            running.incrementAndGet();
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                try {
                    task.run();
                } finally {
                    running.decrementAndGet();
                }
            });
        });
    }

    /** No dialog and no opened page left from an earlier test. */
    @Before
    public void noDialogOrPageYet() {
        ConfirmDialog.dialog = null;
        WebPageRecorder.opened.clear();
    }

    /** Logs the user in as LoginFragment does with the server's reply: a session on the stub server, the user saved. */
    protected static void logIn(long userId) {
        ICommApplication app = (ICommApplication) ICommApplication.getInstance();
        app.saveUserInfo(AccountRoutes.userInfo(server, server.data().find("users", "userId", userId)).toString());
        app.userInfo = app.loadUserInfo();
        app.loggedIn = true;
    }

    /** The texts of the views with these ids under root, joined by spaces. */
    protected static String text(View root, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(s.length() > 0 ? " " : "").append(((TextView) root.findViewById(id)).getText());
        }
        return s.toString();
    }

    /** The message of the dialog ConfirmDialog showed last. */
    protected static String dialogMessage() {
        return text(ConfirmDialog.dialog.getWindow().getDecorView(), ViewIds.ui_dialog_message);
    }

    /** Runs the step with the app's API on a closed port of this machine, then points the app back at the server. */
    protected static <T> T withApiUnreachable(Callable<T> step) throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("icomm.apiBaseUrl", "https://127.0.0.1:" + closedPort + "/v1");
        try {
            return step.call();
        } finally {
            server.useForApp();
        }
    }

    /** Makes a collection of the server's data hold just these records. */
    protected static void restore(String collection, JsonArray records) {
        JsonArray live = server.data().collection(collection);
        while (live.size() > 0) {
            live.remove(0);
        }
        live.addAll(records);
    }

    protected static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Lets requests still running finish and their replies be handled, so that none reaches the next test. */
    @After
    public void settleRequests() throws InterruptedException {
        settle();
    }

    /** Waits until no request runs and the main looper has handled every reply (and what the replies sent). */
    public static void settle() throws InterruptedException {
        waitFor(() -> running.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs the main looper until the condition holds: background tasks post their results to it. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 45000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}

package com.brateria.icomm;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brateria.icomm.common.application.ICommApplication;
import com.brateria.stubs.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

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

    /** Logs the user in as LoginFragment does with the server's reply: a session on the stub server, the user saved. */
    protected static void logIn(long userId) {
        ICommApplication app = (ICommApplication) ICommApplication.getInstance();
        app.saveUserId("{\"userId\":" + userId + ",\"accessToken\":\"" + server.openSession(userId) + "\"}");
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

package com.brateria.icomm.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.brateria.icomm.AppTest;
import com.brateria.icomm.StringResourceIds;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.application.ICommApplication;
import com.brateria.icomm.common.data.param.SysEntityParam;
import com.brateria.icomm.common.data.param.SysReqParam;
import com.brateria.icomm.common.fragment.BaseFragment;
import com.brateria.icomm.common.widget.dialog.ConfirmDialog;
import com.brateria.stubs.server.RecordedRequest;
import com.brateria.stubs.server.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.Observable;
import java.util.Observer;

public class RequestSenderTest extends AppTest {
    private ICommApplication app;
    private Fragment fragment;
    private int logouts;

    @Before
    public void setUp() {
        app = (ICommApplication) ICommApplication.getInstance();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new BaseFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "portal").commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        app.eventObservable.addObserver(new LogoutCounter());
    }

    private class LogoutCounter implements Observer {
        @Override
        public void update(Observable observable, Object data) {
            logouts++;
        }
    }

    private static class RecordingHandler extends RequestHandler {
        boolean done;
        Object entity;

        RecordingHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            entity = response.extra;
            done = true;
        }
    }

    private RecordingHandler send(Long userId) throws InterruptedException {
        SysReqParam param = new SysReqParam();
        param.setUserId(userId);
        RecordingHandler handler = new RecordingHandler(fragment);
        new RequestSender().sendRequest(fragment.getActivity(), RequestSender.REQUEST_CODE_6, "/user/logout", handler,
                new SysEntityParam<SysReqParam>(param));
        waitFor(() -> handler.done);
        return handler;
    }

    @Test
    public void postsOverHttpsWithHeadersAndHandsTheEntityToTheHandler() throws Exception {
        logIn(10001);
        String token = app.userInfo.getAccessToken();

        RecordingHandler handler = send(10001L);

        assertTrue(handler.entity instanceof JSONObject);
        assertFalse(server.hasSession(token));
        RecordedRequest request = server.lastRequest("/user/logout");
        assertEquals("10001", request.header("userId"));
        assertEquals("1", request.header("clientType"));
        assertEquals("c0001", request.header("channelCode"));
        assertEquals(10001, request.entity().get("userId").getAsLong());
        assertEquals(0, logouts);
    }

    @Test
    public void anInvalidSessionLogsOutThroughTheEventObservable() throws Exception {
        app.userInfo = null;
        send(null);
        assertEquals(1, logouts);
    }

    @Test
    public void aFrozenAccountShowsTheServerMessageAndLogsOutOnOk() throws Exception {
        logIn(10002);
        send(10002L);
        assertEquals("账号状态异常！", dialogMessage());
        assertEquals(0, logouts);

        ConfirmDialog.dialog.findViewById(ViewIds.ui_default_confirm_dialog_positive_button).performClick();
        assertEquals(1, logouts);
    }

    @Test
    public void anUnreadableReplyShowsTheNetworkErrorAndEachDialogClosesItself() throws Exception {
        withApiUnreachable(() -> send(null));
        Dialog first = ConfirmDialog.dialog;
        withApiUnreachable(() -> send(null)); // a second failure while the first dialog shows
        assertEquals(app.getString(StringResourceIds.ui_error_2002), dialogMessage());

        ConfirmDialog.dialog.findViewById(ViewIds.ui_default_confirm_dialog_positive_button).performClick();
        first.findViewById(ViewIds.ui_default_confirm_dialog_positive_button).performClick();
        assertFalse(first.isShowing());
    }

    @Test
    public void aServerWhoseNameOrCertificateCannotBeVerifiedGetsNoRequest() throws Exception {
        String error = app.getString(StringResourceIds.ui_error_2002);
        RecordedRequest last = server.lastRequest("/user/logout");
        System.setProperty("icomm.apiBaseUrl", server.apiBaseUrl().replace("127.0.0.1", "localhost")); // its certificate names 127.0.0.1
        try {
            send(null);
        } finally {
            server.useForApp();
        }
        assertEquals(error, dialogMessage());
        assertSame(last, server.lastRequest("/user/logout"));

        ConfirmDialog.dialog = null;
        StubServer untrusted = StubServer.start(0, 0);
        System.clearProperty("javax.net.ssl.trustStore"); // a device that does not trust the server's certificate
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.setProperty("icomm.apiBaseUrl", untrusted.apiBaseUrl());
        try {
            send(null);
        } finally {
            server.useForApp();
            untrusted.stop();
        }
        assertEquals(error, dialogMessage());
        assertEquals(null, untrusted.lastRequest("/user/logout"));
        assertEquals(0, logouts);
    }

    @Test
    public void aServerThatNeverAnswersShowsTheTimeout() throws Exception {
        try (ServerSocket silent = new ServerSocket(0)) {
            Thread acceptor = new Thread(() -> {
                try (Socket ignored = silent.accept()) {
                    Thread.sleep(40000);
                } catch (Exception e) {
                    // closed at the end of the test
                }
            });
            acceptor.start();
            System.setProperty("icomm.apiBaseUrl", "https://127.0.0.1:" + silent.getLocalPort() + "/v1");
            try {
                send(null);
            } finally {
                server.useForApp();
                acceptor.interrupt();
            }
        }
        assertEquals(app.getString(StringResourceIds.ui_error_2001), dialogMessage());
    }
}

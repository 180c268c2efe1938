package com.brateria.icomm.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.brateria.android.sdk.qq.login.QQLoginManager;
import com.brateria.icomm.AppTest;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.application.ICommApplication;
import com.brateria.icomm.login.activity.ICommLoginActivity;
import com.brateria.icomm.login.bindmobile.BindMobileFragment;
import com.brateria.icomm.szs.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.WXApiImplV10;
import com.tencent.tauth.AuthActivity;
import com.tencent.tauth.IUiListener;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class ThirdPartyLoginTest extends AppTest {
    private final ICommApplication app = (ICommApplication) ICommApplication.getInstance();
    private ActivityController<ICommLoginActivity> screen;
    private ICommLoginActivity login;

    @Before
    public void openLogin() {
        screen = Robolectric.buildActivity(ICommLoginActivity.class).setup();
        login = screen.get();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the QQ icon; the QQ login screen's answer goes back to the login activity as Android would return it. */
    private void qqLogin() {
        login.findViewById(ViewIds.login_qq_login_image_view).performClick();
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        Activity qq = Robolectric.buildActivity(AuthActivity.class, request.intent).setup().get();
        assertTrue(qq.isFinishing());
        shadowOf(login).receiveResult(request.intent, shadowOf(qq).getResultCode(), shadowOf(qq).getResultIntent());
    }

    /** Taps the WeChat icon; "WeChat" starts the app's WXEntryActivity with its answer. */
    private WXEntryActivity weChatLogin() {
        login.findViewById(ViewIds.login_wx_login_image_view).performClick();
        Intent answer = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
    }

    @Test
    public void aBoundQqAccountLogsInAtOnce() throws Exception {
        AuthActivity.answerLogin(0, "QQ0F3A9C10001");
        qqLogin();
        waitFor(login::isFinishing);
        assertEquals(0, server.lastRequest("/user/thirdLogin").entity().get("channel").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(Long.valueOf(10001), app.userInfo.getUserId());
        assertTrue(server.hasSession(app.userInfo.getAccessToken()));
    }

    @Test
    public void aQqLoginEndingAfterTheLoginScreenWasRecreatedLogsIn() throws Exception {
        login.findViewById(ViewIds.login_qq_login_image_view).performClick();
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        AuthActivity.answerLogin(0, "QQ0F3A9C10001");
        Activity qq = Robolectric.buildActivity(AuthActivity.class, request.intent).setup().get();
        login = screen.recreate().get(); // e.g. rotated while the QQ screen was in front
        shadowOf(login).receiveResult(request.intent, shadowOf(qq).getResultCode(), shadowOf(qq).getResultIntent());
        waitFor(login::isFinishing);
        assertEquals(Long.valueOf(10001), app.userInfo.getUserId());
    }

    @Test
    public void aLoggedOutQqLoginManagerOpensTheQqScreenAgain() {
        QQLoginManager manager = new QQLoginManager();
        manager.logout();
        Fragment page = login.getSupportFragmentManager().findFragmentByTag("login");
        assertFalse(manager.login(page, "icomm", (IUiListener) page));
        assertEquals(AuthActivity.class.getName(),
                shadowOf(login).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void anUnboundQqAccountBindsAMobileAndLogsIn() throws Exception {
        AuthActivity.answerLogin(0, "QQ7B21E4D55AA");
        qqLogin();
        waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("thirdBind") instanceof BindMobileFragment);
        assertFalse(app.loggedIn);

        LoginTest.getCode(login, ViewIds.login_mobile_no_edit, "13500135000", ViewIds.login_get_sms_code_button,
                ViewIds.login_smd_code_edit, "4");
        login.findViewById(ViewIds.login_button).performClick();
        waitFor(login::isFinishing);

        assertEquals("QQ7B21E4D55AA", server.lastRequest("/user/thirdBinding").entity().get("thirdUid").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(app.loggedIn);
        assertEquals("13500135000", app.userInfo.getMobile());
        assertTrue(server.hasSession(app.userInfo.getAccessToken()));
        assertEquals(String.valueOf(app.userInfo.getUserId()),
                server.data().find("thirdAccounts", "thirdUid", "QQ7B21E4D55AA").get("userId").getAsString());
    }

    @Test
    public void aQqLoginThatIsCancelledFailsOrIsRefusedShowsItsToast() throws Exception {
        qqLogin();
        assertEquals("取消登录", ShadowToast.getTextOfLatestToast());
        AuthActivity.answerError(-6, "网络连接失败");
        qqLogin();
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        AuthActivity.answerLogin(100030, "QQ0F3A9C10001");
        qqLogin();
        assertEquals("QQ登录失败", ShadowToast.getTextOfLatestToast());
        assertFalse(app.loggedIn);
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatAnswersThroughWxEntryActivityAndABoundAccountLogsIn() throws Exception {
        WXApiImplV10.answerAuth(0, "oWX_10003_iComm");
        WXEntryActivity entry = weChatLogin();
        assertTrue(entry.isFinishing());
        assertEquals(9999, shadowOf(entry).getResultCode());
        waitFor(login::isFinishing);
        assertEquals(1, server.lastRequest("/user/thirdLogin").entity().get("channel").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(Long.valueOf(10003), app.userInfo.getUserId());
    }

    @Test
    public void aWeChatLoginThatIsCancelledOrDeniedShowsItsToast() {
        weChatLogin();
        assertEquals("取消登录！", ShadowToast.getTextOfLatestToast());
        WXApiImplV10.answerAuth(-4, null);
        weChatLogin();
        assertEquals("登录失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }
}

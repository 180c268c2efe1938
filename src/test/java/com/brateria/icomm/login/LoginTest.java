package com.brateria.icomm.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brateria.icomm.AppTest;
import com.brateria.icomm.StringResourceIds;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.application.ICommApplication;
import com.brateria.icomm.common.widget.dialog.ConfirmDialog;
import com.brateria.icomm.login.activity.ICommLoginActivity;
import com.brateria.icomm.regist.fragment.RegistSuccessFragment;
import com.brateria.icomm.szs.activity.ICommMainActivity;
import com.brateria.stubs.server.AccountRoutes;
import com.brateria.stubs.server.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LoginTest extends AppTest {
    private final ICommApplication app = (ICommApplication) ICommApplication.getInstance();

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Asks for a code with the form's button and types the code the server made. */
    static void getCode(Activity activity, int mobileEdit, String mobile, int button, int codeEdit,
            String bizType) throws InterruptedException {
        type(activity, mobileEdit, mobile);
        Button sms = activity.findViewById(button);
        sms.performClick();
        waitFor(() -> !sms.isEnabled());
        type(activity, codeEdit, AccountRoutes.lastCaptcha(server, mobile, bizType));
    }

    @Test
    public void logsInFromTheMineTabWithAnSmsCodeAndLaterRequestsCarryTheSession() throws Exception {
        ICommMainActivity main = Robolectric.buildActivity(ICommMainActivity.class).setup().get();
        main.findViewById(ViewIds.ui_portal_fifth_radio_button).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(ViewIds.mine_message_image_view).performClick();
        ShadowActivity.IntentForResult toLogin = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ICommLoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());

        ICommLoginActivity login = Robolectric.buildActivity(ICommLoginActivity.class, toLogin.intent).setup().get();
        ShadowLooper.idleMainLooper();
        getCode(login, ViewIds.login_mobile_no_edit, "13800138000", ViewIds.login_get_sms_code_button,
                ViewIds.login_smd_code_edit, "1");
        assertEquals("60秒后重发", text(login, ViewIds.login_get_sms_code_button));
        login.findViewById(ViewIds.login_button).performClick();
        waitFor(login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(app.getString(StringResourceIds.login_tips_1001), ShadowToast.getTextOfLatestToast());
        assertTrue(app.loggedIn);
        assertEquals(Long.valueOf(10001), app.userInfo.getUserId());
        String token = app.userInfo.getAccessToken();
        assertTrue(server.hasSession(token));
        assertEquals(token, app.loadUserInfo().getAccessToken()); // saved through the JNI encoding

        shadowOf(main).receiveResult(toLogin.intent, Activity.RESULT_OK, null);
        RecordedRequest earlier = server.lastRequest("/message/query");
        main.findViewById(ViewIds.mine_message_image_view).performClick();
        waitFor(() -> server.lastRequest("/message/query") != earlier && main.findViewById(ViewIds.mine_messages_list_view) != null);
        assertEquals(token, server.lastRequest("/message/query").header("accessToken"));
        assertEquals("10001", server.lastRequest("/message/query").header("userId"));
    }
    @Test
    public void theLoginFormChecksItsInputAndShowsTheServersRefusals() throws Exception {
        ICommLoginActivity login = Robolectric.buildActivity(ICommLoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecordedRequest lastLogin = server.lastRequest("/user/login");
        type(login, ViewIds.login_mobile_no_edit, "1380013800");
        login.findViewById(ViewIds.login_button).performClick();
        assertEquals(app.getString(StringResourceIds.ui_error_1009), ShadowToast.getTextOfLatestToast());
        type(login, ViewIds.login_mobile_no_edit, "13800138000");
        login.findViewById(ViewIds.login_button).performClick();
        assertEquals(app.getString(StringResourceIds.login_errors_1000), ShadowToast.getTextOfLatestToast());
        type(login, ViewIds.login_smd_code_edit, "123");
        login.findViewById(ViewIds.login_button).performClick();
        assertEquals(app.getString(StringResourceIds.login_errors_1001), ShadowToast.getTextOfLatestToast());
        assertSame(lastLogin, server.lastRequest("/user/login"));

        getCode(login, ViewIds.login_mobile_no_edit, "13800138000", ViewIds.login_get_sms_code_button,
                ViewIds.login_smd_code_edit, "1");
        String code = text(login, ViewIds.login_smd_code_edit);
        type(login, ViewIds.login_smd_code_edit, code.equals("0000") ? "0001" : "0000");
        login.findViewById(ViewIds.login_button).performClick();
        waitFor(() -> ConfirmDialog.dialog != null);
        assertEquals("验证码错误或已过期", dialogMessage());
        assertFalse(app.loggedIn);

        for (int second = 0; second < 60; second++) { // the code button counts down, then can be used again
            shadowOf(login.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(login.findViewById(ViewIds.login_get_sms_code_button).isEnabled());
        assertEquals("获取验证码", text(login, ViewIds.login_get_sms_code_button));
    }

    @Test
    public void aFrozenAccountGetsTheServersMessageWithoutLoggingIn() throws Exception {
        ICommLoginActivity login = Robolectric.buildActivity(ICommLoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        getCode(login, ViewIds.login_mobile_no_edit, "13900139000", ViewIds.login_get_sms_code_button,
                ViewIds.login_smd_code_edit, "1");
        login.findViewById(ViewIds.login_button).performClick();
        waitFor(() -> ConfirmDialog.dialog != null);
        assertEquals("账号状态异常！", dialogMessage());
        ConfirmDialog.dialog.findViewById(ViewIds.ui_default_confirm_dialog_positive_button).performClick();
        assertFalse(app.loggedIn);
        assertFalse(login.isFinishing());
    }

    @Test
    public void registersANewMobileAndShowsTheSuccessPage() throws Exception {
        ICommLoginActivity login = Robolectric.buildActivity(ICommLoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        login.findViewById(ViewIds.login_regist_text).performClick();
        ShadowLooper.idleMainLooper();
        getCode(login, ViewIds.regist_mobile_no_edit, "13600136000", ViewIds.regist_get_sms_code_button,
                ViewIds.regist_get_sms_code_edit, "0");
        login.findViewById(ViewIds.regist_button).performClick();
        waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("registSuccess") instanceof RegistSuccessFragment);

        assertTrue(app.loggedIn);
        assertEquals("13600136000", app.userInfo.getMobile());
        assertTrue(server.hasSession(app.userInfo.getAccessToken()));
        assertEquals(app.userInfo.getUserId(), app.loadUserInfo().getUserId());
        login.findViewById(ViewIds.login_confirm_button).performClick();
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void registeringAKnownMobileGetsTheServersMessage() throws Exception {
        ICommLoginActivity login = Robolectric.buildActivity(ICommLoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        login.findViewById(ViewIds.login_regist_text).performClick();
        ShadowLooper.idleMainLooper();
        type(login, ViewIds.regist_mobile_no_edit, "13800138000");
        login.findViewById(ViewIds.regist_get_sms_code_button).performClick();
        waitFor(() -> ConfirmDialog.dialog != null);
        assertEquals("该手机号已注册", dialogMessage());
        assertTrue(login.findViewById(ViewIds.regist_get_sms_code_button).isEnabled());
    }
}

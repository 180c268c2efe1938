package com.brateria.icomm.mine;

import com.brateria.icomm.AppTest;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.application.ICommApplication;
import com.brateria.icomm.common.data.vo.UserInfoVo;
import com.brateria.icomm.common.widget.dialog.ConfirmDialog;
import com.brateria.icomm.szs.activity.ICommMainActivity;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The main activity opened on the mine tab, as the user reaches it; logged in through a server session when asked. */
public abstract class MineTabTest extends AppTest {
    protected final ICommApplication app = (ICommApplication) ICommApplication.getInstance();
    protected ActivityController<ICommMainActivity> controller;
    protected ICommMainActivity main;

    @Before
    public void noDialogYet() {
        ConfirmDialog.dialog = null;
    }

    /** Logs the user in as a stored login would: the saved user JSON with a live session. */
    protected void logIn(long userId, String mobile) {
        String json = "{\"userId\":" + userId + ",\"accessToken\":\"" + server.openSession(userId)
                + "\",\"mobile\":\"" + mobile + "\",\"avatarPath\":\"/avatar/" + userId + ".png\"}";
        app.saveUserId(json);
        app.userInfo = app.loadUserInfo();
        app.loggedIn = true;
    }

    protected void openMineTab() {
        controller = Robolectric.buildActivity(ICommMainActivity.class).setup();
        main = controller.get();
        main.findViewById(ViewIds.ui_portal_fifth_radio_button).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
    }

    protected void tapMenu(int position) {
        ListView menu = main.findViewById(ViewIds.mine_menus_list_view);
        menu.performItemClick(null, position, 0);
        ShadowLooper.idleMainLooper();
    }

    protected Fragment fragment(String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }
}

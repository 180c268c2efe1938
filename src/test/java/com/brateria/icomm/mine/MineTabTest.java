package com.brateria.icomm.mine;

import com.brateria.icomm.AppTest;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.application.ICommApplication;
import com.brateria.icomm.szs.activity.ICommMainActivity;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The main activity opened on the mine tab, as the user reaches it; logged in through a server session when asked. */
public abstract class MineTabTest extends AppTest {
    protected final ICommApplication app = (ICommApplication) ICommApplication.getInstance();
    protected ActivityController<ICommMainActivity> controller;
    protected ICommMainActivity main;

    protected void openMineTab() {
        controller = Robolectric.buildActivity(ICommMainActivity.class).setup();
        main = controller.get();
        main.findViewById(ViewIds.ui_portal_fifth_radio_button).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
    }

    protected String text(int id) {
        return text(main.getWindow().getDecorView(), id);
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

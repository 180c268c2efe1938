package com.brateria.icomm.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.widget.dialog.ConfirmDialog;
import com.brateria.icomm.function.navigation.activity.ICommFunctionNavigationActivity;
import com.brateria.icomm.homepage.portal.fragment.HomePageFragment;
import com.brateria.icomm.login.activity.ICommLoginActivity;
import com.brateria.icomm.mine.about.AboutFragment;
import com.brateria.icomm.mine.feedback.ui.FeedbackFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class MineFragmentTest extends MineTabTest {

    private void assertLoginOpened() {
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ICommLoginActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(24865, request.requestCode & 0xffff);
    }

    @Test
    public void loggedOutTheMinePageOffersLoginAndSendsMenuTapsToIt() {
        openMineTab();
        assertEquals("登录/注册", text(ViewIds.mine_user_mobile_no_text));
        assertNull(ImageLoader.getInstance().getLoadingUriForView((ImageView) main.findViewById(ViewIds.mine_user_header_image_view)));

        tapMenu(0);
        assertLoginOpened();
        tapMenu(6);
        assertLoginOpened();
        main.findViewById(ViewIds.mine_user_info_layout).performClick();
        assertLoginOpened();

        tapMenu(7);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-00000", dial.getDataString());
        tapMenu(8);
        assertTrue(fragment("mineAbout") instanceof AboutFragment);
    }

    @Test
    public void loggedInTheMinePageShowsTheUserAndOpensTheMenuEntries() {
        logIn(10001);
        openMineTab();
        assertEquals("13800138000", text(ViewIds.mine_user_mobile_no_text));
        String avatar = ImageLoader.getInstance().getLoadingUriForView((ImageView) main.findViewById(ViewIds.mine_user_header_image_view));
        assertTrue(avatar, avatar.startsWith(server.secondaryBaseUrl() + "/avatar/10001.png"));
        ListView menu = main.findViewById(ViewIds.mine_menus_list_view);
        assertEquals(1, menu.getFooterViewsCount()); // the logout button
        assertEquals(9 + 1, menu.getAdapter().getCount());

        for (int page : new int[] {0, 2, 3, 4, 5}) { // H5 pages: no login asked
            tapMenu(page);
            assertNull(shadowOf(main).getNextStartedActivityForResult());
        }
        tapMenu(6);
        assertTrue(fragment("mineFeedback") instanceof FeedbackFragment);
    }

    @Test
    public void logoutAsksForConfirmationEndsTheSessionAndReturnsHome() throws Exception {
        logIn(10001);
        String token = app.userInfo.getAccessToken();
        openMineTab();
        main.findViewById(ViewIds.mine_logout_button).performClick();
        assertEquals("确定退出客户端吗？", dialogMessage());
        ConfirmDialog.dialog.findViewById(ViewIds.ui_default_confirm_dialog_positive_button).performClick();
        waitFor(() -> !app.loggedIn);

        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertFalse(server.hasSession(token));
        assertNull(app.userInfo);
        assertNull(app.loadUserInfo());
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(fragment("portal") instanceof HomePageFragment);
        assertTrue(((RadioButton) main.findViewById(ViewIds.ui_portal_first_radio_button)).isChecked());
    }

    @Test
    public void aboutShowsTheVersionChecksForUpdatesAndOpensTheGuide() throws Exception {
        openMineTab();
        tapMenu(8);
        assertEquals("V1.0.0", text(ViewIds.mine_about_app_version_text));
        main.findViewById(ViewIds.mine_about_update_version_layout).performClick();
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1.0.0", server.lastRequest("/phoneVersions/checkVersion").header("clientVersion"));

        main.findViewById(ViewIds.mine_about_welcome_layout).performClick();
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals(ICommFunctionNavigationActivity.class.getName(), guide.getComponent().getClassName());
        ICommFunctionNavigationActivity pages = Robolectric.buildActivity(ICommFunctionNavigationActivity.class, guide).setup().get();
        assertEquals(5, ((ViewPager) pages.findViewById(ViewIds.function_navigation_pager)).getAdapter().getCount());
    }
}

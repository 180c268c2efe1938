package com.brateria.icomm.neighbor.portal.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brateria.icomm.AppTest;
import com.brateria.icomm.MainTabs;
import com.brateria.icomm.DrawableResources;
import com.brateria.icomm.StringResourceIds;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.application.ICommApplication;
import com.brateria.icomm.common.fragment.WebPageRecorder;
import com.brateria.icomm.common.widget.dialog.ConfirmDialog;
import com.brateria.icomm.szs.activity.ICommMainActivity;
import com.brateria.stubs.server.RecordedRequest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class NeighborPortalFragmentTest extends AppTest {
    private static final String[] TOUCHED = {"userCommunities", "parcels", "communities"};
    private final Map<String, JsonArray> saved = new LinkedHashMap<>();
    private ICommApplication app;
    private ICommMainActivity activity;
    private NeighborPortalFragment tab;

    @Before
    public void setUp() {
        app = (ICommApplication) ICommApplication.getInstance();
        for (String name : TOUCHED) {
            saved.put(name, server.data().collection(name).deepCopy());
        }
        activity = Robolectric.buildActivity(ICommMainActivity.class).setup().get();
    }

    @After
    public void restoreData() {
        for (String name : TOUCHED) {
            restore(name, saved.get(name));
        }
    }

    private void openTab() throws InterruptedException {
        tab = MainTabs.open(activity, ViewIds.ui_portal_fourth_radio_button, NeighborPortalFragment.class);
    }

    private TextView text(int id) {
        return (TextView) tab.getView().findViewById(id);
    }

    /** A page of the menu pager, or null before it is shown. */
    private GridView menuPage(int page) {
        Fragment menu = tab.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + ViewIds.neighbor_portal_menu_pager + ":" + page);
        return menu == null || menu.getView() == null ? null
                : (GridView) menu.getView().findViewById(ViewIds.neighbor_portal_grid_view);
    }

    private String parcelBadge() {
        GridView grid = menuPage(0);
        TextView badge = grid == null ? null : (TextView) grid.getAdapter().getView(4, null, grid)
                .findViewById(ViewIds.neighbor_list_view_portal_menu_item_express_delivery_count_text);
        return badge == null || badge.getVisibility() != View.VISIBLE ? "" : badge.getText().toString();
    }

    private void tapMenu(int page, int position) throws InterruptedException {
        waitFor(() -> menuPage(page) != null);
        GridView grid = menuPage(page);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
    }

    private int activityImage() {
        ImageView image = (ImageView) tab.getView().findViewById(ViewIds.neighbor_portal_community_activities_image_view);
        return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheUsersCommunityWithItsNoticeParcelsAndActivity() throws Exception {
        logIn(10001);
        openTab();
        waitFor(() -> "滨江苑业主读书会".equals(text(ViewIds.neighbor_portal_activities_name_text).getText().toString())
                && "垃圾分类倡议".equals(text(ViewIds.neighbor_portal_notice_title_text).getText().toString()));
        waitFor(() -> "2".equals(parcelBadge()));

        assertEquals("滨江苑", text(ViewIds.neighbor_portal_neighborhood_name_text).getText().toString());
        assertEquals(View.VISIBLE, tab.getView().findViewById(ViewIds.neighbor_portal_notice_top_image_view).getVisibility());
        assertEquals("2015-05-20 08:00", text(ViewIds.neighbor_portal_notice_date_text).getText().toString());
        RecordedRequest notices = server.lastRequest("/notice/query");
        assertEquals("2002", notices.entity().get("referenceId").getAsString());
        assertEquals(3, notices.entity().get("size").getAsInt());
        assertEquals("2015-07-01至2099-12-31 19:00-21:00",
                text(ViewIds.neighbor_portal_activities_validity_text).getText().toString());

        ((ViewPager) tab.getView().findViewById(ViewIds.neighbor_portal_menu_pager)).setCurrentItem(1);
        assertTrue(((RadioButton) tab.getView().findViewById(ViewIds.neighbor_portal_menu_page_two)).isChecked());
        String h5 = server.secondaryBaseUrl();
        tapMenu(0, 4);
        assertEquals("expressDelivery " + h5 + "/myexpress.html#getProperty/2002/滨江苑", WebPageRecorder.last());
        tapMenu(1, 3);
        assertEquals("yellowPages " + h5 + "/yellowpages.html#getProperty/2002/滨江苑", WebPageRecorder.last());
        tab.getView().findViewById(ViewIds.neighbor_portal_notice_detail_layout).performClick();
        assertEquals("neighborNotice " + h5 + "/neighbor_info.html#noticeinfo/3004", WebPageRecorder.last());
        tab.getView().findViewById(ViewIds.neighbor_portal_community_activity_layout).performClick();
        assertEquals("activityDetail " + h5 + "/ownercircle_detail.html#topic/6002/2002", WebPageRecorder.last());
    }

    @Test
    public void loggedOutItShowsTheTipToLogIn() throws Exception {
        openTab();
        assertEquals(activity.getString(StringResourceIds.neighbor_protal_tips_1000),
                text(ViewIds.neighbor_portal_notice_none_register_text).getText().toString());
        assertEquals(View.GONE, text(ViewIds.neighbor_portal_neighborhood_name_text).getVisibility());
        tapMenu(0, 4);
        assertNull(WebPageRecorder.last());
    }

    @Test
    public void theSelectedCommunityIsKeptForTheUser_withItsOwnParcelsAndNoActivity() throws Exception {
        JsonObject claim = new JsonObject();
        claim.addProperty("userId", 10001);
        claim.addProperty("propertyId", "2001");
        server.data().add("userCommunities", claim);
        for (int i = 0; i < 10; i++) {
            JsonObject parcel = new JsonObject();
            parcel.addProperty("userId", 10001);
            parcel.addProperty("propertyId", "2001");
            parcel.addProperty("signed", false);
            server.data().add("parcels", parcel);
        }
        logIn(10001);
        openTab();
        waitFor(() -> "滨江苑".equals(text(ViewIds.neighbor_portal_neighborhood_name_text).getText().toString()));
        app.valueObservable.publish(Collections.singletonMap("propertyId", "2001")); // as the community page chooses
        activity.getSupportFragmentManager().beginTransaction().hide(tab).commit(); // the page over the tab
        activity.getSupportFragmentManager().beginTransaction().show(tab).commit(); // and closed again
        waitFor(() -> "阳光花园".equals(text(ViewIds.neighbor_portal_neighborhood_name_text).getText().toString()));

        // the first community's notice, parcels and cover image may still land on this tab: check the new one
        activity.findViewById(ViewIds.ui_portal_first_radio_button).performClick();
        openTab(); // a new tab, with the choice kept for the user
        waitFor(() -> "停水通知".equals(text(ViewIds.neighbor_portal_notice_title_text).getText().toString()));
        assertEquals("阳光花园", text(ViewIds.neighbor_portal_neighborhood_name_text).getText().toString());
        waitFor(() -> "N".equals(parcelBadge()));
        waitFor(() -> activityImage() == DrawableResources.neighbor_portal_activities_none_background);
        assertEquals("", text(ViewIds.neighbor_portal_activities_name_text).getText().toString());
    }

    @Test
    public void withoutACommunityTheMenuAsksToClaimOne_andRegisteringNeedsAPropertyCompany() throws Exception {
        server.data().remove("userCommunities", "userId", 10001);
        logIn(10001);
        openTab();
        waitFor(() -> activityImage() == DrawableResources.neighbor_portal_activities_none_background);
        assertEquals(activity.getString(StringResourceIds.neighbor_protal_tips_1000),
                text(ViewIds.neighbor_portal_notice_none_register_text).getText().toString());
        assertEquals(View.GONE, tab.getView().findViewById(ViewIds.neighbor_portal_notice_layout).getVisibility());

        String h5 = server.secondaryBaseUrl();
        tapMenu(0, 2);
        assertEquals("houseLease " + h5 + "/ownerrent.html", WebPageRecorder.last());
        tapMenu(0, 0);
        assertEquals("赶快去认领一套房子，再继续操作吧！", dialogMessage());
        ConfirmDialog.dialog.findViewById(ViewIds.ui_default_confirm_dialog_positive_button).performClick();
        waitFor(() -> WebPageRecorder.opened.size() == 2);
        assertEquals("ownerCert " + h5 + "/cert.html", WebPageRecorder.last());

        for (JsonObject community : server.data().list("communities")) {
            community.addProperty("company", "");
        }
        tab.getView().findViewById(ViewIds.neighbor_portal_property_regist_text).performClick();
        waitFor(() -> ConfirmDialog.dialog != null && ConfirmDialog.dialog.isShowing());
        assertEquals("暂无物业公司，敬请期待！", dialogMessage());
        assertEquals(2, WebPageRecorder.opened.size());
    }
}

package com.brateria.icomm.life.portal.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brateria.android.sdk.baidu.location.LocationHelper;
import com.brateria.icomm.AppTest;
import com.brateria.icomm.MainTabs;
import com.brateria.icomm.StringResourceIds;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.fragment.BaseFragment;
import com.brateria.icomm.common.fragment.WebPageRecorder;
import com.brateria.icomm.common.widget.dialog.ConfirmDialog;
import com.brateria.icomm.common.widget.listview.UIListViewWithMoreInfo;
import com.brateria.icomm.szs.activity.ICommMainActivity;
import com.brateria.stubs.server.RecordedRequest;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class PortalFragmentTest extends AppTest {
    private static final String HERE = "31.2304,121.4737,上海市,上海市,黄浦区,南京东路,300号";
    private ICommMainActivity activity;
    private PortalFragment tab;
    private UIListViewWithMoreInfo list;

    @After
    public void tearDown() {
        System.clearProperty("icomm.location");
    }

    private void openTab(String location) throws InterruptedException {
        if (location != null) {
            System.setProperty("icomm.location", location);
        }
        activity = Robolectric.buildActivity(ICommMainActivity.class).setup().get();
        tab = MainTabs.open(activity, ViewIds.ui_portal_third_radio_button, PortalFragment.class);
        list = (UIListViewWithMoreInfo) tab.getView().findViewById(ViewIds.life_portal_merchants_list_view);
    }

    private int merchantCount() {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount() : adapter.getCount();
    }

    private String text(int position, int id) {
        TextView text = (TextView) list.getAdapter().getView(position, null, list).findViewById(id);
        return text.getText().toString();
    }

    private int visibility(int position, int id) {
        return list.getAdapter().getView(position, null, list).findViewById(id).getVisibility();
    }

    /** Flings the list to its end and lets the fling run out, as a user's scroll does. */
    private void scrollToTheEnd() {
        list.fling(20000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void showsTheMerchantsAroundTheUserByCategoryAndOpensTheirPages() throws Exception {
        openTab(HERE);
        waitFor(() -> list.getAdapter() != null && merchantCount() == 10);

        assertEquals("黄浦区南京东路300号",
                ((TextView) tab.getView().findViewById(ViewIds.life_portal_location_info_text)).getText().toString());
        RecordedRequest request = server.lastRequest("/life/queryAroundMerchantList");
        assertEquals("31.2304", request.header("latitude"));
        assertEquals("121.4737", request.header("longitude"));
        assertEquals("{\"categoryId\":\"0\",\"page\":1,\"size\":10}", request.entity().toString());
        String[] names = {"老城隍庙小吃", "南京路百货", "人民广场洗衣店", "外滩KTV"};
        String[] distances = {"<500m", "<500m", "516m", "1.9km"};
        String[] status = {"营业中", "营业中", "休息中", "营业中"};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], text(i, ViewIds.life_list_view_merchant_info_item_name_text));
            assertEquals(distances[i], text(i, ViewIds.life_list_view_merchant_info_item_dist_text));
            assertEquals(status[i], text(i, ViewIds.life_list_view_merchant_info_item_status_text));
        }
        TextView vip = (TextView) list.getAdapter().getView(1, null, list)
                .findViewById(ViewIds.life_list_view_merchant_info_item_name_text);
        assertNotNull(vip.getCompoundDrawables()[2]);
        assertEquals(View.VISIBLE, visibility(1, ViewIds.life_portal_merchant_discount_value0_image));
        assertEquals(View.VISIBLE, visibility(1, ViewIds.life_portal_merchant_discount_value1_image));
        assertEquals(View.GONE, visibility(1, ViewIds.life_portal_merchant_discount_value2_image));
        assertEquals(View.VISIBLE, visibility(2, ViewIds.life_portal_merchant_discount_value2_image));
        ViewGroup dots = (ViewGroup) tab.getView().findViewById(ViewIds.viewGroup);
        waitFor(() -> dots.getChildCount() == 2); // the two adverts of position 31

        String h5 = server.secondaryBaseUrl();
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("merchantDetail " + h5 + "/shop.html#details/1001", WebPageRecorder.last());
        tab.getView().findViewById(ViewIds.life_portal_search_image).performClick();
        assertEquals("merchantSearch " + h5 + "/searchShop.html", WebPageRecorder.last());
        tab.getView().findViewById(ViewIds.life_portal_second_shortcut_image).performClick();
        assertEquals("merchantSearch " + h5 + "/searchShop.html#productType/2", WebPageRecorder.last());

        synchronized (server.data()) { // no reply meanwhile: the list is dragged while the category loads
            tab.getView().findViewById(ViewIds.life_portal_merchant_type_foods).performClick();
            dragTheList();
        }
        waitFor(() -> merchantCount() == 4);
        assertEquals("1", server.lastRequest("/life/queryAroundMerchantList").entity().get("categoryId").getAsString());
        assertEquals("陆家嘴咖啡馆", text(1, ViewIds.life_list_view_merchant_info_item_name_text));
        assertEquals("政通路烘焙坊", text(3, ViewIds.life_list_view_merchant_info_item_name_text));
    }

    /** A frame later, the user drags the list a little. */
    private void dragTheList() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.scrollListBy(100);
    }

    @Test
    public void aNewAddressReloadsTheList_alsoWhenItArrivesWhileAPageReplacesTheTab() throws Exception {
        openTab(HERE);
        waitFor(() -> list.getAdapter() != null && merchantCount() == 10);
        TextView location = (TextView) tab.getView().findViewById(ViewIds.life_portal_location_info_text);
        synchronized (server.data()) { // no reply meanwhile: the list is dragged while the new address loads
            System.setProperty("icomm.location", "31.2335,121.4760,上海市,上海市,黄浦区,九江路,100号");
            location.performClick();
            waitFor(() -> "黄浦区九江路100号".equals(location.getText().toString()));
            dragTheList();
        }
        waitFor(() -> merchantCount() == 10);
        assertEquals("31.2335", server.lastRequest("/life/queryAroundMerchantList").header("latitude"));

        // a page replaces the tab, kept on the back stack, as BaseFragment.replaceFragment does
        FragmentManager fm = activity.getSupportFragmentManager();
        fm.beginTransaction().replace(ViewIds.ui_portal_main_layout, new BaseFragment(), "page").addToBackStack("page").commit();
        settle();
        System.setProperty("icomm.location", HERE);
        new LocationHelper().requestLocation();
        settle();
        fm.popBackStack();
        waitFor(() -> tab.getView() != null && "黄浦区南京东路300号".equals(text(tab.getView(), ViewIds.life_portal_location_info_text)));
        list = (UIListViewWithMoreInfo) tab.getView().findViewById(ViewIds.life_portal_merchants_list_view);
        waitFor(() -> list.getAdapter() != null && merchantCount() == 10);
        assertEquals("31.2304", server.lastRequest("/life/queryAroundMerchantList").header("latitude"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage_aFailedPageIsAskedForAgain() throws Exception {
        openTab(HERE);
        waitFor(() -> list.getAdapter() != null && merchantCount() == 10);
        ViewGroup dots = (ViewGroup) tab.getView().findViewById(ViewIds.viewGroup);
        settle(); // no other request is under way
        withApiUnreachable(() -> {
            scrollToTheEnd();
            waitFor(() -> ConfirmDialog.dialog != null && ConfirmDialog.dialog.isShowing());
            return null;
        });
        assertEquals(activity.getString(StringResourceIds.ui_error_2002),
                dialogMessage());
        ConfirmDialog.dialog.findViewById(ViewIds.ui_default_confirm_dialog_positive_button).performClick();
        assertEquals(1, tab.currentPage);

        scrollToTheEnd();
        waitFor(() -> merchantCount() == 12);
        assertEquals(2, server.lastRequest("/life/queryAroundMerchantList").entity().get("page").getAsInt());
        assertEquals("江湾体育场健身房", text(11, ViewIds.life_list_view_merchant_info_item_name_text));
        assertEquals(0, list.getFooterViewsCount());
    }

    @Test
    public void aLocationFailureAsksToLocateAgain_noMerchantsAroundShowTheNoneLayout() throws Exception {
        openTab(null);
        TextView location = (TextView) tab.getView().findViewById(ViewIds.life_portal_location_info_text);
        waitFor(() -> "无法定位，点击刷新按钮重新定位".equals(location.getText().toString()));

        JsonArray saved = server.data().collection("merchants").deepCopy();
        restore("merchants", new JsonArray());
        try {
            System.setProperty("icomm.location", HERE);
            location.performClick();
            View none = tab.getView().findViewById(ViewIds.life_portal_none_item_layout);
            waitFor(() -> none.getVisibility() == View.VISIBLE);
        } finally {
            restore("merchants", saved);
        }
        assertEquals("黄浦区南京东路300号", location.getText().toString());
        assertEquals(View.GONE, list.getVisibility());
        assertNull(WebPageRecorder.last());
    }
}

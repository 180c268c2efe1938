package com.brateria.icomm.financial.portal.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import com.brateria.android.toolkit.natives.common.SWCommonNative;
import com.brateria.icomm.AppTest;
import com.brateria.icomm.MainTabs;
import com.brateria.icomm.StringResourceIds;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.cache.CacheReadTask;
import com.brateria.icomm.common.cache.CacheWriteTask;
import com.brateria.icomm.common.callback.ResultCallback;
import com.brateria.icomm.common.fragment.WebPageRecorder;
import com.brateria.icomm.common.widget.dialog.ConfirmDialog;
import com.brateria.icomm.szs.activity.ICommMainActivity;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;


public class FinancialPortalFragmentTest extends AppTest {
    private ICommMainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ICommMainActivity.class).setup().get();
    }

    private ListView openTab() throws InterruptedException {
        return (ListView) MainTabs.open(activity, ViewIds.ui_portal_second_radio_button, FinancialPortalFragment.class)
                .getView().findViewById(ViewIds.financial_portal_prodcut_list_view);
    }

    private String row(ListView list, int position, int id) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        TextView text = (TextView) row.findViewById(id);
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
    }

    @Test
    public void showsTheRecommendedProductsAndOpensTheirPages() throws Exception {
        ListView list = openTab();
        waitFor(() -> list.getChildCount() == 4);

        assertEquals("稳盈宝", row(list, 0, ViewIds.financial_list_view_prd_info_name_text));
        assertEquals("3.80-4.18%", row(list, 0, ViewIds.financial_list_view_prd_info_rate_text));
        assertEquals("预期年化收益率", row(list, 0, ViewIds.financial_list_view_prd_info_rate_type_text));
        assertEquals("6.15%", row(list, 2, ViewIds.financial_list_view_prd_info_rate_text));
        assertEquals("贷款利率", row(list, 2, ViewIds.financial_list_view_prd_info_rate_type_text));
        assertEquals("", row(list, 3, ViewIds.financial_list_view_prd_info_rate_text));
        assertEquals("了解更多", row(list, 3, ViewIds.financial_list_view_prd_info_rate_type_text));

        String h5 = server.secondaryBaseUrl();
        activity.findViewById(ViewIds.financial_portal_financial_market_layout).performClick();
        assertEquals("financialMarkets " + h5 + "/market.html", WebPageRecorder.last());
        activity.findViewById(ViewIds.financial_portal_palm_loan_layout).performClick();
        assertEquals("loans " + h5 + "/loan.html", WebPageRecorder.last());
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("financialMarketDetail " + h5 + "/market_info.html#info/P001", WebPageRecorder.last());
        list.performItemClick(list.getChildAt(2), 2, 0);
        assertEquals("financialMarketDetail " + h5 + "/loan_info.html#info/L001", WebPageRecorder.last());
    }

    private static class Cache implements ResultCallback {
        Object text;
        boolean done;

        @Override
        public void onResult(int requestCode, int resultCode, Object result) {
            text = result;
            done = true;
        }
    }

    @Test
    public void theCachedListShowsFirstAndStaysWhenTheRefreshFails_anEmptyReplyShowsTheNoneLayout() throws Exception {
        String key = SWCommonNative.d4("recommandListInfoKey_v2");
        Cache written = new Cache();
        new CacheWriteTask(activity, written).setParams(key, "{\"total\":1,\"records\":[{\"productId\":\"C001\","
                + "\"productName\":\"缓存宝\",\"dataType\":\"0\",\"profitStartYuan\":\"\",\"profitEndYuan\":\"5.00\"}]}").execute();
        waitFor(() -> written.done);
        settle(); // no other request is under way
        ListView list = withApiUnreachable(() -> {
            ListView l = openTab();
            waitFor(() -> ConfirmDialog.dialog != null && ConfirmDialog.dialog.isShowing());
            return l;
        });
        assertEquals(activity.getString(StringResourceIds.ui_error_2002),
                dialogMessage());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("缓存宝", row(list, 0, ViewIds.financial_list_view_prd_info_name_text));
        assertEquals("5.00%", row(list, 0, ViewIds.financial_list_view_prd_info_rate_text));
        ConfirmDialog.dialog.dismiss();
        ConfirmDialog.dialog = null;

        JsonArray saved = server.data().collection("products").deepCopy();
        activity.findViewById(ViewIds.ui_portal_first_radio_button).performClick();
        ListView refreshed = openTab();
        waitFor(() -> refreshed.getAdapter().getCount() == 4);
        Cache read = new Cache();
        new CacheReadTask(read, activity).setParams(key, 0).execute();
        waitFor(() -> read.done);
        assertTrue(read.text.toString().contains("稳盈宝"));

        restore("products", new JsonArray());
        try {
            activity.findViewById(ViewIds.ui_portal_first_radio_button).performClick();
            ListView emptied = openTab();
            View none = ((View) emptied.getParent()).findViewById(ViewIds.financial_portal_prodcut_none_item_layout);
            waitFor(() -> none.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, emptied.getVisibility());
        } finally {
            restore("products", saved);
        }
    }
}

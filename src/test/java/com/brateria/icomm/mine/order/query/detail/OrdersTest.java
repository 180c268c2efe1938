package com.brateria.icomm.mine.order.query.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brateria.icomm.AppTest;
import com.brateria.icomm.DrawableResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.application.ICommApplication;
import com.brateria.icomm.common.data.vo.UserInfoVo;
import com.brateria.icomm.common.fragment.BaseFragment;
import com.brateria.icomm.common.widget.dialog.ConfirmDialog;
import com.brateria.icomm.mine.order.query.data.vo.OrderVo;
import com.brateria.icomm.szs.activity.ICommMainActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Set;

/** My orders (both lists), order details v1/v2 with their changes, order track; user 10001 of the stub server. */
public class OrdersTest extends AppTest {
    private ICommMainActivity activity;
    private FragmentManager fm;

    @Before
    public void setUp() {
        UserInfoVo user = new UserInfoVo();
        user.setUserId(10001L);
        user.setAccessToken(server.openSession(10001));
        ICommApplication app = (ICommApplication) ICommApplication.getInstance();
        app.userInfo = user;
        app.loggedIn = true;
        ConfirmDialog.dialog = null;
        start(new Intent());
    }

    private void start(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), ICommMainActivity.class);
        activity = Robolectric.buildActivity(ICommMainActivity.class, intent).setup().get();
        fm = activity.getSupportFragmentManager();
    }

    /** Pushes the fragment over the portal page as MineFragment (pushFragment) and PayResultFragment do. */
    private <T extends BaseFragment> T open(T fragment, String tag) {
        fm.beginTransaction().hide(fm.findFragmentByTag("portal"))
                .add(ViewIds.ui_portal_main_layout, fragment, tag).addToBackStack(tag).commit();
        fm.executePendingTransactions();
        return fragment;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The visible fragment on top of the back stack. */
    private Fragment top() {
        ShadowLooper.idleMainLooper();
        return fm.findFragmentByTag(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName());
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Position of the v2 list row of the order. */
    private static int rowOf(ListView list, String orderId) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (a.getItem(i) instanceof OrderVo && orderId.equals(((OrderVo) a.getItem(i)).getOrderId())) {
                return i;
            }
        }
        throw new AssertionError("no row for " + orderId);
    }

    private MyOrdersV2Fragment openMyOrders() throws InterruptedException {
        MyOrdersV2Fragment f = open(new MyOrdersV2Fragment(), "mineOrders");
        ListView list = (ListView) f.getView().findViewById(ViewIds.order_my_orders_list_view);
        waitFor(() -> list.getAdapter().getCount() > 0);
        return f;
    }

    /** Taps a v2 list row and waits for the detail it opens. */
    private View tapOrder(MyOrdersV2Fragment f, String orderId) throws InterruptedException {
        ListView list = (ListView) f.getView().findViewById(ViewIds.order_my_orders_list_view);
        int i = rowOf(list, orderId);
        list.performItemClick(row(list, i), i, i);
        View v = top().getView();
        waitFor(() -> shown(v, ViewIds.order_my_order_detail_info_layout));
        return v;
    }

    /** Answers the confirm dialog with its positive button. */
    private static void confirm(String message) {
        assertEquals(message, text(ConfirmDialog.dialog.getWindow().getDecorView(), ViewIds.ui_dialog_message));
        ConfirmDialog.dialog.findViewById(ViewIds.ui_default_confirm_dialog_positive_button).performClick();
    }

    private JsonObject stored(String orderId) {
        return server.data().find("orders", "orderId", orderId);
    }

    private boolean hasStep(String orderId, String status) {
        return server.data().where("orderProcesses", "orderId", orderId).stream()
                .anyMatch(p -> status.equals(p.get("status").getAsString()));
    }

    @Test
    public void myOrdersPagesRowsNewestFirstAndOpensTheDetailByBusinessType() throws Exception {
        MyOrdersV2Fragment f = openMyOrders();
        ListView list = (ListView) f.getView().findViewById(ViewIds.order_my_orders_list_view);
        assertEquals(10 + 1, list.getAdapter().getCount()); // ten rows and the "load more" footer
        assertEquals(1, server.lastRequest("/order/queryOrderList").entity().get("page").getAsInt());

        row(list, 10).performClick();
        waitFor(() -> list.getAdapter().getCount() == 16);
        assertEquals(0, list.getFooterViewsCount());
        for (int i = 1; i < 16; i++) {
            String newer = ((OrderVo) list.getAdapter().getItem(i - 1)).getCreateTime();
            assertTrue(newer.compareTo(((OrderVo) list.getAdapter().getItem(i)).getCreateTime()) >= 0);
        }

        View goods = row(list, rowOf(list, "20001"));
        assertEquals("合生汇超市", text(goods, ViewIds.my_order_item_merchant_name_text));
        assertEquals("待付款", text(goods, ViewIds.my_order_item_state_text));
        assertEquals(Color.parseColor("#FF6B08"), ((TextView) goods.findViewById(ViewIds.my_order_item_state_text)).getCurrentTextColor());
        assertEquals("￥212.00", text(goods, ViewIds.my_order_item_amount_text));
        assertEquals("共3件商品", text(goods, ViewIds.my_order_item_desc_text));
        assertTrue(shown(goods, ViewIds.my_order_item_group_purchase_text));
        View gas = row(list, rowOf(list, "20014"));
        assertEquals("燃气费", text(gas, ViewIds.my_order_item_desc_text));
        assertEquals(Color.parseColor("#666666"), ((TextView) gas.findViewById(ViewIds.my_order_item_state_text)).getCurrentTextColor());
        assertFalse(shown(gas, ViewIds.my_order_item_group_purchase_text));

        tapOrder(f, "20001");
        assertTrue(top() instanceof OrderDetailFragment2);
        fm.popBackStack();
        tapOrder(f, "20014");
        assertTrue(top() instanceof OrderDetailFragment);
    }

    @Test
    public void monthlyOrdersStepBetweenMonthsWithStateNames() throws Exception {
        MyOrdersFragment f = open(new MyOrdersFragment(), "mineOrders1");
        View v = f.getView();
        ListView list = (ListView) v.findViewById(ViewIds.order_my_orders_list_view);
        YearMonth now = YearMonth.now();
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertFalse(server.lastRequest("/order/query").entity().has("yearMonth"));
        assertEquals(now.format(DateTimeFormatter.ofPattern("yyyy年MM月")), text(v, ViewIds.order_my_orders_current_month_text));
        assertFalse(shown(v, ViewIds.order_my_orders_next_month_button));
        assertEquals(now.minusMonths(1).format(DateTimeFormatter.ofPattern("MM月")), text(v, ViewIds.order_my_orders_last_month_button));

        v.findViewById(ViewIds.order_my_orders_last_month_button).performClick();
        String last = now.minusMonths(1).format(DateTimeFormatter.ofPattern("yyyyMM"));
        waitFor(() -> text(v, ViewIds.order_my_orders_current_month_text).equals(
                now.minusMonths(1).format(DateTimeFormatter.ofPattern("yyyy年MM月"))));
        assertEquals(last, server.lastRequest("/order/query").entity().get("yearMonth").getAsString());
        assertEquals(5, list.getAdapter().getCount());
        Set<String> states = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            View r = row(list, i);
            states.add(text(r, ViewIds.order_list_view_mine_info_item_name_text) + ":"
                    + text(r, ViewIds.order_list_view_mine_info_item_state_text));
        }
        assertEquals(Set.of("南京路百货:交易成功", "合生汇超市:交易关闭", "南京路百货:交易退款", "上海滨江物业:交易成功",
                "上海燃气:交易关闭"), states);
        assertEquals(now.format(DateTimeFormatter.ofPattern("MM月")), text(v, ViewIds.order_my_orders_next_month_button));

        v.findViewById(ViewIds.order_my_orders_next_month_button).performClick();
        waitFor(() -> !shown(v, ViewIds.order_my_orders_next_month_button));
        assertEquals(now.format(DateTimeFormatter.ofPattern("yyyyMM")),
                server.lastRequest("/order/query").entity().get("yearMonth").getAsString());
    }
}

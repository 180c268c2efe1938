package com.brateria.icomm.mine.order.query.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brateria.icomm.AppTest;
import com.brateria.icomm.DrawableResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.fragment.BaseFragment;
import com.brateria.icomm.common.widget.dialog.ConfirmDialog;
import com.brateria.icomm.mine.order.query.data.vo.OrderVo;
import com.brateria.icomm.szs.activity.ICommMainActivity;
import com.brateria.stubs.server.DataStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Set;

/** My orders (both lists), order details and their changes, order track: user 10001's seed orders on the stub server. */
public class OrdersTest extends AppTest {
    private FragmentManager fm;

    @Before
    public void logInAsTheTestUser() {
        logIn(10001);
    }

    /** Starts the main activity with the intent's extras and lets its requests finish. */
    private void start(Intent intent) throws InterruptedException {
        intent.setClass(RuntimeEnvironment.getApplication(), ICommMainActivity.class);
        fm = Robolectric.buildActivity(ICommMainActivity.class, intent).setup().get().getSupportFragmentManager();
        settle();
    }

    /** Pushes the list over the portal page as MineFragment.pushFragment and PayResultFragment do; returns its list. */
    private ListView open(BaseFragment list, String tag) throws InterruptedException {
        start(new Intent());
        fm.beginTransaction().hide(fm.findFragmentByTag("portal"))
                .add(ViewIds.ui_portal_main_layout, list, tag).addToBackStack(tag).commit();
        fm.executePendingTransactions();
        settle();
        return (ListView) list.getView().findViewById(ViewIds.order_my_orders_list_view);
    }

    /** Opens an order's detail as a push notification does (key2 "1": goods). */
    private View openFromPush(String orderId, String key2) throws InterruptedException {
        start(new Intent().putExtra("key", "1").putExtra("key1", orderId).putExtra("key2", key2));
        return fm.findFragmentByTag("myOrderDetail").getView();
    }

    private View tap(ListView list, int position) throws InterruptedException {
        list.performItemClick(row(list, position), position, position);
        settle();
        return fm.findFragmentByTag("myOrderDetail").getView();
    }

    /** Taps the order's row of the v2 list. */
    private View tap(ListView list, String orderId) throws InterruptedException {
        return tap(list, position(list, orderId));
    }

    /** The position of the order's row in the v2 list. */
    private static int position(ListView list, String orderId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof OrderVo
                    && orderId.equals(((OrderVo) list.getAdapter().getItem(i)).getOrderId())) {
                return i;
            }
        }
        throw new AssertionError("no row for " + orderId);
    }

    /** Taps the merchant's row of the monthly list. */
    private View tapMonthly(ListView list, String merchant) throws InterruptedException {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (merchant.equals(text(row(list, i), ViewIds.order_list_view_mine_info_item_name_text))) {
                return tap(list, i);
            }
        }
        throw new AssertionError("no row for " + merchant);
    }

    /** The back button of the page's navigation bar. */
    private void back(View page) throws InterruptedException {
        click(page, ViewIds.ui_navigation_bar_left_button);
    }

    private void click(View root, int id) throws InterruptedException {
        click(root.findViewById(id));
    }

    private void click(View view) throws InterruptedException {
        view.performClick();
        fm.executePendingTransactions();
        settle();
    }

    /** Checks the confirm dialog's question and answers it with its positive button. */
    private void confirm(String question) throws InterruptedException {
        assertEquals(question, dialogMessage());
        click(ConfirmDialog.dialog.getWindow().getDecorView(), ViewIds.ui_default_confirm_dialog_positive_button);
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** A field of the order as the server stores it. */
    private static String stored(String orderId, String field) {
        return DataStore.str(server.data().find("orders", "orderId", orderId), field);
    }

    private static boolean hasStep(String orderId, String status) {
        return server.data().where("orderProcesses", "orderId", orderId).stream()
                .anyMatch(p -> status.equals(DataStore.str(p, "status")));
    }

    @Test
    public void myOrdersPagesRowsNewestFirstAndOpensTheDetailByBusinessType() throws Exception {
        ListView list = open(new MyOrdersV2Fragment(), "mineOrders");
        assertEquals(10 + 1, list.getAdapter().getCount()); // ten rows and "load more"
        click(row(list, 10));
        assertEquals(2, server.lastRequest("/order/queryOrderList").entity().get("page").getAsInt());
        assertEquals(16, list.getAdapter().getCount());
        for (int i = 1; i < 16; i++) {
            assertTrue(((OrderVo) list.getAdapter().getItem(i - 1)).getCreateTime()
                    .compareTo(((OrderVo) list.getAdapter().getItem(i)).getCreateTime()) >= 0);
        }
        View r = row(list, position(list, "20001"));
        TextView state = (TextView) r.findViewById(ViewIds.my_order_item_state_text);
        assertEquals("合生汇超市 待付款 ￥212.00 共3件商品", text(r, ViewIds.my_order_item_merchant_name_text,
                ViewIds.my_order_item_state_text, ViewIds.my_order_item_amount_text, ViewIds.my_order_item_desc_text));
        assertEquals(Color.parseColor("#FF6B08"), state.getCurrentTextColor());
        assertTrue(shown(r, ViewIds.my_order_item_group_purchase_text));
        r = row(list, position(list, "20014"));
        state = (TextView) r.findViewById(ViewIds.my_order_item_state_text);
        assertEquals("上海燃气 已完成 燃气费", text(r, ViewIds.my_order_item_merchant_name_text,
                ViewIds.my_order_item_state_text, ViewIds.my_order_item_desc_text));
        assertEquals(Color.parseColor("#666666"), state.getCurrentTextColor());
        assertFalse(shown(r, ViewIds.my_order_item_group_purchase_text));

        tap(list, "20001");
        assertTrue(fm.findFragmentByTag("myOrderDetail") instanceof OrderDetailFragment2);
        back(fm.findFragmentByTag("myOrderDetail").getView());
        tap(list, "20014");
        assertTrue(fm.findFragmentByTag("myOrderDetail") instanceof OrderDetailFragment);
    }

    @Test
    public void anOrderListReplyThatParsesToNothingLeavesTheListAsItWas() throws Exception {
        MyOrdersV2Fragment f = new MyOrdersV2Fragment();
        ListView list = open(f, "mineOrders");
        f.handleListResponse("null"); // the reply's entity is null
        assertEquals(10 + 1, list.getAdapter().getCount());
    }

    @Test
    public void monthlyOrdersStepBetweenMonthsWithStateNames() throws Exception {
        MyOrdersFragment f = new MyOrdersFragment();
        ListView list = open(f, "mineOrders1");
        View v = f.getView();
        YearMonth now = YearMonth.now();
        assertFalse(server.lastRequest("/order/query").entity().has("yearMonth"));
        assertEquals(now.format(DateTimeFormatter.ofPattern("yyyy年MM月")), text(v, ViewIds.order_my_orders_current_month_text));
        assertFalse(shown(v, ViewIds.order_my_orders_next_month_button));
        assertEquals(now.minusMonths(1).format(DateTimeFormatter.ofPattern("MM月")),
                text(v, ViewIds.order_my_orders_last_month_button));

        click(v, ViewIds.order_my_orders_last_month_button);
        assertEquals(now.minusMonths(1).format(DateTimeFormatter.ofPattern("yyyyMM")),
                server.lastRequest("/order/query").entity().get("yearMonth").getAsString());
        assertEquals(now.minusMonths(1).format(DateTimeFormatter.ofPattern("yyyy年MM月")),
                text(v, ViewIds.order_my_orders_current_month_text));
        Set<String> rows = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(text(row(list, i), ViewIds.order_list_view_mine_info_item_name_text,
                    ViewIds.order_list_view_mine_info_item_amount_text, ViewIds.order_list_view_mine_info_item_state_text));
        }
        assertEquals(Set.of("南京路百货 99.00 交易成功", "合生汇超市 15.00 交易关闭", "南京路百货 180.00 交易退款",
                "上海滨江物业 360.00 交易成功", "上海燃气 73.20 交易关闭"), rows);
        assertEquals(now.format(DateTimeFormatter.ofPattern("MM月")), text(v, ViewIds.order_my_orders_next_month_button));

        click(v, ViewIds.order_my_orders_next_month_button);
        assertEquals(now.format(DateTimeFormatter.ofPattern("yyyyMM")),
                server.lastRequest("/order/query").entity().get("yearMonth").getAsString());
        assertFalse(shown(v, ViewIds.order_my_orders_next_month_button));
    }

    @Test
    public void goodsOrderDetailConfirmsReceiptRefundsAndCancelsThenReloadsAndTellsTheList() throws Exception {
        ListView list = open(new MyOrdersV2Fragment(), "mineOrders");
        View v = tap(list, "20004"); // delivered, paid online, with a gift card
        assertEquals("待收货", text(v, ViewIds.order_my_order_state_text));
        assertEquals("保温杯 x2 ￥79.00", text(v, ViewIds.order_product_name_text, ViewIds.order_product_num_text,
                ViewIds.order_product_amount_text));
        assertEquals("新用户礼品卡 -￥20.00 ￥138.00 银联在线支付", text(v, ViewIds.order_my_order_discount_name_text,
                ViewIds.order_my_order_discount_text, ViewIds.order_my_order_pay_amount_text, ViewIds.order_my_order_pay_type_text));
        assertTrue(shown(v, ViewIds.ui_navigation_bar_right_button));
        assertFalse(shown(v, ViewIds.order_my_order_cancel_and_pay_buttons_layout));
        assertEquals("申请退款", text(v, ViewIds.order_my_order_refund_button));

        click(v, ViewIds.order_my_order_commit_button);
        confirm("确定收货");
        assertEquals("4", stored("20004", "status"));
        assertTrue(hasStep("20004", "104"));
        assertEquals("已完成", text(v, ViewIds.order_my_order_state_text));
        assertFalse(shown(v, ViewIds.order_my_order_refund_and_commit_buttons_layout));

        back(v); // the list reloads from page 1
        assertEquals(1, server.lastRequest("/order/queryOrderList").entity().get("page").getAsInt());
        assertEquals(10 + 1, list.getAdapter().getCount());
        assertEquals("已完成", text(row(list, position(list, "20004")), ViewIds.my_order_item_state_text));

        View paid = tap(list, "20002"); // paid online, not yet accepted: refund only
        assertFalse(shown(paid, ViewIds.order_my_order_commit_button));
        click(paid, ViewIds.order_my_order_refund_button);
        confirm("确定申请退款");
        assertEquals("1", stored("20002", "allowRefund"));
        assertTrue(hasStep("20002", "106"));
        assertFalse(shown(paid, ViewIds.order_my_order_refund_and_commit_buttons_layout));
        back(paid);

        View unpaid = tap(list, "20016");
        assertFalse(shown(unpaid, ViewIds.ui_navigation_bar_right_button));
        click(unpaid, ViewIds.order_my_order_cancel_order_button);
        confirm("确定取消订单？");
        assertTrue(hasStep("20016", "105"));
        assertEquals("已取消", text(unpaid, ViewIds.order_my_order_state_text));
        assertFalse(shown(unpaid, ViewIds.order_my_order_cancel_and_pay_buttons_layout));
    }

    @Test
    public void billAndMerchantPayDetailsShowLabelsDiscountsAndCancelWhenUnpaid() throws Exception {
        ListView list = open(new MyOrdersFragment(), "mineOrders1");
        click(row(list, 10)); // the current month's eleventh order

        View gas = tapMonthly(list, "上海燃气");
        assertEquals("燃气费支付 银联在线支付", text(gas, ViewIds.order_my_order_detail_product_name_text,
                ViewIds.order_my_order_detail_pay_type_text));
        assertNull(((TextView) gas.findViewById(ViewIds.order_my_order_detail_merchant_name_text)).getCompoundDrawables()[2]);
        assertTrue(shown(gas, ViewIds.order_my_order_detail_pay_type_layout));
        assertFalse(shown(gas, ViewIds.order_my_order_cancel_and_pay_buttons_layout));
        back(gas);
        View property = tapMonthly(list, "上海滨江物业");
        assertEquals("物业费支付", text(property, ViewIds.order_my_order_detail_product_name_text));
        back(property);

        View v = tapMonthly(list, "老城隍庙小吃");
        assertEquals("优惠支付 ￥100.00 ￥83.00", text(v, ViewIds.order_my_order_detail_product_name_text,
                ViewIds.order_my_order_detail_order_amount_text, ViewIds.order_my_order_detail_pay_amount_text));
        assertEquals("1001", v.findViewById(ViewIds.order_my_order_detail_merchant_name_text).getTag());
        ViewGroup discounts = (ViewGroup) v.findViewById(ViewIds.order_my_order_detail_discount_info_layout);
        assertEquals(2, discounts.getChildCount());
        assertEquals("88折 -￥12.00", text(discounts.getChildAt(0), ViewIds.order_discount_name_text, ViewIds.order_discount_amt_text));
        assertEquals("端午礼品卡 -￥5.00", text(discounts.getChildAt(1), ViewIds.order_discount_name_text, ViewIds.order_discount_amt_text));
        assertFalse(shown(v, ViewIds.order_my_order_state_text));

        click(v, ViewIds.order_my_order_cancel_order_button);
        confirm("确定取消订单？");
        assertEquals("-1", stored("20009", "status"));
        assertEquals("已取消", text(v, ViewIds.order_my_order_state_text));
        assertTrue(shown(v, ViewIds.order_my_order_state_text));
        assertFalse(shown(v, ViewIds.order_my_order_cancel_and_pay_buttons_layout));
    }

    @Test
    public void orderTrackShowsTheStepsByProcessIdWithTheirIcons() throws Exception {
        click(openFromPush("20007", "1"), ViewIds.ui_navigation_bar_right_button);
        ListView list = (ListView) fm.findFragmentByTag("orderTrack").getView().findViewById(ViewIds.my_order_track_list_view);
        int[] icons = {DrawableResources.my_order_process_commit_icon, DrawableResources.my_order_process_payment_success_icon,
                DrawableResources.my_order_process_receiving_icon, DrawableResources.my_order_process_deliver_icon,
                DrawableResources.my_order_process_deliver_complete_icon};
        String[] names = {"订单已提交", "支付成功", "商家已接单", "商家已发货", "已确认收货"};
        assertEquals(5, list.getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            View r = row(list, i);
            assertEquals(names[i], text(r, ViewIds.order_process_status_name_text));
            ImageView icon = (ImageView) r.findViewById(ViewIds.order_process_icon_image_view);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals(i > 0, shown(r, ViewIds.order_process_line_above_view));
            assertEquals(i < 4, shown(r, ViewIds.order_process_line_below_view));
        }
    }

    @Test
    public void goodsDetailButtonsFollowStatePayModeAndPendingRequests() throws Exception {
        ListView list = open(new MyOrdersV2Fragment(), "mineOrders");
        View unpaid = tap(list, "20001");
        assertTrue(shown(unpaid, ViewIds.order_my_order_cancel_and_pay_buttons_layout));
        assertTrue(shown(unpaid, ViewIds.order_my_order_payment_button));
        assertFalse(shown(unpaid, ViewIds.order_my_order_refund_and_commit_buttons_layout));
        back(unpaid);
        View refundAsked = tap(list, "20006");
        assertFalse(shown(refundAsked, ViewIds.order_my_order_cancel_and_pay_buttons_layout));
        assertFalse(shown(refundAsked, ViewIds.order_my_order_refund_and_commit_buttons_layout));
        back(refundAsked);
        View codDelivered = tap(list, "20005");
        assertTrue(shown(codDelivered, ViewIds.order_my_order_commit_button));
        assertEquals("取消订单", text(codDelivered, ViewIds.order_my_order_refund_button));
        back(codDelivered);

        View cod = tap(list, "20003"); // accepted, cash on delivery: cancel only, and tracking
        assertTrue(shown(cod, ViewIds.ui_navigation_bar_right_button));
        assertTrue(shown(cod, ViewIds.order_my_order_cancel_and_pay_buttons_layout));
        assertFalse(shown(cod, ViewIds.order_my_order_payment_button));
        click(cod, ViewIds.order_my_order_cancel_order_button);
        confirm("确定取消订单？"); // asks the merchant through /order/user/refund
        assertEquals("1 2", stored("20003", "askCancel") + " " + stored("20003", "status"));
        assertTrue(hasStep("20003", "204"));
        assertFalse(shown(cod, ViewIds.order_my_order_cancel_and_pay_buttons_layout));
    }

    @Test
    public void anotherUsersOrderIsRefusedWithTheServerMessage() throws Exception {
        View v = openFromPush("20901", "1");
        assertEquals("订单不存在", dialogMessage());
        assertFalse(shown(v, ViewIds.order_my_order_detail_info_layout));
    }

    @Test
    public void aChangeTheOrdersStateNoLongerAllowsIsRefusedAndNothingChanges() throws Exception {
        View v = openFromPush("20012", "0"); // property fee, unpaid
        assertTrue(shown(v, ViewIds.order_my_order_cancel_and_pay_buttons_layout));
        server.data().find("orders", "orderId", "20012").addProperty("status", "4"); // paid meanwhile, elsewhere
        click(v, ViewIds.order_my_order_cancel_order_button);
        confirm("确定取消订单？");
        assertEquals("订单当前状态不能取消", dialogMessage());
        assertEquals("4", stored("20012", "status"));
        assertFalse(hasStep("20012", "105"));
    }
}

package com.brateria.icomm.mine.order.pay.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brateria.icomm.AppTest;
import com.brateria.icomm.DrawableResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.application.ICommApplication;
import com.brateria.icomm.common.format.PriceFormatter;
import com.brateria.icomm.common.observable.ObservableModel;
import com.brateria.icomm.common.widget.dialog.ConfirmDialog;
import com.brateria.icomm.common.widget.webview.handlers.LoadingView;
import com.brateria.icomm.common.widget.webview.handlers.WebViewJsBridge;
import com.brateria.icomm.mine.order.pay.activity.ICommUnionPayActivity;
import com.brateria.icomm.mine.order.pay.data.vo.OrderInfoCommonVo;
import com.brateria.icomm.mine.order.pay.discount.AmountInfo;
import com.brateria.icomm.mine.order.pay.discount.DiscountCalculator;
import com.brateria.icomm.szs.activity.ICommMainActivity;
import com.brateria.stubs.server.DataStore;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.unionpay.uppay.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.math.BigDecimal;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

/** Checkout opened by a web page, UnionPay (the stand-in plug-in) and the pay result, against the stub server. */
public class PayTest extends AppTest {
    private static final String SHOP_1002 = "{\"type\":\"0\",\"name\":\"南京路百货\",\"shopId\":\"1002\",\"discountList\":["
            + "{\"discountId\":\"5002\",\"type\":\"1\",\"name\":\"满100减20\",\"value1\":\"10000\",\"value2\":\"2000\"},"
            + "{\"discountId\":\"5003\",\"type\":\"0\",\"name\":\"95折\",\"value1\":\"95\",\"value2\":\"\"}]}";
    private static final String SHOP_1001 = "{\"type\":\"0\",\"name\":\"老城隍庙小吃\",\"shopId\":\"1001\",\"discountList\":["
            + "{\"discountId\":\"5001\",\"type\":\"0\",\"name\":\"88折\",\"value1\":\"88\",\"value2\":\"\"}]}";

    private ICommMainActivity activity;
    private FragmentManager fm;
    private ShadowWebView page;
    private WebViewJsBridge bridge;
    private JsonArray seedBills;

    /** User 10001 on the home page's search page (a web page). */
    @Before
    public void openAPage() throws InterruptedException {
        logIn(10001);
        seedBills = server.data().collection("bills").deepCopy();
        activity = Robolectric.buildActivity(ICommMainActivity.class).setup().get();
        fm = activity.getSupportFragmentManager();
        settle();
        click(fm.findFragmentByTag("portal").getView().findViewById(ViewIds.rt_homepage_search_edit));
        page = shadowOf(((LoadingView) fm.findFragmentByTag("merchantSearch1")).webView);
        bridge = (WebViewJsBridge) page.getJavascriptInterface("android");
    }

    /** Forgets the orders, payments and messages the test made and the bills it paid (other tests count orders). */
    @After
    public void forgetPayments() throws InterruptedException {
        settle();
        DataStore data = server.data();
        for (JsonObject p : data.list("payments")) {
            String orderId = DataStore.str(p, "orderId");
            data.remove("orders", "orderId", orderId);
            data.remove("orderProcesses", "orderId", orderId);
            data.remove("messages", "referenceId", orderId);
        }
        data.remove("payments", "status", "pending");
        data.remove("payments", "status", "paid");
        restore("bills", seedBills);
    }

    private void click(View view) throws InterruptedException {
        view.performClick();
        settle();
    }

    /** The page opens the checkout with its order information (goNative). */
    private View checkout(String value) throws InterruptedException {
        bridge.callHandler("goNative", "{\"url\":\"" + server.secondaryBaseUrl() + "/shop.html\",\"value\":" + value + "}", "");
        settle();
        return fm.findFragmentByTag("orderPay").getView();
    }

    /** Types the amount and waits for the amount to pay that AmountCalcThread works out. */
    private static void type(View v, String amount) throws InterruptedException {
        String before = text(v, ViewIds.order_pay_real_amount_text);
        ((EditText) v.findViewById(ViewIds.order_pay_amount_edit)).setText(amount);
        waitFor(() -> !before.equals(text(v, ViewIds.order_pay_real_amount_text)));
    }

    /** Taps the pay button; returns the start of the UnionPay plug-in. */
    private IntentForResult pay(View v) throws InterruptedException {
        click(v.findViewById(ViewIds.order_pay_button));
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** The plug-in answers (cancel unless a test answer is given) and its result goes back to the caller. */
    private static void plugin(Activity caller, IntentForResult started, String answer) throws InterruptedException {
        assertEquals(PayActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(10, started.requestCode);
        if (answer != null) {
            PayActivity.answerNextPayment(answer);
        }
        PayActivity p = Robolectric.buildActivity(PayActivity.class, started.intent).setup().get();
        shadowOf(caller).receiveResult(started.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        settle();
    }

    /** The order the server made for a UnionPay transaction number. */
    private static JsonObject orderOf(IntentForResult started) {
        return server.data().find("orders", "messageFlow", started.intent.getStringExtra("tn"));
    }

    private static boolean hasStep(JsonObject order, String status) {
        return server.data().where("orderProcesses", "orderId", DataStore.str(order, "orderId")).stream()
                .anyMatch(p -> status.equals(DataStore.str(p, "status")));
    }

    @Test
    public void merchantCheckoutRecomputesDiscountsAsTheAmountIsTypedAndPayingCreatesTheOrderWithItsTn() throws Exception {
        View v = checkout(SHOP_1002);
        assertEquals("支付优惠 南京路百货", text(v, ViewIds.ui_navigation_bar_title_text, ViewIds.order_pay_merchant_name_text));
        assertEquals("0.00 元 0.00 元", text(v, ViewIds.order_pay_real_amount_text, ViewIds.order_pay_discount_amount_text));
        ViewGroup full = (ViewGroup) v.findViewWithTag("5002");
        ViewGroup percent = (ViewGroup) v.findViewWithTag("5003");
        assertEquals("满100减20 95折", text(full, ViewIds.order_view_discouont_name_text) + " "
                + text(percent, ViewIds.order_view_discouont_name_text));
        assertFalse(shown(v, ViewIds.order_pay_amount_unit_text));

        type(v, "100"); // both, each on the whole amount, summed
        assertTrue(shown(v, ViewIds.order_pay_amount_unit_text));
        assertEquals("75.00 元 25.00 元", text(v, ViewIds.order_pay_real_amount_text, ViewIds.order_pay_discount_amount_text));
        assertEquals("-20.00 元 -5.00 元", text(full, ViewIds.order_view_discount_amount_text) + " "
                + text(percent, ViewIds.order_view_discount_amount_text));
        click(full); // the user cannot untick a discount
        assertTrue(((CheckBox) full.findViewById(ViewIds.order_view_discount_choice_check_box)).isChecked());

        type(v, "."); // a lone point, as the user starts "0.5": nothing to pay yet, no discount
        assertFalse(shown(v, ViewIds.order_pay_amount_unit_text));
        assertEquals("0.00 元 0.00 元", text(v, ViewIds.order_pay_real_amount_text, ViewIds.order_pay_discount_amount_text));
        assertFalse(((CheckBox) full.findViewById(ViewIds.order_view_discount_choice_check_box)).isChecked());

        type(v, "45.50"); // 95折 on the whole amount; not 满100; 43.225 is rounded once, when shown
        assertEquals("43.23 元 2.28 元", text(v, ViewIds.order_pay_real_amount_text, ViewIds.order_pay_discount_amount_text));
        assertEquals("-2.28 元", text(percent, ViewIds.order_view_discount_amount_text));
        assertEquals("", text(full, ViewIds.order_view_discount_amount_text));
        assertFalse(((CheckBox) full.findViewById(ViewIds.order_view_discount_choice_check_box)).isChecked());

        IntentForResult started = pay(v);
        JsonObject sent = server.lastRequest("/order/payConsume").entity();
        assertEquals("4550 1002 0 10001", sent.get("amount").getAsString() + " " + sent.get("merchantId").getAsString()
                + " " + sent.get("payMode").getAsString() + " " + sent.get("userId").getAsString());
        JsonObject order = orderOf(started);
        assertEquals("0 0 4550 4323", DataStore.str(order, "businessType") + " " + DataStore.str(order, "status") + " "
                + DataStore.str(order, "strikeAmount") + " " + DataStore.str(order, "payAmount"));
        assertTrue(hasStep(order, "100"));
        assertEquals("pending", DataStore.str(server.data().find("payments", "orderId", DataStore.str(order, "orderId")), "status"));
        assertFalse(v.findViewById(ViewIds.order_pay_button).isEnabled());
    }

    @Test
    public void aCheckoutShownAgainAfterAnotherSessionObserverCameStillGetsThePayResult() throws Exception {
        View v = checkout(SHOP_1001);
        Fragment pay = fm.findFragmentByTag("orderPay");
        fm.beginTransaction().hide(pay).commit();
        fm.executePendingTransactions();
        Observer other = (o, data) -> { };
        ObservableModel session = ((ICommApplication) ICommApplication.getInstance()).observableModel;
        session.addObserver(other);
        try {
            fm.beginTransaction().show(pay).commit();
            fm.executePendingTransactions();
            type(v, "50");
            plugin(activity, pay(v), null); // the stand-in cancels
        } finally {
            session.deleteObserver(other);
        }
        assertEquals("您已取消支付，请在我的订单中查询订单状态或重新发起支付", dialogMessage());
    }

    @Test
    public void feeCheckoutsShowTheBillsFixedAmountAndPayTheBill() throws Exception {
        // a fee order has no discount views, even when the page sends discounts
        View v = checkout("{\"type\":\"2\",\"propertyName\":\"上海滨江物业\",\"feeId\":\"F1001\",\"amountYuan\":\"360.00\","
                + "\"discountList\":[{\"discountId\":\"5001\",\"type\":\"0\",\"name\":\"88折\",\"value1\":\"88\"}]}");
        waitFor(() -> text(v, ViewIds.order_pay_real_amount_text).equals("360.00 元"));
        assertEquals("缴纳物业费 上海滨江物业 360.00", text(v, ViewIds.ui_navigation_bar_title_text,
                ViewIds.order_pay_merchant_name_text, ViewIds.order_pay_amount_edit));
        assertFalse(v.findViewById(ViewIds.order_pay_amount_edit).isEnabled());
        assertEquals("0.00 元", text(v, ViewIds.order_pay_discount_amount_text));
        JsonObject order = orderOf(pay(v));
        assertEquals("F1001", server.lastRequest("/order/payPropertyFee").entity().get("feeId").getAsString());
        assertEquals("2 36000 36000 F1001", DataStore.str(order, "businessType") + " " + DataStore.str(order, "strikeAmount")
                + " " + DataStore.str(order, "payAmount") + " " + DataStore.str(order, "billRef"));
        click(v.findViewById(ViewIds.ui_navigation_bar_left_button));

        View gas = checkout("{\"type\":\"3\",\"name\":\"上海燃气\",\"fileId\":\"Q2000\",\"payAmt\":\"73.20\",\"userno\":\"6100231457\"}");
        assertEquals("缴纳天然气费 上海燃气 73.20", text(gas, ViewIds.ui_navigation_bar_title_text,
                ViewIds.order_pay_merchant_name_text, ViewIds.order_pay_amount_edit));
        assertFalse(shown(gas, ViewIds.order_pay_discount_info_layout));
        assertFalse(shown(gas, ViewIds.order_pay_real_amount_info_layout));
        order = orderOf(pay(gas));
        assertEquals("Q2000", server.lastRequest("/order/payGasFee").entity().get("fileId").getAsString());
        assertEquals("3 7320 Q2000", DataStore.str(order, "businessType") + " " + DataStore.str(order, "payAmount")
                + " " + DataStore.str(order, "billRef"));
    }

    @Test
    public void unionPayCancelShowsTheCancelDialogAndSuccessShowsThePaidResultAndMyOrders() throws Exception {
        View v = checkout(SHOP_1001);
        type(v, "50");
        IntentForResult started = pay(v);
        plugin(activity, started, null); // the stand-in cancels
        assertEquals("您已取消支付，请在我的订单中查询订单状态或重新发起支付", dialogMessage());
        click(ConfirmDialog.dialog.findViewById(ViewIds.ui_default_confirm_dialog_positive_button));
        assertNull(fm.findFragmentByTag("orderPay"));
        assertEquals("0", DataStore.str(orderOf(started), "status"));

        v = checkout(SHOP_1001);
        type(v, "50");
        started = pay(v);
        plugin(activity, started, "success");
        JsonObject order = orderOf(started);
        assertEquals("4 1", DataStore.str(order, "status") + " " + DataStore.str(order, "payStatus"));
        assertTrue(hasStep(order, "101"));
        JsonObject message = server.data().find("messages", "referenceId", DataStore.str(order, "orderId"));
        assertEquals("1 10001", DataStore.str(message, "type") + " " + DataStore.str(message, "userId"));

        View r = fm.findFragmentByTag("orderPayResult").getView();
        assertEquals("支付优惠 支付成功", text(r, ViewIds.ui_navigation_bar_title_text, ViewIds.order_pay_result_title_text));
        assertEquals(Color.parseColor("#00A113"), ((TextView) r.findViewById(ViewIds.order_pay_result_title_text)).getCurrentTextColor());
        ImageView icon = (ImageView) r.findViewById(ViewIds.ordr_pay_result_icon_img);
        assertEquals(DrawableResources.order_pay_result_success_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("老城隍庙小吃 50.00 元 44.00 元 6.0 元 银联在线支付 " + DataStore.str(order, "payTime"), text(r,
                ViewIds.order_pay_merchant_name_text, ViewIds.order_pay_amount_text, ViewIds.order_pay_real_amount_text,
                ViewIds.order_pay_discount_amt_text, ViewIds.order_pay_pay_type_text, ViewIds.order_pay_complete_time_text));

        click(r.findViewById(ViewIds.order_pay_my_orders_button));
        ListView list = (ListView) activity.findViewById(ViewIds.order_my_orders_list_view);
        assertEquals("老城隍庙小吃 44.00 交易成功", text(list.getAdapter().getView(0, null, list),
                ViewIds.order_list_view_mine_info_item_name_text, ViewIds.order_list_view_mine_info_item_amount_text,
                ViewIds.order_list_view_mine_info_item_state_text));
    }

    @Test
    public void aPagePaysThroughTheUnionPayActivityWhichReportsToTheServerAndAnswersTheResultCode() throws Exception {
        bridge.callHandler("proxyRequest", "{\"path\":\"/order/payGasFee\",\"body\":{\"fileId\":\"Q2000\",\"payMode\":\"0\"}}", "onOrder");
        waitFor(() -> page.getLastLoadedUrl().startsWith("javascript:onOrder("));
        String reply = page.getLastLoadedUrl();
        JsonObject entity = JsonParser.parseString(reply.substring(reply.indexOf('(') + 1, reply.lastIndexOf(')')))
                .getAsJsonObject().getAsJsonObject("entity");
        String orderId = entity.get("orderId").getAsString();

        bridge.payChannel(orderId, entity.get("messageFlow").getAsString(), "0", "3");
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        ICommUnionPayActivity union = Robolectric.buildActivity(ICommUnionPayActivity.class, started.intent).setup().get();
        IntentForResult plugin = shadowOf(union).getNextStartedActivityForResult();
        assertEquals(entity.get("messageFlow").getAsString(), plugin.intent.getStringExtra("tn"));
        plugin(union, plugin, "success");
        assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("4", DataStore.str(server.data().find("orders", "orderId", orderId), "status"));
        assertTrue(server.data().find("bills", "billId", "Q2000").get("paid").getAsBoolean());
        assertTrue(union.isFinishing());
        assertEquals(0, shadowOf(union).getResultCode());

        int reloads = page.getReloadInvocations(); // back on the page, which reloads
        shadowOf(activity).receiveResult(started.intent, shadowOf(union).getResultCode(), null);
        waitFor(() -> page.getReloadInvocations() == reloads + 1);
    }

    @Test
    public void whatCannotBePaidIsRefusedBeforePostingOrByTheServerAndThePayButtonComesBack() throws Exception {
        View v = checkout("{\"type\":\"0\",\"name\":\"徐家汇书店\",\"shopId\":\"1006\"}"); // no discounts
        assertFalse(shown(v, ViewIds.order_pay_discount_info_layout));
        assertFalse(shown(v, ViewIds.order_pay_real_amount_info_layout));
        click(v.findViewById(ViewIds.order_pay_button));
        assertEquals("请输入消费金额", ShadowToast.getTextOfLatestToast());
        ((EditText) v.findViewById(ViewIds.order_pay_amount_edit)).setText("12.345");
        click(v.findViewById(ViewIds.order_pay_button));
        assertEquals("请输入合法的金额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        click(v.findViewById(ViewIds.ui_navigation_bar_left_button));

        View paid = checkout("{\"type\":\"2\",\"propertyName\":\"上海滨江物业\",\"feeId\":\"F1000\",\"amountYuan\":\"360.00\"}");
        click(paid.findViewById(ViewIds.order_pay_button));
        assertEquals("该账单已缴费", dialogMessage());
        assertTrue(paid.findViewById(ViewIds.order_pay_button).isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(server.data().list("payments").isEmpty());
    }

    @Test
    public void discountsAreEachTakenOnTheWholeAmountAndSummedAndPricesShowTwoDecimals() throws Exception {
        assertEquals("15.00", DiscountCalculator.calculateDiscountAmount(new BigDecimal("100"), "85").toPlainString());
        assertEquals("15.075", DiscountCalculator.calculateDiscountAmount(new BigDecimal("100.5"), "85").toPlainString());
        assertEquals("3.333", DiscountCalculator.calculateDiscountAmount(new BigDecimal("33.33"), "90").toPlainString());
        assertEquals(0, DiscountCalculator.calculateDiscountAmount(new BigDecimal("100"), "100").signum());
        assertEquals("5", DiscountCalculator.calculateReduction(new BigDecimal("100"), "5000", "500").toPlainString());
        assertEquals("5.5", DiscountCalculator.calculateReduction(new BigDecimal("100"), "5000", "550").toPlainString());
        assertEquals("0.0", DiscountCalculator.calculateReduction(new BigDecimal("49.99"), "5000", "500").toPlainString());

        OrderPayFragment fragment = new OrderPayFragment();
        fragment.orderInfo = new Gson().fromJson("{\"value\":{\"type\":\"0\",\"discountList\":["
                + "{\"discountId\":\"a\",\"type\":\"0\",\"value1\":\"85\",\"checked\":true},"
                + "{\"discountId\":\"b\",\"type\":\"1\",\"value1\":\"5000\",\"value2\":\"500\",\"checked\":true},"
                + "{\"discountId\":\"c\",\"type\":\"0\",\"value1\":\"50\",\"checked\":false}]}}", OrderInfoCommonVo.class);
        AmountInfo[] sums = new AmountInfo[1];
        new AmountCalcThread(fragment, "100", new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                sums[0] = (AmountInfo) msg.obj;
            }
        }).run();
        ShadowLooper.idleMainLooper();
        assertEquals("80.00 20.00", sums[0].getTotal().toPlainString() + " " + sums[0].getDiscount().toPlainString());
        assertEquals("a 15.00 b 5 c null", sums[0].getDiscounts().get(0).getName() + " " + sums[0].getDiscounts().get(0).getAmount()
                + " " + sums[0].getDiscounts().get(1).getName() + " " + sums[0].getDiscounts().get(1).getAmount()
                + " " + sums[0].getDiscounts().get(2).getName() + " " + sums[0].getDiscounts().get(2).getAmount());

        CharSequence price = PriceFormatter.formatPrice(String.valueOf(sums[0].getTotal().doubleValue()));
        assertEquals("80.00 元", price.toString());
        ForegroundColorSpan[] colour = ((Spanned) price).getSpans(0, price.length(), ForegroundColorSpan.class);
        assertEquals(Color.parseColor("#ff6600"), colour[0].getForegroundColor());
        assertEquals("", PriceFormatter.formatPrice("").toString());
    }
}

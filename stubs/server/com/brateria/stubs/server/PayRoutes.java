// Stand-in for the iComm backend server: payment endpoints.
package com.brateria.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.unionpay.uppay.PayActivity;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Paying a merchant or a bill through UnionPay, for logged-in users only.
 *
 * <p>Data. Bills are records of "bills": {"billId" (the app's feeId or fileId), "kind":"property" | "gas",
 * "userId", "name" (property or gas company), "userno", "amount" (fen), "paid":true|false}. Merchants and their
 * "discounts" are those of {@link HomeRoutes}. Orders and their steps are those of {@link OrderRoutes}. A payment
 * is a record of "payments": {"tn" (the UnionPay transaction number), "orderId", "amount" (fen),
 * "status":"pending" | "paid", "createTime"}. Paying adds a type-"1" message to "messages".
 *
 * <p>Endpoints:
 * <ul>
 * <li>/order/payConsume {amount (fen), merchantId, payMode}: a merchant pay order (businessType "0") for the amount;
 * the server applies the merchant's discounts to it as the app's checkout does, each on the whole amount: type "0"
 * takes (100 - value1) % off, type "1" takes value2 off when the amount reaches value1; the amount to pay is the
 * amount less the unrounded sum, rounded half up to the fen once (each discount's own amount is rounded for its
 * record);</li>
 * <li>/order/payPropertyFee {feeId, payMode} and /order/payGasFee {fileId, payMode}: an order (businessType "2" or
 * "3") for the caller's unpaid property or gas bill, for its amount;</li>
 * <li>each of the three answers {messageFlow (the new payment's TN), orderId}; the order is unpaid (status "0")
 * with step 100;</li>
 * <li>/callback/app {orderId}: the app says the UnionPay plug-in has finished; the UnionPay stand-in tells whether
 * the payment's transaction number was paid. If so the order becomes paid (status "4", "1" for
 * goods), step 101, its bill paid, a message for the user; it answers the pay result {businessType, status,
 * detail, strikeAmount, payAmount, strikeAmountName, payAmountName, payModeName, payTime}. An order already paid
 * through its payment is answered as it is; one without a payment, or unpaid and no longer "0", is refused.</li>
 * </ul>
 * Unknown merchants, bills and orders, bills already paid, bad amounts, pay modes other than "0" (online) and
 * orders that cannot be paid are refused with a message for the user.
 */
final class PayRoutes {
    static final String CODE_BAD_REQUEST = "300400";
    private static final DateTimeFormatter TN_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss", Locale.ROOT);
    private static final DateTimeFormatter MESSAGE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm", Locale.ROOT);

    private PayRoutes() {
    }

    static void register(StubServer s) {
        DataStore data = s.data();
        s.route("/order/payConsume", true, r -> payConsume(data, r));
        s.route("/order/payPropertyFee", true, r -> payBill(data, r, "property", r.str("feeId")));
        s.route("/order/payGasFee", true, r -> payBill(data, r, "gas", r.str("fileId")));
        s.route("/callback/app", true, r -> callback(data, r));
    }

    private static Object payConsume(DataStore data, Request r) throws ApiError {
        onlineOnly(r);
        JsonObject merchant = r.str("merchantId") == null ? null : data.find("merchants", "merchantId", r.str("merchantId"));
        if (merchant == null) {
            throw new ApiError(OrderRoutes.CODE_NO_ORDER, "商户不存在");
        }
        long amount = fen(r.str("amount"));
        BigDecimal off = BigDecimal.ZERO;
        JsonArray applied = new JsonArray();
        for (JsonObject d : data.where("discounts", "merchantId", DataStore.str(merchant, "merchantId"))) {
            BigDecimal x = discount(d, amount);
            if (x.signum() > 0) {
                JsonObject m = new JsonObject();
                m.addProperty("name", DataStore.str(d, "name"));
                m.addProperty("amount", x.setScale(0, RoundingMode.HALF_UP).longValue());
                applied.add(m);
                off = off.add(x);
            }
        }
        long pay = BigDecimal.valueOf(amount).subtract(off).setScale(0, RoundingMode.HALF_UP).longValue();
        JsonObject order = newOrder(data, r, "0", DataStore.str(merchant, "name"), amount, Math.max(0, pay));
        order.addProperty("merchantId", DataStore.str(merchant, "merchantId"));
        order.addProperty("merchantImagePath", DataStore.str(merchant, "imagePathFirst"));
        order.add("merchantDiscounts", applied);
        return startPayment(data, order);
    }

    private static Object payBill(DataStore data, Request r, String kind, String billId) throws ApiError {
        onlineOnly(r);
        JsonObject bill = billId == null ? null : data.find("bills", "billId", billId);
        if (bill == null || !kind.equals(DataStore.str(bill, "kind"))
                || !String.valueOf(r.userId()).equals(DataStore.str(bill, "userId"))) {
            throw new ApiError(OrderRoutes.CODE_NO_ORDER, "账单不存在");
        }
        if (bill.has("paid") && bill.get("paid").getAsBoolean()) {
            throw new ApiError(OrderRoutes.CODE_NOT_ALLOWED, "该账单已缴费");
        }
        long amount = Long.parseLong(DataStore.str(bill, "amount"));
        JsonObject order = newOrder(data, r, "property".equals(kind) ? "2" : "3", DataStore.str(bill, "name"), amount, amount);
        order.addProperty("billRef", billId);
        return startPayment(data, order);
    }

    private static Object callback(DataStore data, Request r) throws ApiError {
        JsonObject order = OrderRoutes.order(data, r);
        String orderId = DataStore.str(order, "orderId");
        JsonObject payment = data.find("payments", "orderId", orderId);
        boolean paid = "1".equals(DataStore.str(order, "payStatus"));
        if (payment == null || !paid && !"0".equals(DataStore.str(order, "status"))) {
            throw new ApiError(OrderRoutes.CODE_NOT_ALLOWED, "订单当前状态不能支付");
        }
        if (!paid && PayActivity.isPaid(DataStore.str(payment, "tn"))) {
            String now = LocalDateTime.now().withNano(0).format(OrderRoutes.TIME);
            order.addProperty("status", "1".equals(DataStore.str(order, "businessType")) ? "1" : "4");
            order.addProperty("payStatus", "1");
            order.addProperty("payTime", now);
            payment.addProperty("status", "paid");
            OrderRoutes.addProcess(data, order, "101");
            JsonObject bill = DataStore.str(order, "billRef") == null ? null
                    : data.find("bills", "billId", DataStore.str(order, "billRef"));
            if (bill != null) {
                bill.addProperty("paid", true);
            }
            JsonObject message = new JsonObject();
            message.addProperty("id", String.valueOf(data.nextId("messages", "id", 1)));
            message.addProperty("userId", r.userId());
            message.addProperty("type", "1");
            message.addProperty("title", "支付成功");
            message.addProperty("content", "您在" + DataStore.str(order, "merchantName") + "的订单已支付成功，实付"
                    + OrderRoutes.yuanName(DataStore.str(order, "payAmount")) + "元。");
            message.addProperty("sendTime", LocalDateTime.now().format(MESSAGE_TIME));
            message.addProperty("referenceId", orderId);
            message.addProperty("read", false);
            data.add("messages", message);
        }
        JsonObject out = DataStore.pick(order, "businessType", "status");
        out.addProperty("detail", DataStore.str(order, "merchantName"));
        out.addProperty("strikeAmount", DataStore.str(order, "strikeAmount"));
        out.addProperty("payAmount", DataStore.str(order, "payAmount"));
        out.addProperty("strikeAmountName", OrderRoutes.yuanName(DataStore.str(order, "strikeAmount")));
        out.addProperty("payAmountName", OrderRoutes.yuanName(DataStore.str(order, "payAmount")));
        out.addProperty("payModeName", "银联在线支付");
        out.addProperty("payTime", DataStore.str(order, "payTime"));
        return out;
    }

    // ---- helpers ----

    private static void onlineOnly(Request r) throws ApiError {
        if (!"0".equals(r.str("payMode"))) {
            throw new ApiError(CODE_BAD_REQUEST, "不支持的支付方式");
        }
    }

    /** A positive whole number of fen, else refused. */
    private static long fen(String amount) throws ApiError {
        try {
            long f = Long.parseLong(amount == null ? "" : amount.trim());
            if (f > 0) {
                return f;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new ApiError(CODE_BAD_REQUEST, "请输入合法的金额");
    }

    /** What a merchant discount takes off the amount (fen, not rounded); 0 when it does not apply. */
    private static BigDecimal discount(JsonObject d, long amount) {
        try {
            if ("0".equals(DataStore.str(d, "type"))) {
                return BigDecimal.valueOf(amount * (100 - Long.parseLong(DataStore.str(d, "value1"))), 2);
            }
            if ("1".equals(DataStore.str(d, "type")) && amount >= Long.parseLong(DataStore.str(d, "value1"))) {
                return new BigDecimal(DataStore.str(d, "value2"));
            }
        } catch (NumberFormatException | NullPointerException e) {
            // not a discount on the amount
        }
        return BigDecimal.ZERO;
    }

    private static JsonObject newOrder(DataStore data, Request r, String businessType, String name, long strike, long pay) {
        JsonObject o = new JsonObject();
        o.addProperty("orderId", String.valueOf(data.nextId("orders", "orderId", 20001)));
        o.addProperty("userId", r.userId());
        o.addProperty("businessType", businessType);
        o.addProperty("orderType", 0);
        o.addProperty("merchantName", name);
        o.addProperty("status", "0");
        o.addProperty("payStatus", "0");
        o.addProperty("payMode", "0");
        o.addProperty("strikeAmount", strike);
        o.addProperty("payAmount", pay);
        o.addProperty("createTime", LocalDateTime.now().withNano(0).format(OrderRoutes.TIME));
        return o;
    }

    /** Stores the order with step 100 and a pending payment; answers {messageFlow, orderId}. */
    private static Object startPayment(DataStore data, JsonObject order) {
        LocalDateTime now = LocalDateTime.now();
        long seq = data.nextId("payments", "seq", 1);
        String tn = now.format(TN_TIME) + String.format(Locale.ROOT, "%07d", seq);
        order.addProperty("messageFlow", tn);
        data.add("orders", order);
        OrderRoutes.addProcess(data, order, "100");
        JsonObject payment = new JsonObject();
        payment.addProperty("seq", seq);
        payment.addProperty("tn", tn);
        payment.addProperty("orderId", DataStore.str(order, "orderId"));
        payment.addProperty("amount", DataStore.str(order, "payAmount"));
        payment.addProperty("status", "pending");
        payment.addProperty("createTime", now.withNano(0).format(OrderRoutes.TIME));
        data.add("payments", payment);
        JsonObject out = new JsonObject();
        out.addProperty("messageFlow", tn);
        out.addProperty("orderId", DataStore.str(order, "orderId"));
        return out;
    }
}

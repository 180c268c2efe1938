// Stand-in for the iComm backend server: order endpoints.
package com.brateria.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The caller's orders ("我的订单"), all for logged-in users only.
 *
 * <p>Data. An order is a record of the "orders" collection:
 * <pre>
 * {"orderId":"...", "userId":10001,
 *  "businessType":"0" merchant pay | "1" goods | "2" property fee | "3" gas fee, "orderType":0 (1 = group buy),
 *  "merchantId", "merchantName", "merchantImagePath" ("/files/..." or a URL; may be absent),
 *  "status":"0" unpaid | "1" paid, awaiting the merchant | "2" accepted | "3" delivered, awaiting receipt
 *           | "4" done (bills and merchant pay: paid) | "-1" cancelled/closed | "-2" refunded,
 *  "payStatus":"0" | "1" (paid), "payMode":"0" online | "1" cash on delivery,
 *  "strikeAmount", "payAmount", "deliveryCharge" (fen, integers),
 *  "products":[{"productId","name","num","salePrice" (fen)}], "merchantDiscounts":[{"name","amount" (fen)}],
 *  "giftCards":[{"giftcardId","batchName","giftcardAmt" (fen)}],
 *  "contacts", "telephone", "deliveryAddress", "comment", "askCancel":"0"|"1", "allowRefund":"0"|"1",
 *  "createTime":"yyyy-MM-dd HH:mm:ss", "payTime", "messageFlow", "billRef"}
 * </pre>
 * Only orderId, userId, businessType, status and createTime are needed; the rest may be absent. Names and display
 * amounts ("statusName", "…Name") are derived when answering. A step of an order is a record of "orderProcesses":
 * {"orderId", "processId" (a number, one sequence for all orders), "status" (the codes of
 * {@link #PROCESS_NAMES}), "time"}; add one with {@link #addProcess}. Seed orders may give, instead of createTime,
 * "created":[monthsAgo, hoursAgo] (that many months and hours before the start, kept inside that month), and seed
 * steps "after": minutes after the order's createTime instead of "time"; both are resolved at start.
 *
 * <p>Endpoints:
 * <ul>
 * <li>/order/queryOrderList {page, size}: the caller's orders, newest first, paged, as the list rows;</li>
 * <li>/order/query {page, size, yearMonth "yyyyMM"}: the caller's orders created in that month (the current month
 * when none is sent), newest first, paged, with the month echoed;</li>
 * <li>/order/queryOrder {orderId}: the order's details;</li>
 * <li>/order/user/cancel {orderId}: an unpaid order (status 0) becomes -1, step 105 (205 cash on delivery);</li>
 * <li>/order/user/refund {orderId}: for status 1-3 with no request pending: online pay sets allowRefund "1", step
 * 106; cash on delivery sets askCancel "1", step 204;</li>
 * <li>/order/user/close {orderId} (confirm receipt): status 3 becomes 4, step 104 (203 cash on delivery);</li>
 * <li>/order/user/process {orderId}: the order's steps {orderProcessList}.</li>
 * </ul>
 * An order that does not exist or is not the caller's is refused with {@link #CODE_NO_ORDER}; a change its state
 * does not allow with {@link #CODE_NOT_ALLOWED}; each with a message for the user.
 */
final class OrderRoutes {
    static final String CODE_NO_ORDER = "300404";
    static final String CODE_NOT_ALLOWED = "300409";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyyMM", Locale.ROOT);

    /** Order step names by status code (1xx online pay, 2xx cash on delivery). */
    static final Map<String, String> PROCESS_NAMES = Map.ofEntries(
            Map.entry("6", "货到付款"), Map.entry("100", "订单已提交"), Map.entry("101", "支付成功"),
            Map.entry("102", "商家已接单"), Map.entry("103", "商家已发货"), Map.entry("104", "已确认收货"),
            Map.entry("105", "订单已取消"), Map.entry("106", "申请退款"), Map.entry("107", "商家拒绝退款"),
            Map.entry("108", "商家同意退款"), Map.entry("109", "退款中"), Map.entry("110", "退款完成"),
            Map.entry("111", "申请取消订单"), Map.entry("112", "商家拒绝接单"), Map.entry("113", "退款失败"),
            Map.entry("200", "订单已提交"), Map.entry("201", "商家已接单"), Map.entry("202", "商家已发货"),
            Map.entry("203", "已确认收货"), Map.entry("204", "申请取消订单"), Map.entry("205", "订单已取消"),
            Map.entry("206", "商家拒绝接单"));

    private static final Map<String, String> STATUS_NAMES = Map.of("0", "待付款", "1", "待接单", "2", "已接单",
            "3", "待收货", "4", "已完成", "-1", "已取消", "-2", "已退款");
    private static final Map<String, String> BUSINESS_NAMES = Map.of("0", "商户消费", "1", "商品订单", "2", "物业费",
            "3", "燃气费");

    private OrderRoutes() {
    }

    static void register(StubServer s) {
        DataStore data = s.data();
        resolveSeedTimes(data, LocalDateTime.now().withNano(0));
        s.route("/order/queryOrderList", true, r -> StubServer.page(rows(s, r), r));
        s.route("/order/query", true, r -> monthList(data, r));
        s.route("/order/queryOrder", true, r -> detail(data, order(data, r)));
        s.route("/order/user/cancel", true, r -> cancel(data, order(data, r)));
        s.route("/order/user/refund", true, r -> refund(data, order(data, r)));
        s.route("/order/user/close", true, r -> close(data, order(data, r)));
        s.route("/order/user/process", true, r -> processes(data, order(data, r)));
    }

    // ---- for other endpoints (payment) ----

    /** Adds a step to the order's track, timed now, and returns it. */
    static JsonObject addProcess(DataStore data, JsonObject order, String status) {
        JsonObject p = new JsonObject();
        p.addProperty("orderId", DataStore.str(order, "orderId"));
        p.addProperty("processId", data.nextId("orderProcesses", "processId", 1));
        p.addProperty("status", status);
        p.addProperty("time", LocalDateTime.now().format(TIME));
        return data.add("orderProcesses", p);
    }

    /** Fen as display yuan, "12.50"; "0.00" when missing. */
    static String yuanName(String fen) {
        long f = fen == null || fen.isBlank() ? 0 : Long.parseLong(fen.trim());
        return String.format(Locale.ROOT, "%s%d.%02d", f < 0 ? "-" : "", Math.abs(f) / 100, Math.abs(f) % 100);
    }

    // ---- endpoints ----

    /** The caller's order named by entity.orderId. */
    static JsonObject order(DataStore data, Request r) throws ApiError {
        String orderId = r.str("orderId");
        JsonObject order = orderId == null ? null : data.find("orders", "orderId", orderId);
        if (order == null || !String.valueOf(r.userId()).equals(DataStore.str(order, "userId"))) {
            throw new ApiError(CODE_NO_ORDER, "订单不存在");
        }
        return order;
    }

    private static List<JsonObject> mine(DataStore data, Request r) {
        List<JsonObject> out = new ArrayList<>(data.where("orders", "userId", r.userId()));
        out.sort(Comparator.comparing((JsonObject o) -> DataStore.str(o, "createTime"))
                .thenComparing(o -> DataStore.str(o, "orderId")).reversed());
        return out;
    }

    private static List<JsonObject> rows(StubServer s, Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : mine(s.data(), r)) {
            JsonObject row = DataStore.pick(o, "orderId", "merchantName");
            row.addProperty("merchantImagePathName", HomeRoutes.url(s, DataStore.str(o, "merchantImagePath")));
            row.addProperty("createTime", DataStore.str(o, "createTime"));
            row.addProperty("status", DataStore.str(o, "status"));
            row.addProperty("statusName", STATUS_NAMES.get(DataStore.str(o, "status")));
            row.addProperty("strikeAmountName", yuanName(DataStore.str(o, "strikeAmount")));
            row.addProperty("businessType", DataStore.str(o, "businessType"));
            row.addProperty("businessTypeName", BUSINESS_NAMES.get(DataStore.str(o, "businessType")));
            row.add("products", products(o));
            row.addProperty("orderType", o.has("orderType") ? o.get("orderType").getAsInt() : 0);
            out.add(row);
        }
        return out;
    }

    private static Object monthList(DataStore data, Request r) throws ApiError {
        String yearMonth = r.str("yearMonth");
        if (yearMonth == null || yearMonth.isBlank()) {
            yearMonth = YearMonth.now().format(MONTH);
        }
        YearMonth month;
        try {
            month = YearMonth.parse(yearMonth.trim(), MONTH);
        } catch (DateTimeParseException e) {
            throw new ApiError("300400", "查询月份不正确");
        }
        String prefix = month.toString(); // yyyy-MM, as createTime starts
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject o : mine(data, r)) {
            if (DataStore.str(o, "createTime").startsWith(prefix)) {
                JsonObject info = new JsonObject();
                info.addProperty("orderId", DataStore.str(o, "orderId"));
                info.addProperty("detail", DataStore.str(o, "merchantName"));
                info.addProperty("payAmountName", yuanName(DataStore.str(o, "payAmount")));
                info.addProperty("createTime", DataStore.str(o, "createTime"));
                info.addProperty("status", DataStore.str(o, "status"));
                records.add(info);
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("yearMonth", month.format(MONTH));
        out.putAll(StubServer.page(records, r));
        return out;
    }

    private static JsonObject detail(DataStore data, JsonObject o) {
        JsonObject d = DataStore.pick(o, "orderId", "status", "businessType", "merchantId", "merchantName", "createTime",
                "contacts", "telephone", "deliveryAddress", "comment");
        String payMode = orDefault(DataStore.str(o, "payMode"), "0");
        d.addProperty("statusName", STATUS_NAMES.get(DataStore.str(o, "status")));
        d.addProperty("strikeAmountName", yuanName(DataStore.str(o, "strikeAmount")));
        d.addProperty("payAmountName", yuanName(DataStore.str(o, "payAmount")));
        d.addProperty("deliveryChargeName", yuanName(DataStore.str(o, "deliveryCharge")));
        d.addProperty("payStatus", orDefault(DataStore.str(o, "payStatus"), "0"));
        d.addProperty("payMode", payMode);
        d.addProperty("payModeName", "1".equals(payMode) ? "货到付款" : "银联在线支付");
        d.addProperty("askCancel", orDefault(DataStore.str(o, "askCancel"), "0"));
        d.addProperty("allowRefund", orDefault(DataStore.str(o, "allowRefund"), "0"));
        d.add("products", products(o));
        JsonArray discounts = new JsonArray();
        for (JsonObject m : objects(o, "merchantDiscounts")) {
            JsonObject x = new JsonObject();
            x.addProperty("name", DataStore.str(m, "name"));
            x.addProperty("value4Name", yuanName(DataStore.str(m, "amount")));
            discounts.add(x);
        }
        d.add("merchantDiscounts", discounts);
        JsonArray cards = new JsonArray();
        for (JsonObject g : objects(o, "giftCards")) {
            JsonObject x = g.deepCopy();
            String amount = yuanName(DataStore.str(g, "giftcardAmt"));
            x.addProperty("giftcardAmtYuan", amount);
            x.addProperty("giftcardAmtName", amount);
            cards.add(x);
        }
        d.add("giftCards", cards);
        return d;
    }

    private static Object cancel(DataStore data, JsonObject o) throws ApiError {
        if (!"0".equals(DataStore.str(o, "status"))) {
            throw new ApiError(CODE_NOT_ALLOWED, "订单当前状态不能取消");
        }
        o.addProperty("status", "-1");
        addProcess(data, o, cashOnDelivery(o) ? "205" : "105");
        return new JsonObject();
    }

    private static Object refund(DataStore data, JsonObject o) throws ApiError {
        String status = DataStore.str(o, "status");
        if (!"1".equals(status) && !"2".equals(status) && !"3".equals(status)) {
            throw new ApiError(CODE_NOT_ALLOWED, cashOnDelivery(o) ? "订单当前状态不能取消" : "订单当前状态不能申请退款");
        }
        if ("1".equals(DataStore.str(o, "askCancel")) || "1".equals(DataStore.str(o, "allowRefund"))) {
            throw new ApiError(CODE_NOT_ALLOWED, "申请已提交，请等待商家处理");
        }
        if (cashOnDelivery(o)) {
            o.addProperty("askCancel", "1");
            addProcess(data, o, "204");
        } else {
            o.addProperty("allowRefund", "1");
            addProcess(data, o, "106");
        }
        return new JsonObject();
    }

    private static Object close(DataStore data, JsonObject o) throws ApiError {
        if (!"3".equals(DataStore.str(o, "status"))) {
            throw new ApiError(CODE_NOT_ALLOWED, "订单当前状态不能确认收货");
        }
        o.addProperty("status", "4");
        addProcess(data, o, cashOnDelivery(o) ? "203" : "104");
        return new JsonObject();
    }

    private static Object processes(DataStore data, JsonObject o) {
        JsonArray list = new JsonArray();
        for (JsonObject p : data.where("orderProcesses", "orderId", DataStore.str(o, "orderId"))) {
            JsonObject x = DataStore.pick(p, "processId", "status");
            x.addProperty("statusName", PROCESS_NAMES.get(DataStore.str(p, "status")));
            x.addProperty("time", DataStore.str(p, "time"));
            list.add(x);
        }
        JsonObject out = new JsonObject();
        out.add("orderProcessList", list);
        return out;
    }

    // ---- helpers ----

    private static boolean cashOnDelivery(JsonObject o) {
        return "1".equals(DataStore.str(o, "payMode"));
    }

    private static JsonArray products(JsonObject o) {
        JsonArray out = new JsonArray();
        for (JsonObject p : objects(o, "products")) {
            JsonObject x = p.deepCopy();
            x.addProperty("num", DataStore.str(p, "num"));
            x.addProperty("salePriceName", yuanName(DataStore.str(p, "salePrice")));
            out.add(x);
        }
        return out;
    }

    private static List<JsonObject> objects(JsonObject o, String field) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = o.get(field);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.getAsJsonObject());
            }
        }
        return out;
    }

    private static String orDefault(String value, String dflt) {
        return value == null || value.isBlank() ? dflt : value;
    }

    /** Seed orders' "created":[monthsAgo, hoursAgo] and seed steps' "after" (minutes) become createTime and time. */
    private static void resolveSeedTimes(DataStore data, LocalDateTime now) {
        for (JsonObject o : data.list("orders")) {
            JsonElement c = o.remove("created");
            if (c != null && !o.has("createTime")) {
                LocalDateTime base = now.minusMonths(c.getAsJsonArray().get(0).getAsLong());
                LocalDateTime t = base.minusHours(c.getAsJsonArray().get(1).getAsLong());
                LocalDateTime monthStart = base.withDayOfMonth(1).toLocalDate().atStartOfDay();
                o.addProperty("createTime", (t.isBefore(monthStart) ? monthStart : t).format(TIME));
            }
        }
        for (JsonObject p : data.list("orderProcesses")) {
            JsonElement after = p.remove("after");
            JsonObject o = data.find("orders", "orderId", DataStore.str(p, "orderId"));
            if (after != null && o != null && !p.has("time")) {
                LocalDateTime t = LocalDateTime.parse(DataStore.str(o, "createTime"), TIME).plusMinutes(after.getAsLong());
                p.addProperty("time", (t.isAfter(now) ? now : t).format(TIME));
            }
        }
    }
}

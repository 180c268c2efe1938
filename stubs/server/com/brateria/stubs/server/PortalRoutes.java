// Stand-in for the iComm backend server: financial, life and neighbourhood tab endpoints.
package com.brateria.stubs.server;

import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToDoubleFunction;

/**
 * The endpoints of the financial, life and neighbourhood tabs, computed from seed.json:
 * <ul>
 * <li>/financial/queryRecommendList: the "products", in their order;</li>
 * <li>/life/queryAroundMerchantList: the "merchants" of {@code categoryId} ({@link #ALL_CATEGORIES} = every
 * category), with their "discounts", nearest first from the {@code longitude}/{@code latitude} headers (merchants
 * at an unknown distance last, with distance ""), paged;</li>
 * <li>/property/query: with {@code userId}, the caller's claimed "communities" ("userCommunities"); without, every
 * community that has a property company;</li>
 * <li>/notice/query: the "notices" of a community, pinned first, then newest, paged;</li>
 * <li>/collectionExpress/unsignCount: the caller's "parcels" in a community not yet signed for;</li>
 * <li>/forum/activity/getOneActivity: the community's activity from "activities" that has not ended yet and
 * started last, or null.</li>
 * </ul>
 * Positions, distances, discounts and file URLs are worked out as {@link HomeRoutes} does.
 */
final class PortalRoutes {
    /** The category id of the life tab's "全部" radio button (life_fragment_portal.xml). */
    static final String ALL_CATEGORIES = "0";

    private PortalRoutes() {
    }

    static void register(StubServer s) {
        DataStore data = s.data();
        s.route("/financial/queryRecommendList", false, r -> recommendList(data));
        s.route("/life/queryAroundMerchantList", false, r -> StubServer.page(aroundMerchants(s, r), r));
        s.route("/property/query", true, r -> properties(data, r));
        s.route("/notice/query", true, r -> StubServer.page(notices(data, r), r));
        s.route("/collectionExpress/unsignCount", true, r -> unsignCount(data, r));
        s.route("/forum/activity/getOneActivity", true, r -> activity(s, r));
    }

    private static Map<String, Object> recommendList(DataStore data) {
        return whole(data.list("products"), "productId", "productName", "dataType", "profitStartYuan",
                "profitEndYuan");
    }

    private static List<JsonObject> aroundMerchants(StubServer s, Request r) {
        String category = r.str("categoryId");
        double[] here = HomeRoutes.position(r);
        ToDoubleFunction<JsonObject> distance =
                m -> here == null ? Double.POSITIVE_INFINITY : HomeRoutes.distanceTo(m, here);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : s.data().list("merchants")) {
            if (category == null || category.isBlank() || ALL_CATEGORIES.equals(category)
                    || category.equals(DataStore.str(m, "categoryId"))) {
                found.add(m);
            }
        }
        // nearest first (a stable sort: merchants at an unknown distance keep their order, last)
        found.sort(Comparator.comparingDouble(distance));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : found) {
            out.add(HomeRoutes.merchant(s, m, distance.applyAsDouble(m)));
        }
        return out;
    }

    private static Map<String, Object> properties(DataStore data, Request r) {
        List<JsonObject> communities = new ArrayList<>();
        if (r.str("userId") != null) {
            for (JsonObject claim : data.where("userCommunities", "userId", r.userId())) {
                JsonObject c = data.find("communities", "propertyId", DataStore.str(claim, "propertyId"));
                if (c != null) {
                    communities.add(c);
                }
            }
        } else {
            for (JsonObject c : data.list("communities")) {
                String company = DataStore.str(c, "company");
                if (company != null && !company.isBlank()) {
                    communities.add(c);
                }
            }
        }
        return whole(communities, "propertyId", "name");
    }

    private static List<JsonObject> notices(DataStore data, Request r) {
        String type = r.str("noticeType");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject n : data.where("notices", "propertyId", r.str("referenceId"))) {
            if (type == null || type.equals(DataStore.str(n, "noticeType"))) {
                found.add(n);
            }
        }
        // pinned first, then newest ("yyyy-MM-dd HH:mm" sorts as text)
        found.sort(Comparator.comparing((JsonObject n) -> number(n, "stickyFlag", 0) == 1 ? 0 : 1)
                .thenComparing(n -> String.valueOf(DataStore.str(n, "createTime")), Comparator.reverseOrder()));
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject n : found) {
            JsonObject o = DataStore.pick(n, "noticeId", "title", "createTime");
            o.addProperty("stickyFlag", number(n, "stickyFlag", 0));
            records.add(o);
        }
        return records;
    }

    private static Map<String, Object> unsignCount(DataStore data, Request r) {
        long count = 0;
        for (JsonObject p : data.where("parcels", "userId", r.userId())) {
            if (String.valueOf(r.str("propertyId")).equals(DataStore.str(p, "propertyId")) && !truthy(p, "signed")) {
                count++;
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("unSignCount", count);
        return out;
    }

    private static JsonObject activity(StubServer s, Request r) {
        String propertyId = r.str("propertyId");
        if (propertyId == null) {
            return null;
        }
        String today = LocalDate.now().toString();
        JsonObject current = null;
        for (JsonObject a : s.data().where("activities", "propertyId", propertyId)) {
            String end = DataStore.str(a, "endDate");
            if (end != null && end.compareTo(today) < 0) {
                continue;
            }
            if (current == null || String.valueOf(DataStore.str(a, "startDate"))
                    .compareTo(String.valueOf(DataStore.str(current, "startDate"))) > 0) {
                current = a;
            }
        }
        if (current == null) {
            return null;
        }
        JsonObject o = DataStore.pick(current, "topicId", "activityName", "startDate", "endDate", "startTime", "endTime");
        o.addProperty("coverImagePath", HomeRoutes.url(s, DataStore.str(current, "coverImagePath")));
        return o;
    }

    /** Every record, with just these fields, as one list: {total, records}. */
    private static Map<String, Object> whole(List<JsonObject> all, String... fields) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject o : all) {
            records.add(DataStore.pick(o, fields));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("total", (long) records.size());
        out.put("records", records);
        return out;
    }

    static long number(JsonObject o, String field, long dflt) {
        String s = DataStore.str(o, field);
        try {
            return s == null ? dflt : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static boolean truthy(JsonObject o, String field) {
        String s = DataStore.str(o, field);
        return "true".equals(s) || "1".equals(s);
    }
}

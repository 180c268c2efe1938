// Stand-in for the iComm backend server: home page and advert endpoints.
package com.brateria.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The home tab's endpoints, both public:
 * <ul>
 * <li>/index/queryData: {merchantList, noticeList, financialList}. Merchants ("merchants", with their "discounts")
 * within {@link #NEARBY_METRES} of the caller's position (the longitude/latitude headers), nearest first; the latest
 * notice ("notices", noticeType "0") of the caller's claimed community ("userCommunities") when logged in with a claim,
 * else of the community ("communities") nearest the caller; the featured product ("products", featured:true, else the
 * first one).</li>
 * <li>/recommend/queryLoopList: the adverts ("adverts") of entity.positionId, by sort, paged.</li>
 * </ul>
 * Image and page paths in the data that start with "/" (e.g. /files/..., /h5/...) are answered as URLs on this
 * server's HTTP port.
 */
final class HomeRoutes {
    static final double NEARBY_METRES = 2000;

    private HomeRoutes() {
    }

    static void register(StubServer s) {
        s.route("/index/queryData", false, r -> queryData(s, r));
        s.route("/recommend/queryLoopList", false, r -> queryLoopList(s, r));
    }

    private static Object queryData(StubServer s, Request r) {
        DataStore data = s.data();
        double[] here = position(r);
        JsonObject reply = new JsonObject();

        // 附近商家（按距离由近到远）
        JsonArray merchantList = new JsonArray();
        if (here != null) {
            List<JsonObject> near = new ArrayList<>();
            for (JsonObject m : data.list("merchants")) {
                double d = distanceTo(m, here);
                if (d <= NEARBY_METRES) {
                    near.add(merchant(s, m, d));
                }
            }
            near.sort(Comparator.comparingLong(o -> Long.parseLong(o.get("distance").getAsString())));
            near.forEach(merchantList::add);
        }
        reply.add("merchantList", merchantList);

        // 小区公告：已登录且认领了小区时取该小区，否则取最近的小区
        JsonObject community = null;
        if (r.userId() != null) {
            JsonObject claim = data.find("userCommunities", "userId", r.userId());
            if (claim != null) {
                community = data.find("communities", "propertyId", DataStore.str(claim, "propertyId"));
            }
        }
        if (community == null && here != null) {
            double best = Double.MAX_VALUE;
            for (JsonObject c : data.list("communities")) {
                double d = distanceTo(c, here);
                if (d < best) {
                    best = d;
                    community = c;
                }
            }
        }
        JsonArray noticeList = new JsonArray();
        if (community != null) {
            JsonObject latest = null;
            for (JsonObject n : data.where("notices", "propertyId", DataStore.str(community, "propertyId"))) {
                String type = DataStore.str(n, "noticeType");
                if ((type == null || "0".equals(type)) && (latest == null
                        || String.valueOf(DataStore.str(n, "createTime")).compareTo(
                                String.valueOf(DataStore.str(latest, "createTime"))) > 0)) {
                    latest = n;
                }
            }
            if (latest != null) {
                JsonObject out = DataStore.pick(latest, "noticeId", "title", "content", "createTime");
                out.addProperty("propertyId", DataStore.str(community, "propertyId"));
                out.addProperty("propertyName", DataStore.str(community, "name"));
                noticeList.add(out);
            }
        }
        reply.add("noticeList", noticeList);

        // 推荐金融产品
        JsonArray financialList = new JsonArray();
        List<JsonObject> products = data.list("products");
        JsonObject featured = data.find("products", "featured", true);
        if (featured == null && !products.isEmpty()) {
            featured = products.get(0);
        }
        if (featured != null) {
            JsonObject out = DataStore.pick(featured, "productId", "productName");
            out.addProperty("dataType", "1".equals(DataStore.str(featured, "dataType")) ? 1 : 0);
            out.addProperty("profitEndName", yuanName(DataStore.str(featured, "profitEndYuan")));
            financialList.add(out);
        }
        reply.add("financialList", financialList);
        return reply;
    }

    private static Object queryLoopList(StubServer s, Request r) throws ApiError {
        Long positionId = r.lng("positionId");
        if (positionId == null) {
            throw new ApiError("100400", "缺少广告位 positionId");
        }
        List<JsonObject> adverts = s.data().where("adverts", "positionId", positionId);
        adverts.sort(Comparator.comparingLong(a -> PortalRoutes.number(a, "sort", Long.MAX_VALUE)));
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject a : adverts) {
            JsonObject out = DataStore.pick(a, "advertId", "title");
            out.addProperty("imagePathName", url(s, DataStore.str(a, "imagePathName")));
            out.addProperty("url", url(s, DataStore.str(a, "url")));
            records.add(out);
        }
        return StubServer.page(records, r);
    }

    /** A merchant as the app's lists read it, at a distance in metres ("" when unknown), with its discounts. */
    static JsonObject merchant(StubServer s, JsonObject m, double distance) {
        JsonObject out = DataStore.pick(m, "merchantId", "name", "type");
        out.addProperty("imagePathFirst", url(s, DataStore.str(m, "imagePathFirst")));
        out.addProperty("detail", DataStore.str(m, "detail"));
        out.addProperty("distance", Double.isInfinite(distance) ? "" : String.valueOf(Math.round(distance)));
        out.addProperty("businessStatus", DataStore.str(m, "businessStatus"));
        out.add("merchantDiscountList", discounts(s.data(), DataStore.str(m, "merchantId")));
        return out;
    }

    /** A merchant's discounts as the app reads them: [{discountId, type, name, value1, value2}]. */
    static JsonArray discounts(DataStore data, String merchantId) {
        JsonArray out = new JsonArray();
        for (JsonObject d : data.where("discounts", "merchantId", merchantId)) {
            out.add(DataStore.pick(d, "discountId", "type", "name", "value1", "value2"));
        }
        return out;
    }

    /** The caller's {latitude, longitude} from the request headers, or null when either is missing or not a number. */
    static double[] position(Request r) {
        try {
            double lat = Double.parseDouble(r.header("latitude").trim());
            double lng = Double.parseDouble(r.header("longitude").trim());
            if (Double.isNaN(lat) || Double.isNaN(lng) || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
                return null;
            }
            return new double[] {lat, lng};
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }

    /** Metres from a record's lat/lon to here (a record without a position is infinitely far). */
    static double distanceTo(JsonObject record, double[] here) {
        try {
            double lat = Double.parseDouble(DataStore.str(record, "lat"));
            double lng = Double.parseDouble(DataStore.str(record, "lon"));
            return distance(here[0], here[1], lat, lng);
        } catch (NullPointerException | NumberFormatException e) {
            return Double.POSITIVE_INFINITY;
        }
    }

    /** Great-circle distance in metres (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** A path on this server ("/files/...", "/h5/...") as a URL on its HTTP port; other values as they are. */
    static String url(StubServer s, String path) {
        return path != null && path.startsWith("/") ? "http://127.0.0.1:" + s.httpPort() + path : path;
    }

    /** Yuan for display, two decimals ("4.18"); empty or non-numeric values as they are. */
    private static String yuanName(String yuan) {
        try {
            return String.format(Locale.ROOT, "%.2f", Double.parseDouble(yuan));
        } catch (NullPointerException | NumberFormatException e) {
            return yuan == null ? "" : yuan;
        }
    }
}

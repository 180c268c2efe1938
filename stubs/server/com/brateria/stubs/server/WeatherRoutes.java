// Stand-in for the iComm backend server: weather endpoints.
package com.brateria.stubs.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The weather service (not under /v1, not the envelope): a form POST to {@link #PATH} with
 * {@code method=queryWeatherInfo&input={"CITYNAME":city,"SIGN":md5(city+"YOUR_SIGN_SALT")}}, answered from the
 * "weather" records of seed.json (one per CITYNAME) as {@code {"RESPONSECODE":"000000", <the record's fields>}},
 * or as {@code {"RESPONSECODE":<error code>,"RESPONSECONTENT":<message>}}: 000001 bad request (method, input,
 * CITYNAME), 000002 bad SIGN, 000003 no weather for the city.
 */
final class WeatherRoutes {
    static final String PATH = "/supply-multiservices/weather.do";
    static final String SIGN_SALT = "YOUR_SIGN_SALT";
    static final String CODE_OK = "000000";
    static final String CODE_BAD_REQUEST = "000001";
    static final String CODE_BAD_SIGN = "000002";
    static final String CODE_NO_CITY = "000003";

    private WeatherRoutes() {
    }

    static void register(StubServer s) {
        s.formRoute(PATH, body -> asciiJson(answer(s.data(), form(body))));
    }

    private static JsonObject answer(DataStore data, Map<String, String> form) {
        if (!"queryWeatherInfo".equals(form.get("method"))) {
            return error(CODE_BAD_REQUEST, "不支持的方法: " + form.get("method"));
        }
        JsonObject input;
        try {
            JsonElement e = JsonParser.parseString(form.getOrDefault("input", ""));
            input = e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            input = null;
        }
        if (input == null) {
            return error(CODE_BAD_REQUEST, "参数 input 不是 JSON 对象");
        }
        String city = DataStore.str(input, "CITYNAME");
        if (city == null || city.isBlank()) {
            return error(CODE_BAD_REQUEST, "缺少城市名称 CITYNAME");
        }
        String sign = DataStore.str(input, "SIGN");
        if (sign == null || !sign.equalsIgnoreCase(StubServer.md5((city + SIGN_SALT).getBytes(UTF_8)))) {
            return error(CODE_BAD_SIGN, "签名错误");
        }
        JsonObject record = data.find("weather", "CITYNAME", city);
        if (record == null) {
            return error(CODE_NO_CITY, "未找到该城市的天气信息: " + city);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("RESPONSECODE", CODE_OK);
        for (Map.Entry<String, JsonElement> field : record.entrySet()) {
            reply.add(field.getKey(), field.getValue().deepCopy());
        }
        return reply;
    }

    private static JsonObject error(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("RESPONSECODE", code);
        reply.addProperty("RESPONSECONTENT", message);
        return reply;
    }

    /** The urlencoded fields of a form body. */
    private static Map<String, String> form(String body) {
        Map<String, String> out = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                out.put(URLDecoder.decode(key, UTF_8), URLDecoder.decode(value, UTF_8));
            } catch (IllegalArgumentException e) {
                // a malformed escape: the field is left out
            }
        }
        return out;
    }

    /**
     * The JSON text with every non-ASCII character written as a \\uXXXX escape: the app reads this reply with the
     * platform's default charset (AbstractFormHttpClient), so the text stays right whatever that charset is.
     */
    private static String asciiJson(JsonObject reply) {
        String json = reply.toString();
        StringBuilder out = new StringBuilder(json.length());
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c < 0x80) {
                out.append(c);
            } else {
                out.append(String.format("\\u%04x", (int) c));
            }
        }
        return out.toString();
    }
}

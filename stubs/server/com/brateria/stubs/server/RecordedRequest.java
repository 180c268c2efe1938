// Stand-in for the iComm backend server: the last request posted to a path, kept for tests.
package com.brateria.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

/**
 * One API request as received. {@code path} is the path under /v1 (e.g. "/phone/uploadLog"),
 * {@code headers} is case-insensitive (first value of each), {@code body} is the posted JSON (null if unparsable).
 */
public record RecordedRequest(String method, String path, Map<String, String> headers, JsonObject body) {

    public String header(String name) {
        return headers.get(name);
    }

    /** The body's "entity" object, or an empty object. */
    public JsonObject entity() {
        JsonElement e = body == null ? null : body.get("entity");
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }
}

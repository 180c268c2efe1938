// Stand-in for the iComm backend server: one API request as a handler sees it.
package com.brateria.stubs.server;

import com.google.gson.JsonObject;
import java.util.Map;

/** The request given to a Handler: the entity, the headers and the caller's user (from the session). */
public final class Request {
    private final Map<String, String> headers;
    private final JsonObject entity;
    private final Long userId;

    Request(Map<String, String> headers, JsonObject entity, Long userId) {
        this.headers = headers;
        this.entity = entity;
        this.userId = userId;
    }

    /** The posted "entity" object (empty when missing). */
    public JsonObject entity() {
        return entity;
    }

    /** A header (case-insensitive), or null. */
    public String header(String name) {
        return headers.get(name);
    }

    /** The session's user; null on a public route when the caller is not logged in. */
    public Long userId() {
        return userId;
    }

    /** An entity field as a string (numbers too), or null when missing or null. */
    public String str(String name) {
        return DataStore.str(entity, name);
    }

    /** An entity field as an int (numeric strings too), or dflt when missing or not a number. */
    public int integer(String name, int dflt) {
        Long v = lng(name);
        return v == null ? dflt : v.intValue();
    }

    /** An entity field as a long (numeric strings too), or null when missing or not a number. */
    public Long lng(String name) {
        String s = str(name);
        if (s == null || s.isBlank()) {
            return null;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(s.trim());
            } catch (NumberFormatException e2) {
                return null;
            }
        }
    }
}

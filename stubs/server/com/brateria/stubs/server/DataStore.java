// Stand-in for the iComm backend server: its in-memory data, seeded from seed.json.
package com.brateria.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Named collections of JSON records ({"users":[{...}], "crashLogs":[...], ...}). Records returned are the
 * live objects: change them in place to change the data. A collection that does not exist yet is empty.
 * Field values are compared as strings, so 10001 matches "10001".
 */
public final class DataStore {
    private final JsonObject root;

    private DataStore(JsonObject root) {
        this.root = root;
    }

    /** Loads a JSON object of collections from the classpath, beside this class (lenient: // comments allowed). */
    static DataStore fromClasspath(String name) {
        try (InputStream in = DataStore.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalStateException("seed data not on the classpath: " + name);
            }
            return new DataStore(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
    }

    /** The collection's array itself (created when missing). */
    public synchronized JsonArray collection(String name) {
        JsonElement e = root.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            root.add(name, e);
        }
        return e.getAsJsonArray();
    }

    /** All records of a collection, in order. */
    public synchronized List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : collection(name)) {
            if (e.isJsonObject()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The records whose field equals value. */
    public synchronized List<JsonObject> where(String name, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(name)) {
            if (matches(o, field, value)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The first record whose field equals value, or null. */
    public synchronized JsonObject find(String name, String field, Object value) {
        for (JsonObject o : list(name)) {
            if (matches(o, field, value)) {
                return o;
            }
        }
        return null;
    }

    /** Appends a record and returns it. */
    public synchronized JsonObject add(String name, JsonObject record) {
        collection(name).add(record);
        return record;
    }

    /** Removes the records whose field equals value; returns how many. */
    public synchronized int remove(String name, String field, Object value) {
        int n = 0;
        for (Iterator<JsonElement> it = collection(name).iterator(); it.hasNext(); ) {
            JsonElement e = it.next();
            if (e.isJsonObject() && matches(e.getAsJsonObject(), field, value)) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    /** One more than the largest numeric value of field in the collection, or first when there is none. */
    public synchronized long nextId(String name, String field, long first) {
        long next = first;
        for (JsonObject o : list(name)) {
            String s = str(o, field);
            try {
                next = Math.max(next, Long.parseLong(s) + 1);
            } catch (NumberFormatException | NullPointerException ignored) {
                // not a number
            }
        }
        return next;
    }

    /** A record's field as a string (numbers too), or null. */
    public static String str(JsonObject record, String field) {
        JsonElement e = record.get(field);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A new record holding these fields of the given one, each as a string (null where absent). */
    public static JsonObject pick(JsonObject record, String... fields) {
        JsonObject out = new JsonObject();
        for (String field : fields) {
            out.addProperty(field, str(record, field));
        }
        return out;
    }

    private static boolean matches(JsonObject record, String field, Object value) {
        String have = str(record, field);
        if (value == null || have == null) {
            return value == null && have == null;
        }
        String want = value instanceof JsonElement && ((JsonElement) value).isJsonPrimitive()
                ? ((JsonElement) value).getAsString() : String.valueOf(value);
        return have.equals(want);
    }
}

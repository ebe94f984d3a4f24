// Part of the backend replacement: replies as the app reads them, every scalar a string.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.Map;

final class Json {
    /** An object from name, value pairs; values are strings, objects or arrays. */
    static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            put(object, (String) pairs[i], pairs[i + 1]);
        }
        return object;
    }

    static void put(JsonObject object, String name, Object value) {
        if (value instanceof JsonObject || value instanceof JsonArray) {
            object.add(name, (com.google.gson.JsonElement) value);
        } else {
            object.addProperty(name, value == null ? "" : String.valueOf(value));
        }
    }

    /** A record's fields as one object. */
    static JsonObject of(Map<String, String> record) {
        JsonObject object = new JsonObject();
        for (Map.Entry<String, String> e : record.entrySet()) object.addProperty(e.getKey(), e.getValue());
        return object;
    }

    static JsonArray array(Collection<?> values) {
        JsonArray array = new JsonArray();
        for (Object v : values) {
            if (v instanceof JsonObject) array.add((JsonObject) v);
            else array.add(String.valueOf(v));
        }
        return array;
    }

    static String money(double amount) {
        return String.format(java.util.Locale.US, "%.2f", amount);
    }
}

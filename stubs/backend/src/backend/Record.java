// Part of the backend replacement: one stored row, its fields kept as the strings the app reads.
package backend;

import java.util.LinkedHashMap;

public final class Record extends LinkedHashMap<String, String> {
    public Record(String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) put(pairs[i], pairs[i + 1]);
    }

    public Record set(String name, Object value) {
        put(name, String.valueOf(value));
        return this;
    }

    public String str(String name) {
        String value = get(name);
        return value == null ? "" : value;
    }

    public double num(String name) {
        String value = get(name);
        return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
    }
}

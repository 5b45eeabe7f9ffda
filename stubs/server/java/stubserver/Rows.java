// Replacement for the app's API server: helpers the endpoints share to read rows, filter, sort, page and shape answers.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.function.Predicate;

/** In filters, an empty or null value means "no filter", as the app sends "" for "all". */
public final class Rows {

    private Rows() {
    }

    /** A field as text: "" when absent or null. */
    public static String str(JsonObject row, String key) {
        JsonElement v = row.get(key);
        if (v == null || v.isJsonNull()) return "";
        return v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    /** A field as a number: 0 when absent, empty or not a number. */
    public static double num(JsonObject row, String key) {
        try {
            String s = str(row, key).trim();
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int integer(JsonObject row, String key) {
        return (int) num(row, key);
    }

    /** The first row whose field reads as value, or null. */
    public static JsonObject find(List<JsonObject> rows, String key, String value) {
        for (JsonObject r : rows) if (str(r, key).equals(value)) return r;
        return null;
    }

    /** The row with that id; Code 0 "<what>不存在" when there is none. */
    public static JsonObject get(List<JsonObject> rows, String id, String what) {
        JsonObject r = find(rows, "id", id);
        if (r == null) throw ApiError.refuse(what + "不存在");
        return r;
    }

    /** Builds an answer object from key, value pairs: obj("Name", n, "count", 3, "list", rows). */
    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            o.add((String) keyValues[i], v == null ? JsonNull.INSTANCE
                    : v instanceof JsonElement e ? e : StubServer.GSON.toJsonTree(v));
        }
        return o;
    }

    // ---- filters

    /** The field equals value. */
    public static Predicate<JsonObject> eq(String key, String value) {
        return r -> value == null || value.isEmpty() || str(r, key).equals(value);
    }

    /** Any of the fields contains text, ignoring case. */
    public static Predicate<JsonObject> like(String text, String... keys) {
        String t = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        return r -> {
            if (t.isEmpty()) return true;
            for (String k : keys) if (str(r, k).toLowerCase(Locale.ROOT).contains(t)) return true;
            return false;
        };
    }

    /**
     * A time field ("yyyy-MM-dd HH:mm:ss") lies from..to; an end given as a bare date takes in its
     * whole day.
     */
    public static Predicate<JsonObject> timeIn(String key, String from, String to) {
        String f = from == null ? "" : from.trim();
        String t = to == null ? "" : to.trim();
        if (t.length() == 10) t = t.substring(0, 10) + " 23:59:59";
        String end = t;
        return r -> (f.isEmpty() || str(r, key).compareTo(f) >= 0) && (end.isEmpty() || str(r, key).compareTo(end) <= 0);
    }

    /** A numeric field lies min..max (both inclusive, either may be ""). */
    public static Predicate<JsonObject> numIn(String key, String min, String max) {
        return r -> {
            double v = num(r, key);
            return (bound(min) == null || v >= bound(min)) && (bound(max) == null || v <= bound(max));
        };
    }

    private static Double bound(String s) {
        try {
            return s == null || s.isBlank() ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The rows that pass every filter, in their order. */
    @SafeVarargs
    public static List<JsonObject> filter(List<JsonObject> rows, Predicate<JsonObject>... filters) {
        List<JsonObject> out = new ArrayList<>();
        outer:
        for (JsonObject r : rows) {
            for (Predicate<JsonObject> f : filters) if (!f.test(r)) continue outer;
            out.add(r);
        }
        return out;
    }

    // ---- sorting

    /** Orders by a field: numerically when both values are numbers, else as text. */
    public static Comparator<JsonObject> by(String key) {
        return (a, b) -> {
            String x = str(a, key), y = str(b, key);
            try {
                return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
            } catch (NumberFormatException e) {
                return x.compareTo(y);
            }
        };
    }

    /** A sorted copy (stable). */
    public static List<JsonObject> sorted(List<JsonObject> rows, String key, boolean desc) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(desc ? by(key).reversed() : by(key));
        return out;
    }

    // ---- paging

    /** Page pageIndex (1-based) of pageSize rows; empty past the end. */
    public static List<JsonObject> page(List<JsonObject> rows, int pageIndex, int pageSize) {
        int from = (Math.max(pageIndex, 1) - 1) * pageSize;
        if (from >= rows.size() || pageSize <= 0) return new ArrayList<>();
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    /**
     * The request's page (pageIndex, pageSize or defSize) of rows, each shaped by map, as
     * {countKey: total rows, listKey: [...]}, e.g. paged(r, rows, 20, "count", "List", this::row).
     */
    public static JsonObject paged(Req r, List<JsonObject> rows, int defSize, String countKey, String listKey,
                                   Function<JsonObject, Object> map) {
        List<Object> list = new ArrayList<>();
        for (JsonObject row : page(rows, r.pageIndex(), r.pageSize(defSize))) list.add(map.apply(row));
        return obj(countKey, rows.size(), listKey, list);
    }

    /** Distance in km between two points given as latitude, longitude. */
    public static double km(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}

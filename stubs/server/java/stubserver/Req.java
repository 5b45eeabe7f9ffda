// Replacement for the app's API server: one request, with its parameters (query, JSON body, multipart) and its user.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A parameter is looked up by name in the JSON body, then the query string, then the multipart
 * text parts; the exact name first, then ignoring case. Absent parameters read as "" or the default.
 */
public class Req {

    /** A multipart part. */
    public record Part(String name, String filename, byte[] bytes) {
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");

    private final StubServer server;
    private final String method;
    private final String path;
    private final String tail;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final String client;
    private final Map<String, String> query = new LinkedHashMap<>();
    private final Map<String, Part> parts = new LinkedHashMap<>();
    private JsonObject body = new JsonObject();

    Req(StubServer server, HttpExchange ex, String path, String tail) throws IOException {
        this.server = server;
        this.method = ex.getRequestMethod();
        this.path = path;
        this.tail = tail;
        this.client = ex.getRemoteAddress().getAddress().getHostAddress();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        byte[] bytes = ex.getRequestBody().readAllBytes();
        String type = header("Content-Type");
        if (type.toLowerCase().startsWith("multipart/")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (b.find()) parseMultipart(bytes, ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1));
        } else {
            String text = new String(bytes, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) body = JsonParser.parseString(text).getAsJsonObject();
        }
    }

    private void parseMultipart(byte[] data, byte[] boundary) {
        int at = indexOf(data, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length + 2; // past the boundary and its CRLF
            int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(data, boundary, start);
            if (headEnd < 0 || next < 0) return;
            String head = new String(data, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(data, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher n = NAME.matcher(head);
            Matcher f = FILENAME.matcher(head);
            if (n.find()) {
                String name = n.group(1);
                parts.put(name, new Part(name, f.find() ? f.group(1) : "", content));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    public StubServer server() {
        return server;
    }

    public State state() {
        return server.state;
    }

    public String method() {
        return method;
    }

    /** The path without its leading "/" and query, as sent. */
    public String path() {
        return path;
    }

    /** For a route "x/*": what follows "x/" in the path (e.g. the id of api/YiQiFa/ClickToBuy/{ID}). */
    public String tail() {
        return tail;
    }

    /** The caller's address (the captcha is kept per address, as the app sends no session with it). */
    public String client() {
        return client;
    }

    public String header(String name) {
        return headers.getOrDefault(name.toLowerCase(), "");
    }

    /** The whole JSON body ({} when none). */
    public JsonObject body() {
        return body;
    }

    public boolean has(String name) {
        return value(name) != null;
    }

    /** The parameter as text; "" when absent or null. */
    public String str(String name) {
        return str(name, "");
    }

    public String str(String name, String def) {
        JsonElement v = value(name);
        if (v == null || v.isJsonNull()) return def;
        return v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    /** The parameter as an int (from a JSON number or a numeric string); def when absent, empty or not a number. */
    public int integer(String name, int def) {
        return (int) num(name, def);
    }

    public double num(String name, double def) {
        try {
            String s = str(name).trim();
            return s.isEmpty() ? def : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean bool(String name) {
        String s = str(name);
        return s.equalsIgnoreCase("true") || s.equals("1");
    }

    /** A JSON array parameter (e.g. goodsList, picList); empty when absent. */
    public JsonArray array(String name) {
        JsonElement v = value(name);
        return v != null && v.isJsonArray() ? v.getAsJsonArray() : new JsonArray();
    }

    /** A multipart file part, or null. */
    public Part file(String name) {
        Part p = parts.get(name);
        if (p != null) return p;
        for (Part q : parts.values()) if (q.name().equalsIgnoreCase(name)) return q;
        return null;
    }

    /** pageIndex, 1-based (1 when absent). */
    public int pageIndex() {
        return Math.max(1, integer("pageIndex", 1));
    }

    /** pageSize, or def when absent. */
    public int pageSize(int def) {
        int n = integer("pageSize", def);
        return n > 0 ? n : def;
    }

    private JsonElement value(String name) {
        JsonElement v = body.get(name);
        if (v != null) return v;
        String q = query.get(name);
        if (q != null) return new JsonPrimitive(q);
        Part p = parts.get(name);
        if (p != null && p.filename().isEmpty()) return new JsonPrimitive(new String(p.bytes(), StandardCharsets.UTF_8));
        for (Map.Entry<String, JsonElement> e : body.entrySet()) if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
        for (Map.Entry<String, String> e : query.entrySet())
            if (e.getKey().equalsIgnoreCase(name)) return new JsonPrimitive(e.getValue());
        return null;
    }

    /** The header "token" as sent. */
    public String token() {
        return header("token");
    }

    /** The caller, or null without a token or with an unknown one. */
    public State.User user() {
        return server.state.user(token());
    }

    /** The caller; Code 401 without one. */
    public State.User needUser() {
        State.User u = user();
        if (u == null) throw new ApiError(401, token().isEmpty() ? "请先登录" : "登录已失效，请重新登录");
        return u;
    }

    /** The calling consumer's row; 401 without a user, Code 0 for a merchant. */
    public JsonObject needConsumer() {
        State.User u = needUser();
        if (u.role() != State.CONSUMER) throw ApiError.refuse("请使用消费者账号");
        return u.row();
    }

    /** The calling merchant's row; 401 without a user, Code 0 for a consumer. */
    public JsonObject needMerchant() {
        State.User u = needUser();
        if (u.role() != State.MERCHANT) throw ApiError.refuse("请使用商家账号");
        return u.row();
    }
}

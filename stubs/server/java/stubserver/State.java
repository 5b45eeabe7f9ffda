// Replacement for the app's API server: its in-memory state, seeded from seed.json (tables, ids, tokens, SMS codes, captchas, uploaded files).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Tables are lists of JsonObject rows named as in seed.json (every top-level array; the object
 * "settings" goes to {@link #settings}). Rows have a numeric "id". Handlers run one at a time
 * (the server locks the state), so plain lists are safe.
 */
public class State {

    static {
        System.setProperty("java.awt.headless", "true");
    }

    public static final int CONSUMER = 0;
    public static final int MERCHANT = 1;
    /** Uploaded files are served under this path: /files/image/12.jpg */
    public static final String FILES = "files";
    public static final long SMS_TTL_MS = 5 * 60_000;
    public static final long CAPTCHA_TTL_MS = 5 * 60_000;
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A logged-in account: role CONSUMER or MERCHANT, and its row. */
    public record User(int role, JsonObject row, String token) {
        public String id() {
            return row.get("id").getAsString();
        }
    }

    private record Code(String code, long expires) {
    }

    private record Session(int role, String id) {
    }

    public final Map<String, List<JsonObject>> tables = new HashMap<>();
    public JsonObject settings = new JsonObject();
    /** Tests move time with Clock.offset. */
    public Clock clock = Clock.systemDefaultZone();
    /** When true every call answers Code 503. */
    public boolean maintenance;
    public final Random random = new SecureRandom();

    private final AtomicLong ids = new AtomicLong(1);
    private final Map<String, Session> tokens = new HashMap<>();
    private final Map<String, Code> sms = new HashMap<>();
    private final Map<String, Code> captchas = new HashMap<>();
    private Path files;

    /** The state of stubs/server/data/seed.json (from the class path, else from that file). */
    public static State fromSeed() {
        try (InputStream in = State.class.getResourceAsStream("/seed.json")) {
            InputStream src = in != null ? in : Files.newInputStream(Path.of("stubs/server/data/seed.json"));
            try (var reader = new InputStreamReader(src, StandardCharsets.UTF_8)) {
                return new State(JsonParser.parseReader(reader).getAsJsonObject());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public State(JsonObject seed) {
        long max = 0;
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonObject() && e.getKey().equals("settings")) settings = e.getValue().getAsJsonObject();
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> rows = table(e.getKey());
            for (JsonElement r : e.getValue().getAsJsonArray()) {
                JsonObject row = r.getAsJsonObject();
                rows.add(row);
                if (row.has("id") && row.get("id").getAsJsonPrimitive().isNumber()) max = Math.max(max, row.get("id").getAsLong());
            }
        }
        ids.set(max + 1);
    }

    /** The named table (created empty if the seed has none). */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public long nextId() {
        return ids.getAndIncrement();
    }

    /** Adds a row with a new "id" (and "created" = now when absent); returns it. */
    public JsonObject add(String table, JsonObject row) {
        row.addProperty("id", nextId());
        if (!row.has("created")) row.addProperty("created", now());
        table(table).add(row);
        return row;
    }

    /** Now as "yyyy-MM-dd HH:mm:ss" (the seed's time format). */
    public String now() {
        return LocalDateTime.now(clock).format(TIME);
    }

    public long millis() {
        return clock.millis();
    }

    // ---- accounts and tokens

    public List<JsonObject> accounts(int role) {
        return table(role == MERCHANT ? "merchants" : "consumers");
    }

    /** The account of that role with that phone, or null. */
    public JsonObject account(int role, String phone) {
        if (phone == null || phone.isEmpty()) return null;
        return accounts(role).stream().filter(r -> phone.equals(Rows.str(r, "phone"))).findFirst().orElse(null);
    }

    /** Checks phone and password for the role and issues a token; Code 0 when they don't match. */
    public String login(int role, String phone, String password) {
        JsonObject row = account(role, phone);
        if (row == null || !Rows.str(row, "password").equals(password)) throw ApiError.refuse("账号或密码错误");
        return issueToken(role, row);
    }

    /**
     * Registers an account of the role (Code 0 if the phone has one), linked to the owner of
     * inviterCode when it names one; returns its row.
     */
    public JsonObject addAccount(int role, String phone, String password, String name, String inviterCode) {
        if (account(role, phone) != null) throw ApiError.refuse("该手机号已注册");
        JsonObject row = new JsonObject();
        row.addProperty("phone", phone);
        row.addProperty("password", password);
        row.addProperty(role == MERCHANT ? "name" : "nickName", name == null || name.isEmpty() ? phone : name);
        row.addProperty("inviteCode", newInviteCode());
        row.addProperty("inviterCode", inviter(inviterCode) != null ? inviterCode : "");
        return add(role == MERCHANT ? "merchants" : "consumers", row);
    }

    /** The consumer or merchant row whose inviteCode this is, or null. */
    public JsonObject inviter(String code) {
        if (code == null || code.isEmpty()) return null;
        for (int role : new int[]{CONSUMER, MERCHANT})
            for (JsonObject r : accounts(role)) if (code.equalsIgnoreCase(Rows.str(r, "inviteCode"))) return r;
        return null;
    }

    private String newInviteCode() {
        String code;
        do code = Integer.toString(100000 + random.nextInt(900000), 36).toUpperCase();
        while (inviter(code) != null);
        return code;
    }

    public String issueToken(int role, JsonObject row) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, new Session(role, row.get("id").getAsString()));
        return token;
    }

    public void dropToken(String token) {
        tokens.remove(token);
    }

    /** The user of a token, or null (no token, unknown token, or its account is gone). */
    public User user(String token) {
        Session s = token == null ? null : tokens.get(token);
        if (s == null) return null;
        JsonObject row = Rows.find(accounts(s.role()), "id", s.id());
        return row == null ? null : new User(s.role(), row, token);
    }

    // ---- SMS codes (the log stands in for the SMS gateway)

    /** Makes a 6-digit code for phone and purpose (e.g. "login", "register"), logs it, returns it. */
    public String sendSms(String phone, String purpose) {
        if (phone == null || !phone.matches("1\\d{10}")) throw ApiError.refuse("手机号码格式不正确");
        String code = String.format("%06d", random.nextInt(1_000_000));
        sms.put(purpose + ":" + phone, new Code(code, millis() + SMS_TTL_MS));
        StubServer.log("SMS to " + phone + " (" + purpose + "): " + code);
        return code;
    }

    /** Checks a code once: right and in time passes and uses it up; otherwise Code 0. */
    public void checkSms(String phone, String purpose, String code) {
        check(sms, purpose + ":" + phone, code, "短信验证码");
    }

    /** The code waiting for phone and purpose, or null (what the SMS would have shown). */
    public String smsCode(String phone, String purpose) {
        Code c = sms.get(purpose + ":" + phone);
        return c == null ? null : c.code();
    }

    private void check(Map<String, Code> codes, String key, String given, String what) {
        Code c = codes.get(key);
        if (c == null) throw ApiError.refuse("请先获取" + what);
        if (millis() > c.expires()) {
            codes.remove(key);
            throw ApiError.refuse(what + "已过期，请重新获取");
        }
        if (given == null || !c.code().equalsIgnoreCase(given.trim())) throw ApiError.refuse(what + "错误");
        codes.remove(key);
    }

    // ---- image captcha

    private static final String[] DIGITS = {"0e11131519110e", "040c040404040e", "0e11010204081f", "1f02040201110e",
            "02060a121f0202", "1f101e0101110e", "0608101e11110e", "1f010204080808", "0e11110e11110e", "0e11110f01020c"};

    /** Makes a new 4-digit captcha for a caller (the last one per address counts) and draws it into a PNG. */
    public byte[] newCaptcha(String client) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) code.append(random.nextInt(10));
        captchas.put(client, new Code(code.toString(), millis() + CAPTCHA_TTL_MS));
        BufferedImage img = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, 120, 40);
        for (int i = 0; i < 4; i++) { // each digit from a 5x7 dot pattern, 4 px a dot
            String rows = DIGITS[code.charAt(i) - '0'];
            int x0 = 8 + i * 28, y0 = 2 + random.nextInt(8);
            g.setColor(Color.getHSBColor(random.nextFloat(), 0.8f, 0.45f));
            for (int y = 0; y < 7; y++) {
                int bits = Integer.parseInt(rows.substring(y * 2, y * 2 + 2), 16);
                for (int x = 0; x < 5; x++) if ((bits >> (4 - x) & 1) == 1) g.fillRect(x0 + x * 4, y0 + y * 4, 4, 4);
            }
        }
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 4; i++) {
            g.setColor(Color.getHSBColor(random.nextFloat(), 0.5f, 0.6f));
            g.drawLine(random.nextInt(120), random.nextInt(40), random.nextInt(120), random.nextInt(40));
        }
        g.dispose();
        return StubServer.png(img);
    }

    /** Checks the caller's captcha once (case ignored); Code 0 when wrong, missing or expired. */
    public void checkCaptcha(String client, String code) {
        check(captchas, client, code, "图形验证码");
    }

    /** The captcha text waiting for a caller, or null. */
    public String captchaCode(String client) {
        Code c = captchas.get(client);
        return c == null ? null : c.code();
    }

    // ---- uploaded and generated files

    /** Stores bytes under a temporary folder; returns the relative path that GET serves, e.g. "/files/image/12.jpg". */
    public String putFile(String dir, String filename, byte[] bytes) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        String ext = dot >= 0 && filename.substring(dot).matches("\\.[A-Za-z0-9]{1,5}") ? filename.substring(dot) : "";
        String rel = dir.replaceAll("[^A-Za-z0-9_-]", "") + "/" + nextId() + ext.toLowerCase();
        try {
            if (files == null) files = Files.createTempDirectory("stub-server-files");
            Path p = files.resolve(rel);
            Files.createDirectories(p.getParent());
            Files.write(p, bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return "/" + FILES + "/" + rel;
    }

    /** The bytes stored at a path below /files/ ("image/12.jpg"), or null. */
    public byte[] file(String rel) {
        if (files == null || rel.contains("..")) return null;
        try {
            Path p = files.resolve(rel);
            return Files.isRegularFile(p) ? Files.readAllBytes(p) : null;
        } catch (IOException e) {
            return null;
        }
    }

    void dropFiles() {
        if (files == null) return;
        try (var walk = Files.walk(files)) {
            walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
            // a temporary folder: the system cleans it up otherwise
        }
        files = null;
    }
}

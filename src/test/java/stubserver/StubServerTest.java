/*
 * Plain JUnit tests of the stub backend. Each test starts a fresh StubServer, talks to it over
 * real HTTP with the JDK HttpClient, and calls its State directly to log in, read codes and move
 * the clock. Replies are JSON envelopes with Code, Msg and Data, so most failures show as a Code
 * in the body rather than as an HTTP status. State methods refuse bad input by throwing ApiError
 * with code 0. A new server per test keeps logins, codes and uploads from leaking between tests.
 */
package stubserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.awt.image.BufferedImage;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Duration;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StubServerTest {

    private final HttpClient client = HttpClient.newHttpClient();
    private StubServer server;
    private State state;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; requests reach it through server.url().
        server = new StubServer().start(0);
        state = server.state;
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Paths are appended to server.url(); a null body becomes an empty request, and the token and
     * Content-Type headers are sent only when given.
     */
    private HttpResponse<byte[]> send(String method, String path, String token, String type, byte[] body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.url() + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofByteArray(body));
        if (token != null) b.header("token", token);
        if (type != null) b.header("Content-Type", type);
        return client.send(b.build(), HttpResponse.BodyHandlers.ofByteArray());
    }

    /**
     * Sends optional JSON as UTF-8 and parses the body as a JSON object whatever the HTTP status,
     * because results are read from the envelope's Code.
     */
    private JsonObject call(String method, String path, String token, String json) throws Exception {
        HttpResponse<byte[]> r = send(method, path, token, json == null ? null : "application/json; charset=utf-8",
                json == null ? null : json.getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseString(new String(r.body(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * Passes only if r throws ApiError with code 0 and a message containing msgPart; a normal
     * return fails with not refused.
     */
    private static void refused(Runnable r, String msgPart) {
        try {
            r.run();
            fail("not refused");
        } catch (ApiError e) {
            assertEquals(0, e.code);
            assertTrue(e.getMessage(), e.getMessage().contains(msgPart));
        }
    }

    @Test
    public void startEndpointsAnswerTheEnvelopeAndKeepTheTokenRules() throws Exception {
        // The path is answered despite its leading slash and upper-case API, with Code 1, version
        // 1.2.0 and a download URL under server.url().
        JsonObject v = call("GET", "/API/app_version/GetAppVersion?phoneType=1", null, null);
        assertEquals(1, v.get("Code").getAsInt());
        assertEquals("1.2.0", v.getAsJsonObject("Data").get("versionNumber").getAsString());
        assertEquals(server.url() + "apk/yld-1.2.0.apk", v.getAsJsonObject("Data").get("downLoadUrl").getAsString());

        // With no token or an unknown one, the envelope's Code is 401.
        assertEquals(401, call("GET", "api/User/UserInviterUrl", null, null).get("Code").getAsInt());
        assertEquals(401, call("GET", "api/User/UserInviterUrl", "unknown", null).get("Code").getAsInt());

        String consumer = state.login(State.CONSUMER, "13800000001", "123456");
        JsonObject link = call("GET", "api/User/UserInviterUrl", consumer, null);
        assertEquals(1, link.get("Code").getAsInt());
        assertEquals(server.url() + "register?invitecode=C11A", link.getAsJsonObject("Data").get("url").getAsString());
        // A consumer token on a merchant endpoint is refused with Code 0 and a non-empty message,
        // not with 401.
        JsonObject wrongRole = call("GET", "api/Merchant/MerchantInviterUrl", consumer, null);
        assertEquals(0, wrongRole.get("Code").getAsInt());
        assertTrue(wrongRole.get("Msg").getAsString().length() > 0);

        // The same phone and password also log in as merchant, with invite code M101; dropping
        // that token makes the next call answer 401.
        String merchant = state.login(State.MERCHANT, "13800000001", "123456");
        assertTrue(call("GET", "api/Merchant/MerchantInviterUrl", merchant, null).getAsJsonObject("Data")
                .get("url").getAsString().endsWith("invitecode=M101"));
        state.dropToken(merchant);
        assertEquals(401, call("GET", "api/Merchant/MerchantInviterUrl", merchant, null).get("Code").getAsInt());
        refused(() -> state.login(State.CONSUMER, "13800000001", "wrong"), "密码");

        // An unknown route still answers with the envelope: Code 404 with a Data member present.
        JsonObject none = call("POST", "api/No/Such", null, "{}");
        assertEquals(404, none.get("Code").getAsInt());
        assertTrue(none.has("Data"));
        // With maintenance on, even the version endpoint answers 503.
        state.maintenance = true;
        assertEquals(503, call("GET", "api/APP_Version/GetAppVersion", null, null).get("Code").getAsInt());
    }

    @Test
    public void pagedAnswerFiltersSortsAndCountsAllMatches() throws Exception {
        // Registers a test route that filters products by merchant, by a keyword in name or
        // describe, and by created time. It sorts the matches by price, pages them, and maps each
        // row to a Name-only object, with the total in count and the page in List.
        server.post("test/products", r -> Rows.paged(r, Rows.sorted(Rows.filter(state.table("products"),
                        Rows.eq("merchantId", r.str("merchantId")), Rows.like(r.str("key"), "name", "describe"),
                        Rows.timeIn("created", r.str("from"), r.str("to"))), "price", true),
                20, "count", "List", row -> Rows.obj("Name", Rows.str(row, "name"))));
        // merchant 101 has 5 products; from 2023-11-03 to the whole of 2024-06-01 leaves 4 (by price: 68, 58, 15, 8)
        JsonObject page2 = call("POST", "test/products", null,
                "{\"merchantId\":\"101\",\"from\":\"2023-11-03 00:00:00\",\"to\":\"2024-06-01\",\"pageIndex\":2,\"pageSize\":2}")
                .getAsJsonObject("Data");
        // Page 2 of size 2 holds the third and fourth matches, prices 15 and 8, while count stays
        // 4, the number of all matches.
        assertEquals(4, page2.get("count").getAsInt());
        assertEquals("[{\"Name\":\"鲜榨橙汁\"},{\"Name\":\"酸梅汤\"}]", page2.get("List").toString());
        // Parameters can come from the query string with no body; without dates all 5 products of
        // merchant 101 count, and page 9 lies past the end, so List is empty.
        JsonObject past = call("POST", "test/products?merchantId=101&pageIndex=9", null, null).getAsJsonObject("Data");
        assertEquals(5, past.get("count").getAsInt());
        assertEquals(0, past.getAsJsonArray("List").size());
        // Without merchantId the keyword search covers all products and finds exactly one.
        JsonObject found = call("POST", "test/products", null, "{\"key\":\"橙子\"}").getAsJsonObject("Data");
        assertEquals("[{\"Name\":\"鲜榨橙汁\"}]", found.get("List").toString());
    }

    @Test
    public void smsCodeIsOneTimeAndExpires() {
        String code = state.sendSms("13800000009", "register");
        // The wrong code is chosen to differ from the real one, so the refusal cannot be undone by
        // a lucky match.
        refused(() -> state.checkSms("13800000009", "register", code.equals("000000") ? "111111" : "000000"), "错误");
        // Codes are bound to their purpose, so checking this code for login finds no code for that
        // phone and purpose.
        refused(() -> state.checkSms("13800000009", "login", code), "请先获取");
        state.checkSms("13800000009", "register", code);
        // A code that passed once is used up, so checking it again asks for a new one.
        refused(() -> state.checkSms("13800000009", "register", code), "请先获取");

        String late = state.sendSms("13800000009", "register");
        // Moving State's clock one second past SMS_TTL_MS expires the fresh code without sleeping.
        state.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofMillis(State.SMS_TTL_MS + 1000));
        refused(() -> state.checkSms("13800000009", "register", late), "过期");
        refused(() -> state.sendSms("12345", "register"), "手机号");
    }

    @Test
    public void captchaIsAPngWhoseCodeIsCheckedOnce() throws Exception {
        // The captcha endpoint answers with a PNG image 120 px wide, not a JSON envelope.
        HttpResponse<byte[]> r = send("GET", "api/LoginRegister/GetAppVerificationCode", null, null, null);
        assertEquals("image/png", r.headers().firstValue("Content-Type").orElse(""));
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(r.body()));
        assertEquals(120, img.getWidth());
        // Captcha codes are kept per client address, and the test client connects from 127.0.0.1.
        String client = "127.0.0.1";
        String code = state.captchaCode(client);
        assertNotNull(code);
        refused(() -> state.checkCaptcha(client, code.equals("0000") ? "1111" : "0000"), "错误");
        state.checkCaptcha(client, code);
        refused(() -> state.checkCaptcha(client, code), "请先获取");
        // Fetching the image again issues a new code for the same client, which is then expired by
        // moving the clock.
        send("GET", "api/LoginRegister/GetAppVerificationCode", null, null, null);
        String late = state.captchaCode(client);
        state.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofMillis(State.CAPTCHA_TTL_MS + 1000));
        refused(() -> state.checkCaptcha(client, late), "过期");
    }

    @Test
    public void uploadIsStoredAndServedBack() throws Exception {
        // The payload holds a zero byte and 0xff and ends with CR LF and two dashes, the bytes
        // that open a boundary line. The byte-for-byte check below therefore fails if the
        // multipart parser treats the content as text or cuts it early.
        byte[] file = {1, 2, 3, 0, (byte) 0xff, 13, 10, 45, 45};
        String boundary = "b0undary";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.writeBytes(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"FileContent\";filename=\"a.JPG\"\r\n"
                + "Content-Type: multipart/form-data\r\nContent-Length: 9\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.writeBytes(file);
        body.writeBytes(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        String type = "multipart/form-data; boundary=" + boundary;
        String token = state.login(State.MERCHANT, "13900000003", "123456");

        // Without a token the upload answers 401, and an unknown dir value answers Code 0.
        JsonObject noUser = JsonParser.parseString(new String(send("POST", "Create?dir=image", null, type, body.toByteArray()).body(),
                StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(401, noUser.get("Code").getAsInt());
        JsonObject badDir = JsonParser.parseString(new String(send("POST", "Create?dir=etc", token, type, body.toByteArray()).body(),
                StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(0, badDir.get("Code").getAsInt());

        JsonObject up = JsonParser.parseString(new String(send("POST", "Create?dir=image", token, type, body.toByteArray()).body(),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // Data is the stored path: a numeric name under /files/image/ with a lower-case .jpg, even
        // though the file was sent as a.JPG.
        String path = up.get("Data").getAsString();
        assertTrue(path, path.matches("/files/image/\\d+\\.jpg"));
        // The slash is dropped because server.url() already ends in one; the file comes back as
        // image/jpeg with the same bytes.
        HttpResponse<byte[]> back = send("GET", path.substring(1), null, null, null);
        assertEquals("image/jpeg", back.headers().firstValue("Content-Type").orElse(""));
        assertArrayEquals(file, back.body());
        // A file that was never stored gives a plain HTTP 404, not an envelope Code.
        assertEquals(404, send("GET", "files/image/1.jpg", null, null, null).statusCode());
    }
}

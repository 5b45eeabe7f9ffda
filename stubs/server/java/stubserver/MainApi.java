// Replacement for the app's API server: the endpoints the app calls at its start (version check, invite link).
package stubserver;

import com.google.gson.JsonObject;

import java.util.List;

public final class MainApi {

    private MainApi() {
    }

    public static void register(StubServer s) {
        // the newest release for the phone type (1 = Android); no token needed
        s.get("api/APP_Version/GetAppVersion", r -> {
            List<JsonObject> found = Rows.filter(s.state.table("versions"), Rows.eq("phoneType", r.str("phoneType", "1")));
            JsonObject newest = found.stream().max((a, b) -> compareVersions(
                    Rows.str(a, "versionNumber"), Rows.str(b, "versionNumber"))).orElse(null);
            if (newest == null) throw ApiError.refuse("暂无版本信息");
            return Rows.obj("versionNumber", Rows.str(newest, "versionNumber"),
                    "downLoadUrl", s.abs(Rows.str(newest, "downLoadUrl")));
        });
        // the caller's registration link, ending in invitecode=<its code>
        s.get("api/User/UserInviterUrl", r -> inviteLink(s, r.needConsumer()));
        s.get("api/Merchant/MerchantInviterUrl", r -> inviteLink(s, r.needMerchant()));
    }

    static JsonObject inviteLink(StubServer s, JsonObject account) {
        return Rows.obj("url", s.abs("register?invitecode=" + Rows.str(account, "inviteCode")));
    }

    /** Compares dotted versions segment by segment as numbers ("1.10.0" > "1.9.2"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}

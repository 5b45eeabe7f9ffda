// Replacement for the app's API server: the endpoints of the area "other: agreements".
package stubserver;

import com.google.gson.JsonObject;

public final class OtherApi {

    private OtherApi() {
    }

    public static void register(StubServer s) {
        // the agreement HTML of a type (1 consumer service, 2 merchant registration, 3 privacy policy); no token needed
        s.get("api/LoginRegister/GetUserAgreement", r -> agreement(s, 1));
        s.get("api/LoginRegister/GetMerchantAgreement", r -> agreement(s, 2));
        s.get("api/LoginRegister/GetPrivatePolicyAgreement", r -> agreement(s, 3));
    }

    static JsonObject agreement(StubServer s, int type) {
        JsonObject row = Rows.find(s.state.table("agreements"), "type", String.valueOf(type));
        if (row == null) throw ApiError.refuse("协议不存在");
        return Rows.obj("agreementValue", Rows.str(row, "html"));
    }
}

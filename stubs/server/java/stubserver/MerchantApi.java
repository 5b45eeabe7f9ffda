// Replacement for the app's API server: the endpoints of the area "merchant account and merchant detail pages".
package stubserver;

public final class MerchantApi {

    private MerchantApi() {
    }

    public static void register(StubServer s) {
        // this area's endpoints come with its issue
    }
}

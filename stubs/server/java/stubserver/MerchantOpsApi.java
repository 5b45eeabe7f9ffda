// Replacement for the app's API server: the endpoints of the area "merchant integral, manage, order, qr, scan, search, sort, nearby".
package stubserver;

public final class MerchantOpsApi {

    private MerchantOpsApi() {
    }

    public static void register(StubServer s) {
        // this area's endpoints come with its issue
    }
}

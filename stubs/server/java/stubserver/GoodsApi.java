// Replacement for the app's API server: the endpoints of the area "goods: partner categories, lists, details, favourites".
package stubserver;

public final class GoodsApi {

    private GoodsApi() {
    }

    public static void register(StubServer s) {
        // this area's endpoints come with its issue
    }
}

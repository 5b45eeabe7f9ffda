// Replacement for the app's API server: the endpoints of the area "other: agreements".
package stubserver;

public final class OtherApi {

    private OtherApi() {
    }

    public static void register(StubServer s) {
        // this area's endpoints come with its issue
    }
}

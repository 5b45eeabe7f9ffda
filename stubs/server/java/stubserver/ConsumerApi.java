// Replacement for the app's API server: the endpoints of the area "consumer: cart, orders, appeals, points, scan code".
package stubserver;

public final class ConsumerApi {

    private ConsumerApi() {
    }

    public static void register(StubServer s) {
        // this area's endpoints come with its issue
    }
}

// Replacement for the app's API server: the endpoints of the area "settings: login, registration, passwords, phone, messages, sharing".
package stubserver;

public final class SettingApi {

    private SettingApi() {
    }

    public static void register(StubServer s) {
        // this area's endpoints come with its issue
    }
}

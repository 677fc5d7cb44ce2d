// Backend stand-in (the app's server is not available): this area's endpoints.
package backend;

final class ChatApi {
    private ChatApi() {
    }

    static void register(BackendServer server) {
    }
}

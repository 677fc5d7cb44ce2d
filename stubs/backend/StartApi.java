// Backend stand-in (the app's server is not available): this area's endpoints.
package backend;

final class StartApi {
    private StartApi() {
    }

    static void register(BackendServer server) {
    }
}

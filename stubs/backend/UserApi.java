// Backend stand-in (the app's server is not available): this area's endpoints.
package backend;

final class UserApi {
    private UserApi() {
    }

    static void register(BackendServer server) {
    }
}

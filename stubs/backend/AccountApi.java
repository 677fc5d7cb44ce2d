// Backend stand-in (the app's server is not available): this area's endpoints.
package backend;

final class AccountApi {
    private AccountApi() {
    }

    static void register(BackendServer server) {
    }
}

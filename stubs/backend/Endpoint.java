// Backend stand-in (the app's server is not available): one endpoint of the app's API.
package backend;

/** Handles one POST /<name>. Returns the envelope's data (a JSONObject, a list, ...); null gives {}. */
public interface Endpoint {
    Object handle(Call call) throws ApiError;
}

package org.privirix.core.network.utils;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds a JSON request body from key/value pairs in the order they were put. Null values are
 * left out, so a request carries only the fields that were given; lists and arrays go out as JSON
 * arrays.
 */
public class JSONReqParams {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final JSONObject params = new JSONObject();

    public static JSONReqParams construct() {
        return new JSONReqParams();
    }

    public JSONReqParams put(String key, Object value) {
        if (value == null) return this;
        try {
            params.put(key, JSONObject.wrap(value));
        } catch (Exception e) {
            throw new IllegalArgumentException(key, e);
        }
        return this;
    }

    public RequestBody buildRequestBody() {
        return RequestBody.create(JSON, params.toString());
    }
}

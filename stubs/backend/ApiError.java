// Backend stand-in (the app's server is not available): a refusal, sent as {code, msg, data:{}}.
package backend;

public class ApiError extends Exception {
    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    /** A plain refusal (code 400) with the message the app shows. */
    public ApiError(String msg) {
        this(400, msg);
    }
}

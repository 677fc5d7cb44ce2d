// Backend stand-in (the app's server is not available): one request as a handler sees it.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class Call {
    public final BackendServer server;
    public final String endpoint;
    /** The JSON body; for a multipart request its text fields (as strings). Never null. */
    public final JSONObject body;
    /** The file parts of a multipart request (empty otherwise). */
    public final List<Upload> files;
    /** The header "token" as sent (may be null). */
    public final String token;
    /** The user the token belongs to, or null. */
    public final JSONObject user;
    String msg = "操作成功";

    Call(BackendServer server, String endpoint, JSONObject body, List<Upload> files, String token, JSONObject user) {
        this.server = server;
        this.endpoint = endpoint;
        this.body = body;
        this.files = files;
        this.token = token;
        this.user = user;
    }

    /** The envelope's msg on success (the app toasts it in many places). */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean has(String key) {
        Object v = body.get(key);
        return v != null && !String.valueOf(v).isEmpty();
    }

    /** The value as a string, "" when absent. */
    public String str(String key) {
        Object v = body.get(key);
        return v == null ? "" : String.valueOf(v).trim();
    }

    /** The value as a string; refuses with msg when it is absent or empty. */
    public String need(String key, String msg) throws ApiError {
        String v = str(key);
        if (v.isEmpty()) throw new ApiError(msg);
        return v;
    }

    public int integer(String key, int def) {
        String v = str(key);
        if (v.isEmpty()) return def;
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The value as a list of strings: a JSON array, a JSON array in a string, or a comma-separated string. */
    public List<String> list(String key) {
        Object v = body.get(key);
        List<String> out = new ArrayList<>();
        if (v == null) return out;
        JSONArray arr = null;
        if (v instanceof JSONArray) {
            arr = (JSONArray) v;
        } else {
            String s = String.valueOf(v).trim();
            if (s.startsWith("[")) {
                try {
                    arr = JSONArray.parseArray(s);
                } catch (RuntimeException ignored) {
                }
            }
            if (arr == null) {
                for (String p : s.split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
                return out;
            }
        }
        for (Object o : arr) if (o != null) out.add(String.valueOf(o));
        return out;
    }

    /** The current user; refuses with 401 when there is none. */
    public JSONObject needUser() throws ApiError {
        if (user == null) throw new ApiError(401, "请先登录");
        return user;
    }

    public int uid() throws ApiError {
        return needUser().getIntValue("uid");
    }

    /** The first file part with this field name (or any file part when field is null). */
    public Upload file(String field) {
        for (Upload u : files) if (field == null || field.equals(u.field)) return u;
        return null;
    }

    /** The 1-based page of a list, from the body's "page" and a size key ("limit", "pagesize", "size"). */
    public <T> List<T> page(List<T> all, int defaultSize) {
        int page = Math.max(1, integer("page", 1));
        int size = integer("limit", integer("pagesize", integer("page_size", integer("size", defaultSize))));
        if (size <= 0) size = defaultSize;
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}

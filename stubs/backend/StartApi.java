// Backend stand-in (the app's server is not available): the main screen's calls (update check and its package, ad slots, push id).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

final class StartApi {
    private StartApi() {
    }

    static void register(BackendServer s) {
        // The package the seed's newest version names under files/ (what the operator would upload): a small
        // placeholder file made at start, so that the update download gets it.
        JSONObject version = s.seed.getJSONObject("version");
        String packageUrl = version == null ? null : version.getString("url");
        if (packageUrl != null && packageUrl.startsWith("files/")) {
            try {
                s.saveFile(packageUrl.substring("files/".length()), ("SimpleChat " + version.getString("version")
                        + " package (placeholder)\n").getBytes(StandardCharsets.UTF_8));
            } catch (ApiError e) {
                BackendServer.log("cannot make " + packageUrl + ": " + e.getMessage());
            }
        }
        s.register("appUpdate", false, call -> {
            JSONObject v = s.seed.getJSONObject("version");
            JSONObject data = new JSONObject(true);
            data.put("version", "");
            data.put("is_show", 0);
            data.put("is_force", 0);
            data.put("url", "");
            data.put("update_content", "");
            if (v != null) {
                data.putAll(v);
                String url = data.getString("url");
                if (url != null && !url.isEmpty() && !url.contains("://")) data.put("url", s.baseUrl() + url);
            }
            return data;
        });
        s.register("getAdDataList", false, call -> {
            JSONArray slots = new JSONArray();
            for (Object o : s.seedList("ad_slots")) {
                JSONObject slot = (JSONObject) o;
                if (slot.getString("adType") != null && slot.getString("codeId") != null) slots.add(slot);
            }
            return slots;
        });
        s.register("userBindJg", true, call -> {
            String id = call.need("registration_id", "推送注册ID为空");
            JSONObject u = call.user;
            if (call.integer("type", 1) == 2) {
                if (id.equals(u.getString("registration_id"))) u.put("registration_id", "");
                call.setMsg("解绑成功");
            } else {
                for (JSONObject other : s.users()) {
                    if (id.equals(other.getString("registration_id"))) other.put("registration_id", "");
                }
                u.put("registration_id", id);
                call.setMsg("绑定成功");
            }
            return null;
        });
    }
}

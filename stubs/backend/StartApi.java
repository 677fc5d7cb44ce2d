// Backend stand-in (the app's server is not available): the main screen's calls (update check, ad slots, push id).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class StartApi {
    private StartApi() {
    }

    static void register(BackendServer s) {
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

// Backend stand-in (the app's server is not available): accounts, login, SMS codes, the onboarding survey.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Login types: 1 phone + password, 2 WeChat openid, 3 Alipay openid, 4 phone + SMS code.
 * SMS types: 1 register, 2 forgotten password, 3 change phone, 4 SMS login.
 */
public final class AccountApi {
    private AccountApi() {
    }

    static void register(BackendServer s) {
        s.register("sendSMS", false, call -> sendSms(call));
        s.register("login", false, call -> login(call));
        s.register("alipayAppAuth", false, call -> {
            String code = call.need("auth_code", "授权失败");
            JSONObject data = new JSONObject(true);
            data.put("openid", alipayOpenid(code));
            data.put("nickname", "支付宝用户");
            data.put("avatar", "");
            call.setMsg("授权成功");
            return data;
        });
        s.register("register", false, call -> register(call));
        s.register("forgetPassword", false, call -> {
            String phone = phone(call);
            JSONObject u = s.userBy("phone", phone);
            if (u == null) throw new ApiError("该手机号未注册");
            String password = password(call, "password");
            s.checkSms(phone, 2, call.str("code"));
            u.put("password", password);
            call.setMsg("密码已重置，请重新登录");
            return null;
        });
        s.register("editPassword", true, call -> {
            JSONObject u = call.user;
            if (!u.getString("password").equals(call.str("old_password"))) throw new ApiError("原密码错误");
            String password = password(call, "password");
            if (!password.equals(call.str("confirm_password"))) throw new ApiError("两次输入的密码不一致");
            u.put("password", password);
            call.setMsg("密码修改成功");
            return null;
        });
        s.register("setUserBasics", true, call -> setUserBasics(call));
        s.register("getInterestList", false, call -> s.seedList("interests"));
        s.register("getEducationList", false, call -> s.seedList("educations"));
        s.register("getCityList", false, call -> s.seedList("provinces"));
    }

    private static String phone(Call call) throws ApiError {
        String phone = call.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw new ApiError("手机号格式不正确");
        return phone;
    }

    private static String password(Call call, String key) throws ApiError {
        String password = call.need(key, "请输入密码");
        if (password.length() < 6) throw new ApiError("密码至少6位");
        return password;
    }

    private static Object sendSms(Call call) throws ApiError {
        BackendServer s = call.server;
        String phone = phone(call);
        int type = call.integer("type", 0);
        boolean registered = s.userBy("phone", phone) != null;
        switch (type) {
            case 1:
            case 3:
                if (registered) throw new ApiError("该手机号已注册");
                break;
            case 2:
            case 4:
                if (!registered) throw new ApiError("该手机号未注册");
                break;
            default:
                throw new ApiError("验证码类型错误");
        }
        s.sendSms(phone, type);
        JSONObject data = new JSONObject(true);
        data.put("session_id", s.randomToken());
        call.setMsg("验证码已发送");
        return data;
    }

    private static Object login(Call call) throws ApiError {
        BackendServer s = call.server;
        int type = call.integer("type", 1);
        JSONObject u;
        if (type == 1 || type == 4) {
            String phone = phone(call);
            u = s.userBy("phone", phone);
            if (u == null) throw new ApiError("该手机号未注册");
            if (type == 1) {
                if (!u.getString("password").equals(call.need("password", "请输入密码"))) {
                    throw new ApiError("密码错误");
                }
            } else {
                s.checkSms(phone, 4, call.str("code"));
            }
        } else if (type == 2 || type == 3) {
            String openid = call.need("openid", "授权失败");
            u = s.userBy(openidField(type), openid);
            if (u == null) throw new ApiError(300, "该账号未注册，请先绑定手机号");
        } else {
            throw new ApiError("登录方式错误");
        }
        call.setMsg("登录成功");
        return s.login(u);
    }

    private static Object register(Call call) throws ApiError {
        BackendServer s = call.server;
        int type = call.integer("type", 1);
        String phone = phone(call);
        String password = password(call, "password");
        if (call.has("confirm_password") && !password.equals(call.str("confirm_password"))) {
            throw new ApiError("两次输入的密码不一致");
        }
        String openid = null;
        if (type == 2 || type == 3) {
            openid = call.need("openid", "授权失败");
            if (s.userBy(openidField(type), openid) != null) throw new ApiError("该账号已注册，请直接登录");
        } else if (type != 1) {
            throw new ApiError("注册方式错误");
        }
        if (s.userBy("phone", phone) != null) throw new ApiError("该手机号已注册");
        s.checkSms(phone, 1, call.str("code"));
        JSONObject u = s.createUser(phone, password);
        if (call.has("nickname")) u.put("nickname", call.str("nickname"));
        if (call.has("avatar")) u.put("avatar", call.str("avatar"));
        if (openid != null) u.put(openidField(type), openid);
        BackendServer.log("registered uid " + u.getIntValue("uid") + " phone " + phone);
        call.setMsg("注册成功");
        return s.login(u);
    }

    /** The user field holding the openid of a third-party login type (2 WeChat, 3 Alipay). */
    public static String openidField(int loginType) {
        return loginType == 3 ? "ali_openid" : "wx_openid";
    }

    /** A stable Alipay user id for an auth code (the stand-in for asking Alipay whose code it is). */
    static String alipayOpenid(String authCode) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest(authCode.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder("2088");
            for (int i = 0; b.length() < 16; i++) b.append((h[i] & 0xff) % 10);
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object setUserBasics(Call call) throws ApiError {
        BackendServer s = call.server;
        JSONObject u = call.user;
        JSONObject b = call.body;
        JSONObject changes = new JSONObject(true);
        for (String key : new String[]{"avatar", "personal_sign", "set_img", "personal_video", "real_name"}) {
            if (b.get(key) != null) changes.put(key, call.str(key));
        }
        if (b.get("nickname") != null) changes.put("nickname", call.need("nickname", "昵称不能为空"));
        if (b.get("sex") != null) {
            int sex = call.integer("sex", 0);
            if (sex != 1 && sex != 2) throw new ApiError("性别错误");
            changes.put("sex", sex);
            changes.put("sex_text", sex == 1 ? "男" : "女");
        }
        if (b.get("birthday") != null) changes.put("birthday", birthday(call.str("birthday")));
        if (b.get("province") != null || b.get("city") != null || b.get("area") != null) {
            changes.put("province", call.str("province"));
            changes.put("city", call.str("city"));
            changes.put("area", call.str("area"));
            if (!placeExists(s, call.str("province"), call.str("city"), call.str("area"))) {
                throw new ApiError("地区不存在");
            }
        }
        if (b.get("interest") != null) {
            List<String> ids = call.list("interest");
            if (ids.isEmpty()) throw new ApiError("请选择兴趣");
            List<String> titles = new ArrayList<>();
            for (String id : ids) {
                JSONObject i = byId(s.seedList("interests"), id);
                if (i == null) throw new ApiError("兴趣不存在");
                titles.add(i.getString("title"));
            }
            changes.put("interest", new JSONArray(new ArrayList<>(ids)));
            changes.put("interest_text", String.join(",", titles));
        }
        if (b.get("education") != null) {
            JSONObject e = byId(s.seedList("educations"), call.str("education"));
            if (e == null) throw new ApiError("请选择学历");
            changes.put("education", e.getString("id"));
            changes.put("education_text", e.getString("title"));
        }
        if (changes.isEmpty()) throw new ApiError("没有要修改的资料");
        u.putAll(changes);
        call.setMsg("保存成功");
        return null;
    }

    /** "1990-1-5" or "1990-01-05" to "1990-01-05"; refuses dates that don't exist or lie ahead. */
    private static String birthday(String text) throws ApiError {
        String[] p = text.split("-");
        try {
            if (p.length != 3) throw new NumberFormatException();
            java.time.LocalDate d = java.time.LocalDate.of(Integer.parseInt(p[0].trim()),
                    Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()));
            if (d.isAfter(java.time.LocalDate.now())) throw new ApiError("生日不能晚于今天");
            return d.toString();
        } catch (NumberFormatException | java.time.DateTimeException e) {
            throw new ApiError("生日格式错误");
        }
    }

    private static boolean placeExists(BackendServer s, String province, String city, String area) {
        for (Object po : s.seedList("provinces")) {
            JSONObject p = (JSONObject) po;
            if (!p.getString("name").equals(province)) continue;
            if (city.isEmpty()) return area.isEmpty();
            for (Object co : p.getJSONArray("city")) {
                JSONObject c = (JSONObject) co;
                if (!c.getString("name").equals(city)) continue;
                if (area.isEmpty()) return true;
                for (Object ao : c.getJSONArray("area")) {
                    if (((JSONObject) ao).getString("name").equals(area)) return true;
                }
            }
        }
        return false;
    }

    /** The element of a seed list whose "id" equals id (compared as text), or null. */
    public static JSONObject byId(JSONArray list, Object id) {
        String want = String.valueOf(id);
        for (Object o : list) {
            JSONObject j = (JSONObject) o;
            if (want.equals(j.getString("id"))) return j;
        }
        return null;
    }
}

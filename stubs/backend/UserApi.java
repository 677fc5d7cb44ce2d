// Backend stand-in (the app's server is not available): this area's endpoints.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's own pages: home pages, follows and fans, the blacklist, the space album and videos with
 * who may see them, daily sign-in and tasks, plans, phone change, real-name check, third-party binding.
 * Kept on the user record: black [uids], photos/videos [{id, pic, month}], album_auth {"3" photos,
 * "2" videos: {type 1 private, 2 public, 3 friends, 4 question, 5 some friends; problem, answer, uids}},
 * sign_days ["yyyy-MM-dd"], plan {dayPlan, weekPlan}, real_name, id_card {front, back, num}.
 */
final class UserApi {
    static final int PRIVATE = 1, PUBLIC = 2, FRIENDS = 3, QUESTION = 4, SOME_FRIENDS = 5;
    static final String PHOTOS = "3", VIDEOS = "2";

    private UserApi() {
    }

    static void register(BackendServer server) {
        server.register("getPersonalUserInf", true, UserApi::homePage);
        server.register("addUserBlack", true, c -> black(c, true));
        server.register("delUserBlack", true, c -> black(c, false));
        server.register("getBlackList", true, c -> {
            JSONArray out = new JSONArray();
            for (Object uid : arr(c.user, "black")) {
                JSONObject u = c.server.user(uid);
                if (u != null) out.add(c.server.brief(u));
            }
            return out;
        });
        server.register("getFansList", true, c -> {
            List<JSONObject> out = new ArrayList<>();
            int me = c.uid();
            for (JSONObject u : c.server.users()) {
                if (!arr(u, "focus").contains(me)) continue;
                JSONObject f = c.server.brief(u);
                f.put("is_follow", arr(c.user, "focus").contains(u.getIntValue("uid")) ? 1 : 0);
                out.add(f);
            }
            return c.page(out, 10);
        });
        server.register("getUserForumList", true, UserApi::forumList);
        server.register("getUserPhotoList", true, c -> album(c, "photos", PHOTOS));
        server.register("getUserVideoList", true, c -> album(c, "videos", VIDEOS));
        server.register("uploadUserPhoto", true, c -> addToAlbum(c, "photos", c.list("pics")));
        server.register("uploadUserVideo", true, c -> addToAlbum(c, "videos", c.list("videos")));
        server.register("delUserAlbum", true, c -> {
            List<String> ids = c.list("ids");
            if (ids.isEmpty()) throw new ApiError("请选择要删除的内容");
            int n = 0;
            for (String key : new String[]{"photos", "videos"}) {
                JSONArray items = arr(c.user, key);
                int before = items.size();
                items.removeIf(o -> ids.contains(((JSONObject) o).getString("id")));
                n += before - items.size();
            }
            if (n == 0) throw new ApiError("内容不存在");
            c.setMsg("删除成功");
            return null;
        });
        server.register("getQiNiuYunToken", true, c -> {
            JSONObject o = new JSONObject(true);
            o.put("token", c.server.randomToken());
            o.put("domain_name", c.server.qiniuDomain());
            return o;
        });
        server.register("getPersonaUserAuth", true, c -> {
            JSONObject auth = auth(c.user, c.need("type", "参数错误"));
            JSONObject o = new JSONObject(true);
            o.put("type", auth.getIntValue("type"));
            o.put("problem", auth.getString("problem"));
            o.put("answer", auth.getString("answer"));
            JSONArray friends = new JSONArray();
            for (JSONObject u : c.server.users()) {
                int uid = u.getIntValue("uid");
                if (uid == c.uid() || ChatApi.friendState(c.server, c.uid(), uid) != ChatApi.FRIEND) continue;
                JSONObject f = new JSONObject(true);
                f.put("uid", uid);
                f.put("nickname", u.getString("nickname"));
                f.put("is_select", auth.getJSONArray("uids").contains(String.valueOf(uid)) ? 1 : 0);
                friends.add(f);
            }
            o.put("friendsList", friends);
            return o;
        });
        Endpoint forumAuth = server.endpoint("setUserAuth");
        server.register("setUserAuth", true, c -> c.has("auth_type") ? setAuth(c)
                : forumAuth == null ? null : forumAuth.handle(c));
        server.register("getUserTaskData", true, UserApi::taskData);
        server.register("setUserSign", true, c -> {
            JSONArray days = arr(c.user, "sign_days");
            String today = LocalDate.now().toString();
            if (days.contains(today)) throw new ApiError("今天已经签到过了");
            int pos = (streak(days, LocalDate.now().minusDays(1))) % 7;
            int gold = signGold(c.server, pos);
            days.add(today);
            c.server.changeGold(c.user, gold, "每日签到");
            c.setMsg("签到成功");
            JSONObject o = new JSONObject(true);
            o.put("gold", gold);
            return o;
        });
        server.register("watchVideoReceiveGold", true, c -> {
            String today = LocalDate.now().toString();
            if (today.equals(c.user.getString("video_gold_day"))) throw new ApiError("今天已经领取过了");
            int gold = signConfig(c.server).getIntValue("video_gold");
            c.user.put("video_gold_day", today);
            c.server.changeGold(c.user, gold, "观看视频");
            JSONObject o = new JSONObject(true);
            o.put("gold", gold);
            return o;
        });
        server.register("getUserPlan", true, c -> {
            JSONObject plan = c.user.getJSONObject("plan");
            return plan == null ? new JSONObject() : plan;
        });
        server.register("setUserPlan", true, c -> {
            JSONObject plan = new JSONObject(true);
            plan.put("dayPlan", c.str("dayPlan"));
            plan.put("weekPlan", c.str("weekPlan"));
            c.user.put("plan", plan);
            c.setMsg("保存成功");
            return null;
        });
        server.register("editUserPhone", true, c -> {
            String phone = c.need("phone", "请输入手机号");
            if (!phone.matches("1\\d{10}")) throw new ApiError("手机号格式不正确");
            if (c.server.userBy("phone", phone) != null) throw new ApiError("该手机号已注册");
            c.server.checkSms(phone, 3, c.str("code"));
            c.user.put("phone", phone);
            c.setMsg("手机号修改成功");
            return null;
        });
        server.register("checkIdentityCard", true, c -> {
            String url = c.need("img_url", "请上传身份证照片");
            String side = c.need("type", "参数错误");
            if (!url.startsWith(c.server.filesBaseUrl())) throw new ApiError("图片无效，请重新上传");
            JSONObject card = obj(c.user, "id_card");
            card.put("1".equals(side) ? "front" : "back", url);
            c.setMsg("识别成功");
            return null;
        });
        server.register("relaNmaeAuth", true, c -> {
            String realName = c.user.getString("real_name");
            if (realName != null && !realName.isEmpty()) throw new ApiError("已经实名认证");
            String name = c.need("name", "请输入姓名");
            String num = c.need("num", "请输入身份证号");
            if (!num.matches("\\d{17}[\\dXx]")) throw new ApiError("身份证号格式不正确");
            if (!c.has("card_front") || !c.has("card_after")) throw new ApiError("请上传身份证正反面照片");
            JSONObject card = obj(c.user, "id_card");
            card.put("front", c.str("card_front"));
            card.put("back", c.str("card_after"));
            card.put("num", num);
            c.user.put("real_name", name);
            c.setMsg("认证成功");
            return null;
        });
        server.register("bindThirdParty", true, c -> {
            String openid = c.need("openid", "授权失败");
            int type = c.integer("type", 0);
            if (type != 1 && type != 2) throw new ApiError("参数错误");
            String field = type == 1 ? "wx_openid" : "ali_openid";
            JSONObject other = c.server.userBy(field, openid);
            if (other != null && other != c.user) throw new ApiError("该账号已绑定其他用户");
            c.user.put(field, openid);
            c.user.put(type == 1 ? "is_weixin_bind" : "is_alipay_bind", 1);
            c.setMsg("绑定成功");
            return null;
        });
    }

    // ---------------------------------------------------------------- home page, follows, blacklist

    private static JSONObject other(Call c) throws ApiError {
        JSONObject u = c.server.user(c.str("uid"));
        if (u == null) throw new ApiError("用户不存在");
        return u;
    }

    private static Object homePage(Call c) throws ApiError {
        JSONObject u = other(c);
        int uid = u.getIntValue("uid");
        int me = c.uid();
        JSONObject o = c.server.brief(u);
        for (String key : new String[]{"sex_text", "phone", "province", "city", "area"}) o.put(key, u.getString(key));
        o.put("age", age(u.getString("birthday")));
        o.put("is_friend", uid == me ? 1 : ChatApi.friendState(c.server, me, uid));
        o.put("is_follow", arr(c.user, "focus").contains(uid) ? 1 : 0);
        o.put("is_block", arr(c.user, "black").contains(uid) ? 1 : 0);
        JSONObject auth = new JSONObject(true);
        auth.put("is_auth", uid == me || !arr(u, "black").contains(me) ? 1 : 0);
        o.put("personal_auth", auth);
        JSONArray interests = new JSONArray();
        for (Object id : arr(u, "interest")) {
            for (Object i : c.server.seedList("interests")) {
                JSONObject in = (JSONObject) i;
                if (in.getString("id").equals(String.valueOf(id))) {
                    JSONObject l = new JSONObject(true);
                    l.put("title", in.getString("title"));
                    l.put("bg_color", in.getString("color"));
                    interests.add(l);
                }
            }
        }
        o.put("interst_list", interests);
        int posts = 0, gives = 0, likes = 0;
        for (Object x : c.server.list("forum", "means")) {
            JSONObject m = (JSONObject) x;
            JSONArray giveUids = m.getJSONArray("give_uids");
            if (m.getIntValue("uid") == uid) {
                posts++;
                gives += giveUids == null ? 0 : giveUids.size();
            }
            if (giveUids != null && giveUids.contains(uid)) likes++;
        }
        o.put("give", String.valueOf(gives));
        o.put("follow", String.valueOf(arr(u, "focus").size()));
        o.put("push_num", String.valueOf(posts));
        o.put("like_num", String.valueOf(likes));
        o.put("personal_photo", first(c, u, "photos", PHOTOS));
        o.put("personal_video", first(c, u, "videos", VIDEOS));
        return o;
    }

    private static String age(String birthday) {
        if (birthday == null || birthday.isEmpty()) return "";
        try {
            LocalDate b = LocalDate.parse(birthday);
            return String.valueOf(java.time.Period.between(b, LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static Object black(Call c, boolean on) throws ApiError {
        JSONObject u = other(c);
        int uid = u.getIntValue("uid");
        if (uid == c.uid()) throw new ApiError("不能拉黑自己");
        JSONArray list = arr(c.user, "black");
        if (on && !list.contains(uid)) list.add(uid);
        if (!on) list.remove((Object) uid);
        c.setMsg(on ? "已拉黑" : "已取消拉黑");
        return null;
    }

    /** A user's posts (type 2) or the posts they liked (type 3), newest first; blocked viewers see none. */
    private static Object forumList(Call c) throws ApiError {
        JSONObject u = other(c);
        int uid = u.getIntValue("uid");
        List<JSONObject> out = new ArrayList<>();
        if (uid != c.uid() && arr(u, "black").contains(c.uid())) return out;
        boolean liked = "3".equals(c.str("type"));
        JSONArray means = c.server.list("forum", "means");
        for (int i = means.size() - 1; i >= 0; i--) {
            JSONObject m = means.getJSONObject(i);
            JSONArray giveUids = m.getJSONArray("give_uids");
            if (liked ? giveUids != null && giveUids.contains(uid) : m.getIntValue("uid") == uid) {
                JSONObject p = new JSONObject(true);
                p.put("mid", m.getString("mid"));
                p.put("give", String.valueOf(giveUids == null ? 0 : giveUids.size()));
                p.put("content", m.getIntValue("content_type") == 1 ? m.getString("content") : "");
                out.add(p);
            }
        }
        return c.page(out, 10);
    }

    // ---------------------------------------------------------------- album, videos, permissions

    /** The saved permission of one kind ("3" photos, "2" videos); public when never set. */
    static JSONObject auth(JSONObject user, String kind) {
        JSONObject all = obj(user, "album_auth");
        JSONObject a = all.getJSONObject(kind);
        if (a == null) {
            a = new JSONObject(true);
            a.put("type", PUBLIC);
            a.put("problem", "");
            a.put("answer", "");
            a.put("uids", new JSONArray());
            all.put(kind, a);
        }
        return a;
    }

    /** Whether viewer may see owner's photos/videos; answer is the viewer's answer to the question (may be null). */
    static boolean maySee(BackendServer s, JSONObject owner, JSONObject viewer, String kind, String answer) {
        int uid = owner.getIntValue("uid");
        int me = viewer.getIntValue("uid");
        if (uid == me) return true;
        if (arr(owner, "black").contains(me)) return false;
        JSONObject a = auth(owner, kind);
        switch (a.getIntValue("type")) {
            case PUBLIC:
                return true;
            case FRIENDS:
                return ChatApi.friendState(s, uid, me) == ChatApi.FRIEND;
            case QUESTION:
                return answer != null && answer.trim().equals(a.getString("answer"));
            case SOME_FRIENDS:
                return a.getJSONArray("uids").contains(String.valueOf(me));
            default:
                return false;
        }
    }

    private static Object setAuth(Call c) throws ApiError {
        String kind = c.need("type", "参数错误");
        if (!PHOTOS.equals(kind) && !VIDEOS.equals(kind)) throw new ApiError("参数错误");
        int type = c.integer("auth_type", 0);
        if (type < PRIVATE || type > SOME_FRIENDS) throw new ApiError("请选择权限");
        JSONObject a = auth(c.user, kind);
        if (type == QUESTION) {
            a.put("problem", c.need("problem", "请输入问题"));
            a.put("answer", c.need("answer", "请输入答案"));
        }
        if (type == SOME_FRIENDS) {
            List<String> uids = c.list("uids");
            if (uids.isEmpty()) throw new ApiError("请选择好友");
            a.put("uids", new JSONArray(new ArrayList<>(uids)));
        }
        a.put("type", type);
        c.setMsg("设置成功");
        return null;
    }

    private static Object album(Call c, String key, String kind) throws ApiError {
        JSONObject owner = c.has("uid") ? other(c) : c.user;
        if (!maySee(c.server, owner, c.user, kind, c.str("answer"))) {
            throw new ApiError(403, auth(owner, kind).getIntValue("type") == QUESTION
                    ? "回答问题后可见：" + auth(owner, kind).getString("problem") : "没有查看权限");
        }
        Map<String, JSONArray> months = new LinkedHashMap<>();
        JSONArray items = arr(owner, key);
        for (int i = items.size() - 1; i >= 0; i--) {
            JSONObject it = items.getJSONObject(i);
            JSONObject item = new JSONObject(true);
            item.put("id", it.getIntValue("id"));
            item.put("pic", it.getString("pic"));
            months.computeIfAbsent(it.getString("month"), k -> new JSONArray()).add(item);
        }
        JSONArray out = new JSONArray();
        for (Map.Entry<String, JSONArray> e : months.entrySet()) {
            JSONObject m = new JSONObject(true);
            m.put("month", e.getKey());
            m.put("list", e.getValue());
            out.add(m);
        }
        return out;
    }

    private static Object addToAlbum(Call c, String key, List<String> urls) throws ApiError {
        if (urls.isEmpty()) throw new ApiError("请选择要上传的文件");
        if ("photos".equals(key) && urls.size() > 9) throw new ApiError("一次最多上传9张");
        String month = LocalDate.now().toString().substring(0, 7);
        for (String url : urls) {
            JSONObject it = new JSONObject(true);
            it.put("id", c.server.nextId("album"));
            it.put("pic", url);
            it.put("month", month);
            arr(c.user, key).add(it);
        }
        c.setMsg("上传成功");
        return null;
    }

    /** The newest photo/video the viewer may see, or "". */
    private static String first(Call c, JSONObject owner, String key, String kind) {
        JSONArray items = arr(owner, key);
        if (items.isEmpty() || !maySee(c.server, owner, c.user, kind, null)) return "";
        return items.getJSONObject(items.size() - 1).getString("pic");
    }

    // ---------------------------------------------------------------- sign-in and tasks

    private static JSONObject signConfig(BackendServer s) {
        JSONObject o = s.seed.getJSONObject("sign_in");
        return o == null ? new JSONObject() : o;
    }

    /** Gold for the day at position pos (0..6) of the week of signing, bonus included. */
    private static int signGold(BackendServer s, int pos) {
        JSONObject cfg = signConfig(s);
        JSONArray gold = cfg.getJSONArray("gold");
        JSONArray extra = cfg.getJSONArray("extra_gold");
        return (gold == null ? 0 : gold.getIntValue(pos)) + (extra == null ? 0 : extra.getIntValue(pos));
    }

    /** The number of days signed in a row, ending on the given day. */
    static int streak(JSONArray days, LocalDate last) {
        int n = 0;
        while (days.contains(last.minusDays(n).toString())) n++;
        return n;
    }

    private static Object taskData(Call c) {
        JSONObject cfg = signConfig(c.server);
        JSONArray days = arr(c.user, "sign_days");
        LocalDate today = LocalDate.now();
        boolean signed = days.contains(today.toString());
        int run = streak(days, signed ? today : today.minusDays(1));
        int done = signed ? (run - 1) % 7 + 1 : run % 7;
        JSONArray list = new JSONArray();
        JSONArray gold = cfg.getJSONArray("gold");
        JSONArray extra = cfg.getJSONArray("extra_gold");
        for (int i = 0; i < 7; i++) {
            JSONObject d = new JSONObject(true);
            d.put("day", String.valueOf(i + 1));
            d.put("gold", String.valueOf(gold == null ? 0 : gold.getIntValue(i)));
            d.put("extra_gold", String.valueOf(extra == null ? 0 : extra.getIntValue(i)));
            d.put("sign", i < done ? 1 : i == done && !signed ? 0 : 2);
            list.add(d);
        }
        JSONObject config = new JSONObject(true);
        config.put("sign_day", String.valueOf(run));
        config.put("is_sign", signed ? 1 : 0);
        config.put("list", list);
        JSONObject o = new JSONObject(true);
        o.put("limit_gold", String.valueOf(c.user.getIntValue("gold")));
        o.put("sign_config", config);
        o.put("task", c.server.seedList("tasks"));
        return o;
    }

    // ---------------------------------------------------------------- helpers

    private static JSONArray arr(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            o.put(key, a);
        }
        return a;
    }

    private static JSONObject obj(JSONObject o, String key) {
        JSONObject a = o.getJSONObject(key);
        if (a == null) {
            a = new JSONObject(true);
            o.put(key, a);
        }
        return a;
    }
}

// Backend stand-in (the app's server is not available): this area's endpoints.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Posts ("means"), topics and their subscriptions, comments and replies, praises, reports, rewards,
 * follows, forwards and shares, the post permissions and the goods/ads a post may promote.
 */
final class ForumApi {
    private static final String AREA = "forum";

    private ForumApi() {
    }

    static void register(BackendServer server) {
        server.register("getFindMeans", false, c -> feed(c, visible(c.server, null)));
        server.register("getList", false, ForumApi::getList);
        server.register("getUserTopicList", false, ForumApi::getUserTopicList);
        server.register("getMyMeansList", true, c -> {
            // type 2: my own posts, shown or taken down; type 1: the posts of the people I follow.
            List<JSONObject> out = new ArrayList<>();
            JSONArray focus = focusList(c.user);
            for (Object o : c.server.list(AREA, "means")) {
                JSONObject m = (JSONObject) o;
                if (c.integer("type", 2) == 2 ? isMine(c, m)
                        : m.getIntValue("is_show") == 1 && focus.contains(m.getIntValue("uid"))) {
                    out.add(0, m);
                }
            }
            return feed(c, out);
        });
        server.register("subscribeTopic", true, c -> subscribe(c, true));
        server.register("unsubscribeTopic", true, c -> subscribe(c, false));
        server.register("getTopicList", false, c -> {
            JSONArray out = new JSONArray();
            for (JSONObject t : topics(c.server)) {
                JSONObject o = new JSONObject(true);
                o.put("id", t.getString("id"));
                o.put("title", t.getString("title"));
                o.put("color", t.getString("color"));
                out.add(o);
            }
            return out;
        });
        server.register("getMeansInfo", false, c -> {
            JSONObject m = find(c.server, c.str("id"));
            if (m == null || (m.getIntValue("is_show") == 0 && !isMine(c, m))) {
                c.setMsg("该内容已删除");
                return "null";
            }
            return view(c, m);
        });
        server.register("getMeansCommentList", false, ForumApi::getMeansCommentList);
        server.register("getReplyList", false, c -> {
            JSONObject parent = comment(c.server, c.str("comment_id"));
            if (parent == null) throw new ApiError("评论不存在");
            return c.page(replies(c, parent), 10);
        });
        server.register("addComment", true, ForumApi::addComment);
        server.register("setMeansCommentGive", true, c -> {
            JSONObject cm = comment(c.server, c.str("comment_id"));
            if (cm == null) throw new ApiError("评论不存在");
            if (!toggle(cm, "give_uids", c.uid(), true)) throw new ApiError("已经点过赞了");
            c.setMsg("点赞成功");
            return null;
        });
        server.register("addGive", true, c -> {
            if (!toggle(need(c), "give_uids", c.uid(), true)) throw new ApiError("已经点过赞了");
            c.setMsg("点赞成功");
            return null;
        });
        server.register("cancelMeansGive", true, c -> {
            if (!toggle(need(c), "give_uids", c.uid(), false)) throw new ApiError("还没有点赞");
            c.setMsg("已取消点赞");
            return null;
        });
        server.register("setMeansReport", true, c -> {
            JSONObject m = need(c);
            JSONObject r = new JSONObject(true);
            r.put("uid", c.uid());
            r.put("content", c.need("content", "请输入举报原因"));
            r.put("create_time", BackendServer.nowText());
            m.getJSONArray("reports").add(r);
            c.setMsg("举报成功，我们会尽快处理");
            return null;
        });
        server.register("addReward", true, ForumApi::addReward);
        server.register("userFocusSet", true, c -> focus(c, true));
        server.register("canceltUserFocus", true, c -> focus(c, false));
        server.register("quickForward", true, ForumApi::quickForward);
        server.register("getMeansShareConfig", false, c -> {
            JSONObject m = need(c);
            JSONObject share = c.server.seed.getJSONObject("means_share");
            JSONObject o = new JSONObject(true);
            String text = m.getIntValue("type") == 2 ? "" : m.getString("title");
            o.put("title", m.getIntValue("type") == 2 ? m.getString("title")
                    : share == null ? "" : share.getString("title"));
            o.put("content", text == null || text.isEmpty() ? share == null ? "" : share.getString("content") : text);
            o.put("url", c.server.baseUrl() + "means/" + m.getString("mid"));
            o.put("logo", m.getIntValue("content_type") == 1 && m.getIntValue("type") == 1
                    ? m.getString("content").split(",")[0] : share == null ? "" : share.getString("logo"));
            return o;
        });
        server.register("meansShare", false, c -> {
            JSONObject m = need(c);
            m.put("share_count", m.getIntValue("share_count") + 1);
            return null;
        });
        server.register("adClick", false, c -> {
            JSONObject m = need(c);
            m.put("ad_clicks", m.getIntValue("ad_clicks") + 1);
            if (m.getJSONObject("ad") != null) PromotionApi.count(c, m, "click_num");
            return null;
        });
        server.register("meansSetIsShow", true, c -> {
            JSONObject m = mine(c);
            m.put("is_show", c.integer("is_show", 1) == 1 ? 1 : 0);
            c.setMsg(m.getIntValue("is_show") == 1 ? "已上架" : "已下架");
            return null;
        });
        server.register("meansDel", true, c -> {
            JSONObject m = mine(c);
            c.server.list(AREA, "means").remove(m);
            c.setMsg("删除成功");
            return null;
        });
        server.register("setUserAuth", true, ForumApi::setUserAuth);
        server.register("meansAdd", true, ForumApi::meansAdd);
        server.register("getClassfyList", false, c -> {
            JSONArray out = new JSONArray();
            for (Object o : c.server.seedList("categories")) {
                JSONObject cat = (JSONObject) o;
                if (!c.has("type") || c.str("type").equals(cat.getString("type"))) out.add(cat);
            }
            return out;
        });
        server.register("getMeansProductList", true, c -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : goods(c)) {
                if (!c.has("cate_id") || c.str("cate_id").equals(g.getString("cate_id"))) {
                    out.add(adBean(g, 1));
                }
            }
            return c.page(out, 10);
        });
        server.register("getMeansAdList", true, c -> {
            List<JSONObject> out = new ArrayList<>();
            String type = c.str("type");
            for (Object o : c.server.list("promotion", "ads")) {
                JSONObject ad = (JSONObject) o;
                String adType = first(ad, "ad_type", "type");
                if (ad.getIntValue("uid") == c.uid() && (type.isEmpty() || "0".equals(type) || type.equals(adType))) {
                    out.add(adBean(ad, Integer.parseInt(adType.isEmpty() ? "2" : adType)));
                }
            }
            return c.page(out, 10);
        });
    }

    // ---------------------------------------------------------------- feeds

    private static Object getList(Call c) throws ApiError {
        if (c.has("topic_id")) {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject m : visible(c.server, null)) {
                if (m.getJSONArray("topics").contains(c.str("topic_id"))) out.add(m);
            }
            return feed(c, out);
        }
        if (c.body.containsKey("search")) {
            String word = c.str("search");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject m : visible(c.server, null)) {
                if (!word.isEmpty() && (m.getString("title").contains(word)
                        || m.getIntValue("type") == 2 && m.getString("content").contains(word))) {
                    out.add(m);
                }
            }
            return feed(c, out);
        }
        // The subscribed feed: posts in the user's topics and by the people the user follows.
        if (c.user == null) return new JSONArray();
        JSONArray subs = subscriptions(c.server, c.user);
        JSONArray focus = focusList(c.user);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : visible(c.server, null)) {
            boolean inTopic = false;
            for (Object t : m.getJSONArray("topics")) inTopic |= subs.contains(t);
            if (inTopic || focus.contains(m.getIntValue("uid"))) out.add(m);
        }
        return feed(c, out);
    }

    private static List<JSONObject> visible(BackendServer server, Integer uid) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : server.list(AREA, "means")) {
            JSONObject m = (JSONObject) o;
            if (m.getIntValue("is_show") == 1 && (uid == null || m.getIntValue("uid") == uid)) out.add(m);
        }
        out.sort(Comparator.comparingInt((JSONObject m) -> m.getIntValue("mid")).reversed());
        return out;
    }

    private static JSONArray feed(Call c, List<JSONObject> means) throws ApiError {
        JSONArray out = new JSONArray();
        for (JSONObject m : c.page(means, 10)) {
            JSONObject o = view(c, m);
            if (m.getIntValue("type") == 2) {
                // In lists an article shows its first picture, or else the start of its text.
                String html = m.getString("content");
                java.util.regex.Matcher img = java.util.regex.Pattern.compile("<img[^>]*src=\"([^\"]+)\"").matcher(html);
                if (img.find()) {
                    o.put("content_type", 1);
                    o.put("content", img.group(1));
                } else {
                    String text = html.replaceAll("<[^>]*>", " ").replaceAll("&nbsp;", " ").replaceAll("\\s+", " ").trim();
                    o.put("content_type", 3);
                    o.put("content", text.length() > 100 ? text.substring(0, 100) + "..." : text);
                }
            }
            out.add(o);
        }
        return out;
    }

    /** A post as the app reads it (FindMeansBean / MeansBean). */
    private static JSONObject view(Call c, JSONObject m) throws ApiError {
        JSONObject o = new JSONObject(true);
        JSONObject author = c.server.user(m.getIntValue("uid"));
        int me = c.user == null ? 0 : c.user.getIntValue("uid");
        o.put("mid", m.getString("mid"));
        o.put("uid", m.getString("uid"));
        o.put("nickname", author == null ? "" : author.getString("nickname"));
        o.put("avatar", author == null ? "" : author.getString("avatar"));
        o.put("type", m.getIntValue("type"));
        o.put("content_type", m.getIntValue("content_type"));
        o.put("title", m.getString("title"));
        o.put("content", m.getString("content"));
        o.put("create_time", m.getString("create_time"));
        o.put("is_show", m.getIntValue("is_show"));
        o.put("is_reward", m.getIntValue("is_reward"));
        o.put("forward_id", m.getString("forward_id"));
        o.put("forward_uid", m.getString("forward_uid"));
        o.put("forward_nickname", m.getString("forward_nickname"));
        o.put("give", String.valueOf(m.getJSONArray("give_uids").size()));
        o.put("comment", String.valueOf(countComments(c.server, m.getString("mid"))));
        o.put("share", String.valueOf(m.getIntValue("share_count")));
        o.put("report", String.valueOf(m.getJSONArray("reports").size()));
        o.put("reward", String.valueOf(m.getIntValue("reward_gold")));
        o.put("is_give", m.getJSONArray("give_uids").contains(me) ? 1 : 0);
        int follows = c.user != null && focusList(c.user).contains(m.getIntValue("uid")) ? 1 : 0;
        o.put("is_follow", follows);
        o.put("follow", String.valueOf(follows));
        o.put("is_collect", 0);
        JSONObject ad = m.getJSONObject("ad");
        if (ad != null) PromotionApi.count(c, m, "exposure_num");
        o.put("is_ad", ad == null ? 0 : 1);
        o.put("ad_type", ad == null ? 0 : m.getIntValue("ad_type"));
        o.put("ad_id", ad == null ? "" : m.getString("ad_id"));
        o.put("data_id", ad == null ? "" : ad.getString("data_id"));
        o.put("url", ad == null ? "" : ad.getString("url"));
        if (ad != null) o.put("ad", ad);
        return o;
    }

    // ---------------------------------------------------------------- topics

    private static List<JSONObject> topics(BackendServer server) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : server.seedList("topics")) out.add((JSONObject) o);
        return out;
    }

    private static JSONArray subscriptions(BackendServer server, JSONObject user) {
        JSONObject subs = server.store(AREA).getJSONObject("subscriptions");
        if (subs == null) {
            subs = new JSONObject(true);
            server.store(AREA).put("subscriptions", subs);
        }
        String uid = user.getString("uid");
        JSONArray list = subs.getJSONArray(uid);
        if (list == null) {
            list = new JSONArray();
            subs.put(uid, list);
        }
        return list;
    }

    private static JSONObject userTopic(JSONObject t, boolean follows) {
        JSONObject o = new JSONObject(true);
        o.put("topic_id", t.getString("id"));
        o.put("title", t.getString("title"));
        o.put("en_title", t.getString("en_title"));
        o.put("info", t.getString("info"));
        o.put("bg_img", t.getString("bg_img"));
        o.put("is_follow", follows ? 1 : 0);
        return o;
    }

    private static Object getUserTopicList(Call c) {
        JSONArray subs = c.user == null ? new JSONArray() : subscriptions(c.server, c.user);
        JSONArray mine = new JSONArray();
        JSONArray hot = new JSONArray();
        for (JSONObject t : topics(c.server)) {
            boolean follows = subs.contains(t.getString("id"));
            if (follows) mine.add(userTopic(t, true));
            hot.add(userTopic(t, follows));
        }
        JSONObject o = new JSONObject(true);
        o.put("userTopic", mine);
        o.put("hotTopic", hot);
        return o;
    }

    private static Object subscribe(Call c, boolean on) throws ApiError {
        String id = c.need("topic_id", "请选择话题");
        boolean known = false;
        for (JSONObject t : topics(c.server)) known |= id.equals(t.getString("id"));
        if (!known) throw new ApiError("话题不存在");
        JSONArray subs = subscriptions(c.server, c.needUser());
        if (on && !subs.contains(id)) subs.add(id);
        if (!on) subs.remove(id);
        c.setMsg(on ? "关注成功" : "已取消关注");
        return null;
    }

    // ---------------------------------------------------------------- posts

    private static JSONObject find(BackendServer server, String mid) {
        for (Object o : server.list(AREA, "means")) {
            JSONObject m = (JSONObject) o;
            if (m.getString("mid").equals(mid)) return m;
        }
        return null;
    }

    private static JSONObject need(Call c) throws ApiError {
        JSONObject m = find(c.server, c.str("mid"));
        if (m == null) throw new ApiError("该内容已删除");
        return m;
    }

    private static boolean isMine(Call c, JSONObject m) {
        return c.user != null && c.user.getIntValue("uid") == m.getIntValue("uid");
    }

    private static JSONObject mine(Call c) throws ApiError {
        JSONObject m = need(c);
        if (!isMine(c, m)) throw new ApiError(403, "只能操作自己发布的内容");
        return m;
    }

    /** Adds (on) or removes the uid from the post's or comment's list; false when nothing changed. */
    private static boolean toggle(JSONObject o, String key, int uid, boolean on) {
        JSONArray list = o.getJSONArray(key);
        if (on == list.contains(uid)) return false;
        if (on) list.add(uid);
        else list.remove((Object) uid);
        return true;
    }

    private static JSONObject newMeans(Call c, int type, String title, String content, int contentType) throws ApiError {
        JSONObject m = new JSONObject(true);
        m.put("mid", String.valueOf(c.server.nextId("means")));
        m.put("uid", String.valueOf(c.uid()));
        m.put("type", type);
        m.put("content_type", contentType);
        m.put("title", title);
        m.put("content", content);
        m.put("topics", new JSONArray());
        m.put("is_show", 1);
        m.put("is_reward", 0);
        m.put("forward_id", "");
        m.put("forward_uid", "");
        m.put("forward_nickname", "");
        m.put("give_uids", new JSONArray());
        m.put("reports", new JSONArray());
        m.put("share_count", 0);
        m.put("reward_gold", 0);
        m.put("create_time", BackendServer.nowText());
        return m;
    }

    private static Object meansAdd(Call c) throws ApiError {
        int type = c.integer("type", 1);
        String title = c.need("title", type == 2 ? "请输入标题" : "请输入内容");
        String content = c.str("content");
        if (type == 2 && content.isEmpty()) throw new ApiError("请输入正文");
        int contentType = type == 2 ? 3 : c.integer("content_type", 1);
        if (type == 1 && content.isEmpty()) contentType = 3;
        JSONObject m = newMeans(c, type, title, content, contentType);
        for (String t : c.list("topic")) m.getJSONArray("topics").add(t);
        JSONObject perms = permissions(c);
        if (c.integer("is_reward", 0) == 1) {
            if (!allMet(perms.getJSONArray("reward"))) throw new ApiError(403, "未满足开启打赏的条件");
            m.put("is_reward", 1);
        }
        if (c.has("ad_id")) {
            if (!allMet(perms.getJSONArray("post_ad"))) throw new ApiError(403, "未满足推广的条件");
            int adType = c.integer("ad_type", 1);
            JSONObject ad = findAd(c, c.str("ad_id"), adType);
            if (ad == null) throw new ApiError("推广内容不存在");
            m.put("ad_id", c.str("ad_id"));
            m.put("ad_type", adType);
            m.put("ad", ad);
        }
        c.server.list(AREA, "means").add(m);
        int gold = goldRule(c.server, "post");
        if (gold > 0) c.server.changeGold(c.user, gold, "发布动态奖励");
        c.setMsg("发布成功");
        JSONObject o = new JSONObject(true);
        o.put("gold", gold);
        return o;
    }

    private static Object quickForward(Call c) throws ApiError {
        JSONObject src = need(c);
        JSONObject author = c.server.user(src.getIntValue("uid"));
        JSONObject m = newMeans(c, src.getIntValue("type"), src.getString("title"), src.getString("content"),
                src.getIntValue("content_type"));
        m.put("topics", new JSONArray(new ArrayList<>(src.getJSONArray("topics"))));
        m.put("forward_id", src.getString("mid"));
        m.put("forward_uid", src.getString("uid"));
        m.put("forward_nickname", author == null ? "" : author.getString("nickname"));
        c.server.list(AREA, "means").add(m);
        src.put("share_count", src.getIntValue("share_count") + 1);
        c.setMsg("转发成功");
        return null;
    }

    private static Object addReward(Call c) throws ApiError {
        JSONObject m = need(c);
        if (m.getIntValue("is_reward") != 1) throw new ApiError("该内容未开启打赏");
        if (isMine(c, m)) throw new ApiError("不能打赏自己");
        int gold = c.integer("gold", 0);
        if (gold <= 0) throw new ApiError("请输入正确的金币数量");
        c.server.changeGold(c.user, -gold, "打赏动态");
        JSONObject author = c.server.user(m.getIntValue("uid"));
        if (author != null) c.server.changeGold(author, gold, "动态被打赏");
        m.put("reward_gold", m.getIntValue("reward_gold") + gold);
        c.setMsg("打赏成功");
        return null;
    }

    private static int goldRule(BackendServer server, String key) {
        JSONObject rules = server.seed.getJSONObject("gold_rules");
        return rules == null ? 0 : rules.getIntValue(key);
    }

    // ---------------------------------------------------------------- comments

    private static List<JSONObject> comments(BackendServer server) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : server.list(AREA, "comments")) out.add((JSONObject) o);
        return out;
    }

    private static JSONObject comment(BackendServer server, String id) {
        for (JSONObject cm : comments(server)) if (cm.getString("comment_id").equals(id)) return cm;
        return null;
    }

    private static int countComments(BackendServer server, String mid) {
        int n = 0;
        for (JSONObject cm : comments(server)) if (cm.getString("mid").equals(mid)) n++;
        return n;
    }

    /** A comment or reply as the app reads it (MeansCommentBean); top-level comments carry their replies. */
    private static JSONObject commentView(Call c, JSONObject cm, boolean withReplies) {
        JSONObject o = new JSONObject(true);
        JSONObject author = c.server.user(cm.getIntValue("uid"));
        int me = c.user == null ? 0 : c.user.getIntValue("uid");
        o.put("comment_id", cm.getString("comment_id"));
        o.put("uid", cm.getString("uid"));
        o.put("nickname", author == null ? "" : author.getString("nickname"));
        o.put("avatar", author == null ? "" : author.getString("avatar"));
        o.put("content", cm.getString("content"));
        o.put("create_time", cm.getString("create_time"));
        o.put("give", cm.getJSONArray("give_uids").size());
        o.put("is_give", cm.getJSONArray("give_uids").contains(me) ? 1 : 0);
        o.put("gold", 0);
        List<JSONObject> replies = withReplies ? replies(c, cm) : new ArrayList<>();
        o.put("count", String.valueOf(replies.size()));
        o.put("comment", String.valueOf(replies.size()));
        o.put("list", replies);
        return o;
    }

    /** The replies under a top-level comment, newest first. */
    private static List<JSONObject> replies(Call c, JSONObject parent) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject cm : comments(c.server)) {
            if (parent.getString("comment_id").equals(cm.getString("pid"))) out.add(0, commentView(c, cm, false));
        }
        return out;
    }

    private static Object getMeansCommentList(Call c) throws ApiError {
        String mid = c.need("mid", "参数错误");
        List<JSONObject> top = new ArrayList<>();
        for (JSONObject cm : comments(c.server)) {
            if (cm.getString("mid").equals(mid) && cm.getString("pid").isEmpty()) top.add(0, cm);
        }
        if (c.integer("is_heat", 0) == 1) {
            top.sort(Comparator.comparingInt((JSONObject cm) -> cm.getJSONArray("give_uids").size()).reversed());
        }
        JSONArray out = new JSONArray();
        for (JSONObject cm : c.page(top, 10)) out.add(commentView(c, cm, true));
        return out;
    }

    /**
     * A top-level comment comes back as itself; a reply (pid set) is filed under the top-level comment
     * and the parent comes back, with the new reply first in its list.
     */
    private static Object addComment(Call c) throws ApiError {
        JSONObject m = need(c);
        String content = c.need("content", "请输入评论内容");
        JSONObject parent = null;
        if (c.has("pid")) {
            parent = comment(c.server, c.str("pid"));
            if (parent == null || !parent.getString("mid").equals(m.getString("mid"))) throw new ApiError("评论不存在");
            if (!parent.getString("pid").isEmpty()) parent = comment(c.server, parent.getString("pid"));
        }
        JSONObject cm = new JSONObject(true);
        cm.put("comment_id", String.valueOf(c.server.nextId("comment")));
        cm.put("mid", m.getString("mid"));
        cm.put("pid", parent == null ? "" : parent.getString("comment_id"));
        cm.put("uid", String.valueOf(c.uid()));
        cm.put("content", content);
        cm.put("give_uids", new JSONArray());
        cm.put("create_time", BackendServer.nowText());
        c.server.list(AREA, "comments").add(cm);
        int gold = goldRule(c.server, "comment");
        if (gold > 0) c.server.changeGold(c.user, gold, "评论奖励");
        c.setMsg("评论成功");
        JSONObject o = commentView(c, parent == null ? cm : parent, true);
        o.put("gold", gold);
        return o;
    }

    // ---------------------------------------------------------------- follows

    private static JSONArray focusList(JSONObject user) {
        JSONArray list = user.getJSONArray("focus");
        if (list == null) {
            list = new JSONArray();
            user.put("focus", list);
        }
        return list;
    }

    private static Object focus(Call c, boolean on) throws ApiError {
        JSONObject other = c.server.user(c.str("uid"));
        if (other == null) throw new ApiError("用户不存在");
        int uid = other.getIntValue("uid");
        if (uid == c.uid()) throw new ApiError("不能关注自己");
        JSONArray list = focusList(c.user);
        if (on && !list.contains(uid)) list.add(uid);
        if (!on) list.remove((Object) uid);
        c.setMsg(on ? "关注成功" : "已取消关注");
        return null;
    }

    // ---------------------------------------------------------------- permissions

    /**
     * Without a body: the conditions for a reward and for promoting ({reward, post_ad}), each with
     * auth 1 when met. With privacy settings in the body they are kept on the user.
     */
    private static Object setUserAuth(Call c) throws ApiError {
        if (c.has("auth_type") || c.has("type")) {
            JSONObject privacy = new JSONObject(true);
            privacy.putAll(c.body);
            c.needUser().put("privacy", privacy);
            c.setMsg("设置成功");
            return null;
        }
        return permissions(c);
    }

    private static JSONObject permissions(Call c) throws ApiError {
        JSONObject user = c.needUser();
        JSONObject conditions = c.server.seed.getJSONObject("post_conditions");
        JSONObject o = new JSONObject(true);
        for (String key : new String[]{"reward", "post_ad"}) {
            JSONArray out = new JSONArray();
            JSONArray list = conditions == null ? null : conditions.getJSONArray(key);
            if (list != null) {
                for (Object x : list) {
                    JSONObject cond = (JSONObject) x;
                    JSONObject p = new JSONObject(true);
                    p.put("type", cond.getIntValue("type"));
                    p.put("title", cond.getString("title"));
                    p.put("info", cond.getString("info"));
                    p.put("auth", progress(c, user, cond.getIntValue("type")) >= cond.getIntValue("need") ? 1 : 0);
                    out.add(p);
                }
            }
            o.put(key, out);
        }
        return o;
    }

    /** How far the user is with a condition type (OperationPermissionBean.TYPE_*). */
    private static int progress(Call c, JSONObject user, int type) {
        int uid = user.getIntValue("uid");
        int n = 0;
        switch (type) {
            case 1:
                String name = user.getString("real_name");
                return name == null || name.isEmpty() ? 0 : 1;
            case 2:
                for (JSONObject u : c.server.users()) if (focusList(u).contains(uid)) n++;
                return n;
            case 3:
                for (Object o : c.server.list(AREA, "means")) {
                    JSONObject m = (JSONObject) o;
                    if (m.getIntValue("uid") == uid && m.getString("forward_id").isEmpty()) n++;
                }
                return n;
            case 4:
                for (Object o : c.server.list(AREA, "means")) {
                    JSONObject m = (JSONObject) o;
                    if (m.getIntValue("uid") == uid && !m.getString("forward_id").isEmpty()) n++;
                }
                return n;
            case 5:
                for (JSONObject cm : comments(c.server)) if (cm.getIntValue("uid") == uid) n++;
                return n;
            default:
                return 0;
        }
    }

    private static boolean allMet(JSONArray permissions) {
        for (Object o : permissions) if (((JSONObject) o).getIntValue("auth") != 1) return false;
        return true;
    }

    // ---------------------------------------------------------------- promoted goods and ads

    private static String first(JSONObject o, String... keys) {
        for (String k : keys) {
            String v = o.getString(k);
            if (v != null && !v.isEmpty()) return v;
        }
        return "";
    }

    /** The platform's goods (seed) and the user's own promoted goods. */
    private static List<JSONObject> goods(Call c) throws ApiError {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : c.server.seedList("goods")) out.add((JSONObject) o);
        for (Object o : c.server.list("promotion", "goods")) {
            JSONObject g = (JSONObject) o;
            if (g.getIntValue("uid") == c.uid()) out.add(g);
        }
        return out;
    }

    private static JSONObject adBean(JSONObject item, int adType) {
        JSONObject o = new JSONObject(true);
        o.put("ad_id", first(item, "product_id", "ad_id", "id"));
        o.put("name", first(item, "name", "store_name", "title"));
        o.put("image", first(item, "image", "img", "logo"));
        o.put("price", first(item, "price"));
        o.put("ad_type", adType);
        return o;
    }

    /** The "ad" a post carries: {name, price, image, data_id, url}. */
    private static JSONObject findAd(Call c, String adId, int adType) throws ApiError {
        List<JSONObject> pool = new ArrayList<>();
        if (adType == 1) {
            pool.addAll(goods(c));
        } else {
            for (Object o : c.server.list("promotion", "ads")) pool.add((JSONObject) o);
        }
        for (JSONObject item : pool) {
            if (adId.equals(first(item, "product_id", "ad_id", "id"))) {
                JSONObject ad = new JSONObject(true);
                ad.put("name", first(item, "name", "store_name", "title"));
                ad.put("price", first(item, "price"));
                ad.put("image", first(item, "image", "img", "logo"));
                ad.put("data_id", adType == 1 ? adId : first(item, "data_id", "id"));
                ad.put("url", first(item, "url", "link"));
                return ad;
            }
        }
        return null;
    }
}

// Backend stand-in (the app's server is not available): this area's endpoints (friends, friend requests, gold transfer).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Friendship as the chat screens see it: is_friend 0 = none, 1 = friends, 2 = a request of the asking
 * user waits for an answer. The store "chat" holds "friends" (uid -> {friend uid -> remark}) and
 * "requests" (pending {from, to}).
 */
final class ChatApi {
    static final int NONE = 0, FRIEND = 1, REQUESTED = 2;
    private static final int RECOMMEND_COUNT = 10;

    private ChatApi() {
    }

    static void register(BackendServer server) {
        server.register("getFriendList", true, ChatApi::getFriendList);
        server.register("searchFriendList", true, ChatApi::searchFriendList);
        server.register("checkFriendSate", true, c -> {
            JSONObject r = new JSONObject(true);
            r.put("is_friend", friendState(c.server, c.uid(), other(c).getIntValue("uid")));
            return r;
        });
        server.register("requestAddFriend", true, ChatApi::requestAddFriend);
        server.register("agreeAddFriend", true, c -> answerRequest(c, true));
        server.register("refuseAddFriend", true, c -> answerRequest(c, false));
        server.register("addFriendRemarks", true, ChatApi::addFriendRemarks);
        server.register("deleteFriend", true, ChatApi::deleteFriend);
        server.register("transferUserGold", true, ChatApi::transferUserGold);
        // Stands in for the app's server keeping the IM server's friendships and blacklists in sync: the IM
        // stand-in (LocalIm) asks it, without a user's token, before it passes on a P2P message.
        server.register("imRelation", false, ChatApi::imRelation);
        // It also asks for an account's profile and the friend requests waiting for it, which the app's server
        // hands to the IM server (the receiver gets them as the IM's verify requests).
        server.register("imUser", false, ChatApi::imUser);
    }

    /** Of the IM accounts from and to: is_friend 1/0, and is_black 1 when to has put from on its blacklist. */
    private static Object imRelation(Call c) {
        JSONObject from = c.server.userBy("im_accid", c.str("from"));
        JSONObject to = c.server.userBy("im_accid", c.str("to"));
        JSONObject r = new JSONObject(true);
        boolean both = from != null && to != null;
        JSONArray black = to == null ? null : to.getJSONArray("black");
        r.put("is_friend", both && friendState(c.server, from.getIntValue("uid"), to.getIntValue("uid")) == FRIEND ? 1 : 0);
        r.put("is_black", both && black != null && black.contains(from.getIntValue("uid")) ? 1 : 0);
        return r;
    }

    /** Of the IM account accid: name and avatar as this server holds them, and the accounts whose request waits for it. */
    private static Object imUser(Call c) throws ApiError {
        JSONObject u = c.server.userBy("im_accid", c.str("accid"));
        if (u == null) throw new ApiError("用户不存在");
        JSONObject r = new JSONObject(true);
        r.put("name", u.getString("nickname"));
        r.put("avatar", u.getString("avatar"));
        JSONArray requests = new JSONArray();
        for (Object o : c.server.list("chat", "requests")) {
            JSONObject q = (JSONObject) o;
            if (q.getIntValue("to") == u.getIntValue("uid")) requests.add(c.server.user(q.getIntValue("from")).getString("im_accid"));
        }
        r.put("requests", requests);
        return r;
    }

    /** The friendship of me towards other (0, 1 or 2, see above). */
    static int friendState(BackendServer s, int me, int other) {
        if (friendsOf(s, me).containsKey(String.valueOf(other))) return FRIEND;
        return findRequest(s, me, other) != null ? REQUESTED : NONE;
    }

    private static JSONObject friendsOf(BackendServer s, int uid) {
        JSONObject all = s.store("chat").getJSONObject("friends");
        if (all == null) {
            all = new JSONObject(true);
            s.store("chat").put("friends", all);
        }
        JSONObject mine = all.getJSONObject(String.valueOf(uid));
        if (mine == null) {
            mine = new JSONObject(true);
            all.put(String.valueOf(uid), mine);
        }
        return mine;
    }

    private static JSONObject findRequest(BackendServer s, int from, int to) {
        for (Object o : s.list("chat", "requests")) {
            JSONObject r = (JSONObject) o;
            if (r.getIntValue("from") == from && r.getIntValue("to") == to) return r;
        }
        return null;
    }

    /** The user named by the body's uid; not the caller. */
    private static JSONObject other(Call c) throws ApiError {
        JSONObject u = c.server.user(c.need("uid", "请选择用户"));
        if (u == null) throw new ApiError("用户不存在");
        if (u.getIntValue("uid") == c.uid()) throw new ApiError("不能对自己操作");
        return u;
    }

    private static Object getFriendList(Call c) throws ApiError {
        int me = c.uid();
        JSONObject friends = friendsOf(c.server, me);
        JSONArray friendList = new JSONArray();
        JSONArray recommendList = new JSONArray();
        for (JSONObject u : c.server.users()) {
            int uid = u.getIntValue("uid");
            if (uid == me) continue;
            JSONObject b = c.server.brief(u);
            String remark = friends.getString(String.valueOf(uid));
            if (remark != null) {
                if (!remark.isEmpty()) b.put("nickname", remark);
                friendList.add(b);
            } else if (recommendList.size() < RECOMMEND_COUNT) {
                recommendList.add(b);
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("friends_list", friendList);
        r.put("recommend_list", recommendList);
        return r;
    }

    /** Users whose nickname holds the keyword, or whose phone or uid is the keyword; all users for none. */
    private static Object searchFriendList(Call c) throws ApiError {
        int me = c.uid();
        String keyword = c.str("keyword");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject u : c.server.users()) {
            int uid = u.getIntValue("uid");
            if (uid == me) continue;
            if (keyword.isEmpty() || u.getString("nickname").contains(keyword) || keyword.equals(u.getString("phone"))
                    || keyword.equals(String.valueOf(uid))) {
                JSONObject b = c.server.brief(u);
                b.put("is_friend", friendState(c.server, me, uid));
                found.add(b);
            }
        }
        return found;
    }

    private static Object requestAddFriend(Call c) throws ApiError {
        int me = c.uid();
        int to = other(c).getIntValue("uid");
        int state = friendState(c.server, me, to);
        if (state == FRIEND) throw new ApiError("你们已经是好友了");
        if (state == REQUESTED) throw new ApiError("已发送过好友请求，请等待对方验证");
        JSONObject r = new JSONObject(true);
        r.put("from", me);
        r.put("to", to);
        r.put("create_time", BackendServer.nowText());
        c.server.list("chat", "requests").add(r);
        c.setMsg("好友请求已发送");
        return null;
    }

    /** The caller answers the request that the body's uid sent to them. */
    private static Object answerRequest(Call c, boolean agree) throws ApiError {
        int me = c.uid();
        int from = other(c).getIntValue("uid");
        JSONObject r = findRequest(c.server, from, me);
        if (r == null) throw new ApiError("好友请求不存在或已处理");
        c.server.list("chat", "requests").remove(r);
        if (agree) {
            friendsOf(c.server, me).put(String.valueOf(from), "");
            friendsOf(c.server, from).put(String.valueOf(me), "");
            JSONObject back = findRequest(c.server, me, from);
            if (back != null) c.server.list("chat", "requests").remove(back);
        }
        c.setMsg(agree ? "已添加好友" : "已拒绝");
        return null;
    }

    private static Object addFriendRemarks(Call c) throws ApiError {
        JSONObject friends = friendsOf(c.server, c.uid());
        String uid = String.valueOf(other(c).getIntValue("uid"));
        if (!friends.containsKey(uid)) throw new ApiError("对方还不是你的好友");
        friends.put(uid, c.str("remarks"));
        c.setMsg("备注成功");
        return null;
    }

    private static Object deleteFriend(Call c) throws ApiError {
        int me = c.uid();
        int uid = other(c).getIntValue("uid");
        if (friendsOf(c.server, me).remove(String.valueOf(uid)) == null) throw new ApiError("对方还不是你的好友");
        friendsOf(c.server, uid).remove(String.valueOf(me));
        c.setMsg("删除成功");
        return null;
    }

    private static Object transferUserGold(Call c) throws ApiError {
        JSONObject me = c.needUser();
        JSONObject to = other(c);
        int gold = c.integer("gold", 0);
        if (gold <= 0) throw new ApiError("请输入正确的金币数量");
        c.server.changeGold(me, -gold, "转给" + to.getString("nickname"));
        c.server.changeGold(to, gold, "收到" + me.getString("nickname") + "的转账");
        c.setMsg("转账成功");
        return null;
    }
}

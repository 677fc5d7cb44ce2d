package com.dravedex.simplechat.ui.chat;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.TestServer;
import com.dravedex.simplechat.tools.UserManager;
import com.dravedex.simplechat.ui.home.home2.FriendFragment;
import com.dravedex.simplechat.widgets.chatutils.config.preference.Preferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Users on the backend stand-in, logged in to the app and the IM, and calls made as another user. */
public final class ChatTestSupport {
    private static final AtomicInteger count = new AtomicInteger((int) (System.nanoTime() % 10000000));

    private ChatTestSupport() {
    }

    /** A new user with a nickname unique in this JVM (its last part is the given name). */
    static JSONObject newUser(String name) {
        BackendServer server = TestServer.start();
        int n = count.incrementAndGet();
        JSONObject user = server.createUser(String.format("139%08d", n), "123456");
        user.put("nickname", "u" + n + name);
        return user;
    }

    static String uid(JSONObject user) {
        return String.valueOf(user.getIntValue("uid"));
    }

    /** Logs the user in as the app does after the login reply: the app's token, then the IM. */
    static void login(JSONObject user) {
        JSONObject profile = TestServer.start().login(user);
        UserManager.instance().login(profile.getString("token"), profile.toJSONString());
        Preferences.saveUserAccount(uid(user));
        Preferences.saveUserToken(user.getString("im_token"));
        NIMClient.getService(AuthService.class).login(new LoginInfo(uid(user), user.getString("im_token")));
    }

    /** Calls an endpoint as the user (with a fresh token of theirs) and returns the reply's JSON. */
    static JSONObject post(JSONObject user, String endpoint, String json) {
        String token = user.getString("token");
        if (token == null || token.isEmpty()) {
            token = TestServer.start().login(user).getString("token");
        }
        Request request = new Request.Builder()
                .url(TestServer.start().baseUrl() + endpoint)
                .header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), json))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSONObject.parseObject(response.body().string());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Makes a and b friends on the server: a asks, b agrees. */
    public static void befriend(JSONObject a, JSONObject b) {
        post(a, "requestAddFriend", "{\"uid\":" + uid(b) + "}");
        post(b, "agreeAddFriend", "{\"uid\":" + uid(a) + "}");
    }

    /** The friends tab (我的好友) of the logged-in user, once it lists n friends. */
    static RecyclerView friendsTab(int n) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, FriendFragment.getInstance()).commitNow();
        RecyclerView friends = host.findViewById(R.id.rv_friend_list);
        TestServer.waitFor(() -> friends.getAdapter() != null && friends.getAdapter().getItemCount() == n
                && (n == 0 || friends.findViewHolderForAdapterPosition(0) != null));
        return friends;
    }

    /** The friendship of a towards b on the server: 0 none, 1 friends, 2 request sent. */
    static int friendState(JSONObject a, JSONObject b) {
        return post(a, "checkFriendSate", "{\"uid\":" + uid(b) + "}").getJSONObject("data").getIntValue("is_friend");
    }
}

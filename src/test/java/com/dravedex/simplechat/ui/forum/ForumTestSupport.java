package com.dravedex.simplechat.ui.forum;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.TestServer;
import com.dravedex.simplechat.tools.UserManager;
import com.dravedex.simplechat.ui.MainActivity;
import com.dravedex.simplechat.ui.home.Home1Fragment;

import com.google.android.material.tabs.TabLayout;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/** Users and posts on the backend stand-in, and the small steps the forum tests share. */
public final class ForumTestSupport {
    private static final AtomicInteger count = new AtomicInteger((int) (System.nanoTime() % 10000000));

    private ForumTestSupport() {
    }

    public static JSONObject newUser() {
        int n = count.incrementAndGet();
        JSONObject user = TestServer.start().createUser(String.format("138%08d", n), "123456");
        user.put("nickname", "f" + n);
        return user;
    }

    /** A new user, logged in to the app as after the login reply. */
    public static JSONObject login() {
        // ButterKnife's click debounce is static; a click at the end of an earlier test leaves it shut.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        JSONObject user = newUser();
        JSONObject profile = TestServer.start().login(user);
        UserManager.instance().logout();
        UserManager.instance().login(profile.getString("token"), profile.toJSONString());
        return user;
    }

    public static String uid(JSONObject user) {
        return String.valueOf(user.getIntValue("uid"));
    }

    /** Calls an endpoint as the user and returns the reply ({code, msg, data}). */
    public static JSONObject call(JSONObject user, String endpoint, Object... keysAndValues) {
        JSONObject body = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) body.put((String) keysAndValues[i], keysAndValues[i + 1]);
        String token = user.getString("token");
        if (token == null || token.isEmpty()) token = TestServer.start().login(user).getString("token");
        Request request = new Request.Builder()
                .url(TestServer.start().baseUrl() + endpoint)
                .header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toJSONString()))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSONObject.parseObject(response.body().string());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** A picture post of the user in a topic; returns its mid. */
    public static String post(JSONObject user, String title, String topicId) {
        call(user, "meansAdd", "title", title, "content", "http://127.0.0.1/a.jpg,http://127.0.0.1/b.jpg",
                "type", 1, "content_type", 1, "topic", topicId, "is_reward", 0);
        return JSONObject.parseObject(call(user, "getMyMeansList", "type", 2, "page", 1)
                .getJSONArray("data").getString(0)).getString("mid");
    }

    /** Taps the home page's (Home1Fragment) tab of this type and returns its fragment. */
    public static <T extends Fragment> T home1Tab(MainActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof Home1Fragment) {
                ViewPager pager = f.getView().findViewById(R.id.home1ViewPager);
                TabLayout tabs = f.getView().findViewById(R.id.home1TabLayout);
                for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                    Fragment child = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
                    if (type.isInstance(child)) {
                        tabs.getTabAt(i).select();
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                        return type.cast(child);
                    }
                }
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    public static int count(RecyclerView recyclerView) {
        return recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
    }

    /** Lays the list out in a big window so its rows exist, and returns the row at the position. */
    public static View row(RecyclerView recyclerView, int position) {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Types into the text box of the dialog shown last and taps its send/confirm button. */
    public static void typeIntoLatestDialog(String text, int buttonId) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etContent)).setText(text);
        dialog.findViewById(buttonId).performClick();
    }
}

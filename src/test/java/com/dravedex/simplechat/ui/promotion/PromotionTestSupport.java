package com.dravedex.simplechat.ui.promotion;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.TestServer;
import com.dravedex.simplechat.tools.UserManager;
import com.dravedex.simplechat.ui.forum.ForumTestSupport;
import com.dravedex.simplechat.ui.promotion.fragment.AdvertisePromotionFragment;
import com.dravedex.simplechat.ui.promotion.fragment.GoodsPromotionFragment;
import com.dravedex.simplechat.ui.promotion.fragment.MyPromotionFragment;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/** A logged-in user with gold, promotions made through the backend, and view lookups. */
public final class PromotionTestSupport {
    private static final AtomicInteger count = new AtomicInteger((int) (System.nanoTime() % 10000000));

    private PromotionTestSupport() {
    }

    /** A new user holding the gold, logged in to the app; submissions are reviewed at once. */
    public static JSONObject login(int gold) {
        BackendServer server = TestServer.start();
        server.seed.getJSONObject("promotion").put("review_seconds", 0);
        JSONObject user = server.createUser(String.format("137%08d", count.incrementAndGet()), "123456");
        user.put("gold", gold);
        return loginAs(user);
    }

    /** Logs the app in as the user. */
    static JSONObject loginAs(JSONObject user) {
        JSONObject profile = TestServer.start().login(user);
        user.put("token", profile.getString("token"));
        UserManager.instance().logout();
        UserManager.instance().login(profile.getString("token"), profile.toJSONString());
        return user;
    }

    static JSONObject call(JSONObject user, String endpoint, JSONObject body) {
        Request request = new Request.Builder()
                .url(TestServer.start().baseUrl() + endpoint)
                .header("token", user.getString("token"))
                .post(RequestBody.create(MediaType.parse("application/json"), body.toJSONString()))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSONObject.parseObject(response.body().string());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Submits a goods promotion (commission 2 x stock 10 + booth 3 x 5 days = 35 gold); returns its ad_id. */
    public static String addGoods(JSONObject user, String name) {
        JSONObject g = JSONObject.parseObject("{\"image\":\"http://127.0.0.1/logo.png\",\"video\":\"\","
                + "\"slider_image\":[\"http://127.0.0.1/a.png\"],\"info\":\"说明\",\"cate_id\":\"11\",\"content\":\"<p>详情</p>\","
                + "\"price\":\"99\",\"postage_price\":\"0\",\"stock\":\"10\",\"ensure\":\"全新\",\"brokerage_price\":\"2\","
                + "\"booth_price\":\"3\",\"show_day\":\"5\",\"start_time\":\"2026-12-20\"}");
        g.put("name", name);
        call(user, "addGoods", g);
        return newest(user, "goods");
    }

    /** Submits a form ad (budget 20 + booth 1 x 2 days = 22 gold); returns its ad_id. */
    static String addFormAd(JSONObject user, String name) {
        return addAd(user, name, "{\"ad_type\":\"3\",\"form_ids\":[\"2\"],\"info\":[],\"brokerage_price\":\"1\"}");
    }

    /** Submits a link ad paid per tap (0.5 gold a tap, the same 22 gold); returns its ad_id. */
    static String addClickAd(JSONObject user, String name) {
        return addAd(user, name, "{\"ad_type\":\"4\",\"ad_url\":\"https://example.com/ad\",\"consume_type\":\"3\",\"brokerage_price\":\"0.5\"}");
    }

    private static String addAd(JSONObject user, String name, String kind) {
        JSONObject a = JSONObject.parseObject("{\"image\":\"http://127.0.0.1/ad.png\",\"cate_id\":\"31\",\"age\":\"不限\","
                + "\"start_time\":\"2026-12-20\",\"show_day\":\"2\",\"booth_price\":\"1\",\"ad_price\":\"20\"}");
        a.putAll(JSONObject.parseObject(kind));
        a.put("name", name);
        call(user, "addAdvertise", a);
        return newest(user, "ads");
    }

    /** A post of the user carrying the promotion (ad_type 1 goods, 4 a link ad), the conditions to promote met first. */
    static String post(JSONObject user, int adType, String adId) {
        user.put("real_name", "张三");
        ForumTestSupport.call(ForumTestSupport.newUser(), "userFocusSet", "uid", ForumTestSupport.uid(user));
        String other = ForumTestSupport.post(ForumTestSupport.newUser(), "动态", "2");
        for (int i = 0; i < 5; i++) ForumTestSupport.call(user, "addComment", "mid", other, "content", "好");
        ForumTestSupport.call(user, "meansAdd", "title", "推荐", "type", 1, "ad_id", adId, "ad_type", adType);
        return ForumTestSupport.call(user, "getMyMeansList", "type", 2, "page", 1).getJSONArray("data").getJSONObject(0).getString("mid");
    }

    private static String newest(JSONObject user, String list) {
        String id = null;
        for (Object o : TestServer.start().list("promotion", list)) {
            JSONObject r = (JSONObject) o;
            if (r.getIntValue("uid") == user.getIntValue("uid")) id = r.getString("ad_id");
        }
        return id;
    }

    static JSONObject record(String list, String adId) {
        for (Object o : TestServer.start().list("promotion", list)) {
            if (adId.equals(((JSONObject) o).getString("ad_id"))) return (JSONObject) o;
        }
        return null;
    }

    public static PromotionCenterActivity openCenter(String pushType) {
        Intent intent = PromotionCenterActivity.createIntent(RuntimeEnvironment.getApplication(), pushType);
        return Robolectric.buildActivity(PromotionCenterActivity.class, intent).setup().visible().get();
    }

    /** The status tabs' pager of the goods (page 0) or ad (page 1) page of my promotions. */
    static ViewPager statusPager(PromotionCenterActivity activity, int page) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof MyPromotionFragment)) continue;
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (page == 0 ? child instanceof GoodsPromotionFragment : child instanceof AdvertisePromotionFragment) {
                    return child.getView().findViewById(R.id.vp_fragment);
                }
            }
        }
        throw new AssertionError("no promotion page " + page);
    }

    /** The list row (card) that holds the view. */
    static View row(View child) {
        View v = child;
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Clicks and runs what the click posted (ButterKnife's click listeners re-enable clicks that way). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown view under root whose text is the text, or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until a shown view with the text appears under root and returns it. */
    public static TextView waitText(View root, String text) {
        TestServer.waitFor(() -> findText(root, text) != null);
        return findText(root, text);
    }
}

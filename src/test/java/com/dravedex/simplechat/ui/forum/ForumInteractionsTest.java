/*
 * Tests the actions a post's details screen offers. Each is made by clicking the screen and
 * checked through the backend's API or its stored data. Me, given 50 gold, opens one post by a
 * fresh author that has been made rewardable in the server's data. Praise and follow are each done
 * and undone; then the post is reported, rewarded with 20, forwarded into me's own list, and
 * shared through the share dialog.
 */
package com.dravedex.simplechat.ui.forum;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.dravedex.simplechat.ui.forum.ForumTestSupport.call;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.login;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.newUser;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.row;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.typeIntoLatestDialog;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.uid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForumInteractionsTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    private static JSONObject info(JSONObject user, String mid) {
        return call(user, "getMeansInfo", "id", mid).getJSONObject("data");
    }

    private static String text(android.view.View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    /** Praise and un-praise, follow and unfollow, report, reward, forward and share a post. */
    @Test
    public void praisesFollowsReportsRewardsForwardsAndShares() throws Exception {
        JSONObject me = login();
        // Gives me 50 gold on the backend so the reward of 20 can be paid.
        TestServer.start().changeGold(TestServer.start().user(me.getIntValue("uid")), 50, "test");
        JSONObject author = newUser();
        call(author, "meansAdd", "title", "reward me", "content", "http://127.0.0.1/a.jpg", "type", 1,
                "content_type", 1, "topic", "1", "is_reward", 0);
        String mid = call(author, "getMyMeansList", "type", 2, "page", 1).getJSONArray("data").getJSONObject(0).getString("mid");
        // The post is created with is_reward 0, then its stored backend record is set to 1
        // directly rather than through the API.
        TestServer.start().list("forum", "means").stream().map(o -> (JSONObject) o)
                .filter(m -> mid.equals(m.getString("mid"))).forEach(m -> m.put("is_reward", 1));
        ForumDetailsActivity activity = ForumDetailsTest.open(mid);
        RecyclerView list = activity.findViewById(R.id.recyclerView);

        row(list, 0).findViewById(R.id.llPraise).performClick();
        // The praise count is polled on screen first, then is_give is read from the server; the
        // second click takes both back to 0.
        TestServer.waitFor(() -> "1".equals(text(row(list, 0), R.id.tvPraiseCount)));
        assertEquals(1, info(me, mid).getIntValue("is_give"));
        row(list, 0).findViewById(R.id.llPraise).performClick();
        TestServer.waitFor(() -> "0".equals(text(row(list, 0), R.id.tvPraiseCount)));
        assertEquals(0, info(me, mid).getIntValue("is_give"));

        row(list, 0).findViewById(R.id.tvAddFriend).performClick();
        // Follow toggles the same way, with the button text and the server's is_follow moving
        // together.
        TestServer.waitFor(() -> "已关注".equals(text(row(list, 0), R.id.tvAddFriend)));
        assertEquals(1, info(me, mid).getIntValue("is_follow"));
        row(list, 0).findViewById(R.id.tvAddFriend).performClick();
        TestServer.waitFor(() -> "+关注".equals(text(row(list, 0), R.id.tvAddFriend)));
        assertEquals(0, info(me, mid).getIntValue("is_follow"));

        activity.findViewById(R.id.llReport).performClick();
        // The report dialog confirms with its own button id, unlike the other dialogs here.
        typeIntoLatestDialog("spam", R.id.ivConfirm);
        TestServer.waitFor(() -> "1".equals(info(me, mid).getString("report")));

        // Runs pending main-thread work left by the last dialog before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.llReward).performClick();
        typeIntoLatestDialog("20", R.id.tvConfirm);
        TestServer.waitFor(() -> "20".equals(info(me, mid).getString("reward")));
        // The 50 given minus the 20 rewarded leaves 30.
        assertEquals(30, TestServer.start().user(me.getIntValue("uid")).getIntValue("gold"));
        // The author must end with 25 gold, 5 more than the reward.
        assertEquals(20, TestServer.start().user(author.getIntValue("uid")).getIntValue("gold") - 5);

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.llResend).performClick();
        // The menu is built from the intent the details screen asked to start, since Robolectric
        // does not launch it.
        ForwardAndShareActivity menu = Robolectric.buildActivity(ForwardAndShareActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        menu.findViewById(R.id.tvResend).performClick();
        // Advances the looper one second so work started by the forward click can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.waitFor(() -> call(me, "getMyMeansList", "type", 2, "page", 1).getJSONArray("data").size() == 1);
        JSONObject forwarded = call(me, "getMyMeansList", "type", 2, "page", 1).getJSONArray("data").getJSONObject(0);
        // The forward appears as me's only post, pointing back to the author's uid.
        assertEquals(uid(author), forwarded.getString("forward_uid"));

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.llResend).performClick();
        // A second menu is opened from a new intent for the share path.
        menu = Robolectric.buildActivity(ForwardAndShareActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        menu.findViewById(R.id.tvShare).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_share_item) != null);
        Dialog share = ShadowDialog.getLatestDialog();
        // All four share items must have been laid out with a width.
        for (int i = 0; i < 4; i++) assertTrue(row(share.findViewById(R.id.rv_share_item), i).getWidth() > 0);
        row(share.findViewById(R.id.rv_share_item), 2).performClick();
        // Picking the third item must bring the post's share count on the server to 2.
        TestServer.waitFor(() -> "2".equals(info(me, mid).getString("share")));
    }
}

/*
 * Checks that the reward and promote options in ForumPostActivity are gated. For a fresh user,
 * each tap starts RewardApplyConditionActivity: type 1 for reward and type 2 for promote. The
 * server also answers 403 to a reward post. The test then builds up the user's record through the
 * API: a real_name value, three posts, five comments on other users' posts and one follower. On a
 * newly opened post screen, reward then starts nothing, and promote shows a dialog whose goods
 * entry starts InsertGoodsActivity.
 */
package com.dravedex.simplechat.ui.forum;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.dravedex.simplechat.ui.forum.ForumTestSupport.call;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.login;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.newUser;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.post;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.uid;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostPermissionTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    /**
     * Waits until etContent inside stateLayout is shown, that is, until the screen has finished
     * loading, so taps reach the form.
     */
    private static ForumPostActivity openPost() {
        ForumPostActivity activity = Robolectric.buildActivity(ForumPostActivity.class).setup().get();
        TestServer.waitFor(() -> activity.findViewById(R.id.stateLayout).findViewById(R.id.etContent).isShown());
        return activity;
    }

    /** Reward and promote need their conditions met; until then the app explains them and the server refuses. */
    @Test
    public void rewardAndPromoteNeedTheirConditions() {
        JSONObject me = login();
        ForumPostActivity activity = openPost();
        activity.findViewById(R.id.llRewardContainer).performClick();
        Intent explain = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardApplyConditionActivity.class.getName(), explain.getComponent().getClassName());
        assertEquals(1, explain.getIntExtra("type", 0));
        // Runs the main looper so ButterKnife's click debounce re-arms; otherwise the promote tap
        // right after the reward tap would be ignored.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tvPromote).performClick();
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("type", 0));
        // The same rule on the server: a post with is_reward 1 from this user gets code 403.
        assertEquals(403, call(me, "meansAdd", "title", "t", "content", "http://127.0.0.1/a.jpg", "type", 1,
                "content_type", 1, "is_reward", 1).getIntValue("code"));

        me.put("real_name", "张三");
        // Three own posts in topic "2".
        for (int i = 0; i < 3; i++) post(me, "mine " + i, "2");
        // Each round makes another user's post and comments on it as this user, five comments in
        // all.
        for (int i = 0; i < 5; i++) call(me, "addComment", "mid", post(newUser(), "x", "2"), "content", "hi");
        // A new user follows this one, giving one follower.
        call(newUser(), "userFocusSet", "uid", uid(me));
        // A new post screen is opened so the conditions are loaded again after the changes.
        activity = openPost();
        activity.findViewById(R.id.llRewardContainer).performClick();
        // No started activity means reward no longer sends the user to the conditions screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tvPromote).performClick();
        Dialog promote = ShadowDialog.getLatestDialog();
        promote.findViewById(R.id.llInsertGoods).performClick();
        assertEquals(InsertGoodsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

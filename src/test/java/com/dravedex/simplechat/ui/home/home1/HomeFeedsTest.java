/*
 * Checks, against the test server, that the discover and subscribed home feeds each load ten rows
 * at first and grow by a page on load-more, and that a refresh replaces the rows with a new first
 * page that has the newest post on top. Posts and the subscription are made through the helpers
 * before the activity is built, so the first load already sees them. pull drives each gesture and
 * lets it run by idling the main looper.
 */
package com.dravedex.simplechat.ui.home.home1;

import android.os.Looper;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.TestServer;
import com.dravedex.simplechat.ui.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.dravedex.simplechat.ui.forum.ForumTestSupport.count;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.home1Tab;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.login;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.call;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.newUser;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.post;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedsTest {

    @Before
    public void setUp() {
        // Started before each test so that the helpers and the activity's requests have a server
        // to talk to.
        TestServer.start();
    }

    /**
     * more picks load-more; false picks refresh.
     */
    private static void pull(SmartRefreshLayout layout, boolean more) {
        if (more) layout.autoLoadMore(); else layout.autoRefresh();
        // Idling two seconds of looper time lets the gesture run and its request callbacks post
        // back, and the waitFor calls that follow then poll for the rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The discover feed (all posts) and the subscribed feed (my topics), paged, refreshed. */
    @Test
    public void discoverAndSubscribedFeedsArePagedAndRefreshed() {
        JSONObject me = login();
        JSONObject author = newUser();
        String topic = "4";
        // Eleven posts in one topic make the subscribed feed one row longer than a page of ten.
        for (int i = 0; i < 11; i++) post(author, "pet " + i, topic);
        call(me, "subscribeTopic", "topic_id", topic);
        // Counts every post in the store, seeded ones included, so the discover check holds
        // whatever number of posts the seed brings.
        int all = TestServer.start().list("forum", "means").size();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DiscoverFragment discover = home1Tab(activity, DiscoverFragment.class);
        RecyclerView discoverList = discover.getView().findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> count(discoverList) == 10);
        pull(discover.getView().findViewById(R.id.refreshLayout), true);
        // After load-more the list holds two pages of ten, capped by the total: with 15 posts it
        // expects 15, with 25 it expects 20.
        TestServer.waitFor(() -> count(discoverList) == Math.min(all, 20));

        SubscribedFragment subscribed = home1Tab(activity, SubscribedFragment.class);
        RecyclerView subscribedList = subscribed.getView().findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> count(subscribedList) == 10);
        SmartRefreshLayout refresh = subscribed.getView().findViewById(R.id.refreshLayout);
        pull(refresh, true);
        // Only 11 rather than 20, because the second page holds just the one post left over.
        TestServer.waitFor(() -> count(subscribedList) == 11);
        post(author, "pet new", topic);
        pull(refresh, false);
        // The list is back to 10 rows, not 12, so refresh drops the loaded pages instead of adding
        // to them, and row 0 holding the new post shows the newest comes first.
        TestServer.waitFor(() -> count(subscribedList) == 10);
        TextView title = row(subscribedList, 0).findViewById(R.id.tvTitle);
        assertEquals("pet new", title.getText().toString());
    }
}

package com.dravedex.simplechat.ui.home.home1;

import android.os.Looper;

import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.TestServer;
import com.dravedex.simplechat.ui.MainActivity;
import com.dravedex.simplechat.ui.home.Home1Fragment;
import com.dravedex.simplechat.ui.home.LocationActivity;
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
        TestServer.start();
    }

    private static void pull(SmartRefreshLayout layout, boolean more) {
        if (more) layout.autoLoadMore(); else layout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Job 1: the discover feed (all posts) and the subscribed feed (my topics), paged, refreshed. */
    @Test
    public void discoverAndSubscribedFeedsArePagedAndRefreshed() {
        JSONObject me = login();
        JSONObject author = newUser();
        String topic = "4";
        for (int i = 0; i < 11; i++) post(author, "pet " + i, topic);
        call(me, "subscribeTopic", "topic_id", topic);
        int all = TestServer.start().list("forum", "means").size();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DiscoverFragment discover = home1Tab(activity, DiscoverFragment.class);
        RecyclerView discoverList = discover.getView().findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> count(discoverList) == 10);
        pull(discover.getView().findViewById(R.id.refreshLayout), true);
        TestServer.waitFor(() -> count(discoverList) == Math.min(all, 20));

        SubscribedFragment subscribed = home1Tab(activity, SubscribedFragment.class);
        RecyclerView subscribedList = subscribed.getView().findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> count(subscribedList) == 10);
        SmartRefreshLayout refresh = subscribed.getView().findViewById(R.id.refreshLayout);
        pull(refresh, true);
        TestServer.waitFor(() -> count(subscribedList) == 11);
        post(author, "pet new", topic);
        pull(refresh, false);
        TestServer.waitFor(() -> count(subscribedList) == 10);
        TextView title = row(subscribedList, 0).findViewById(R.id.tvTitle);
        assertEquals("pet new", title.getText().toString());
    }

    /** The home header shows 定位 until a city is picked in the city picker it opens, then that city. */
    @Test
    public void headerCityOpensPickerAndShowsChosenCity() {
        login();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView city = home1Tab(activity, DiscoverFragment.class).getParentFragment().getView().findViewById(R.id.home1City);
        assertEquals("定位", city.getText().toString());
        city.performClick();
        LocationActivity picker = Robolectric.buildActivity(LocationActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView cities = picker.findViewById(R.id.listView);
        TestServer.waitFor(() -> cities.getAdapter().getCount() > 1);
        String name = ((com.dravedex.simplechat.bean.area.CityData) cities.getAdapter().getItem(1)).name;
        cities.performItemClick(null, 1, 1);
        assertEquals(true, picker.isFinishing());
        assertEquals(name, city.getText().toString());
    }
}

/*
 * Robolectric tests of the topic home tab, the topic square and topic search, run against the test
 * backend. Each test logs in through ForumTestSupport and builds MainActivity. It waits with
 * TestServer.waitFor until lists fill from the server, then clicks rows and checks both what is
 * shown and what the server reports. When a click starts another screen, Robolectric only records
 * the intent, so the test reads it with getNextStartedActivity and builds the next activity
 * itself, step by step.
 */
package com.dravedex.simplechat.ui.topic;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.TestServer;
import com.dravedex.simplechat.tools.SearchHistoryHelper;
import com.dravedex.simplechat.ui.MainActivity;
import com.dravedex.simplechat.ui.forum.components.bean.TopicBean;
import com.dravedex.simplechat.ui.home.home1.TopicFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dravedex.simplechat.ui.forum.ForumTestSupport.call;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.count;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.home1Tab;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.login;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.newUser;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.post;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    @Before
    public void setUp() {
        // Brings the backend up before each test, so the app's requests and the ForumTestSupport
        // calls have a server to reach.
        TestServer.start();
    }

    private static int myTopics(JSONObject user) {
        // Reads subscriptions from the server rather than the screen, so each assertion checks
        // what was really saved and not only what the list shows.
        return call(user, "getUserTopicList").getJSONObject("data").getJSONArray("userTopic").size();
    }

    /** The topic home lists my topics and the hot ones; its button subscribes and unsubscribes. */
    @Test
    public void topicHomeSubscribesAndUnsubscribes() {
        JSONObject me = login();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = home1Tab(activity, TopicFragment.class).getView().findViewById(R.id.recyclerView);
        int hot = TestServer.start().seedList("topics").size();
        // Row 0 of the topic home holds my topics in a nested list, and each seeded hot topic
        // follows as its own row; that is why the list is full at hot + 1.
        TestServer.waitFor(() -> count(list) == hot + 1);

        // Row 1 is the first hot topic; subscribing moves it into row 0's nested list, so that
        // list and the server each count one.
        row(list, 1).findViewById(R.id.tvSubscribe).performClick();
        TestServer.waitFor(() -> count(row(list, 0).findViewById(R.id.recyclerView)) == 1);
        assertEquals(1, myTopics(me));

        // The same button now unsubscribes, so the nested list and the server both go back to
        // zero.
        row(list, 1).findViewById(R.id.tvSubscribe).performClick();
        TestServer.waitFor(() -> count(row(list, 0).findViewById(R.id.recyclerView)) == 0);
        assertEquals(0, myTopics(me));
    }

    /** A topic's square opens on that topic's tab with its posts; search keeps and clears history. */
    @Test
    public void topicSquareShowsItsPostsAndSearchKeepsHistory() {
        login();
        JSONObject author = newUser();
        // Both posts go to topic "5", the topic whose tab is looked for below, so that tab should
        // list exactly two posts.
        post(author, "kitten one", "5");
        post(author, "kitten two", "5");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = home1Tab(main, TopicFragment.class).getView().findViewById(R.id.recyclerView);
        // Waits for more than five rows so that row 5 exists before it is clicked.
        TestServer.waitFor(() -> count(list) > 5);
        // Row 5 is the fifth hot topic, because row 0 is my topics; the square is expected to open
        // on pager item 4.
        row(list, 5).performClick();
        Intent square = shadowOf(main).getNextStartedActivity();
        TopicSquareActivity activity = Robolectric.buildActivity(TopicSquareActivity.class, square).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The adapter is only set once the square has loaded its topics, so the current item can't
        // be checked before then.
        TestServer.waitFor(() -> pager.getAdapter() != null);
        assertEquals(4, pager.getCurrentItem());
        Fragment tab = null;
        // Finds the tab by its "topic" argument rather than by position, since the fragment
        // manager can hold several TopicSquareItemFragments.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TopicSquareItemFragment && "5".equals(((TopicBean) f.getArguments().getSerializable("topic")).id)) tab = f;
        }
        RecyclerView posts = tab.getView().findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> count(posts) == 2);

        activity.findViewById(R.id.tvSearch).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // History is cleared after SearchActivity is built, so entries from earlier searches can't
        // sit at index 0 of the list.
        SearchHistoryHelper.instance().clear();
        EditText input = search.findViewById(R.id.etContent);
        input.setText("kitten");
        // Acts like the keyboard's search key, which is what runs the search and saves "kitten" to
        // the history.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.rvSearchResult);
        TestServer.waitFor(() -> count(results) == 2);
        assertEquals(View.GONE, search.findViewById(R.id.llSearchPanel).getVisibility());
        assertEquals("kitten", SearchHistoryHelper.instance().getHistoryList().get(0).content);

        // Runs whatever the search posted to the main looper before the clear button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.tvClearHistory).performClick();
        assertTrue(SearchHistoryHelper.instance().getHistoryList().isEmpty());
    }
}

/*
 * Tests the forum post details screen against the test backend: reading picture, video and article
 * posts, paging and sorting comments, writing comments and replies, and how the server files
 * replies. open builds the screen for a post id and waits until the post row shows its author's
 * nickname and at least three rows exist. picture finds a grid image by its tag, and comments
 * reads the first page of a post's top-level comments. Several steps build an activity from the
 * intent the previous screen asked to start, since Robolectric does not launch it.
 */
package com.dravedex.simplechat.ui.forum;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.TestServer;
import com.dravedex.simplechat.tools.BrowseImageActivity;
import com.dravedex.simplechat.tools.UserManager;
import com.dravedex.simplechat.widgets.SquareImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.dravedex.simplechat.ui.forum.ForumTestSupport.call;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.count;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.login;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.newUser;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.post;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.row;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.typeIntoLatestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForumDetailsTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    static ForumDetailsActivity open(String mid) {
        ForumDetailsActivity activity = Robolectric.buildActivity(ForumDetailsActivity.class,
                ForumDetailsActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), mid)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waiting on the nickname as well as the row count means the post's own data has been
        // bound into row 0, not just that rows exist.
        TestServer.waitFor(() -> count(list) >= 3 && row(list, 0) != null
                && ((TextView) row(list, 0).findViewById(R.id.tvNickName)).length() > 0);
        return activity;
    }

    /** The shown picture of the post's grid with this index (SquareImageView customTag). */
    static View picture(View view, String tag) {
        // Hidden views and their subtrees are skipped, so only a picture the grid actually shows
        // is returned.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof SquareImageView) return tag.equals(((SquareImageView) view).getCustomTag()) ? view : null;
        if (view instanceof ViewGroup) {
            // Searches the children depth-first: the first match wins, and null comes back when no
            // visible picture carries the tag.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = picture(((ViewGroup) view).getChildAt(i), tag);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The screen fills the window: its last view (the comment bar) ends at the bottom. */
    private static void assertFillsScreen(android.app.Activity activity) {
        // The root is the layout set as content; comparing its height with its last child's bottom
        // fails if that child stops short of the window's bottom.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(root.getHeight(), root.getChildAt(root.getChildCount() - 1).getBottom());
    }

    private static JSONArray comments(JSONObject user, String mid, int heat) {
        return call(user, "getMeansCommentList", "mid", mid, "is_heat", heat, "page", 1).getJSONArray("data");
    }

    /** A picture post, a video post and an article; comments by time or by heat, paged. */
    @Test
    public void readsPicturesVideoArticleAndPagedComments() {
        JSONObject me = login();
        JSONObject author = newUser();
        String mid = post(author, "two pictures", "1");
        // Eleven comments, named c0 to c10, each from a fresh user.
        for (int i = 0; i < 11; i++) call(newUser(), "addComment", "mid", mid, "content", "c" + i);
        // Entry 5 of the by-time list gets me's like and must lead the comments once they are
        // sorted by heat.
        String liked = comments(me, mid, 0).getJSONObject(5).getString("comment_id");
        call(me, "setMeansCommentGive", "comment_id", liked);

        ForumDetailsActivity activity = open(mid);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The first page shows 12 rows for the 11 comments, so a 13th row appears only after
        // loading more.
        TestServer.waitFor(() -> count(list) == 12);
        picture(row(list, 0).findViewById(R.id.picFrame), "1").performClick();
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowseImageActivity.class.getName(), browse.getComponent().getClassName());
        // The picture tagged "1" must open the image browser at position 1.
        assertEquals(1, browse.getIntExtra("select_position", -1));
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        // Advances the main looper two seconds so work started by autoLoadMore can run; the wait
        // then expects the 13th row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestServer.waitFor(() -> count(list) == 13);
        row(list, 1).findViewById(R.id.llSort).performClick();
        // Switching the sort goes back to a first page of 12 rows, with c5, the liked comment, in
        // row 2, just below the sort control's row.
        TestServer.waitFor(() -> count(list) == 12 && "c5".equals(
                ((TextView) row(list, 2).findViewById(R.id.tvContent)).getText().toString()));

        // A post with content_type 2 and a URL as content must show the video container and hand
        // that URL to the player.
        call(author, "meansAdd", "title", "a clip", "content", "http://127.0.0.1/v.mp4", "type", 1, "content_type", 2, "topic", "1");
        String video = call(author, "getMyMeansList", "type", 2, "page", 1).getJSONArray("data").getJSONObject(0).getString("mid");
        ForumDetailsActivity videoPage = open(video);
        RecyclerView videoList = videoPage.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, row(videoList, 0).findViewById(R.id.flVideoContainer).getVisibility());
        row(videoList, 0).findViewById(R.id.flVideoContainer).performClick();
        Intent play = shadowOf(videoPage).getNextStartedActivity();
        assertEquals("http://127.0.0.1/v.mp4", play.getStringExtra("url"));
        // The player is only set up from the captured intent, which must not fail.
        Robolectric.buildActivity(ForumVideoPlayActivity.class, play).setup();

        call(author, "meansAdd", "title", "an article", "content", "<p>hello article</p>", "type", 2, "topic", "1");
        String article = call(author, "getMyMeansList", "type", 2, "page", 1).getJSONArray("data").getJSONObject(0).getString("mid");
        ForumDetailsActivity articlePage = open(article);
        WebView web = row(articlePage.findViewById(R.id.recyclerView), 0).findViewById(R.id.webView);
        // The article body reaches the WebView through loadDataWithBaseURL, so the test waits for
        // that call before reading its data.
        TestServer.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>hello article</p>"));
    }

    /** Comment, refuse an empty comment, reply to a comment, browse and add to all its replies. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void commentsRepliesAndBrowsesReplies() {
        JSONObject me = login();
        String mid = post(newUser(), "talk about it", "1");
        ForumDetailsActivity activity = open(mid);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertFillsScreen(activity);

        activity.findViewById(R.id.tvComment).performClick();
        // Confirming an empty text must raise a toast and post nothing; the test then types into
        // the latest dialog again.
        typeIntoLatestDialog("", R.id.tvConfirm);
        assertEquals("请输入", ShadowToast.getTextOfLatestToast());
        typeIntoLatestDialog("first!", R.id.tvConfirm);
        // The server must hold exactly one comment before the screen is polled for three rows and
        // for row 2's reply button.
        TestServer.waitFor(() -> comments(me, mid, 0).size() == 1);
        TestServer.waitFor(() -> count(list) == 3 && row(list, 2).findViewById(R.id.ivComment) != null);

        for (int i = 0; i < 3; i++) {
            row(list, 2).findViewById(R.id.ivComment).performClick();
            typeIntoLatestDialog("reply " + i, R.id.tvConfirm);
            int replies = i + 1;
            // Rows in the nested reply list are min(replies, 2) plus one extra row past two
            // replies, so 1 gives 1, 2 gives 2, and 3 gives 2 + 1 = 3.
            TestServer.waitFor(() -> count(row(list, 2).findViewById(R.id.recyclerView)) == Math.min(replies, 2) + (replies > 2 ? 1 : 0));
        }
        TestServer.waitFor(() -> count(row(list, 2).findViewById(R.id.recyclerView)) == 3);
        // The third nested row, the extra one, opens the sheet with all the replies.
        row(row(list, 2).findViewById(R.id.recyclerView), 2).performClick();
        Intent sheet = shadowOf(activity).getNextStartedActivity();
        BrowseCommentSheetActivity all = Robolectric.buildActivity(BrowseCommentSheetActivity.class, sheet).setup().get();
        RecyclerView allList = all.findViewById(R.id.recyclerView);
        // The sheet shows four rows for the comment's three replies, and five after one more reply
        // is added there.
        TestServer.waitFor(() -> count(allList) == 4);
        assertFillsScreen(all);
        all.findViewById(R.id.tvComment).performClick();
        typeIntoLatestDialog("reply 3", R.id.tvConfirm);
        TestServer.waitFor(() -> count(allList) == 5);
        // After four replies the post still has one top-level comment, so replies are not counted
        // among comments.
        assertEquals(1, comments(me, mid, 0).size());
    }

    /** After a logout and a post read as a guest, the next user's own post offers no follow button. */
    @Test
    public void ownPostHasNoFollowButtonAfterAnotherUserLoggedOut() {
        // Me is created but not logged in through the helper; its server profile is kept so the
        // app can be switched to me by hand later.
        JSONObject me = newUser();
        String mine = post(me, "my own", "1");
        JSONObject profile = TestServer.start().login(me);
        // Another user logs in and then out, and a post is read as a guest, before me's login is
        // restored.
        login();
        UserManager.instance().logout();
        open(post(newUser(), "read by a guest", "1"));
        // Makes me the app's user straight from the saved profile, with no new helper login.
        UserManager.instance().login(profile.getString("token"), profile.toJSONString());
        ForumDetailsActivity page = open(mine);
        assertEquals(View.GONE, row(page.findViewById(R.id.recyclerView), 0).findViewById(R.id.tvAddFriend).getVisibility());
    }

    /** Replies are filed under their top-level comment, also a reply to a reply; the parent comes back. */
    @Test
    public void repliesArePlacedUnderTheirParent() {
        JSONObject me = login();
        String mid = post(newUser(), "rules", "1");
        String top = call(me, "addComment", "mid", mid, "content", "top").getJSONObject("data").getString("comment_id");
        // A reply with pid top returns the top comment itself, with the new reply first in its
        // list.
        JSONObject parent = call(me, "addComment", "mid", mid, "content", "r1", "pid", top).getJSONObject("data");
        assertEquals(top, parent.getString("comment_id"));
        String reply = parent.getJSONArray("list").getJSONObject(0).getString("comment_id");
        // Replying to a reply files it under the same top comment, with r2 first in the returned
        // list.
        JSONObject again = call(me, "addComment", "mid", mid, "content", "r2", "pid", reply).getJSONObject("data");
        assertEquals(top, again.getString("comment_id"));
        assertEquals("r2", again.getJSONArray("list").getJSONObject(0).getString("content"));
        // Only top appears in the comment list, and getReplyList for it returns both replies.
        assertEquals(1, comments(me, mid, 0).size());
        assertEquals(2, call(me, "getReplyList", "comment_id", top, "page", 1).getJSONArray("data").size());
    }
}

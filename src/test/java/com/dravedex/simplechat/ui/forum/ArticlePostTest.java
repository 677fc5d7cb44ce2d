/*
 * Tests publishing an article from the editor screen, whose body lives in a WebView. The topic is
 * picked in a chooser screen launched from the editor, and then the title is typed. Pressing post
 * asks the WebView for its content with a script. The test answers that script's callback itself,
 * first with an empty body and then with a real one, and checks the stored article on the backend.
 */
package com.dravedex.simplechat.ui.forum;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static com.dravedex.simplechat.ui.forum.ForumTestSupport.call;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.login;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticlePostTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    /** An empty editor is refused; an article with title, topic and the editor's body (line breaks and backslashes kept) is published. */
    @Test
    public void publishesArticleWithEditorBody() {
        JSONObject me = login();
        ArticlePostActivity activity = Robolectric.buildActivity(ArticlePostActivity.class).setup().get();
        TestServer.waitFor(() -> true);

        activity.findViewById(R.id.flChooseTopic).performClick();
        // Robolectric does not start the next activity, so the chooser is built from the intent
        // the editor asked to start.
        ChooseTopicActivity chooser = Robolectric.buildActivity(ChooseTopicActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView topics = chooser.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> ForumTestSupport.count(topics) > 0);
        // Picks the first topic; the last assertion checks that its id is the one stored on the
        // post.
        row(topics, 0).performClick();
        chooser.findViewById(R.id.tvConfirm).performClick();
        ((EditText) activity.findViewById(R.id.etTitle)).setText("My article");
        // Runs pending main-thread work so the typed title is handled before post is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tvPost).performClick();

        ShadowWebView editor = shadowOf((WebView) activity.findViewById(R.id.webView));
        assertEquals("javascript:getContent()", editor.getLastEvaluatedJavascript());
        // The callback gets the script's value as a JSON string, so an empty body arrives as a
        // pair of quotes; it must raise a toast and keep the screen open.
        editor.getLastEvaluatedJavascriptCallback().onReceiveValue("\"\"");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        editor.getLastEvaluatedJavascriptCallback().onReceiveValue("\"<p>Hello \\u4e16\\u754c<\\/p>\\n<p>C:\\\\temp<\\/p>\"");
        TestServer.waitFor(activity::isFinishing);

        // Entry 0 of me's list is the article just published, since this fresh user has no other
        // post.
        JSONObject article = call(me, "getMyMeansList", "type", 2, "page", 1).getJSONArray("data").getJSONObject(0);
        assertEquals("My article", article.getString("title"));
        assertEquals(2, article.getIntValue("type"));
        assertEquals("<p>Hello 世界</p>\n<p>C:\\temp</p>", call(me, "getMeansInfo", "id", article.getString("mid"))
                .getJSONObject("data").getString("content"));
        // The topic is read from the backend's stored record, not from an API reply, and must
        // equal the first listed topic's id.
        assertEquals(call(me, "getTopicList").getJSONArray("data").getJSONObject(0).getString("id"),
                TestServer.start().list("forum", "means").stream().map(o -> (JSONObject) o)
                        .filter(m -> article.getString("mid").equals(m.getString("mid"))).findFirst().get()
                        .getJSONArray("topics").getString(0));
    }
}

/*
 * Checks the author's own-post screen against the test backend. A post is made through the API,
 * and MyPostActivity opens in TYPE_MY_POSTED mode. The row's more-operations menu then toggles the
 * post's visibility twice, and the post is then deleted. menu() retries opening the row menu until
 * its first item shows the expected label, so each step only starts after the previous reply has
 * updated the row. isShow() confirms each change on the server side.
 */
package com.dravedex.simplechat.ui.forum;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.TestServer;
import com.dravedex.simplechat.ui.user.MyPostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.dravedex.simplechat.ui.forum.ForumTestSupport.call;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.count;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.login;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.post;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyPostsTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    /**
     * Reads is_show of the first entry of getMyMeansList type 2, page 1; the user has a single
     * post, so that entry is it.
     */
    private static int isShow(JSONObject me) {
        return call(me, "getMyMeansList", "type", 2, "page", 1).getJSONArray("data").getJSONObject(0).getIntValue("is_show");
    }

    /** Opens the row's menu once the app's row shows the given label (its last change has come back), then taps item. */
    private static void menu(RecyclerView list, String label, int item) {
        // Each attempt opens the menu, checks tvEdit's label and dismisses a stale menu, so only
        // the matching menu stays open when the wait ends.
        TestServer.waitFor(() -> {
            row(list, 0).findViewById(R.id.ivMoreOperation).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog menu = ShadowDialog.getLatestDialog();
            if (label.contentEquals(((TextView) menu.findViewById(R.id.tvEdit)).getText())) return true;
            menu.dismiss();
            return false;
        });
        // The menu from the successful attempt is still the latest dialog here.
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** On my own posts, take one down, put it back, and delete it. */
    @Test
    public void takesDownPutsBackAndDeletesOwnPost() {
        JSONObject me = login();
        // The post goes into topic "1"; a fresh user from login() has no other posts.
        post(me, "mine", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPostActivity.class)
                .putExtra("pageType", MyPostActivity.TYPE_MY_POSTED);
        MyPostActivity activity = Robolectric.buildActivity(MyPostActivity.class, intent).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list loads from the server, so the single row has to exist before its menu is used.
        TestServer.waitFor(() -> count(list) == 1);

        // While the post is shown, the item reads 下架; tapping it should drop is_show to 0 on the
        // server.
        menu(list, "下架", R.id.tvEdit);
        TestServer.waitFor(() -> isShow(me) == 0);
        // Once that reply reaches the row, the label reads 上架, and tapping it brings is_show back
        // to 1.
        menu(list, "上架", R.id.tvEdit);
        TestServer.waitFor(() -> isShow(me) == 1);

        // Waiting for 下架 again makes sure the put-back has reached the row before delete is
        // tapped.
        menu(list, "下架", R.id.tvDelete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Delete asks for confirmation; tvPositive accepts it, and then both the list and the
        // server must be empty.
        confirm.findViewById(R.id.tvPositive).performClick();
        TestServer.waitFor(() -> count(list) == 0);
        assertEquals(0, call(me, "getMyMeansList", "type", 2, "page", 1).getJSONArray("data").size());
    }
}

/*
 * Drives the friends tab and the user search screen against the test backend, with two fresh users
 * made before each test. The first test makes them friends on the server before logging in, then
 * checks the tab's row and that its message button starts the chat with the friend. The second
 * searches the other user by nickname and sends a request from the result row.
 */
package com.dravedex.simplechat.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static com.dravedex.simplechat.ui.chat.ChatTestSupport.friendState;
import static com.dravedex.simplechat.ui.chat.ChatTestSupport.friendsTab;
import static com.dravedex.simplechat.ui.chat.ChatTestSupport.login;
import static com.dravedex.simplechat.ui.chat.ChatTestSupport.newUser;
import static com.dravedex.simplechat.ui.chat.ChatTestSupport.post;
import static com.dravedex.simplechat.ui.chat.ChatTestSupport.uid;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FriendScreensTest {
    private JSONObject me;
    private JSONObject other;

    @Before
    public void setUp() {
        TestServer.start();
        me = newUser("me");
        other = newUser("other");
    }

    /**
     * Gives zero while no adapter is set, so a poll can run before the list is wired.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Throws if the row is not bound yet, so callers wait for its view holder first.
     */
    static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void friendsTabListsFriendsAndOpensTheChat() {
        // Here the other user asks and me agrees, the reverse of befriend's order.
        post(other, "requestAddFriend", "{\"uid\":" + uid(me) + "}");
        post(me, "agreeAddFriend", "{\"uid\":" + uid(other) + "}");
        // Logging in after the friendship exists lets the tab's first load already hold one
        // friend.
        login(me);
        RecyclerView friends = friendsTab(1);
        assertEquals(other.getString("nickname"), text(friends, 0, R.id.nick_tv_name));
        friends.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.send_message_tv).performClick();
        Intent chat = shadowOf((Activity) friends.getContext()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(uid(other), chat.getStringExtra("sessionId"));
    }

    @Test
    public void searchFindsAUserAndAddShowsTheRequestAsSent() {
        login(me);
        Activity activity = Robolectric.buildActivity(SearchFriendActivity.class).setup().visible().get();
        ((EditText) activity.findViewById(R.id.etContent)).setText(other.getString("nickname"));
        RecyclerView list = activity.findViewById(R.id.rv_list);
        TestServer.waitFor(() -> count(list) == 1 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("+好友", text(list, 0, R.id.add_emoj_tv));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_emoj_tv).performClick();
        TestServer.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && "已发送".equals(text(list, 0, R.id.add_emoj_tv)));
        // State 2 is request sent on the server, so the click reached the backend and did not only
        // change the label.
        assertEquals(2, friendState(me, other));
    }
}

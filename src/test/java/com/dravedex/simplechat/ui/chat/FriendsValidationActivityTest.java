/*
 * Tests the screen that lists incoming friend requests, which it reads from IM system messages.
 * Setup has a second user send me a request and logs me in last, so the IM holds one unread
 * request before each test; firstRow opens the screen and returns its first row. Agreeing must
 * make the two friends on the server and in the IM, and rejecting must leave no friendship. A
 * request sent from the search screen must show by the sender's nickname and on the main screen's
 * badge, and after agreeing it must show on both users' friends tabs.
 */
package com.dravedex.simplechat.ui.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.TestServer;
import com.dravedex.simplechat.ui.MainActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.SystemMessageService;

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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FriendsValidationActivityTest {
    private JSONObject me;
    private JSONObject asker;

    @Before
    public void setUp() {
        TestServer.start();
        me = newUser("me");
        asker = newUser("asker");
        // The asker logs in before posting and me logs in after, so me's session is the active one
        // when each test starts.
        login(asker);
        post(asker, "requestAddFriend", "{\"uid\":" + uid(me) + "}");
        login(me);
        // the request reaches me's IM account as a system message at its login
        TestServer.waitFor(() -> NIMClient.getService(SystemMessageService.class).querySystemMessageUnreadCountBlock() == 1);
    }

    private View firstRow() {
        FriendsValidationActivity activity = Robolectric.buildActivity(FriendsValidationActivity.class).setup().visible().get();
        ListView list = activity.findViewById(R.id.messageListView);
        TestServer.waitFor(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    @Test
    public void agreeMakesFriendsOnServerAndImAndClearsUnread() {
        View row = firstRow();
        // Opening the screen alone takes the unread count from 1 to 0, before any button is
        // pressed.
        assertEquals(0, NIMClient.getService(SystemMessageService.class).querySystemMessageUnreadCountBlock());
        row.findViewById(R.id.agree).performClick();
        // Agreeing must reach both the server (state 1, friends) and the IM friend list.
        TestServer.waitFor(() -> friendState(me, asker) == 1
                && NIMClient.getService(FriendService.class).isMyFriend(uid(asker)));
        TestServer.waitFor(() -> "已同意".contentEquals(((TextView) row.findViewById(R.id.operator_result)).getText()));
    }

    @Test
    public void aRequestFromTheSearchScreenReachesTheOtherByNameAndAgreeingMakesThemFriends() {
        JSONObject a = newUser("a");
        login(a);
        SearchFriendActivity search = Robolectric.buildActivity(SearchFriendActivity.class).setup().visible().get();
        ((EditText) search.findViewById(R.id.etContent)).setText(me.getString("nickname"));
        RecyclerView found = search.findViewById(R.id.rv_list);
        TestServer.waitFor(() -> found.findViewHolderForAdapterPosition(0) != null);
        found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_emoj_tv).performClick();
        // State 2 means a's request is recorded as sent on the server before me logs in.
        TestServer.waitFor(() -> friendState(a, me) == 2);
        // Switching the login to me moves the app and the IM to the receiving side.
        login(me);
        TextView badge = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.tvMessageCount);
        // The badge must reach 2: the asker's request from setup and a's new one.
        TestServer.waitFor(() -> "2".contentEquals(badge.getText()));
        View row = firstRow();
        // The first row must come to show a's nickname, so the row agreed to here is a's request
        // and not the asker's.
        TestServer.waitFor(() -> a.getString("nickname").contentEquals(((TextView) row.findViewById(R.id.from_account_text)).getText()));
        row.findViewById(R.id.agree).performClick();
        TestServer.waitFor(() -> NIMClient.getService(FriendService.class).isMyFriend(uid(a)));
        // Me's tab lists only a, since the asker's request from setup was never agreed.
        assertEquals(a.getString("nickname"), FriendScreensTest.text(friendsTab(1), 0, R.id.nick_tv_name));
        login(a);
        // Logging a back in checks the friendship from a's side too.
        assertEquals(me.getString("nickname"), FriendScreensTest.text(friendsTab(1), 0, R.id.nick_tv_name));
    }

    @Test
    public void rejectLeavesThemStrangers() {
        firstRow().findViewById(R.id.reject).performClick();
        // Polled from the asker's side: after the reject the state is back to 0, not 2 for a
        // pending request.
        TestServer.waitFor(() -> friendState(asker, me) == 0);
        assertTrue(!NIMClient.getService(FriendService.class).isMyFriend(uid(asker)));
    }
}

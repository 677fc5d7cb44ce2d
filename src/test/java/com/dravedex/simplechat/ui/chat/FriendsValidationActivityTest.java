package com.dravedex.simplechat.ui.chat;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.TestServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.SystemMessageService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static com.dravedex.simplechat.ui.chat.ChatTestSupport.friendState;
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
        login(asker);
        post(asker, "requestAddFriend", "{\"uid\":" + uid(me) + "}");
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(uid(me), VerifyType.VERIFY_REQUEST, "hi"));
        login(me);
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
        assertEquals(0, NIMClient.getService(SystemMessageService.class).querySystemMessageUnreadCountBlock());
        row.findViewById(R.id.agree).performClick();
        TestServer.waitFor(() -> friendState(me, asker) == 1
                && NIMClient.getService(FriendService.class).isMyFriend(uid(asker)));
        TestServer.waitFor(() -> "已同意".contentEquals(((TextView) row.findViewById(R.id.operator_result)).getText()));
    }

    @Test
    public void rejectLeavesThemStrangers() {
        firstRow().findViewById(R.id.reject).performClick();
        TestServer.waitFor(() -> friendState(asker, me) == 0);
        assertTrue(!NIMClient.getService(FriendService.class).isMyFriend(uid(asker)));
    }
}

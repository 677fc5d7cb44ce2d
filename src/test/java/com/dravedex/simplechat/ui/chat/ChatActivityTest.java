/*
 * Exercises the chat screen against the test server and the NIM SDK, with the looper in PAUSED
 * mode. setUp registers two befriended users, me and peer. Each test logs one side in, opens
 * ChatActivity the way the app does, acts on views, then polls with TestServer.waitFor until the
 * message list, a view or a server record shows the result. The message list is read through
 * activity.getItems(), which last(), listed() and longPressAndChoose() use. Dialogs, menus and
 * pickers are reached by walking the view tree, for a given text (find) or the first RecyclerView
 * (grid), not by id.
 */
package com.dravedex.simplechat.ui.chat;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.tools.ChooseVideoActivity;
import com.dravedex.simplechat.TestMedia;
import com.dravedex.simplechat.TestServer;
import com.dravedex.simplechat.ui.chat.session.extension.SnapChatAttachment;
import com.dravedex.simplechat.widgets.utils.PersonManagerUtils;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.avchatkit.constant.AVChatExtras;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.privirix.core.widgets.bottomdialog.BottomMenuDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static com.dravedex.simplechat.ui.chat.ChatTestSupport.befriend;
import static com.dravedex.simplechat.ui.chat.ChatTestSupport.login;
import static com.dravedex.simplechat.ui.chat.ChatTestSupport.newUser;
import static com.dravedex.simplechat.ui.chat.ChatTestSupport.uid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatActivityTest {
    /**
     * These are server-side user records. The gold test waits for peer's record to change after a
     * transfer, so these objects are read again for the server's current values.
     */
    private JSONObject me;
    private JSONObject peer;

    @Before
    public void setUp() {
        TestServer.start();
        me = newUser("me");
        peer = newUser("peer");
        // Friendship is set up in advance, so sends are between friends except in the stranger
        // test.
        befriend(me, peer);
    }

    private ChatActivity open() {
        return open(peer);
    }

    /**
     * A bare Activity is built only to launch the chat through PersonManagerUtils, so the intent
     * carries the extras the app sets. ChatActivity is then built from that intent.
     */
    private static ChatActivity open(JSONObject with) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PersonManagerUtils.startChatActivity(from, uid(with), with.getString("nickname"));
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().visible().get();
    }

    private static IMMessage last(ChatActivity activity) {
        List<IMMessage> items = activity.getItems();
        // Returns null on an empty list, which is why the waits check last(activity) != null
        // first.
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }

    @Test
    public void openingShowsThePeerAsTitleAndTheHistory() {
        // Peer logs in and sends first, and the send must succeed before me logs in, so the
        // message is already history when the chat opens.
        login(peer);
        IMMessage hello = MessageBuilder.createTextMessage(uid(me), SessionTypeEnum.P2P, "hello from peer");
        NIMClient.getService(MsgService.class).sendMessage(hello, false);
        TestServer.waitFor(() -> hello.getStatus() == MsgStatusEnum.success);
        login(me);
        ChatActivity activity = open();
        // The title is found by searching the whole window for a TextView showing the peer's
        // nickname.
        assertTrue(find(activity.getWindow().getDecorView(), peer.getString("nickname")) != null);
        // History arrives after the screen opens, so the last listed item is polled rather than
        // read once.
        TestServer.waitFor(() -> last(activity) != null && "hello from peer".equals(last(activity).getContent()));
    }

    @Test
    public void sentTextIsListedAndSucceeds() {
        login(me);
        ChatActivity activity = open();
        ((EditText) activity.findViewById(R.id.edit_text)).setText("hi [微笑]");
        activity.findViewById(R.id.send).performClick();
        TestServer.waitFor(() -> last(activity) != null && "hi [微笑]".equals(last(activity).getContent())
                && last(activity).getStatus() == MsgStatusEnum.success);
        // The input box is emptied once the text is sent.
        assertEquals("", ((EditText) activity.findViewById(R.id.edit_text)).getText().toString());
    }

    @Test
    public void aSendWithoutTheImFails() {
        login(me);
        ChatActivity activity = open();
        // Logging out of the IM after the chat is open makes the next send end with status fail
        // instead of success.
        NIMClient.getService(AuthService.class).logout();
        ((EditText) activity.findViewById(R.id.edit_text)).setText("lost");
        activity.findViewById(R.id.send).performClick();
        TestServer.waitFor(() -> last(activity) != null && last(activity).getStatus() == MsgStatusEnum.fail);
    }

    @Test
    public void goldTransferMovesGoldOnTheServer() throws Exception {
        // Gives me 100 gold. Moving 30 must leave peer with 30 and me with 70.
        TestServer.start().changeGold(me, 100, "test");
        login(me);
        ChatActivity activity = open();
        activity.findViewById(R.id.gold_transfer_ll).performClick();
        // The transfer button opens a dialog, taken as the latest one shown, which holds the
        // amount field and the OK button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.money_input_et)).setText("30");
        dialog.findViewById(R.id.ok_tv).performClick();
        TestServer.waitFor(() -> peer.getIntValue("gold") == 30);
        assertEquals(70, me.getIntValue("gold"));
    }

    @Test
    public void callButtonsOpenTheCallScreen() {
        login(me);
        ChatActivity activity = open();
        // the peer's name comes to the IM from the app's server once the chat is open
        TestServer.waitFor(() -> peer.getString("nickname").equals(UserInfoHelper.getUserDisplayName(uid(peer))));
        activity.findViewById(R.id.video_ll).performClick();
        // The call screen's intent must carry the peer's nickname as its display name, which is
        // why the nickname is awaited above.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(AVChatActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(peer.getString("nickname"), call.getStringExtra(AVChatExtras.EXTRA_DISPLAY_NAME));
    }

    /**
     * Types the text and taps send without waiting; callers poll for the outcome.
     */
    private static void send(ChatActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.edit_text)).setText(text);
        activity.findViewById(R.id.send).performClick();
    }

    @Test
    public void aTextToANonFriendFailsAndShowsTheAddFriendBar() {
        // Unlike peer, stranger is not befriended with me.
        JSONObject stranger = newUser("stranger");
        login(me);
        ChatActivity activity = open(stranger);
        View bar = activity.findViewById(R.id.is_friend_rela);
        TextView add = activity.findViewById(R.id.add_friend_tv);
        send(activity, "hello?");
        // The failed send must also show the add-friend bar, with its button label.
        TestServer.waitFor(() -> last(activity).getStatus() == MsgStatusEnum.fail && bar.getVisibility() == View.VISIBLE
                && "+ 好友".contentEquals(add.getText()));
        add.performClick();
        // Tapping the button changes its label and sets the server-side friend state between me
        // and stranger to 2; the test waits for both.
        TestServer.waitFor(() -> "已发送".contentEquals(add.getText()) && ChatTestSupport.friendState(me, stranger) == 2);
        // The stranger accepts through a direct server call that names me's uid, without a second
        // app session.
        ChatTestSupport.post(stranger, "agreeAddFriend", "{\"uid\":" + uid(me) + "}");
        send(activity, "friends now");
        // Once they are friends, the next send succeeds and the bar is hidden.
        TestServer.waitFor(() -> last(activity).getStatus() == MsgStatusEnum.success && bar.getVisibility() == View.GONE);
    }

    @Test
    public void aTextToSomeoneWhoBlockedMeShowsTheBlacklistTip() {
        // Peer blocks me on the server before the chat opens.
        ChatTestSupport.post(peer, "addUserBlack", "{\"uid\":" + uid(me) + "}");
        login(me);
        ChatActivity activity = open();
        send(activity, "anyone there?");
        String tip = activity.getString(R.string.black_list_send_tip);
        TestServer.waitFor(() -> last(activity) != null && last(activity).getMsgType() == MsgTypeEnum.tip
                && tip.equals(last(activity).getContent()));
        // The tip is added after the sent text, so the text is second to last, and it still has
        // status success.
        IMMessage sent = activity.getItems().get(activity.getItems().size() - 2);
        assertEquals("anyone there?", sent.getContent());
        assertEquals(MsgStatusEnum.success, sent.getStatus());
    }

    /**
     * Keeps the index of the last item with this content. If nothing matches, position stays -1,
     * findViewHolderForAdapterPosition returns null and the long-press step throws.
     */
    private static void longPressAndChoose(ChatActivity activity, String content, String action) {
        int position = -1;
        for (int i = 0; i < activity.getItems().size(); i++) {
            if (content.equals(activity.getItems().get(i).getContent())) position = i;
        }
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.scrollToPosition(position);
        // The always-true wait sits between the scroll and the holder lookup. The lookup returns
        // null for a position whose row is not laid out yet.
        TestServer.waitFor(() -> true);
        // Long-presses the TextView showing the content inside that row. The menu it opens is
        // taken as the latest dialog, and its actions are matched by their exact text, spaces
        // included.
        find(list.findViewHolderForAdapterPosition(position).itemView, content).performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        clickText(menu.getWindow().getDecorView(), action);
        TestServer.waitFor(() -> true);
    }

    private static void clickText(View view, String text) {
        find(view, text).performClick();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null if none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean listed(ChatActivity activity, String content) {
        // True if any listed message has exactly this content.
        for (IMMessage m : activity.getItems()) if (content.equals(m.getContent())) return true;
        return false;
    }

    @Test
    public void longPressCopiesRevokesAndDeletes() {
        login(me);
        ChatActivity activity = open();
        for (String text : new String[]{"first", "second"}) {
            ((EditText) activity.findViewById(R.id.edit_text)).setText(text);
            activity.findViewById(R.id.send).performClick();
        }
        // Only the last message's status is checked, but both texts must be listed before the
        // long-press steps.
        TestServer.waitFor(() -> listed(activity, "second") && last(activity).getStatus() == MsgStatusEnum.success);
        longPressAndChoose(activity, "first", "复 制");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the message text into the clipboard's primary clip.
        assertEquals("first", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        longPressAndChoose(activity, "first", "删 除");
        // Delete and revoke each remove the message from the list. Both are awaited because the
        // list updates later.
        TestServer.waitFor(() -> !listed(activity, "first"));
        longPressAndChoose(activity, "second", "撤 回");
        TestServer.waitFor(() -> !listed(activity, "second"));
    }

    /**
     * Presses at (10, 10), lets real time pass with Thread.sleep, then releases with an event time
     * of ms. Both the wall clock and the event times span the hold.
     */
    private static void hold(View panel, long ms) throws InterruptedException {
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        TestServer.waitFor(() -> true);
        Thread.sleep(ms);
        panel.dispatchTouchEvent(MotionEvent.obtain(0, ms, MotionEvent.ACTION_UP, 10, 10, 0));
        TestServer.waitFor(() -> true);
    }

    @Test
    public void voiceIsSentUnlessTooShort() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        login(me);
        ChatActivity activity = open();
        View panel = activity.findViewById(R.id.voice_panel);
        // A 100 ms hold must produce no message, even after another second of real time and a
        // wait.
        hold(panel, 100);
        Thread.sleep(1000);
        TestServer.waitFor(() -> true);
        assertTrue(activity.getItems().isEmpty());
        // A 1200 ms hold is sent as an audio message, so the too-short cut-off lies between 100
        // and 1200 ms.
        hold(panel, 1200);
        TestServer.waitFor(() -> last(activity) != null && last(activity).getMsgType() == MsgTypeEnum.audio);
    }

    /** Taps the button and, in the menu it opens, "从相册选择". */
    private static void fromAlbum(ChatActivity activity, int button) {
        activity.findViewById(button).performClick();
        // The button opens a BottomMenuDialog, which is polled for as the latest dialog.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomMenuDialog);
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The menu text can appear after the dialog does, so it is polled for as well.
        TestServer.waitFor(() -> find(menu, "从相册选择") != null);
        View row = find(menu, "从相册选择");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // Climbs from the text view to the row that is a direct child of the menu's RecyclerView,
        // and clicks that row.
        row.performClick();
    }

    private static void pickPicture(ChatActivity activity, int button, int count) {
        fromAlbum(activity, button);
        // Once the latest dialog is no longer the bottom menu, it is taken as the album picker.
        TestServer.waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof BottomMenuDialog));
        View album = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestServer.waitFor(() -> grid(album) != null && grid(album).getChildCount() > 0);
        grid(album).getChildAt(0).performClick();
        // The label shows one picked out of count, so count must match the limit the picker opened
        // with: 9 for send_img_ll and 1 for yhjf_ll in the test below.
        clickText(album, "完成(1/" + count + ")");
    }

    /**
     * Depth-first search that returns the first RecyclerView in the tree, or null.
     */
    private static RecyclerView grid(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = grid(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void picturesAndBurnAfterReadingAreSent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Writes a 40 by 30 PNG to the cache dir and registers it with TestMedia, so the album
        // grid has an item to pick.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TestMedia.provide(image, 0);
        login(me);
        ChatActivity activity = open();
        pickPicture(activity, R.id.send_img_ll, 9);
        TestServer.waitFor(() -> last(activity) != null && last(activity).getMsgType() == MsgTypeEnum.image);
        pickPicture(activity, R.id.yhjf_ll, 1);
        // The pick made through the second button must end as a message with a SnapChatAttachment.
        TestServer.waitFor(() -> last(activity).getAttachment() instanceof SnapChatAttachment);
    }

    @Test
    public void aPickedVideoIsSent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The file holds 256 zero bytes; the duration the chooser shows comes from the 15300
            // given to TestMedia.
            out.write(new byte[256]);
        }
        TestMedia.provide(video, 15300);
        login(me);
        ChatActivity activity = open();
        fromAlbum(activity, R.id.send_video_ll);
        // The video menu entry starts ChooseVideoActivity rather than a dialog, so that activity
        // is built from the started intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ChooseVideoActivity chooser = Robolectric.buildActivity(ChooseVideoActivity.class, intent).setup().visible().get();
        RecyclerView grid = chooser.findViewById(R.id.recyclerView);
        // Exactly one entry, the provided clip, must be listed.
        TestServer.waitFor(() -> grid.getChildCount() == 1);
        // The 15300 given to TestMedia is shown as 15.3s.
        assertEquals("15.3s", ((TextView) grid.getChildAt(0).findViewById(R.id.tvDuration)).getText().toString());
        grid.getChildAt(0).performClick();
        // The title bar's right button confirms the pick. The chat must then list a video message
        // with status success.
        chooser.findViewById(R.id.ivTitleBarRight).performClick();
        TestServer.waitFor(() -> last(activity) != null && last(activity).getMsgType() == MsgTypeEnum.video
                && last(activity).getStatus() == MsgStatusEnum.success);
    }
}

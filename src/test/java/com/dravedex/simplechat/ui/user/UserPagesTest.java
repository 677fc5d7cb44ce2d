/*
 * Robolectric tests of the user pages: profile editing, other users' home pages, fans, the space
 * album and videos, album permissions, daily sign-in, settings and third-party binding, plus
 * server rules checked through calls alone. Most tests log in, open a screen and then drive its
 * dialogs and pickers. Assertions often read fields of the JSONObject that login or newUser
 * returned, such as real_name, focus or videos, and waits on those fields end once the app's
 * requests have reached the server. Shared helpers keep the order of steps: tap idles the main
 * looper before each click, galleryPicture must run before pickFromAlbum so that the album has a
 * picture, and confirmUntil repeats a confirm until a condition holds.
 */
package com.dravedex.simplechat.ui.user;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.TestMedia;
import com.dravedex.simplechat.TestServer;
import com.dravedex.simplechat.bean.area.AreaPickHelper;
import com.dravedex.simplechat.tools.ChooseVideoActivity;
import com.dravedex.simplechat.tools.CropPhotoActivity;
import com.dravedex.simplechat.ui.home.home4.AreaPickerActivity;
import com.dravedex.simplechat.ui.chat.ChatActivity;
import com.dravedex.simplechat.widgets.dialog.ChooseInterestDialog;
import com.dravedex.simplechat.widgets.chatutils.config.preference.Preferences;
import com.dravedex.simplechat.widgets.utils.PersonManagerUtils;
import com.dravedex.simplechat.tools.UserManager;
import com.dravedex.simplechat.widgets.utils.FontSizeView;
import com.netease.nim.uikit.utils.SPUtils;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.privirix.core.widgets.bottomdialog.BottomMenuDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import backend.BackendServer;

import static com.dravedex.simplechat.ui.forum.ForumTestSupport.call;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.count;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.login;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.newUser;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.row;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.uid;
import static com.dravedex.simplechat.ui.user.UserTestSupport.fromMine;
import static com.dravedex.simplechat.ui.user.UserTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserPagesTest {
    /**
     * The backend from setUp; tests use it for SMS codes, file URLs, the files base URL and the
     * Qiniu domain.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    private static String text(android.app.Activity a, int id) {
        // Reads a TextView's text as a String, so the waits below can compare it with equals.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** My profile shows; birthday, phone (SMS code) and real name (both ID photos) change through their dialogs. */
    @Test
    public void profileShowsAndIsEdited() throws Exception {
        JSONObject me = login();
        PersonInfoActivity info = fromMine(0, PersonInfoActivity.class);
        // Waiting for the nickname shows the profile has loaded from the server before any row is
        // tapped.
        TestServer.waitFor(() -> me.getString("nickname").equals(text(info, R.id.user_name_tv)));
        // Puts a picture in the image store first, so the album chooser opened later has one to
        // pick.
        galleryPicture(info);
        // Grants camera and storage permissions up front, so the pickers go on without a
        // permission prompt.
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        tap(info.findViewById(R.id.birthday_rela));
        Dialog birthday = ShadowDialog.getLatestDialog();
        java.util.Calendar date = java.util.Calendar.getInstance();
        // Calendar months count from zero, so MARCH with day 5 is expected to show as
        // "1990-03-05".
        date.set(1990, java.util.Calendar.MARCH, 5);
        ((com.dravedex.simplechat.widgets.TimePickerView) birthday.findViewById(R.id.pickerView)).setDate(date);
        tap(birthday.findViewById(R.id.ivConfirm));
        TestServer.waitFor(() -> "1990-03-05".equals(text(info, R.id.user_birthday_tv)));

        // Builds a new number from the user's own phone: the first three characters become "137",
        // so "13812345678" becomes "13712345678".
        String phone = "137" + me.getString("phone").substring(3);
        tap(info.findViewById(R.id.telephoe_rela));
        Dialog tel = ShadowDialog.getLatestDialog();
        ((EditText) tel.findViewById(R.id.etPhone)).setText(phone);
        tap(tel.findViewById(R.id.tvCaptcha));
        // Waits until the server has issued a code for the new number, then types that code into
        // the dialog.
        TestServer.waitFor(() -> server.smsCode(phone, 3) != null);
        ((EditText) tel.findViewById(R.id.etCaptcha)).setText(server.smsCode(phone, 3));
        tap(tel.findViewById(R.id.ivConfirm));
        TestServer.waitFor(() -> phone.equals(text(info, R.id.user_phone_tv)));

        tap(info.findViewById(R.id.rela_name_rela));
        Dialog auth = ShadowDialog.getLatestDialog();
        ((EditText) auth.findViewById(R.id.rela_name_tv)).setText("张三");
        ((EditText) auth.findViewById(R.id.card_number_et)).setText("11010519900305123X");
        tap(auth.findViewById(R.id.ivCardFront));
        pickFromAlbum();
        // With only the front photo picked, confirming should bring up the toast that asks for the
        // back photo.
        confirmUntil(auth, () -> "请选择证件背面照".equals(ShadowToast.getTextOfLatestToast()));
        tap(auth.findViewById(R.id.ivCardBack));
        pickFromAlbum();
        // After the back photo, confirming repeats until the server record carries the real name.
        confirmUntil(auth, () -> "张三".equals(me.getString("real_name")));
        // The back photo's URL starting with the server's files base shows it was uploaded to the
        // test backend.
        assertTrue(me.getJSONObject("id_card").getString("back").startsWith(server.filesBaseUrl()));
    }

    /** Nickname, sign and avatar, background, sex, area and interests, each through its own dialog; the bank cards open. */
    @Test
    public void profileDialogsSaveEachField() throws Exception {
        JSONObject me = login();
        PersonInfoActivity info = fromMine(0, PersonInfoActivity.class);
        TestServer.waitFor(() -> me.getString("nickname").equals(text(info, R.id.user_name_tv)));
        galleryPicture(info);
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        tap(info.findViewById(R.id.edit_img));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.etNickname)).setText("新昵称");
        ((EditText) edit.findViewById(R.id.etSign)).setText("新签名");
        tap(edit.findViewById(R.id.rlSelectAvatar));
        pickFromAlbum();
        // Picking an avatar opens CropPhotoActivity; the crop must finish before confirm, or the
        // avatar has no upload to send.
        CropPhotoActivity crop = started(info, CropPhotoActivity.class);
        com.dravedex.simplechat.tools.PictureToolsTest.crop(crop);
        tap(edit.findViewById(R.id.ivConfirm));
        // Nickname and sign are waited on together, because both are saved by the one confirm.
        TestServer.waitFor(() -> "新昵称".equals(text(info, R.id.user_name_tv)) && "新签名".equals(text(info, R.id.tvSign)));
        assertTrue(me.getString("avatar").startsWith(server.filesBaseUrl()));

        tap(info.findViewById(R.id.ivBackground));
        pickFromAlbum();
        // Null-checked, because set_img stays unset until the background upload completes.
        TestServer.waitFor(() -> me.getString("set_img") != null && me.getString("set_img").startsWith(server.filesBaseUrl()));

        tap(info.findViewById(R.id.sex_rela));
        Dialog sex = ShadowDialog.getLatestDialog();
        // Picks row 1 of the sex list; the profile is then expected to show "女".
        tap(row(sex.findViewById(R.id.recyclerView), 1));
        tap(sex.findViewById(R.id.ivConfirm));
        TestServer.waitFor(() -> "女".equals(text(info, R.id.user_sex_tv)));

        tap(info.findViewById(R.id.location_rela));
        Dialog address = ShadowDialog.getLatestDialog();
        tap(address.findViewById(R.id.llChooseArea));
        AreaPickerActivity picker = started(info, AreaPickerActivity.class);
        // Waits for the area data to load before confirming, so the picker returns a chosen area.
        TestServer.waitFor(AreaPickHelper::hasData);
        tap(picker.findViewById(R.id.ivConfirm));
        tap(address.findViewById(R.id.ivConfirm));
        // The shown location must be non-empty and equal the server's province joined directly to
        // its city.
        TestServer.waitFor(() -> !text(info, R.id.user_location_tv).isEmpty()
                && text(info, R.id.user_location_tv).equals(me.getString("province") + me.getString("city")));

        tap(info.findViewById(R.id.love_rela));
        // Waits for the interest dialog itself, since another dialog may still be the latest when
        // the tap returns.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChooseInterestDialog);
        Dialog interests = ShadowDialog.getLatestDialog();
        tap(row(interests.findViewById(R.id.recyclerView), 0));
        tap(interests.findViewById(R.id.ivConfirm));
        TestServer.waitFor(() -> !text(info, R.id.user_love_tv).isEmpty()
                && text(info, R.id.user_love_tv).equals(me.getString("interest_text")));

        tap(info.findViewById(R.id.bank_rela));
        BankListActivity bank = started(info, BankListActivity.class);
        // The bank list shows its right title button; tapping it should open a dialog that has a
        // close image.
        assertEquals(android.view.View.VISIBLE, bank.findViewById(R.id.ivTitleBarRight).getVisibility());
        tap(bank.findViewById(R.id.ivTitleBarRight));
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.cance_img) != null);
        ShadowDialog.getLatestDialog().dismiss();
        // The left title button finishes the bank list.
        tap(bank.findViewById(R.id.ivTitleBarLeft));
        assertTrue(bank.isFinishing());
    }

    /** Taps the dialog's confirm, and again after each answer it gets (a photo may still be uploading), until done holds. */
    private static void confirmUntil(Dialog dialog, java.util.function.BooleanSupplier done) {
        // Clears old toasts, so an earlier message isn't taken as the answer to this confirm.
        ShadowToast.reset();
        tap(dialog.findViewById(R.id.ivConfirm));
        TestServer.waitFor(() -> {
            // Each waitFor poll checks done first; a new toast means the dialog answered without
            // finishing, so it is cleared and confirm is tapped again. For example, a toast about
            // a photo still uploading leads to one more tap on the next poll.
            if (done.getAsBoolean()) return true;
            if (ShadowToast.getTextOfLatestToast() != null) {
                ShadowToast.reset();
                tap(dialog.findViewById(R.id.ivConfirm));
            }
            return false;
        });
    }

    /** Clicks once the main looper is idle (ButterKnife lets a click through only after the last one's turn ends). */
    private static void tap(android.view.View view) {
        // Idles first, so anything queued by the previous click has run before this click is
        // delivered.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Puts one picture into the device's image store, as the album lists it. */
    private static void galleryPicture(Context context) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "me.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Inserts a row for "me.png"; the DATA column queried next gives the file path that row
        // points to.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A one-slot array lets the path be set inside the try block and still be read by the
        // lambda below.
        String[] path = new String[1];
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            path[0] = c.getString(0);
        }
        // Creates the parent folders, because the path may point into a directory that doesn't
        // exist yet.
        new File(path[0]).getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(path[0])) {
            // Writes a real 40 by 30 PNG, so anything that decodes the picked file gets a valid
            // image.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Makes opening the content URI return the file's bytes, so upload code that reads through
        // the resolver finds the picture.
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new java.io.FileInputStream(path[0]);
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        });
    }

    /** In the menu of PicChooser: "from the album", then the first picture, then confirm. */
    private static void pickFromAlbum() {
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomMenuDialog);
        Dialog menu = ShadowDialog.getLatestDialog();
        // Row 1 of the menu is the album entry; after it, the album dialog replaces the menu as
        // the latest dialog.
        row(menu.findViewById(R.id.recyclerView), 1).performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != menu);
        // The album's layout is reached by position: child 1 of its root is the picture grid, and
        // child 1 of the bar at child 0 is the confirm button.
        ViewGroup album = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        row((RecyclerView) album.getChildAt(1), 0).performClick();
        ((ViewGroup) album.getChildAt(0)).getChildAt(1).performClick();
    }

    /** Follow, block and unblock from a home page; the blacklist lists the blocked user; their videos are read-only. */
    @Test
    public void homePageFollowsAndBlocks() {
        JSONObject me = login();
        JSONObject other = newUser();
        PersonHomePageActivity page = Robolectric.buildActivity(PersonHomePageActivity.class,
                new android.content.Intent().putExtra("userId", uid(other))).setup().get();
        TestServer.waitFor(() -> other.getString("nickname").equals(text(page, R.id.nick_name_tv)));
        tap(page.findViewById(R.id.focus_tv));
        // Following is checked on the server record: my focus list must contain the other user's
        // uid.
        TestServer.waitFor(() -> me.getJSONArray("focus") != null && me.getJSONArray("focus").contains(other.getIntValue("uid")));
        tap(page.findViewById(R.id.black_img));
        // Blocking adds exactly one entry to my black list.
        TestServer.waitFor(() -> me.getJSONArray("black") != null && me.getJSONArray("black").size() == 1);

        // Opens the settings through fromMine to reach the blacklist; the one blocked user should
        // be its only row.
        SetActivity set = fromMine(12, SetActivity.class);
        set.findViewById(R.id.black_list_rela).performClick();
        BlackListActivity black = started(set, BlackListActivity.class);
        RecyclerView list = black.findViewById(R.id.rv_list);
        TestServer.waitFor(() -> count(list) == 1);

        // The same block button unblocks while the home page is still open.
        tap(page.findViewById(R.id.black_img));
        TestServer.waitFor(() -> me.getJSONArray("black").isEmpty());

        tap(page.findViewById(R.id.person_show_tv));
        PersonShowActivity show = started(page, PersonShowActivity.class);
        tap(show.findViewById(R.id.video_ll));
        SpaceVideoActivity theirs = started(show, SpaceVideoActivity.class);
        // On another user's videos the upload button and the manage bar are hidden.
        assertEquals(android.view.View.GONE, theirs.findViewById(R.id.btn_right).getVisibility());
        assertEquals(android.view.View.GONE, theirs.findViewById(R.id.first_ll).getVisibility());
    }

    /** Another user's home page lists their posts; ask to be friends, set a remark, delete the friend. */
    @Test
    public void homePageFriendRemarkAndPosts() {
        JSONObject me = login();
        JSONObject other = newUser();
        com.dravedex.simplechat.ui.forum.ForumTestSupport.post(other, "their post", "1");
        android.content.Intent intent = new android.content.Intent().putExtra("userId", uid(other));
        PersonHomePageActivity page = Robolectric.buildActivity(PersonHomePageActivity.class, intent).setup().visible().get();
        TextView add = page.findViewById(R.id.add_friend_tv);
        // "+ 好友" on the button shows the friend state has loaded before it is tapped.
        TestServer.waitFor(() -> "+ 好友".contentEquals(add.getText()));
        // Passes once any fragment of the page lists at least one row, which shows the other
        // user's post appears on their home page.
        TestServer.waitFor(() -> {
            for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && count(f.getView().findViewById(R.id.rv_list)) > 0) return true;
            }
            return false;
        });
        tap(add);
        TestServer.waitFor(() -> "已发送".contentEquals(add.getText()));
        // The other user accepts through the server; a new home page is then built so that it
        // loads the friend state fresh.
        call(other, "agreeAddFriend", "uid", uid(me));

        PersonHomePageActivity again = Robolectric.buildActivity(PersonHomePageActivity.class, intent).setup().visible().get();
        TextView remove = again.findViewById(R.id.add_friend_tv);
        TestServer.waitFor(() -> "取消好友".contentEquals(remove.getText()));
        tap(again.findViewById(R.id.edit_remark_image));
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.friend_remarks_et)).setText("老同学");
        tap(remark.findViewById(R.id.sure_commit_img));
        // Reads the friend list from the server; the remark is expected in the friend's nickname
        // field.
        TestServer.waitFor(() -> "老同学".equals(call(me, "getFriendList").getJSONObject("data")
                .getJSONArray("friends_list").getJSONObject(0).getString("nickname")));
        tap(remove);
        // Deleting the friend turns the same button back to "+ 好友", and the server's friend list
        // is then empty.
        TestServer.waitFor(() -> "+ 好友".contentEquals(remove.getText()));
        assertTrue(call(me, "getFriendList").getJSONObject("data").getJSONArray("friends_list").isEmpty());
    }

    /** My fans list; a fan is followed back, a followed fan unfollowed. */
    @Test
    public void fansListFollowsBack() {
        JSONObject me = login();
        JSONObject fan = newUser(), friend = newUser();
        call(fan, "userFocusSet", "uid", uid(me));
        call(friend, "userFocusSet", "uid", uid(me));
        call(me, "userFocusSet", "uid", uid(friend));
        MyFansListActivity fans = Robolectric.buildActivity(MyFansListActivity.class).setup().get();
        RecyclerView list = fans.findViewById(R.id.rv_list);
        // Two rows show the list has loaded both fans.
        TestServer.waitFor(() -> rows(list) == 2);
        fanButton(list, fan).performClick();
        // Following back puts the fan's uid in my focus list, and the row's button text then
        // changes.
        TestServer.waitFor(() -> me.getJSONArray("focus").contains(fan.getIntValue("uid")));
        TestServer.waitFor(() -> "取消关注".equals(fanButton(list, fan).getText().toString()));
        fanButton(list, friend).performClick();
        TestServer.waitFor(() -> !me.getJSONArray("focus").contains(friend.getIntValue("uid")));
    }

    /** Rows of data, without the adapter's empty or load-more view. */
    private static int rows(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static TextView fanButton(RecyclerView list, JSONObject fan) {
        // Finds the fan's row by the nickname it shows rather than by position, and looks it up
        // again on each call. It throws AssertionError if no row matches.
        for (int i = 0; i < rows(list); i++) {
            if (fan.getString("nickname").equals(((TextView) row(list, i).findViewById(R.id.friend_name_tv)).getText().toString())) {
                return row(list, i).findViewById(R.id.add_emoj_tv);
            }
        }
        throw new AssertionError("no row for " + fan.getString("nickname"));
    }

    /** Photos added to the space album show by month; two picked in manage mode are deleted, not one picked before leaving it. */
    @Test
    public void albumPhotosUploadAndDelete() {
        JSONObject me = login();
        SpaceImageActivity photos = Robolectric.buildActivity(SpaceImageActivity.class,
                new android.content.Intent().putExtra("userId", uid(me))).setup().get();
        RecyclerView months = photos.findViewById(R.id.rv_list);
        // Uploads three photos through the presenter; they are expected to show as one month row.
        photos.getPresenter().uploadUserMorePic(new JSONArray().put(server.fileUrl("a.jpg"))
                .put(server.fileUrl("b.jpg")).put(server.fileUrl("c.jpg")));
        TestServer.waitFor(() -> rows(months) == 1);
        // Outside manage mode a tap opens the image browser at the tapped index, so item 2 gives
        // select_position 2.
        row(row(months, 0).findViewById(R.id.rv_image_list), 2).performClick();
        assertEquals(2, started(photos, com.dravedex.simplechat.tools.BrowseImageActivity.class).getIntent().getIntExtra("select_position", -1));

        assertEquals(android.view.View.GONE, photos.findViewById(R.id.second_ll).getVisibility()); // 删除 only in manage mode
        photos.findViewById(R.id.bulk_manage_tv).performClick();
        // Picks item 2 in manage mode; leaving the mode below should drop this pick, so only the
        // next two picks are deleted.
        row(row(months, 0).findViewById(R.id.rv_image_list), 2).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        photos.findViewById(R.id.ll_more).performClick(); // leaving manage mode drops that pick
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        photos.findViewById(R.id.bulk_manage_tv).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // The grid is looked up again, because the month row's inner list may be a new view after
        // the mode changes.
        RecyclerView grid = row(months, 0).findViewById(R.id.rv_image_list);
        row(grid, 0).performClick();
        row(grid, 1).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        photos.findViewById(R.id.second_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        // Three photos minus the two deleted leaves one on the server.
        TestServer.waitFor(() -> me.getJSONArray("photos").size() == 1);
    }

    /** A video from the gallery goes up through Qiniu to my space videos, plays, and two are deleted; the personal video. */
    @Test
    public void videosUploadPlayAndDelete() throws Exception {
        JSONObject me = login();
        // Saves the uid as the chat account, ahead of the upload flow.
        Preferences.saveUserAccount(uid(me));
        // One video is seeded through the server, so the month list has a row before the upload
        // starts.
        call(me, "uploadUserVideo", "videos", new com.alibaba.fastjson.JSONArray().fluentAdd(server.fileUrl("old.mp4")));
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        java.nio.file.Files.write(clip.toPath(), "not really a video".getBytes());
        // Registers the clip file with TestMedia, so the gallery and the video pickers can offer
        // it.
        TestMedia.provide(clip, 5000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        SpaceAlbumActivity album = fromMine(6, SpaceAlbumActivity.class);
        tap(album.findViewById(R.id.video_ll));
        SpaceVideoActivity videos = started(album, SpaceVideoActivity.class);
        RecyclerView months = videos.findViewById(R.id.rv_video_list);
        TestServer.waitFor(() -> rows(months) == 1);
        assertEquals(android.view.View.VISIBLE, videos.findViewById(R.id.btn_right).getVisibility());
        tap(videos.findViewById(R.id.btn_right));
        pickVideo(videos);
        TestServer.waitFor(() -> me.getJSONArray("videos").size() == 2);
        // The new video is last in the server's array; its URL must be under the Qiniu domain and
        // end in ".mp4".
        String url = me.getJSONArray("videos").getJSONObject(1).getString("pic");
        assertTrue(url.startsWith(server.qiniuDomain() + "/") && url.endsWith(".mp4"));
        RecyclerView grid = row(months, 0).findViewById(R.id.rv_image_list);
        TestServer.waitFor(() -> count(grid) == 2);

        // Tapping grid row 0 plays the uploaded video's URL, so the grid shows the newer video
        // first.
        tap(row(grid, 0));
        android.content.Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals("com.dravedex.simplechat.ui.forum.ForumVideoPlayActivity", play.getComponent().getClassName());
        assertEquals(url, play.getStringExtra("url"));

        assertEquals(android.view.View.GONE, videos.findViewById(R.id.second_ll).getVisibility());
        tap(videos.findViewById(R.id.bulk_manage_tv));
        // Looked up again after entering manage mode, for the same reason as with the photo grid.
        RecyclerView selecting = row(months, 0).findViewById(R.id.rv_image_list);
        tap(row(selecting, 0));
        tap(row(selecting, 1));
        tap(videos.findViewById(R.id.second_ll));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv));
        // Both videos are picked and deleted, so the server's list ends empty.
        TestServer.waitFor(() -> me.getJSONArray("videos").isEmpty());

        PersonInfoActivity info = fromMine(0, PersonInfoActivity.class);
        TestServer.waitFor(() -> me.getString("nickname").equals(text(info, R.id.user_name_tv)));
        tap(info.findViewById(R.id.video_show_rela));
        Dialog edit = ShadowDialog.getLatestDialog();
        tap(edit.findViewById(R.id.play_video_rela));
        pickVideo(info);
        tap(edit.findViewById(R.id.ivConfirm));
        // The personal video is set through the profile dialog and is uploaded under the files
        // base URL.
        TestServer.waitFor(() -> me.getString("personal_video") != null && me.getString("personal_video").startsWith(server.filesBaseUrl()));
    }

    /** In VideoChooser's menu: "from the album", then the first video of ChooseVideoActivity, then confirm. */
    private static void pickVideo(android.app.Activity from) {
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomMenuDialog);
        // Row 1 of the menu is the album entry, which opens ChooseVideoActivity.
        tap(row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 1));
        ChooseVideoActivity chooser = started(from, ChooseVideoActivity.class);
        tap(row(chooser.findViewById(R.id.recyclerView), 0));
        // The right title button confirms the choice.
        tap(chooser.findViewById(R.id.ivTitleBarRight));
    }

    /** Who may see my photos (friends only, then a question), set on the permission screen that the album opens. */
    @Test
    public void albumPermissionIsSetFromThePhotos() {
        JSONObject me = login();
        JSONObject friend = newUser(), stranger = newUser();
        // Me and friend become friends through the server, while stranger stays a stranger.
        call(friend, "requestAddFriend", "uid", uid(me));
        call(me, "agreeAddFriend", "uid", uid(friend));
        SpaceImageActivity photos = Robolectric.buildActivity(SpaceImageActivity.class,
                new android.content.Intent().putExtra("userId", uid(me))).setup().get();
        tap(photos.findViewById(R.id.permission_set_tv));
        PermissionSetActivity set = started(photos, PermissionSetActivity.class);
        RecyclerView modes = set.findViewById(R.id.rv_set_list);
        // Waits until the permission screen lists all five modes.
        TestServer.waitFor(() -> rows(modes) == 5);
        // Row 2 is expected to make the album visible to friends only: the stranger gets 403 and
        // the friend 200.
        tap(row(modes, 2).findViewById(R.id.question_rela));
        tap(set.findViewById(R.id.tv_right));
        // Polls the server, because saving happens after the screen's request returns.
        TestServer.waitFor(() -> photos(stranger, me, null) == 403);
        assertEquals(200, photos(friend, me, null));

        tap(row(modes, 3).findViewById(R.id.question_rela));
        Dialog question = ShadowDialog.getLatestDialog();
        ((EditText) question.findViewById(R.id.set_question_et)).setText("我的猫叫什么");
        ((EditText) question.findViewById(R.id.set_question_answer_et)).setText("咪咪");
        tap(question.findViewById(R.id.sure_question_img));
        TestServer.waitFor(() -> photos(stranger, me, "咪咪") == 200);
        // A wrong answer is refused even for a friend, so once the question mode is set it applies
        // to every viewer.
        assertEquals(403, photos(friend, me, "旺财"));
    }

    /** From the home tab, today's sign-in gives the gold of day one, task buttons go to their pages, the plan is saved. */
    @Test
    public void dailySignAndPlan() {
        JSONObject me = login();
        com.dravedex.simplechat.ui.MainActivity main = Robolectric.buildActivity(com.dravedex.simplechat.ui.MainActivity.class).setup().get();
        // Idles so that the home fragments have views before the sign button is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.dravedex.simplechat.ui.home.Home1Fragment) f.getView().findViewById(R.id.home1Sign).performClick();
        }
        DailySignAndPlanActivity activity = started(main, DailySignAndPlanActivity.class);
        DailySignFragment sign = (DailySignFragment) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView days = sign.getView().findViewById(R.id.rvSignRecords);
        TestServer.waitFor(() -> count(days) == 7);
        row(days, 0).performClick();
        // Signing row 0, the first day, is expected to leave the new user with 5 gold.
        TestServer.waitFor(() -> me.getIntValue("gold") == 5);
        RecyclerView tasks = sign.getView().findViewById(R.id.rvMission);
        TestServer.waitFor(() -> count(tasks) == 5);
        // Task 0 opens the post editor and task 2 opens MainActivity; each check reads the intent
        // the tap started.
        row(tasks, 0).findViewById(R.id.tvGo).performClick();
        assertEquals("com.dravedex.simplechat.ui.forum.ForumPostActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        row(tasks, 2).findViewById(R.id.tvGo).performClick();
        assertEquals(com.dravedex.simplechat.ui.MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The plan page is the second fragment; its saved text is checked on the server as
        // dayPlan.
        PlanFragment plan = (PlanFragment) activity.getSupportFragmentManager().getFragments().get(1);
        ((TextView) plan.getView().findViewById(R.id.etDayPlan)).setText("跑步");
        plan.getView().findViewById(R.id.tvSavePlan).performClick();
        TestServer.waitFor(() -> me.getJSONObject("plan") != null && "跑步".equals(me.getJSONObject("plan").getString("dayPlan")));
    }

    /** Settings open the general settings, the font size saved is read back, and log out works. */
    @Test
    public void settingsFontSizeAndLogout() {
        login();
        SetActivity set = fromMine(12, SetActivity.class);
        set.findViewById(R.id.general_set_rela).performClick();
        GeneralSetActivity general = started(set, GeneralSetActivity.class);
        general.findViewById(R.id.font_size_set_rela).performClick();
        FontSizeSetActivity font = started(general, FontSizeSetActivity.class);
        TextView preview = font.findViewById(R.id.tv_font_size1);
        float before = preview.getTextSize();
        ((FontSizeView) font.findViewById(R.id.fsv_font_size)).setProgress(3);
        assertTrue(preview.length() > 0 && preview.getTextSize() > before); // the sample text grows
        font.findViewById(R.id.ivTitleBarLeft).performClick();
        // Leaving the screen saves the scale 1.25 under the font-size key; a new screen reads it
        // back as progress 3.
        assertEquals(1.25f, (float) SPUtils.get(font, "字体大小调整", 0f), 0.001f);
        FontSizeSetActivity again = Robolectric.buildActivity(FontSizeSetActivity.class).setup().get();
        assertEquals(3, ((FontSizeView) again.findViewById(R.id.fsv_font_size)).getProgress());

        set.findViewById(R.id.logout_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming the logout dialog clears the login in UserManager.
        dialog.findViewById(R.id.ok_tv).performClick();
        assertFalse(UserManager.instance().isLogin());
    }

    /** The chat background picked in the general settings shows in a chat; the emoji list opens. */
    @Test
    public void chatBackgroundShowsInChatAndEmojiListOpens() {
        JSONObject me = login();
        SetActivity set = fromMine(12, SetActivity.class);
        set.findViewById(R.id.general_set_rela).performClick();
        GeneralSetActivity general = started(set, GeneralSetActivity.class);
        tap(general.findViewById(R.id.chat_bg_set_rela));
        ChatBackGroundActivity background = started(general, ChatBackGroundActivity.class);
        tap(background.findViewById(R.id.set_bg_rela));
        ChatChoiceBgActivity choice = started(background, ChatChoiceBgActivity.class);
        RecyclerView colours = choice.findViewById(R.id.rv_list);
        // Picks colour row 2; an opened chat must then show that colour as its background.
        tap(row(colours, 2));

        PersonManagerUtils.startChatActivity(general, uid(newUser()), "peer");
        ChatActivity chat = started(general, ChatActivity.class);
        android.graphics.drawable.Drawable shown = chat.findViewById(R.id.message_activity_background).getBackground();
        assertEquals(android.graphics.Color.parseColor("#375c7f"), ((android.graphics.drawable.ColorDrawable) shown).getColor());

        tap(general.findViewById(R.id.emoj_set_rela));
        EmojListActivity emoji = started(general, EmojListActivity.class);
        // The emoji list is expected to show seven rows.
        assertEquals(7, count(emoji.findViewById(R.id.rv_emoj_list)));
    }

    /** Third-party binding: a bound WeChat is said to be bound; the server binds an openid once. */
    @Test
    public void thirdPartyBinding() {
        JSONObject me = login();
        // Marks WeChat as bound on the server record before the screen loads its bind state.
        me.put("is_weixin_bind", 1);
        ThirdPartyBindActivity bind = fromMine(11, ThirdPartyBindActivity.class);
        TestServer.waitFor(() -> {
            // The click repeats on every poll, because the bind state may not have loaded when the
            // first tap lands.
            bind.findViewById(R.id.llBindWeChat).performClick();
            return "已绑定微信".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals(200, call(me, "bindThirdParty", "openid", "ali-1", "type", 2).getIntValue("code"));
        // An openid can be bound only once: a second user binding the same one gets 400.
        assertEquals(400, call(newUser(), "bindThirdParty", "openid", "ali-1", "type", 2).getIntValue("code"));
    }

    /** Rules: who may see an album (private, public, friends, a question, some friends). */
    @Test
    public void albumVisibilityFollowsPermission() {
        JSONObject owner = newUser(), friend = newUser(), stranger = newUser();
        call(friend, "requestAddFriend", "uid", uid(owner));
        call(owner, "agreeAddFriend", "uid", uid(friend));
        call(owner, "uploadUserPhoto", "pics", new com.alibaba.fastjson.JSONArray().fluentAdd(server.fileUrl("p.jpg")));

        // Before any setting the album is open to anyone, so even a stranger gets 200.
        assertEquals(200, photos(stranger, owner, null));
        // auth_type 1 leaves only the owner able to see it.
        call(owner, "setUserAuth", "type", 3, "auth_type", 1);
        assertEquals(403, photos(friend, owner, null));
        assertEquals(200, photos(owner, owner, null));
        call(owner, "setUserAuth", "type", 3, "auth_type", 3);
        assertEquals(200, photos(friend, owner, null));
        assertEquals(403, photos(stranger, owner, null));
        // auth_type 4 needs the set answer: a wrong answer gets 403 and the right one 200.
        call(owner, "setUserAuth", "type", 3, "auth_type", 4, "problem", "我的猫叫什么", "answer", "咪咪");
        assertEquals(403, photos(stranger, owner, "旺财"));
        assertEquals(200, photos(stranger, owner, "咪咪"));
        // auth_type 5 lets only the listed uids through, so the friend is refused; the friend can
        // still read the videos.
        call(owner, "setUserAuth", "type", 3, "auth_type", 5, "uids", new com.alibaba.fastjson.JSONArray().fluentAdd(uid(stranger)));
        assertEquals(200, photos(stranger, owner, null));
        assertEquals(403, photos(friend, owner, null));
        assertEquals(200, videos(friend, owner));
    }

    private static int photos(JSONObject viewer, JSONObject owner, String answer) {
        // Sends an empty answer when none is given, and returns only the response code, not the
        // photo data.
        return call(viewer, "getUserPhotoList", "uid", uid(owner), "answer", answer == null ? "" : answer).getIntValue("code");
    }

    private static int videos(JSONObject viewer, JSONObject owner) {
        return call(viewer, "getUserVideoList", "uid", uid(owner)).getIntValue("code");
    }

    /** Rules: a day signed can't be signed again, and days in a row raise the day of the week. */
    @Test
    public void signInOncePerDayInARow() {
        JSONObject me = newUser();
        java.time.LocalDate today = java.time.LocalDate.now();
        // Seeds sign-ins for the two days before today, so today would be the third day in a row.
        me.put("sign_days", new com.alibaba.fastjson.JSONArray().fluentAdd(today.minusDays(2).toString()).fluentAdd(today.minusDays(1).toString()));
        JSONObject config = call(me, "getUserTaskData").getJSONObject("data").getJSONObject("sign_config");
        assertEquals(0, config.getIntValue("is_sign"));
        // The third day in the week's list is not yet signed.
        assertEquals(0, config.getJSONArray("list").getJSONObject(2).getIntValue("sign"));
        assertEquals(10, call(me, "setUserSign").getJSONObject("data").getIntValue("gold"));
        JSONObject again = call(me, "setUserSign");
        // A second sign-in the same day is refused, and the gold stays at the 10 gained from the
        // first.
        assertTrue(again.getIntValue("code") != 200);
        assertEquals(10, me.getIntValue("gold"));
    }
}

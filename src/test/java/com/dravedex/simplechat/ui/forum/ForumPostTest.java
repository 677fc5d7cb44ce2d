/*
 * Drives ForumPostActivity through a whole post on Robolectric. login() gives a fresh signed-in
 * user. A PNG is put into the media store so the album has a picture. The test picks that picture
 * through the bottom menu and the album dialog, picks the first topic in ChooseTopicActivity, then
 * types text and posts. Once the activity finishes, it reads the feed and the stored means records
 * back from the server. Every step waits with TestServer.waitFor, because dialogs, lists and the
 * post reply arrive later on the looper.
 */
package com.dravedex.simplechat.ui.forum;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.TestServer;

import org.junit.Before;
import org.privirix.core.widgets.bottomdialog.BottomMenuDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import static com.dravedex.simplechat.ui.forum.ForumTestSupport.call;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.login;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForumPostTest {

    @Before
    public void setUp() {
        // Brings up the test backend before each test; the final check in this file reads its
        // stored means records through TestServer.start().
        TestServer.start();
    }

    /** Puts one picture file into the device's image store, as the album lists it. */
    static void galleryPicture(android.content.Context context) throws Exception {
        // A media store row is inserted first so that the provider assigns the DATA path; the file
        // can only be written once that path is known.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "gallery.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        android.net.Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        String path;
        // Reads back the path the provider chose for the new row.
        try (android.database.Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            path = c.getString(0);
        }
        // The folder under that path may not exist yet, and FileOutputStream would fail without
        // it.
        new java.io.File(path).getParentFile().mkdirs();
        try (java.io.OutputStream out = new java.io.FileOutputStream(path)) {
            // A 40×30 bitmap compressed as PNG makes the row point at a real image file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Write a post with a picture from the album and a topic; it then shows in the feed. */
    @Test
    public void publishesPictureWithTopicIntoFeed() throws Exception {
        // The returned user JSON carries the token that call() uses for the server-side checks at
        // the end.
        JSONObject me = login();
        ForumPostActivity activity = Robolectric.buildActivity(ForumPostActivity.class).setup().get();
        // Needs the activity as context for its content resolver, and must run before the album
        // opens so the picture is listed.
        galleryPicture(activity);

        // Granting camera and storage beforehand keeps the chooser from stopping at a permission
        // request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.ivChoosePicture).performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomMenuDialog);
        // Row 1 of the bottom menu is the entry that leads to the album dialog used below.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 1).performClick();
        // The menu is remembered so the wait can tell when a different dialog, the album, has
        // become the latest one.
        Dialog menu = ShadowDialog.getLatestDialog();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != menu);
        // The album's root view: child 1 is the picture grid, and child 0 is a bar whose second
        // view is tapped after a picture is selected.
        ViewGroup album = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        row((RecyclerView) album.getChildAt(1), 0).performClick();
        ((ViewGroup) album.getChildAt(0)).getChildAt(1).performClick();
        RecyclerView pictures = activity.findViewById(R.id.recyclerView);
        // Both conditions must hold: the picture list holds the choice, and ivChooseVideo is no
        // longer visible.
        TestServer.waitFor(() -> pictures.getAdapter().getItemCount() >= 1 && activity.findViewById(R.id.ivChooseVideo).getVisibility() != android.view.View.VISIBLE);

        activity.findViewById(R.id.flChooseTopic).performClick();
        // Robolectric does not start the topic screen by itself, so the intent the post screen
        // fired is built into a real ChooseTopicActivity.
        ChooseTopicActivity chooser = Robolectric.buildActivity(ChooseTopicActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView topics = chooser.findViewById(R.id.recyclerView);
        // Topics load from the server, so rows can only be tapped once the adapter has some.
        TestServer.waitFor(() -> ForumTestSupport.count(topics) > 0);
        row(topics, 0).performClick();
        chooser.findViewById(R.id.tvConfirm).performClick();

        ((EditText) activity.findViewById(R.id.etContent)).setText("my first post");
        // ButterKnife re-enables clicks through a main-looper task, so the looper is run before
        // the Post tap or the tap could be dropped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tvPost).performClick();
        // The screen finishing is the sign that the post went through.
        TestServer.waitFor(activity::isFinishing);

        // Page 1 of the feed is expected to have the new post first; its title holds the typed
        // text.
        JSONObject post = call(me, "getFindMeans", "page", 1).getJSONArray("data").getJSONObject(0);
        assertEquals("my first post", post.getString("title"));
        assertEquals(ForumTestSupport.uid(me), post.getString("uid"));
        // content is a comma-separated list of picture URLs; one picture was chosen, so splitting
        // gives exactly 1 entry.
        assertEquals(1, post.getString("content").split(",").length);
        // Row 0 in the chooser is the first entry of getTopicList. The stored means record with
        // the post's mid must list that id first in its topics array.
        String topic = call(me, "getTopicList").getJSONArray("data").getJSONObject(0).getString("id");
        assertEquals(topic, TestServer.start().list("forum", "means").stream().map(o -> (JSONObject) o)
                .filter(m -> post.getString("mid").equals(m.getString("mid"))).findFirst().get()
                .getJSONArray("topics").getString(0));
    }
}

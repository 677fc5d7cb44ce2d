package com.dravedex.simplechat.ui.forum;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static com.dravedex.simplechat.ui.forum.ForumTestSupport.call;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.login;
import static com.dravedex.simplechat.ui.forum.ForumTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForumPostTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    /** Puts one picture file into the device's image store, as the album lists it. */
    static File galleryPicture(android.content.Context context) throws Exception {
        File file = new File(context.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(context.getContentResolver()).setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new BaseCursor() {
            int position = -1;

            @Override
            public boolean moveToNext() {
                return ++position == 0;
            }

            @Override
            public long getLong(int column) {
                return 1;
            }

            @Override
            public String getString(int column) {
                return column == 1 ? file.getPath() : file.getName();
            }

            @Override
            public void close() {
            }
        });
        return file;
    }

    /** Job 7: write a post with a picture from the album and a topic; it then shows in the feed. */
    @Test
    public void publishesPictureWithTopicIntoFeed() throws Exception {
        JSONObject me = login();
        ForumPostActivity activity = Robolectric.buildActivity(ForumPostActivity.class).setup().get();
        galleryPicture(activity);

        activity.findViewById(R.id.ivChoosePicture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 1).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != menu);
        ViewGroup album = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        row((RecyclerView) album.getChildAt(1), 0).performClick();
        ((ViewGroup) album.getChildAt(0)).getChildAt(1).performClick();
        RecyclerView pictures = activity.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> pictures.getAdapter().getItemCount() >= 1 && activity.findViewById(R.id.ivChooseVideo).getVisibility() != android.view.View.VISIBLE);

        activity.findViewById(R.id.flChooseTopic).performClick();
        ChooseTopicActivity chooser = Robolectric.buildActivity(ChooseTopicActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView topics = chooser.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> ForumTestSupport.count(topics) > 0);
        row(topics, 0).performClick();
        chooser.findViewById(R.id.tvConfirm).performClick();

        ((EditText) activity.findViewById(R.id.etContent)).setText("my first post");
        activity.findViewById(R.id.tvPost).performClick();
        TestServer.waitFor(activity::isFinishing);

        JSONArray feed = call(me, "getFindMeans", "page", 1).getJSONArray("data");
        JSONObject post = feed.getJSONObject(0);
        assertEquals("my first post", post.getString("title"));
        assertEquals(uidOf(me), post.getString("uid"));
        assertEquals(1, post.getString("content").split(",").length);
        JSONObject topic = JSONObject.parseObject(call(me, "getTopicList").getJSONArray("data").getString(0));
        assertEquals(topic.getString("id"), JSONObject.parseObject(call(me, "getMeansInfo", "id", post.getString("mid"))
                .getString("data")).getString("topic"));
    }

    private static String uidOf(JSONObject user) {
        return ForumTestSupport.uid(user);
    }
}

/*
 * Lets the user pick local MP4 videos of at most one minute from a three-column grid. The caller's
 * callback is passed through a static field set by start. Its type decides whether the grid
 * selects one video or several, and which callback method receives the result. initData fills two
 * parallel lists, files and formatted durations, from the media store; confirming via the title
 * bar's right button delivers the selection and finishes.
 */
package com.dravedex.simplechat.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.tools.recylcerview.GridSpacingItemDecoration;
import com.dravedex.simplechat.widgets.SelectionAnimationUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.privirix.core.adapter.SelectionAdapter;
import org.privirix.core.adapter.ViewHolder;
import org.privirix.core.base.BaseActivity;
import org.privirix.core.tools.DimensionHelper;
import org.privirix.core.tools.ToastHelper;
import org.privirix.core.widgets.titlebar.DefaultButtonHandler;
import org.privirix.core.widgets.titlebar.TitleBar;

public class ChooseVideoActivity extends BaseActivity
{
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Static, so it must be set by start before the activity is created; it is cleared in onPause
     * once the activity is finishing.
     */
    private static VideoChooser.VideoCallback videoCallback;

    private SelectionAdapter<File> adapter;

    private List<File> videos;

    private List<String> durations;

    /**
     * 60000 ms, so videos longer than one minute are left out.
     */
    private static final int MAX_DURATION = 1 * 60000;

    public static void start(Context context, VideoChooser.VideoCallback callback)
    {
        videoCallback = callback;
        context.startActivity(new Intent(context, ChooseVideoActivity.class));
    }

    @Override
    protected void init()
    {
        videos = new ArrayList<>();
        durations = new ArrayList<>();
    }

    @Override
    protected void initView()
    {
        titleBar.setButtonHandler(new DefaultButtonHandler(this)
        {
            @Override
            public void onRightClick(View view)
            {
                // Confirming with nothing selected only shows a toast.
                if (!adapter.hasSelected())
                {
                    ToastHelper.show("请选择视频");
                    return;
                }
                if (videoCallback != null)
                {
                    // A MultiVideoCallback receives every selected file; any other callback
                    // receives the single file at the selection position.
                    if (videoCallback instanceof VideoChooser.MultiVideoCallback)
                        ((VideoChooser.MultiVideoCallback) videoCallback).onGetVideo(adapter.getSelectedDataList());
                    else
                        videoCallback.onGetVideo(videos.get(adapter.getSelectionPosition()));
                    // The activity stays open if the callback is null.
                    finish();
                }
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DimensionHelper.dip2px(4), false));
        // Launching without start leaves the callback null, and the activity fails here.
        if (videoCallback == null)
            throw new IllegalStateException("video callback is null!");
        // The adapter's last argument is 101 for a MultiVideoCallback and 100 otherwise.
        adapter = new SelectionAdapter<File>(this, R.layout.item_choose_local_video, videos, videoCallback instanceof VideoChooser.MultiVideoCallback ? 101 : 100)
        {
            @Override
            protected void onBindData(ViewHolder viewHolder, int position, File item, boolean selected, boolean isCurrent)
            {
                viewHolder.image(R.id.ivCover, item);
                viewHolder.image(R.id.ivMark, selected ? R.drawable.ic_video_selected_mark : R.drawable.ic_video_unselect_mark);
                if (isCurrent)
                    SelectionAnimationUtils.classicPressedEffect(viewHolder.findViewById(R.id.ivMark), 160);
                // durations is filled in step with videos, so the same position indexes both.
                viewHolder.text(R.id.tvDuration, durations.get(position) + "s");
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData()
    {
        // Only rows with MIME type video/mp4 are returned, ordered by title.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"video/mp4"}, MediaStore.Video.Media.TITLE);
        while (cursor.moveToNext())
        {
            @SuppressLint("Range") String filepath =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
            @SuppressLint("Range") int duration =
                    cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
            // For example, 75000 ms is skipped, while 45300 ms is kept and shown as "45.3s".
            if (duration > MAX_DURATION)
                continue;
            videos.add(new File(filepath));
            // A fixed locale keeps a dot as the decimal separator.
            durations.add(String.format(Locale.CHINA, "%.1f", duration * 1f / 1000));
        }
        // Both lists are fully built before the cursor is closed and the adapter is refreshed.
        cursor.close();
        // The adapter built in initView reads the videos list directly, so this redraw shows the
        // rows just added.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Clearing only when finishing keeps the callback across a pause that does not end the
        // activity.
        if (isFinishing())
            videoCallback = null;
    }

    @Override
    protected int setContentLayoutRes()
    {
        return R.layout.activity_choose_video;
    }
}

// Stand-in for EasyPhotos: the album lists the device images from MediaStore and hands back the chosen ones; the camera hands back nothing.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * The album: a full-screen grid of the device's images, newest first; taps toggle a choice up to
 * the count, confirm hands the chosen photos (in the order chosen) to the callback.
 */
public class AlbumBuilder {
    private final Activity activity;
    private final boolean camera;
    private final ImageEngine imageEngine;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String fileProviderAuthority;
    private int count = 1;

    AlbumBuilder(Activity activity, boolean camera, ImageEngine imageEngine) {
        this.activity = activity;
        this.camera = camera;
        this.imageEngine = imageEngine;
    }

    /**
     * The authority is only stored and never read by this stub; EasyPhotos uses it to build the
     * file Uri for a camera capture.
     */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        fileProviderAuthority = authority;
        return this;
    }

    public AlbumBuilder setCount(int count) {
        this.count = Math.max(1, count);
        return this;
    }

    public void start(final SelectCallback callback) {
        // The camera opens nothing here and just reports a cancel on the main thread, whereas
        // EasyPhotos launches the device camera and returns the captured photo.
        if (camera) {
            main.post(callback::onCancel);
            return;
        }
        new Thread(() -> {
            final List<Photo> photos = queryImages();
            main.post(() -> {
                if (!activity.isFinishing()) showAlbum(photos, callback);
            });
        }, "album").start();
    }

    private List<Photo> queryImages() {
        List<Photo> photos = new ArrayList<>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME};
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            if (cursor == null) return photos;
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                photos.add(new Photo(cursor.getString(2), uri, cursor.getString(1)));
            }
        } catch (RuntimeException e) {
            // No readable media store (e.g. permission refused): the album shows empty.
        }
        return photos;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    /**
     * The album is a full-screen Dialog over the calling activity rather than the separate album
     * activity EasyPhotos opens.
     */
    private void showAlbum(final List<Photo> photos, final SelectCallback callback) {
        final ArrayList<Photo> chosen = new ArrayList<>();
        final boolean[] delivered = {false};
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);

        FrameLayout bar = new FrameLayout(activity);
        TextView back = new TextView(activity);
        back.setText("取消");
        back.setTextColor(Color.WHITE);
        back.setGravity(Gravity.CENTER);
        back.setPadding(dp(16), 0, dp(16), 0);
        bar.addView(back, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        final TextView done = new TextView(activity);
        done.setTextColor(Color.WHITE);
        done.setGravity(Gravity.CENTER);
        done.setPadding(dp(16), 0, dp(16), 0);
        bar.addView(done, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 4));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        final Runnable updateDone = () -> {
            done.setText("完成(" + chosen.size() + "/" + count + ")");
            done.setEnabled(!chosen.isEmpty());
            done.setAlpha(chosen.isEmpty() ? 0.5f : 1f);
        };
        updateDone.run();

        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                FrameLayout cell = new FrameLayout(activity);
                int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : dp(90);
                cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                cell.setPadding(dp(1), dp(1), dp(1), dp(1));
                ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                TextView mark = new TextView(activity);
                mark.setTextColor(Color.WHITE);
                mark.setGravity(Gravity.CENTER);
                cell.addView(mark, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.TOP | Gravity.END));
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                final Photo photo = photos.get(position);
                FrameLayout cell = (FrameLayout) holder.itemView;
                ImageView image = (ImageView) cell.getChildAt(0);
                TextView mark = (TextView) cell.getChildAt(1);
                if (imageEngine != null) {
                    imageEngine.loadPhoto(activity, photo.uri, image);
                } else {
                    image.setImageURI(photo.uri);
                }
                int index = chosen.indexOf(photo);
                mark.setText(index >= 0 ? String.valueOf(index + 1) : "");
                mark.setBackgroundColor(index >= 0 ? 0xFF19A15F : 0x66000000);
                cell.setOnClickListener(v -> {
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    Photo p = photos.get(pos);
                    if (chosen.contains(p)) {
                        chosen.remove(p);
                    } else if (chosen.size() < count) {
                        chosen.add(p);
                    }
                    notifyDataSetChanged();
                    updateDone.run();
                });
            }

            @Override
            public int getItemCount() {
                return photos.size();
            }
        });

        back.setOnClickListener(v -> dialog.dismiss());
        done.setOnClickListener(v -> {
            if (chosen.isEmpty()) return;
            delivered[0] = true;
            dialog.dismiss();
            // This stub always passes false for isOriginal, while EasyPhotos reports whether the
            // user chose to keep the original image.
            callback.onResult(new ArrayList<>(chosen), false);
        });
        dialog.setOnDismissListener(d -> {
            if (!delivered[0]) callback.onCancel();
        });
        dialog.setContentView(root);
        dialog.show();
    }
}

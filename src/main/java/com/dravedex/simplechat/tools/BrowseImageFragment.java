/*
 * One page of the image browser, showing a single URL in a zoomable PhotoView. The URL comes from
 * the fragment arguments; Glide loads it when the lazy-load hook fires, and it keeps the decoded
 * bitmap once ready. savePicture writes that bitmap as a JPEG into the public Pictures directory,
 * naming the file after the URL's last path segment.
 */
package com.dravedex.simplechat.tools;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dravedex.simplechat.R;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.net.URL;

import org.privirix.core.base.LazyLoadFragment;
import org.privirix.core.tools.LogHelper;
import org.privirix.core.tools.ToastHelper;

public class BrowseImageFragment extends LazyLoadFragment
{
    private static final String ARG_PHOTO_URL = "photo_url";

    @BindView(R.id.photoView)
    PhotoView mPhotoView;

    private String mPhotoUrl;

    /**
     * Set only when Glide delivers a BitmapDrawable; any other drawable type leaves it null, and
     * saving then reports "not loaded".
     */
    private Bitmap mBitmap;

    public static BrowseImageFragment newInstance(String photoUrl)
    {
        BrowseImageFragment fragment = new BrowseImageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PHOTO_URL, photoUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResource()
    {
        return R.layout.fragment_browse_image;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // With no arguments, mPhotoUrl stays null.
        if (getArguments() != null)
            mPhotoUrl = getArguments().getString(ARG_PHOTO_URL);
    }

    @Override
    protected void lazyLoadData()
    {
        // Zoom is capped at twice the fitted size.
        mPhotoView.setMaxScale(2f);
        Glide.with(getContext()).load(mPhotoUrl)
                .addListener(new RequestListener<Drawable>()
                {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
                    {
                        // Returning false lets Glide continue its normal failure handling on the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
                    {
                        if (resource instanceof BitmapDrawable)
                            mBitmap = ((BitmapDrawable) resource).getBitmap();
                        // Returning false lets Glide still put the drawable into the PhotoView;
                        // the listener only records the bitmap.
                        return false;
                    }
                })
                .into(mPhotoView);
    }

    @Override
    protected void init()
    {

    }

    @Override
    protected void initView()
    {
        // Turns on the PhotoView's gesture zooming.
        mPhotoView.enable();
    }

    @Override
    protected void initData()
    {

    }

    public void savePicture()
    {
        // Saving needs the bitmap captured in onResourceReady, so it refuses until Glide has
        // finished.
        if (mBitmap == null)
        {
            ToastHelper.show("图片未加载完成");
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        try
        {
            // A string that is not a valid URL throws MalformedURLException, which is an
            // IOException, and so ends in the "save failed" toast.
            URL url = new URL(mPhotoUrl);
            String file = url.getPath();
            // For the path "/a/b/photo.png" this gives "photo.png", then "photo", so the file is
            // "photo.jpg"; a last segment with no dot, such as "img", is kept whole as "img.jpg".
            String lastPart = file.substring(file.lastIndexOf("/") + 1);
            boolean hasPointFlag = lastPart.contains(".");
            String clippedName = hasPointFlag ? lastPart.substring(0, lastPart.lastIndexOf(".")) : lastPart;
            String filename = clippedName + ".jpg";
            LogHelper.e(filename);
            File picture = new File(dir, filename);
            // Existing names are never overwritten, so two images whose paths end in the same base
            // name save only the first.
            if (picture.exists())
                ToastHelper.show("图片已在本地");
            else
            {
                // try-with-resources closes the stream even if compress throws; the bitmap is
                // re-encoded as JPEG at quality 90 whatever its source format.
                try (FileOutputStream out = new FileOutputStream(picture))
                {
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                ToastHelper.show("图片已保存至" + picture.getAbsolutePath());
            }
        } catch (IOException e)
        {
            e.printStackTrace();
            ToastHelper.show("图片保存失败");
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}

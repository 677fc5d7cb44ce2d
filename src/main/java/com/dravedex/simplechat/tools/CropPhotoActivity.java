/*
 * Crops a photo and hands the result back as a JPEG file. start packs the image Uri, an optional
 * output size and an optional aspect ratio into the intent, and init reads them back. initData
 * loads the image and creates the cache file. The title bar's right button calls crop, and
 * onCropImageComplete writes the bitmap to the cache file, sets it as the result, calls the static
 * callback if one is present, and finishes.
 */
package com.dravedex.simplechat.tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import butterknife.BindView;

import com.dravedex.simplechat.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.privirix.core.base.BaseActivity;
import org.privirix.core.tools.TaskHelper;
import org.privirix.core.tools.ToastHelper;
import org.privirix.core.widgets.dialog.LoadingDialog;
import org.privirix.core.widgets.titlebar.DefaultButtonHandler;
import org.privirix.core.widgets.titlebar.TitleBar;

public class CropPhotoActivity extends BaseActivity implements CropImageView.OnCropImageCompleteListener {

    public static final int REQ_CROP_PHOTO = 10021;
    /**
     * A public static hook. The code here only reads it on success and clears it in onDestroy, so
     * it lasts at most one crop screen.
     */
    public static PicChooser.CropResultCallback cropResultCallback;
    @BindView(R.id.cropImageView)
    CropImageView cropImageView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    private Uri uri;
    private File cacheFile;
    private LoadingDialog loadingDialog;
    private int reqWidth;
    private int reqHeight;
    private int ratioX;
    private int ratioY;

    public static void start(Activity activity, Uri uri, int reqWidth, int reqHeight, int ratioX, int ratioY) {
        Intent intent = new Intent(activity, CropPhotoActivity.class);
        intent.putExtra("photo", uri);
        intent.putExtra("reqWidth", reqWidth);
        intent.putExtra("reqHeight", reqHeight);
        intent.putExtra("ratioX", ratioX);
        intent.putExtra("ratioY", ratioY);
        activity.startActivityForResult(intent, REQ_CROP_PHOTO);
    }

    @Override
    protected void init() {
        uri = getIntent().getParcelableExtra("photo");
        // -1 marks a value that was not given. initData and crop use each pair only when both of
        // its values are above zero.
        reqWidth = getIntent().getIntExtra("reqWidth", -1);
        reqHeight = getIntent().getIntExtra("reqHeight", -1);
        ratioX = getIntent().getIntExtra("ratioX", -1);
        ratioY = getIntent().getIntExtra("ratioY", -1);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_crop_photo;
    }

    @Override
    protected void initView() {
        cropImageView.setOnCropImageCompleteListener(this);
        titleBar.setButtonHandler(new DefaultButtonHandler(this) {
            @Override
            public void onRightClick(View v) {
                crop();
            }
        });
    }

    @Override
    protected void initData() {
        cacheFile = ImageCacheUtil.generateCacheFile();
        loadingDialog = new LoadingDialog.Builder(this).build();
        cropImageView.setImageUriAsync(uri);
        // E.g. ratioX 1 and ratioY 1 locks the crop box to a square; 0 or -1 in either value
        // leaves it free.
        if (ratioX > 0 && ratioY > 0) {
            cropImageView.setAspectRatio(ratioX, ratioY);
        }
    }

    private void crop() {
        loadingDialog.show();
        // With reqWidth 200 and reqHeight 200 the cropped bitmap is requested at that size. If
        // either value is not above zero, the variant without a size is used.
        if (reqWidth > 0 && reqHeight > 0) {
            cropImageView.getCroppedImageAsync(reqWidth, reqHeight);
        } else {
            cropImageView.getCroppedImageAsync();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cropResultCallback = null;
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        // The cropped bitmap goes through TaskHelper: onExecute compresses it as JPEG at quality
        // 90 into cacheFile. Then onPostResult or onError closes the loading dialog that crop
        // opened.
        TaskHelper.execute(new TaskHelper.Task<Bitmap, File>(result.getBitmap()) {
            @Override
            public File onExecute(Bitmap param) throws Exception {
                try (FileOutputStream out = new FileOutputStream(cacheFile)) {
                    param.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                return cacheFile;
            }

            @Override
            public void onPostResult(File result) {
                loadingDialog.dismiss();
                Intent intent = new Intent();
                // The file goes out both as the "file" extra and through cropResultCallback.
                intent.putExtra("file", cacheFile);
                setResult(RESULT_OK, intent);
                if (cropResultCallback != null) {
                    cropResultCallback.onCropResult(cacheFile);
                }
                finish();
            }

            @Override
            public void onError(Exception e) {
                loadingDialog.dismiss();
                // On failure the screen stays open, so the user can crop again.
                ToastHelper.show("裁剪出错" + e);
            }
        });

    }


}

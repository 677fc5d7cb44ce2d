/*
 * Static entry points for picking images through EasyPhotos, each run only after AndPermission
 * grants storage and camera access; a denial only shows a toast. Two entry points first show a
 * bottom menu in which position 0 opens the camera and any other position opens the album. One of
 * them sends the picked files to ImageCacheUtil for compression. The other opens CropPhotoActivity
 * on the first photo and passes its result callback through the static
 * CropPhotoActivity.cropResultCallback field, so each new crop request replaces the callback of an
 * earlier one.
 */
package com.dravedex.simplechat.tools;

import android.app.Activity;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.privirix.core.base.mvp.BaseView;
import org.privirix.core.tools.ArrayUtils;
import org.privirix.core.tools.ToastHelper;
import org.privirix.core.widgets.bottomdialog.BottomMenuDialog;
import org.privirix.core.widgets.bottomdialog.MenuBean;

public class PicChooser {


  /**
   * Base CompressCallback that ties compression progress to a BaseView: a loading indicator is
   * shown before compression and hidden on error or result. A subclass that overrides result
   * should call super.result so the indicator is hidden.
   */
  public abstract static class SimpleCompressCallback implements CompressCallback{

    private BaseView view;

    public SimpleCompressCallback(BaseView view) {
        this.view = view;
    }

    @Override
    public void beforeCompress() {
      view.showLoading("图片压缩中");
    }

    @Override
    public void error() {
      view.hideLoading();
      // The indicator is hidden before the toast so it does not stay on screen after a failed
      // compression.
      ToastHelper.show("压缩图片出错");
    }

    @Override
    public void result(List<File> list) {
      view.hideLoading();
    }
  }

  /**
   * Callback for a compression run. selectPicturesWithCompress forwards each
   * ImageCacheUtil.CompressCallback event to it one to one.
   */
  public interface CompressCallback {

    void beforeCompress();

    void error();

    void result(List<File> list);
  }


  /**
   * Lets the user take or pick up to maxCount images and then compresses them. The callback gets
   * the list that ImageCacheUtil produces, not the picked files.
   */
  public static void selectPicturesWithCompress(
      final Activity activity, int maxCount, final CompressCallback callback) {
    AndPermission.with(activity).
        permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
        .onGranted(permissions -> new BottomMenuDialog.Builder<String>(activity)
            .setDataList(Arrays.asList("拍照", "从相册选择"), MenuBean::new)
            .setOnItemClickListener((v, position) -> {
              (position == 0 ? EasyPhotos.createCamera(activity) :
                  EasyPhotos.createAlbum(activity, false, GlideEngine.getInstance()))
                  .setFileProviderAuthority("com.dravedex.simplechat.FileProvider")
                  .setCount(maxCount).start(new SelectCallback() {
                @Override
                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                  // Each selected Photo becomes a File built from its path, because the compressor
                  // takes files.
                  List<File> fileList = ArrayUtils.listToList(photos, input -> new File(input.path));
                  // Each compression event is passed to the caller's callback unchanged.
                  ImageCacheUtil.newCompressedCacheFile(fileList, new ImageCacheUtil.CompressCallback() {
                    @Override
                    public void beforeCompress() {
                      callback.beforeCompress();
                    }

                    @Override
                    public void error() {
                      callback.error();
                    }

                    @Override
                    public void result(List<File> list) {
                      callback.result(list);
                    }
                  });
                }
              });
            }).show()
        )
        .onDenied(permissions -> ToastHelper.show("权限授予失败！"))
        .start();
  }
  /**
   * Crop with no requested size and no aspect ratio: -1 is passed for all four values.
   */
  public static void selectPictureWithCrop(
      final Activity activity, final PicChooser.CropResultCallback callback) {
    selectPictureWithCrop(activity,-1,-1,-1,-1,callback);
  }

  /**
   * Crop limited only by aspect ratio, for example ratioX 1 and ratioY 1 for a square; -1 is
   * passed for the output width and height.
   */
  public static void selectPictureWithCrop(
      final Activity activity,int ratioX,int ratioY, final PicChooser.CropResultCallback callback) {
    selectPictureWithCrop(activity,-1,-1,ratioX,ratioY,callback);
  }

  /**
   * This overload passes a null callback to the full method.
   */
  public static void selectPictureWithCrop(
      final Activity activity,int reqWidth,int reqHeight,int ratioX,int ratioY) {
    selectPictureWithCrop(activity,reqWidth,reqHeight,ratioX,ratioY,null);
  }

  /**从相册选择，或使用相机拍摄后裁剪，返回结果为裁剪后的文件信息
   * @param activity 当前Activity
   * @param reqWidth 裁剪后图片的宽
   * @param reqHeight 裁剪后图片的高
   * @param ratioX 裁剪宽高比的宽
   * @param ratioY 裁剪宽高比的高
   * @param callback 裁剪结果
   */
  public static void selectPictureWithCrop(
      final Activity activity,int reqWidth,int reqHeight,int ratioX,int ratioY, final PicChooser.CropResultCallback callback) {
    // The picker is limited to one photo, because only the first result is cropped.
    AndPermission.with(activity).
        permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
        .onGranted(permissions -> new BottomMenuDialog.Builder<String>(activity)
            .setDataList(Arrays.asList("拍照", "从相册选择"), MenuBean::new)
            .setOnItemClickListener((v, position) -> {
              (position == 0 ? EasyPhotos.createCamera(activity) :
                  EasyPhotos.createAlbum(activity, false, GlideEngine.getInstance()))
                  .setFileProviderAuthority("com.dravedex.simplechat.FileProvider")
                  .setCount(1).start(new SelectCallback() {
                @Override
                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                  // The crop screen opens on the first photo's uri. With a count of 1, that is the
                  // only photo.
                  CropPhotoActivity.start(activity,photos.get(0).uri,
                      reqWidth,reqHeight,ratioX,ratioY);
                  // The crop result reaches the caller through this static field rather than
                  // through an argument.
                  CropPhotoActivity.cropResultCallback = callback;
                }
              });
            }).show()
        )
        .onDenied(permissions -> ToastHelper.show("权限授予失败！"))
        .start();
  }

  /**
   * Opens the album directly, with no menu, for up to count images. The raw EasyPhotos result goes
   * to the callback without compression.
   */
  public static void selectPicturesFromGallery(
      final Activity activity, int count, final SelectCallback callback) {
    AndPermission.with(activity).
        permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
        .onGranted(permissions ->
          EasyPhotos.createAlbum(activity, false, GlideEngine.getInstance())
              .setFileProviderAuthority("com.dravedex.simplechat.FileProvider")
              .setCount(count).start(callback))
        .onDenied(permissions -> ToastHelper.show("权限授予失败！"))
        .start();
  }

  /**
   * Opens the camera directly, with no menu, no count set and no compression. It asks for the same
   * storage and camera permissions.
   */
  public static void shotFromCamera(final Activity activity, final SelectCallback callback) {
    AndPermission.with(activity).
        permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
        .onGranted(permissions ->
            EasyPhotos.createCamera(activity)
                .setFileProviderAuthority("com.dravedex.simplechat.FileProvider")
                .start(callback))
        .onDenied(permissions -> ToastHelper.show("权限授予失败！"))
        .start();
  }

  /**
   * Callback type that selectPictureWithCrop stores in CropPhotoActivity.cropResultCallback.
   */
  public interface CropResultCallback {

    /**
     * 裁剪结果
     */
    void onCropResult(File file);
  }
}

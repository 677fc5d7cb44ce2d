/*
 * Offers three ways to set the chat background: open the preset chooser screen, pick a picture
 * from the gallery, or shoot one with the camera. A picked or shot image is added to
 * ChatBackgroundManager's list as its only selected entry, and the list is written back.
 */
package com.dravedex.simplechat.ui.user;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.tools.PicChooser;
import com.dravedex.simplechat.widgets.utils.ChatBackgroundManager;
import com.dravedex.simplechat.widgets.utils.bean.ImageBgBean;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.base.BaseActivity;

public class ChatBackGroundActivity extends BaseActivity {

    @OnClick({R.id.set_bg_rela,R.id.album_set_rela,R.id.take_photo_rela})
    public void OnViewCliked(View view){
        switch (view.getId()){
            case R.id.album_set_rela:
                // The callback reads only the first returned photo, so an empty result list would
                // throw IndexOutOfBoundsException.
                PicChooser.selectPicturesFromGallery(this, 1, new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        setData(photos.get(0).path);
                    }
                });
                break;
            case R.id.set_bg_rela:
                startActivity(new Intent(this, ChatChoiceBgActivity.class));
                break;
            case R.id.take_photo_rela:
                PicChooser.shotFromCamera(this, new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        setData(photos.get(0).path);
                    }
                });
                break;
        }
    }

    /**
     * Deselects every stored entry, then appends the new image selected, so exactly one entry ends
     * up selected; type 1 makes ChatChoiceBgActivity's adapter load the path as an image instead
     * of parsing it as a color.
     */
    private void setData(String imagePath){
        for (ImageBgBean itemImage : ChatBackgroundManager.getInstance().getBackImageList()) {
            itemImage.setSelect(false);
        }
        ImageBgBean imageBgBean = new ImageBgBean(1, imagePath, true);
        List<ImageBgBean> backList = ChatBackgroundManager.getInstance().getBackImageList();
        for (ImageBgBean itemImage : backList) {
            itemImage.setSelect(false);
        }
        backList.add(imageBgBean);
        // The whole list goes back to the manager with the new image as its last entry.
        ChatBackgroundManager.getInstance().setBackImageList(backList);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_chat_back_ground;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}

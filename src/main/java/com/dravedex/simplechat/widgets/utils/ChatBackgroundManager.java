/*
 * Keeps the chat background choices as a list of ImageBgBean entries, stored as Gson JSON under
 * one SharedPreferences key. getBackImageList builds the list from that JSON, or from eight colour
 * entries when nothing is stored. It then drops type-1 entries whose files are gone and makes sure
 * one entry is selected, without writing the cleaned list back. setBackImageList stores a list,
 * and getChatBgImage returns the url of the first selected entry.
 */
package com.dravedex.simplechat.widgets.utils;

import android.text.TextUtils;

import com.dravedex.simplechat.MyApplication;
import com.dravedex.simplechat.widgets.utils.bean.ImageBgBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.utils.SharedPrefHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatBackgroundManager {

    /**
     * Replaced on every getBackImageList call; callers get this same list object.
     */
    List<ImageBgBean> imageBgBeanList;
    private static final String KEY_IMAGE_LIST = "key_image_list";

    private ChatBackgroundManager() {
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ChatBackgroundManager mSingleton;

    public static ChatBackgroundManager getInstance() {
        if (mSingleton == null) {
            synchronized (ChatBackgroundManager.class) {
                // Checked again under the lock, because another thread may have created the
                // instance between the first check and entering the block.
                if (mSingleton == null) {
                    mSingleton = new ChatBackgroundManager();
                }
            }
        }
        return mSingleton;
    }

    public List<ImageBgBean> getBackImageList(){
        String imgListStr = SharedPrefHelper.getString(MyApplication.getContext(), KEY_IMAGE_LIST);
        if(TextUtils.isEmpty(imgListStr)){
            imageBgBeanList = new ArrayList<>();
            // All default entries have type 0, so the file check below never removes them.
            imageBgBeanList.add(new ImageBgBean(0,  "#000000", true));
            imageBgBeanList.add(new ImageBgBean(0,  "#f5cec7", false));
            imageBgBeanList.add(new ImageBgBean(0,  "#375c7f", false));
            imageBgBeanList.add(new ImageBgBean(0,  "#363b53", false));
            imageBgBeanList.add(new ImageBgBean(0,  "#edb9c1", false));
            imageBgBeanList.add(new ImageBgBean(0,  "#263743", false));
            imageBgBeanList.add(new ImageBgBean(0,  "#5e7198", false));
            imageBgBeanList.add(new ImageBgBean(0,  "#2f6096", false));
        }else{
            imageBgBeanList = new Gson().fromJson(imgListStr, new TypeToken<List<ImageBgBean>>(){}.getType());
        }

        for (int i = 0; i < imageBgBeanList.size(); i++) {
            ImageBgBean bean = imageBgBeanList.get(i);
            if(bean.getImageType() == 1 && !(new File(bean.getUrl()).exists())){ // 图片类型为1且文件不存在时移除
                // Removing shifts later entries left, so i-- makes the next pass check the entry
                // that moved into slot i. For example, after index 2 of 5 is removed, the new
                // index 2 is checked next.
                imageBgBeanList.remove(i);
                i--;
            }
        }

        // Only a count of zero is corrected; if several entries are selected, they stay selected
        // and getChatBgImage uses the first.
        int selectCount = 0;
        for (ImageBgBean imageBgBean : imageBgBeanList) {
            if(imageBgBean.isSelect()){
                selectCount++;
            }
        }
        // Guarantees a selection after removed image entries, unless the list ended up empty.
        if(selectCount <= 0 && !imageBgBeanList.isEmpty()){
            imageBgBeanList.get(0).setSelect(true);
        }

        return imageBgBeanList;
    }

    public void setBackImageList(List<ImageBgBean> imageBgBeans){
        // Replaces the whole stored list, which the next getBackImageList reads back.
        String json = new Gson().toJson(imageBgBeans);
        SharedPrefHelper.putString(MyApplication.getContext(), KEY_IMAGE_LIST, json);
    }

    public String getChatBgImage(){
        // Goes through getBackImageList, so missing image files are dropped and a selection is
        // forced before the search.
        List<ImageBgBean> backImageList = getBackImageList();
        for (ImageBgBean imageBgBean : backImageList) {
            if(imageBgBean.isSelect()){
                return imageBgBean.getUrl();
            }
        }
        // Reached only for an empty list, since getBackImageList selects the first entry of any
        // non-empty list.
        return "";
    }
}

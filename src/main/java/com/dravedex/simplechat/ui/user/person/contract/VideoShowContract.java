/*
 * Declares view callbacks for the video screen: album list delivery, delete confirmation, a
 * QiNiuYunBean when the upload token arrives, completion of a video list upload, and a
 * modify-complete signal.
 */
package com.dravedex.simplechat.ui.user.person.contract;

import com.dravedex.simplechat.ui.user.person.bean.UserAlbunObject;
import com.dravedex.simplechat.widgets.bean.QiNiuYunBean;

import java.util.List;

import org.privirix.core.base.mvp.BaseView;

public class VideoShowContract {
    public interface VideoShowView extends BaseView{
        void getAlbumListData( List<UserAlbunObject> list);
        void delSuccess();
        void getTokenSuccess(QiNiuYunBean qiNiuYunBean);//获取视频的token成功
        void uploadVideoListSuccess();//上传视频集合成功

        void onModifyComplete();
    }
}

/*
 * Declares the view side of the album screen: list delivery, delete confirmation, uploaded-file
 * results and the server message after committing pictures.
 */
package com.dravedex.simplechat.ui.user.person.contract;

import com.dravedex.simplechat.ui.user.person.bean.AlbumArray;
import com.dravedex.simplechat.ui.user.person.bean.UserAlbunObject;

import java.util.List;

import org.privirix.core.base.mvp.BaseView;

public class AlbumContract {
    public interface  AlbumView extends BaseView {
        void getAlbumListData( List<UserAlbunObject> list);
        void delSuccess();
        void getUploadUrls(AlbumArray urls);

        void commitSuccess(String msg);
    }
}

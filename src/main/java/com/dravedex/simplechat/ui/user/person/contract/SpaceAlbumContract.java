/*
 * Declares the view callback for the album space screen, which only receives the loaded
 * HomePagerUserInfo.
 */
package com.dravedex.simplechat.ui.user.person.contract;

import com.dravedex.simplechat.ui.user.person.bean.HomePagerUserInfo;

import org.privirix.core.base.mvp.BaseView;

public class SpaceAlbumContract {
    public interface SpaceAlbumView extends BaseView{
        void ResponseUserInfo(HomePagerUserInfo info);
    }
}

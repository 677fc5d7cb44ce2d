/*
 * Declares view callbacks for a user's home page: loading the profile, plus one success callback
 * per relationship action such as follow, unfollow, adding and deleting a friend, editing a remark
 * and blocking.
 */
package com.dravedex.simplechat.ui.user.person.contract;

import com.dravedex.simplechat.ui.user.person.bean.HomePagerUserInfo;

import org.privirix.core.base.mvp.BaseView;

public class PersonContract {
    public interface HomePageUserView extends BaseView{
        void getUserInfoError();
        void getUserInfoSuccess(HomePagerUserInfo userInfo);
        void setFocusSuccess(String msg);
        void setCanceFocusSuccess(String msg);
        void deleteFriendSuccess(String msg);
        void addFriendSuccess(String msg);
        void modifyRemarksSuccess(String msg);
        void takeBlackSuccess(String msg);
        void canceTakeBlackSuccess(String msg);

    }
}

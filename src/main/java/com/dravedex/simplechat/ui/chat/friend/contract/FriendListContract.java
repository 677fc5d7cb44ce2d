/*
 * Groups the view callbacks that the friend presenters call, one nested interface per screen, each
 * extending BaseView. The friend list view gets friends and recommendations together. The find
 * view gets recommendations, search results and add-friend outcomes. The validation view gets
 * agree or refuse outcomes carrying the SystemMessage that started them.
 */
package com.dravedex.simplechat.ui.chat.friend.contract;

import com.dravedex.simplechat.ui.chat.friend.bean.FriendListBean;
import com.dravedex.simplechat.ui.chat.friend.bean.SearchFriendBean;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.List;

import org.privirix.core.base.mvp.BaseView;

public class FriendListContract {
    public interface FriendListView extends BaseView {
        void requestSuccess(List<FriendListBean.FriendsListBean> friendsList,List<FriendListBean.RecommendListBean> recommendList);

        void requestError();
    }

    public interface FindFriendListView extends BaseView {
        void requestSuccess(List<FriendListBean.RecommendListBean> list);

        void CallBackFriendList(List<SearchFriendBean> list);

        /**
         * postion is the list index given to addFriend, returned unchanged so the view can update
         * that row.
         */
        void requestFriendSuccess(String message,int postion);

        void requestFriendErroe(String message);


        void requestError(String message);
    }

    public interface FriendsValidationView extends BaseView {
        void agreeFriendAddSuccess(SystemMessage message);

        void agreeFriendAddError();

        void refuseFriendAddSuccess(SystemMessage message);

        void refuseFriendAddError();
    }
}

/*
 * Declares the callbacks SearchFriendActivity implements: a list of search results, and the
 * outcome of a friend request, where success carries a position that the activity reads as the
 * tapped row.
 */
package com.dravedex.simplechat.ui.chat.constract;

import com.dravedex.simplechat.ui.chat.friend.bean.SearchFriendBean;

import java.util.List;

import org.privirix.core.base.mvp.BaseView;

public class SearchFriendConstract {
    public interface SearchFriendView extends BaseView {
        void CallBackFriendList(List<SearchFriendBean> list);

        void requestFriendSuccess(String message, int position);

        void requestFriendErroe(String message);
    }
}

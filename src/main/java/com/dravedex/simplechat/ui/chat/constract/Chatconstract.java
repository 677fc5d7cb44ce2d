/*
 * Groups the callbacks a chat view receives: the outcome of checking friend state, carried as a
 * CheckFriendBean, and of adding a friend, where success carries the friend id.
 */
package com.dravedex.simplechat.ui.chat.constract;

import com.dravedex.simplechat.ui.chat.bean.CheckFriendBean;

import org.privirix.core.base.mvp.BaseView;

public class Chatconstract {
    public interface CahtView extends BaseView {
        void checkAddFriendStateSuccess(CheckFriendBean checkFriendBean);

        void checkAddFriendStateError();

        void addFriendSuccess(String friendId);

        void addFriendError();
    }
}

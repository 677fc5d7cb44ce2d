/*
 * Declares view callbacks for the fans list: one page of fans, and the server messages after
 * following or unfollowing.
 */
package com.dravedex.simplechat.ui.user.person.contract;

import com.dravedex.simplechat.ui.user.person.bean.FansBean;

import java.util.List;

import org.privirix.core.base.mvp.BaseView;

public class MyFansListContract {
    public interface  MyFansListView extends BaseView {
        void getFansList(List<FansBean>list);
        void setFocusSuccess(String msg);
        void setCanceFocusSuccess(String msg);
    }
}

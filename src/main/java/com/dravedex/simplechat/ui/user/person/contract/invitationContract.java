/*
 * Declares view callbacks for a list of posts: either a failure with no details or the list of
 * PostBean results.
 */
package com.dravedex.simplechat.ui.user.person.contract;

import com.dravedex.simplechat.ui.user.person.bean.PostBean;

import java.util.List;

import org.privirix.core.base.mvp.BaseView;

public class invitationContract {


    public interface invitationView extends BaseView {
        //请求失败
        void requestError();
        //请求成功
        void requestSuccess(List<PostBean> postBeanList);
    }
}

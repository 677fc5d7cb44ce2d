/*
 * Groups the view callbacks that the user-section presenters call after a request finishes. Each
 * nested interface extends BaseView, so a presenter can also show and hide loading on it and reach
 * its context. Each interface is used by one presenter: personal info, posts, daily sign, plan,
 * attention or third-party binding.
 */
package com.dravedex.simplechat.ui.user.components.contract;

import com.dravedex.simplechat.ui.account.components.bean.InterestBean;
import com.dravedex.simplechat.ui.home.components.bean.FindMeansBean;
import com.dravedex.simplechat.ui.user.components.bean.PersonInfoBean;
import com.dravedex.simplechat.ui.user.components.bean.PlanResultBean;
import com.dravedex.simplechat.ui.user.components.bean.SignResultBean;
import com.dravedex.simplechat.ui.user.person.bean.AlipayLoginBean;

import java.util.List;

import org.privirix.core.base.mvp.BaseView;

@SuppressWarnings("all")
public class UserContract {

    public interface PersonInfoView extends BaseView {
        void onGetUserInfo(PersonInfoBean data);

        void onGetInterestList(List<InterestBean> data);

        /**
         * Called after any successful profile field update and also after a phone-number change.
         */
        void onModifyComplete();

        void onSendCaptcha();
    }

    public interface MyPostView extends BaseView {
        void onGetMyMeans(List<FindMeansBean> data);
    }

    public interface DailySignView extends BaseView {
        void onGetUserTaskData(SignResultBean data);

        void onUserSigned();
    }

    public interface PlanView extends BaseView {
        void onGetUserPlan(PlanResultBean data);

        void onSetUserPlan();
    }

    /**
     * Declares no callbacks of its own, and its presenter makes no requests.
     */
    public interface MyMyAttentionView extends BaseView {
    }

    public interface ThirdPartyBindView extends BaseView {
        void onGetUserInfo(PersonInfoBean data);

        void onAlipayAuthSuccess(AlipayLoginBean data);

        void onBindThirdParty();
    }

}

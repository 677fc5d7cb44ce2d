/*
 * Groups the callback interfaces that each account presenter uses to report back to its screen.
 * Every interface extends BaseView, which supplies the showLoading, hideLoading, onTimeout and
 * getContext calls the presenters also make. In the presenters here, success callbacks are called
 * only after respond.isOK(). The exception is thirdPartyNeedRegister, which LoginPresenter calls
 * on code 300.
 */
package com.dravedex.simplechat.ui.account.components.contract;

import com.dravedex.simplechat.bean.area.Province;
import com.dravedex.simplechat.ui.account.components.bean.EducationBean;
import com.dravedex.simplechat.ui.account.components.bean.InterestBean;
import com.dravedex.simplechat.ui.account.components.bean.TrdPartyBundle;
import com.dravedex.simplechat.ui.user.person.bean.AlipayLoginBean;

import java.util.List;

import org.privirix.core.base.mvp.BaseView;

public class AccountContract {
    public interface LoginView extends BaseView {
        void onLoginSuccess();

        void onAlipayAuthSuccess(AlipayLoginBean alipayLoginBean);

        /**
         * Gets the same bundle that was passed to thirdPartyLogin, so the screen can pass it on to
         * registration; SetPasswordActivity.start accepts one.
         */
        void thirdPartyNeedRegister(TrdPartyBundle bundle);
    }

    public interface RegisterView extends BaseView {
        void onSendCaptcha();
    }

    public interface PhoneNumberLoginView extends BaseView {
        void onSendCaptcha();

        void onLoginSuccess();
    }

    public interface ForgetPasswordView extends BaseView {
        void onSendCaptcha();

        void onModifySuccess();
    }

    public interface SetPasswordView extends BaseView {
        void onRegistered();
    }

    public interface InvestigateGenderView extends BaseView {
        void onModifyComplete();
    }

    public interface InvestigateBirthdayView extends BaseView {
        void onModifyComplete();
    }

    public interface InvestigateAreaView extends BaseView {
        void onGetCityList(List<Province> provinceList);

        void onModifyComplete();
    }

    public interface InvestigateInterestView extends BaseView {
        void onGetInterestList(List<InterestBean> interestBeanList);

        void onModifyComplete();
    }

    public interface InvestigateEducationView extends BaseView {
        void onGetEducationList(List<EducationBean> educationBeans);

        void onModifyComplete();
    }
}

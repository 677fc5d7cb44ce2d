/*
 * Declares view callbacks for permission settings, paired as success and error, for saving a
 * state, saving the permission rule, and loading the current rule as a PermissionAuthBean.
 */
package com.dravedex.simplechat.ui.user.person.contract;

import com.dravedex.simplechat.ui.user.person.bean.PermissionAuthBean;

import org.privirix.core.base.mvp.BaseView;

public class PermissionSettingContract {
    public interface PesonSetView extends BaseView{
        void setStateError(String msg);
        void setStateSuccess(String msg);
        void requestSetPermissionSuccess(String msg);
        void requestSetPermissionError(String msg);
        void requestPermissionAuthDataSuccess(PermissionAuthBean bean);
        void requestPermissionAuthDataError(String msg);
    }
}

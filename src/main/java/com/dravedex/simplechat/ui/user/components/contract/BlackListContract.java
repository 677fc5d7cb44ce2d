/*
 * Declares the view callback that receives the parsed list of black-list entries once loading
 * succeeds.
 */
package com.dravedex.simplechat.ui.user.components.contract;

import com.dravedex.simplechat.ui.user.components.bean.BlackBean;

import java.util.List;

import org.privirix.core.base.mvp.BaseView;

public class BlackListContract {

    public interface BlackListView extends BaseView {
        void callBackSuccess(List<BlackBean> data);
    }

}

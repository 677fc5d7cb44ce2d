/*
 * Presenter bound to HomeContract.Home1View; it declares no members beyond BasePresenter.
 */
package com.dravedex.simplechat.ui.home.components.presenter;

import com.dravedex.simplechat.ui.home.components.contract.HomeContract;

import org.privirix.core.base.mvp.BasePresenter;

public class Home1Presenter extends BasePresenter<HomeContract.Home1View> {

}

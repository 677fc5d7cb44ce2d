/*
 * Presenter bound to WithdrawView that adds nothing beyond BasePresenter.
 */
package com.dravedex.simplechat.ui.home.components.presenter;

import com.dravedex.simplechat.ui.home.components.contract.HomeContract;

import org.privirix.core.base.mvp.BasePresenter;

public class WithdrawPresenter extends BasePresenter<HomeContract.WithdrawView> {

}

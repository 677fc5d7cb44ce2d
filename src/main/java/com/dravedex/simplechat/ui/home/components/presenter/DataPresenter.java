/*
 * A presenter for the data view that makes no requests of its own.
 */
package com.dravedex.simplechat.ui.home.components.presenter;

import com.dravedex.simplechat.ui.home.components.contract.HomeContract;

import org.privirix.core.base.mvp.BasePresenter;

public class DataPresenter extends BasePresenter<HomeContract.DataView> {

}

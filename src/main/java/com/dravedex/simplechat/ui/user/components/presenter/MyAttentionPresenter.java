/*
 * Binds to the attention view but adds no requests or behavior beyond BasePresenter.
 */
package com.dravedex.simplechat.ui.user.components.presenter;

import com.dravedex.simplechat.ui.user.components.contract.UserContract;

import org.privirix.core.base.mvp.BasePresenter;

public class MyAttentionPresenter extends BasePresenter<UserContract.MyMyAttentionView> {

}

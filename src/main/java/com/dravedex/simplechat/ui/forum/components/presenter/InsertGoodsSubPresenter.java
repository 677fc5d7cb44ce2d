/*
 * Presenter bound to the goods sub-view. It adds nothing to BasePresenter.
 */
package com.dravedex.simplechat.ui.forum.components.presenter;

import com.dravedex.simplechat.ui.forum.components.contract.ForumContract;

import org.privirix.core.base.mvp.BasePresenter;

public class InsertGoodsSubPresenter extends BasePresenter<ForumContract.InsertGoodsSubView> {
}

/*
 * An empty view interface that GoodsDetailPresenter takes as its view type; it adds nothing to
 * BaseView.
 */
package com.dravedex.simplechat.ui.user.goods.contract;

import org.privirix.core.base.mvp.BaseView;

public class GoodsDetailContract {
  public interface   GoodsDetailView extends BaseView {

    }
}

/*
 * Declares the callbacks a goods editing screen implements to receive GoodsPresenter results: the
 * class list, the ad config, a finished create or edit, and one item's details.
 */
package com.dravedex.simplechat.ui.user.goods.contract;

import com.dravedex.simplechat.ui.promotion.bean.GoodsDetailBean;
import com.dravedex.simplechat.ui.user.goods.bean.AdConfigBean;
import com.dravedex.simplechat.ui.user.goods.bean.GoodsClassfyBean;

import java.util.List;

import org.privirix.core.base.mvp.BaseView;

public class GoodsContract {
   public interface createGoodsView extends BaseView {
       void ResponseListSuccess(List<GoodsClassfyBean> beans);
       void getAdConfigSuccess(AdConfigBean bean);
        void uploadSuccess();
        void getGoodsDetail(GoodsDetailBean bean);
    }
}

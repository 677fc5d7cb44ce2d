/*
 * Declares the callbacks an ad-promotion list screen implements. One callback delivers a page of
 * promoted items, and three report by ad id that a cancel, take-down or relist request succeeded.
 */
package com.dravedex.simplechat.ui.promotion.constract;

import com.dravedex.simplechat.ui.promotion.bean.GoodsPromoteBean;

import java.util.List;

import org.privirix.core.base.mvp.BaseView;

public class AdPromoteConstract {

    public interface AdPromoteView extends BaseView{
        void  ResponseGoodsListSuccess(List<GoodsPromoteBean> goodsPromoteBeans);
        void  goodsCanceSuccess(String adId);
        void  goodsDownSuccess(String adId);
        void  goodsUpSuccess(String adId);

    }
}

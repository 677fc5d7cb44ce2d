/*
 * A view contract of the same shape as the ad-promotion one: a list of promoted goods, plus three
 * per-ad callbacks carrying the id whose cancel, take-down or relist succeeded.
 */
package com.dravedex.simplechat.ui.promotion.constract;

import com.dravedex.simplechat.ui.promotion.bean.GoodsPromoteBean;

import java.util.List;

import org.privirix.core.base.mvp.BaseView;

public class GoodsListConstract {


    public interface GoodsListView extends BaseView{
        void  ResponseGoodsListSuccess(List<GoodsPromoteBean> goodsPromoteBeans);
        void  goodsCanceSuccess(String adId);
        void  goodsDownSuccess(String adId);
        void  goodsUpSuccess(String adId);

    }
}

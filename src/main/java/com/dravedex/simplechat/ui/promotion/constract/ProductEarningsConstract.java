/*
 * Single-callback contract whose view receives the list of GoodsHabitListBean rows that the
 * earnings list pages through.
 */
package com.dravedex.simplechat.ui.promotion.constract;

import com.dravedex.simplechat.ui.promotion.bean.GoodsHabitListBean;

import java.util.List;

import org.privirix.core.base.mvp.BaseView;

public class ProductEarningsConstract {

    public interface ProductEarningsView extends BaseView {
        void  getSuccessList(List<GoodsHabitListBean> goodsHabitListBeanList);
    }
}

/*
 * Single callback through which an earnings-figures screen receives one PromoteBean holding its
 * profit figures.
 */
package com.dravedex.simplechat.ui.promotion.constract;

import com.dravedex.simplechat.ui.promotion.bean.PromoteBean;

import org.privirix.core.base.mvp.BaseView;

public class EarningsFiguresConstract {

    public interface EarningsFiguresView extends BaseView {
        void  getSuccessData(PromoteBean promoteBean);
    }
}

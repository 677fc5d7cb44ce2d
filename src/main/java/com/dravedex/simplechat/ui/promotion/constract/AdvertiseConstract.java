/*
 * Callbacks for an advert create-or-edit screen: a category list, an advert's details for editing,
 * an ad configuration, and success messages after adding or editing. Each method hands the screen
 * one result object or message string.
 */
package com.dravedex.simplechat.ui.promotion.constract;

import com.dravedex.simplechat.ui.promotion.bean.AdDetailBean;
import com.dravedex.simplechat.ui.user.goods.bean.AdConfigBean;
import com.dravedex.simplechat.ui.user.goods.bean.GoodsClassfyBean;

import java.util.List;

import org.privirix.core.base.mvp.BaseView;

public class AdvertiseConstract {
    public interface AdvertiseView extends BaseView{
        void ResponseListSuccess(List<GoodsClassfyBean> list);
        void  addAdvertiseSuccess(String msg);
        void getDetailInfo(AdDetailBean detailBean);
        void getAdConfigSuccess(AdConfigBean adConfigBean);
        void editSuccess(String msg);

    }
}

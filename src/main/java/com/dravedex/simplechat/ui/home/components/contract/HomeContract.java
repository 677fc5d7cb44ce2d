/*
 * Declares the view-side callbacks for the home, shop, order, feedback, address, wallet and forum
 * screens, with one nested interface per screen, each extending BaseView. Each on... method takes
 * one parsed result, such as a list or a bean, for its screen to show. Methods with no arguments
 * report that an action finished. Some interfaces declare nothing beyond BaseView.
 */
package com.dravedex.simplechat.ui.home.components.contract;

import com.dravedex.simplechat.bean.AdConfigerBean;
import com.dravedex.simplechat.bean.area.Province;
import com.dravedex.simplechat.ui.home.components.bean.ConfirmOrderInfoBean;
import com.dravedex.simplechat.ui.home.components.bean.FeedInfoBean;
import com.dravedex.simplechat.ui.home.components.bean.FeedbackDetailsBean;
import com.dravedex.simplechat.ui.home.components.bean.FeedbackItemBean;
import com.dravedex.simplechat.ui.home.components.bean.FindMeansBean;
import com.dravedex.simplechat.ui.home.components.bean.GoldRecordBean;
import com.dravedex.simplechat.ui.home.components.bean.MyGoldBean;
import com.dravedex.simplechat.ui.home.components.bean.OrderCommentBean;
import com.dravedex.simplechat.ui.home.components.bean.OrderDetailsBean;
import com.dravedex.simplechat.ui.home.components.bean.OrderListItemBean;
import com.dravedex.simplechat.ui.home.components.bean.OrderPayResult;
import com.dravedex.simplechat.ui.home.components.bean.UserTopicResult;
import com.dravedex.simplechat.ui.home.components.bean.goods.ShopGoodsDetailsBean;
import com.dravedex.simplechat.ui.home.components.bean.goods.ShopGoodsItemBean;
import com.dravedex.simplechat.ui.home.components.bean.goods.UserAddressBean;
import com.dravedex.simplechat.ui.user.components.bean.PersonInfoBean;

import java.util.List;

import org.privirix.core.base.mvp.BaseView;

/**
 * Holds no members of its own; it is only a namespace for the nested interfaces.
 */
public class HomeContract {

    public interface MainView extends BaseView {

        /**
         * Receives the ad configuration list for the main screen.
         */
        void responseSuccess(List<AdConfigerBean> adconfigerBeans);
    }

    /**
     * Home1View, Home2View, DataView, OrderListView and WithdrawView are empty and rely on
     * BaseView alone.
     */
    public interface Home1View extends BaseView {
    }


    public interface Home2View extends BaseView {
    }


    public interface Home3View extends BaseView {
        /**
         * Receives the shop's goods as list item beans; the full record for one item comes through
         * GoodsDetailsView instead.
         */
        void onGetGoodsList(List<ShopGoodsItemBean> goodsItemBeans);
    }

    public interface Home4View extends BaseView {
        /**
         * Receives a PersonInfoBean for display.
         */
        void onGetUserInfo(PersonInfoBean bean);
    }

    public interface DiscoverView extends BaseView {

        /**
         * Receives posts as FindMeansBean items, the same bean type that SubscribedView gets.
         */
        void onGetFindMeans(List<FindMeansBean> findMeansBeans);

    }

    public interface SubscribedView extends  BaseView{
        void onGetSubscribedMeans(List<FindMeansBean> findMeansBeans);
    }
    public interface TopicView extends BaseView {
        /**
         * Subscribe and unsubscribe take no arguments; only the topic list carries data.
         */
        void onSubscribedTopic();
        void onUnsubscribedTopic();
        void onGetUserTopicList(UserTopicResult json_data);
    }

    public interface DataView extends BaseView {
    }

    public interface OrderListView extends BaseView {
    }

    public interface SubOrderListView extends BaseView {
        void onGetOrderList(List<OrderListItemBean> orderListItemBeans);
    }

    public interface GoodsDetailsView extends BaseView {
        void onGetGoodsDetails(ShopGoodsDetailsBean shopGoodsDetailsBean);
    }

    public interface ConfirmOrderView extends BaseView {
        /**
         * Gets the order summary and an address bean in one call, so the screen can fill both from
         * a single result.
         */
        void onGetOrderInfo(ConfirmOrderInfoBean confirmOrderInfoBean, UserAddressBean userAddressBean);
        /**
         * isWechat selects which third-party payment to start with the given pay result.
         */
        void performThirdPayment(boolean isWechat, OrderPayResult orderPayResult);
        void onPaySuccess(OrderPayResult orderPayResult);
    }

    public interface FeedbackView extends BaseView {
        void onSendFeedback();
    }

    public interface FeedbackListView extends BaseView {
        void onGetFeedbackList(List<FeedbackItemBean> feedbackItemBeans);
    }

    public interface FeedbackDetailsView extends BaseView {
        void onGetFeedbackDetails(FeedbackDetailsBean feedbackDetailsBean);
    }

    public interface AddressListView extends BaseView {
        /**
         * onGetUserAddress delivers the list; the other two take no arguments and report a
         * finished action.
         */
        void onGetUserAddress(List<UserAddressBean> userAddressBeans);
        void onSetDefaultAddress();
        void onDeletedAddress();
    }

    public interface AddressEditView extends BaseView {
        void onSetUserAddress();
    }

    public interface OrderDetailsView extends BaseView {
        /**
         * Carries one order's details, plus argument-free signals for receive confirmation and
         * product deletion.
         */
        void onGetOrderInfo(OrderDetailsBean orderDetailsBean);
        void onConfirmReceive();
        void onProductDeleted();
    }

    public interface WithdrawView extends BaseView {

    }

    public interface FeedInfoView extends BaseView{
        void onGetGetFeedInfo(FeedInfoBean feedInfoBean);
    }


    public interface WalletView extends BaseView {
        /**
         * The balance and the record list arrive through separate callbacks.
         */
        void onGetMyGoldBean(MyGoldBean myGoldBean);
        void onGetGoldList(List<GoldRecordBean> goldRecordBeans);
    }

    public interface OrderCommentView extends BaseView {
        void onCommentSuccess();
    }

    public interface AreaPickerView extends BaseView {
        /**
         * Receives the area list as Province beans.
         */
        void onGetCityList(List<Province> cityList);
    }

    public interface OrderCommentListView extends BaseView {
        void onGetOrderComment(OrderCommentBean orderCommentBean);
    }

}

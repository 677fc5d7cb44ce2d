/*
 * Groups the view interfaces of the forum screens. Each extends BaseView and adds the callbacks
 * through which results reach that screen, such as topic lists, permission results, comment and
 * reply lists, ad lists and post completion. The interfaces share no state, and two of them add
 * nothing to BaseView.
 */
package com.dravedex.simplechat.ui.forum.components.contract;

import com.dravedex.simplechat.ui.forum.components.bean.MeansAdBean;
import com.dravedex.simplechat.ui.forum.components.bean.MeansCommentBean;
import com.dravedex.simplechat.ui.forum.components.bean.OperationPermissionResult;
import com.dravedex.simplechat.ui.forum.components.bean.TopicBean;
import com.dravedex.simplechat.ui.home.components.bean.MeansBean;
import com.dravedex.simplechat.ui.user.goods.bean.GoodsClassfyBean;

import java.util.List;

import org.privirix.core.base.mvp.BaseView;

public class ForumContract {
    public interface ChooseTopicView extends BaseView {
        void onGetTopicList(List<TopicBean> topics);
    }

    /**
     * Has the same two callbacks as ArticlePostView, so a screen can get permission results and a
     * post confirmation.
     */
    public interface ForumPostView extends BaseView {
        void onGetPermissionList(OperationPermissionResult result);

        void onPosted();
    }

    public interface ForumDetailsView extends BaseView {
        void onGetMeansInfo(MeansBean meansBean);

        void onGetCommentList(List<MeansCommentBean> comments);

        /**
         * Receives a single comment rather than a reloaded list.
         */
        void onCommentSuccess(MeansCommentBean comment);
    }

    public interface InsertGoodsView extends BaseView {
        void onGetGoodsCategories(List<GoodsClassfyBean> goodsClassfyBeans);
    }

    public interface InsertGoodsItemView extends BaseView {
        void onGetMeansProductList(List<MeansAdBean> meansAdBeans);
    }

    public interface ArticlePostView extends BaseView {
        void onGetPermissionList(OperationPermissionResult result);

        void onPosted();
    }

    /**
     * Declares no callbacks beyond BaseView.
     */
    public interface InsertAdvertisementView extends BaseView {
    }

    public interface InsertAdvertisementItemView extends BaseView {
        void onGetMeansAdList(List<MeansAdBean> meansAdBeans);
    }

    /**
     * Declares no callbacks beyond BaseView.
     */
    public interface InsertGoodsSubView extends BaseView {
    }

    public interface BrowseCommentSheetView extends BaseView {
        /**
         * Replies arrive typed as MeansCommentBean, the base class of MeansReplyBean.
         */
        void onGetReplyList(List<MeansCommentBean> comments);
    }

    public interface RewardApplyConditionView extends BaseView {
        /**
         * Receives the same permission result as the post views, and can check it with
         * isRewardAllowed.
         */
        void onGetPermissionList(OperationPermissionResult result);
    }
}

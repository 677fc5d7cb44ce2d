/*
 * Groups the view callbacks the topic presenters call after a successful request: the topic list
 * for the square, one page of content items for a single topic, and search results.
 */
package com.dravedex.simplechat.ui.topic.components.contract;

import com.dravedex.simplechat.ui.forum.components.bean.TopicBean;
import com.dravedex.simplechat.ui.home.components.bean.FindMeansBean;

import java.util.List;

import org.privirix.core.base.mvp.BaseView;

public class TopicContract {

    public interface TopicSquareView extends BaseView {
        void onGetTopicList(List<TopicBean> topicBeanList);
    }

    public interface TopicSquareItemView extends BaseView {
        void onGetMeansList(List<FindMeansBean> data);
    }

    public interface SearchView extends BaseView {
        void onSearchResult(List<FindMeansBean> data);
    }
}

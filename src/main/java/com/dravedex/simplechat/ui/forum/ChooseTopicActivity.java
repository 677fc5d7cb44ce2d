/*
 * Shows a grid of forum topics fetched by the presenter, lets the user pick one, and hands it back
 * through a callback before closing. The caller's preselected topics and callback arrive through
 * static fields set in start(), because the launch Intent carries no extras. initView builds the
 * flexbox list and the selection adapter, and initData shows the loading state and asks the
 * presenter for topics. onGetTopicList fills the list, gives each row a random background and
 * restores a preselection. tvConfirm reports the chosen topic, and onPause drops the callback once
 * the activity is finishing.
 */
package com.dravedex.simplechat.ui.forum;

import android.content.Context;
import android.content.Intent;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.forum.components.bean.TopicBean;
import com.dravedex.simplechat.ui.forum.components.contract.ForumContract;
import com.dravedex.simplechat.ui.forum.components.presenter.ChooseTopicPresenter;
import com.dravedex.simplechat.widgets.SelectionAnimationUtils;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.privirix.core.adapter.SelectionAdapter;
import org.privirix.core.adapter.ViewHolder;
import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.tools.ArrayUtils;
import org.privirix.core.tools.ToastHelper;
import org.privirix.core.widgets.DataStateLayout;

public class ChooseTopicActivity extends BaseMvpActivity<ForumContract.ChooseTopicView, ChooseTopicPresenter> implements ForumContract.ChooseTopicView {
    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Adapter over topicList. topicBackgroundList must hold one entry per topic, because
     * onBindData looks up a background by the same position.
     */
    private SelectionAdapter<TopicBean> topicAdapter;
    private List<TopicBean> topicList;
    private List<Integer> topicBackgroundList;

    private static final int[] backgroundResources = {R.drawable.bg_choose_topic_01,
            R.drawable.bg_choose_topic_02,
            R.drawable.bg_choose_topic_03,
            R.drawable.bg_choose_topic_04,
            R.drawable.bg_choose_topic_05,
            R.drawable.bg_choose_topic_06,
            R.drawable.bg_choose_topic_07};

    /**
     * Set by start() and read in onGetTopicList to restore a preselection. Null means nothing was
     * preselected.
     */
    private static List<TopicBean> topicSelectedList;
    /**
     * Set by start() and invoked from tvConfirm. It is cleared in onPause once the activity
     * finishes.
     */
    private static OnTopicSelectedCallback onTopicSelectedCallback;

    /**
     * Stores both arguments in static fields before launching, so they are in place when the new
     * instance loads its data. A second call overwrites the first caller's values.
     */
    public static void start(Context context, List<TopicBean> topicSelectedList, OnTopicSelectedCallback onTopicSelectedCallback) {
        ChooseTopicActivity.topicSelectedList = topicSelectedList;
        ChooseTopicActivity.onTopicSelectedCallback = onTopicSelectedCallback;
        context.startActivity(new Intent(context, ChooseTopicActivity.class));
    }

    @Override
    protected ChooseTopicPresenter createPresenter() {
        return new ChooseTopicPresenter();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_choose_topic;
    }

    @Override
    protected void initView() {
        // Retry from the error layout reruns the same load as the first open.
        stateLayout.setOnTryAgainListener(() -> initData());

        topicList = new ArrayList<>();
        topicBackgroundList = new ArrayList<>();
        //设置布局管理器
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        //设置适配器
        topicAdapter = new SelectionAdapter<TopicBean>(this, R.layout.item_choose_topic, topicList, 100) {
            @Override
            protected void onBindData(ViewHolder holder, int position, TopicBean item, boolean isSelected, boolean usePayloads) {
                // Backgrounds are picked per position in onGetTopicList, so a row keeps its
                // drawable across rebinds until the list is reloaded.
                holder.itemView.setBackgroundResource(topicBackgroundList.get(position));
                holder.image(R.id.ivMark, isSelected ? R.mipmap.ic_topic_selected : R.mipmap.ic_topic_unselected);
                // The pressed effect on the mark plays only when usePayloads is true, so binds
                // without payloads show the selection state without animating.
                setSelectionEffect(holder, usePayloads);
                holder.text(R.id.tvTitle, item.title);
            }

            private void setSelectionEffect(ViewHolder holder, boolean usePayloads) {
                if (usePayloads) {
                    SelectionAnimationUtils.classicPressedEffect(holder.findViewById(R.id.ivMark), 160);
                }
            }
        };
        recyclerView.setAdapter(topicAdapter);
        //设置进场动画
        recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(this, R.anim.layout_anim_choose_topic_item));
    }

    @Override
    protected void initData() {
        stateLayout.showLoadingLayout();
        getPresenter().getTopicList();
    }

    @OnClick(R.id.tvConfirm)
    void tvConfirm() {
        // Until a topic is selected, confirm only shows a toast.
        if (!topicAdapter.hasSelected()) {
            ToastHelper.show("请选择一个话题");
            return;
        }

        // Only the single selected topic is returned, wrapped in a one-element list. The activity
        // finishes whether or not a callback is registered.
        if (onTopicSelectedCallback != null) {
            //只返回单个话题
            onTopicSelectedCallback.onTopicSelected(Arrays.asList(topicList.get(topicAdapter.getSelectionPosition())));
        }
        finish();
    }

    @Override
    public void onGetTopicList(List<TopicBean> data) {
        stateLayout.showContentLayout();
        topicList.clear();
        topicList.addAll(data);

        //初始化背景列表
        topicBackgroundList.clear();
        // Draws a random index from 0 to 6 for each topic. For example, Math.random() returning
        // 0.93 gives 0.93 × 7 = 6.51, truncated to 6, the last drawable. Neighbouring rows can get
        // the same drawable.
        for (int i = 0; i < topicList.size(); i++) {
            topicBackgroundList.add(backgroundResources[(int) (Math.random() * backgroundResources.length)]);
        }

        // Preselected topics are matched to the fresh list by id, not by object identity. Ids
        // missing from the new list are skipped.
        if (topicSelectedList != null) {
            List<Integer> positionList = new ArrayList<>();
            for (TopicBean bean : topicSelectedList) {
                int position = ArrayUtils.indexOf(bean, topicList, (t1, t2) -> t1.id.equals(t2.id));
                if (position > -1) {
                    positionList.add(position);
                }
            }
            int[] selectedPositions = new int[positionList.size()];
            for (int i = 0; i < positionList.size(); i++) {
                selectedPositions[i] = positionList.get(i);
            }
            // Every match is collected, but only the first matched position becomes the single
            // selection. With no match, nothing is selected.
            if (selectedPositions.length > 0) {
                topicAdapter.setSingleSelection(selectedPositions[0]);
            }
            // Both branches refresh the whole list, so newly loaded topics appear either way.
            topicAdapter.notifyDataSetChanged();
        } else {
            topicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNoNetwork() {
        // The error layout's retry calls initData again, as set up in initView.
        stateLayout.showErrorLayout();
    }

    @Override
    public void onTimeout() {
        stateLayout.showErrorLayout();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing only when finishing keeps the callback through ordinary pauses, such as another
        // screen covering this one.
        if (isFinishing()) {
            onTopicSelectedCallback = null;
        }
    }

    /**
     * Receives the chosen topics. tvConfirm always passes a list of exactly one.
     */
    public interface OnTopicSelectedCallback {
        void onTopicSelected(List<TopicBean> topicBeans);
    }
}

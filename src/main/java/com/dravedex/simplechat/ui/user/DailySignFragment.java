/*
 * Shows the daily sign-in grid and the list of daily tasks, driven by a DailySignPresenter through
 * the UserContract.DailySignView callbacks. initView registers with EventBus, requests two ads and
 * builds two FastAdapters over lists the fragment owns. lazyLoadData then shows the loading state
 * and asks the presenter for data. onGetUserTaskData refills both lists and refreshes the
 * adapters, and a completed sign-in triggers a fresh fetch. EventBus events either open
 * MainActivity or tell the presenter a video finished. Registration is undone in onDestroy.
 */
package com.dravedex.simplechat.ui.user;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.advertise.TTAdManagerHolder;
import com.dravedex.simplechat.ui.MainActivity;
import com.dravedex.simplechat.ui.chat.event.EventConfig;
import com.dravedex.simplechat.ui.user.components.bean.SignDayBean;
import com.dravedex.simplechat.ui.user.components.bean.SignResultBean;
import com.dravedex.simplechat.ui.user.components.bean.SignTaskBean;
import com.dravedex.simplechat.ui.user.components.contract.UserContract;
import com.dravedex.simplechat.ui.user.components.presenter.DailySignPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.privirix.core.adapter.FastAdapter;
import org.privirix.core.adapter.ViewHolder;
import org.privirix.core.base.NoScrollGridLayoutManager;
import org.privirix.core.base.NoScrollLinearLayoutManager;
import org.privirix.core.base.mvp.BaseMvpFragment;
import org.privirix.core.widgets.DataStateLayout;

public class DailySignFragment extends BaseMvpFragment<UserContract.DailySignView, DailySignPresenter>
        implements UserContract.DailySignView {

    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.rvSignRecords)
    RecyclerView rvSignRecords;
    @BindView(R.id.rvMission)
    RecyclerView rvMission;
    @BindView(R.id.banner_container)
    FrameLayout banner_container;


    /**
     * Each list is passed to its adapter's constructor. After that it is only cleared and refilled
     * in onGetUserTaskData and is never reassigned.
     */
    private FastAdapter<SignDayBean> signDayAdapter;
    private List<SignDayBean> signDayList;


    private FastAdapter<SignTaskBean> taskAdapter;
    private List<SignTaskBean> signTaskList;

    public static DailySignFragment newInstance() {
        return new DailySignFragment();
    }


    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_daily_sign;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // This registration pairs with the unregister in onDestroy; onEvent receives nothing
        // before this line runs.
        EventBus.getDefault().register(this);
        //广告
        TTAdManagerHolder.adShow(getActivity(),1,banner_container,null,"qiandao_banner_ad");
        TTAdManagerHolder.adShow(getActivity(),2,null,null,"qiandao_video_ad");

        // Retry from the error layout reruns the same load as the first lazy load, so the loading
        // layout shows again.
        stateLayout.setOnTryAgainListener(this::lazyLoadData);
        // Seven cells per row in the sign-in grid.
        rvSignRecords.setLayoutManager(new NoScrollGridLayoutManager(getContext(), 7));
        signDayList = new ArrayList<SignDayBean>();
        signDayAdapter = new FastAdapter<SignDayBean>(getContext(), signDayList, R.layout.item_daily_sign) {
            @Override
            protected void onHolderCreated(ViewHolder holder) {
                // The item is read at the holder's current adapter position, not at a captured
                // one. Only a signable day calls setUserSign, and a click on any other day does
                // nothing.
                holder.itemView.setOnClickListener(v -> {
                    SignDayBean item = getDataList().get(holder.getAdapterPosition());
                    if (item.isSingable()) {
                        getPresenter().setUserSign();
                    }
                });
            }

            @Override
            protected void onBindHolderData(ViewHolder holder, int position, SignDayBean item) {
                holder.image(R.id.ivIcon, item.isSigned() ? R.mipmap.ic_daily_signed : R.mipmap.ic_daily_unsigned);
                // Signed days get one text colour and all other days get another.
                holder.textColor(R.id.tvDay, item.isSigned() ? 0xFFFFCC00 : 0xFF6B7187);
                // Label priority: signable first, then signed, then the day number. For example,
                // an item with day "3" that is neither signable nor signed shows 第3天.
                holder.text(R.id.tvDay, item.isSingable() ? "待签到" : (item.isSigned() ? "已签到" : "第" + item.day + "天"));
                holder.text(R.id.tvExtraBonus, "额外+" + item.extra_gold);
                holder.text(R.id.tvCoins, item.gold);
                // The bonus label is hidden only when extra_gold is exactly the string "0".
                // INVISIBLE keeps its space, so the cell layout does not shift.
                holder.setVisibility(R.id.tvExtraBonus, "0".equals(item.extra_gold) ? View.INVISIBLE : View.VISIBLE);

            }
        };
        rvSignRecords.setAdapter(signDayAdapter);


        //每日任务 start
        signTaskList = new ArrayList<SignTaskBean>();

        rvMission.setLayoutManager(new NoScrollLinearLayoutManager(getContext()));
        taskAdapter = new FastAdapter<SignTaskBean>(getContext(), signTaskList, R.layout.item_daily_sign_mission) {
            @Override
            protected void onHolderCreated(ViewHolder holder) {
                // Only the go button reacts to clicks, not the whole task row.
                holder.findViewById(R.id.tvGo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SignTaskBean item = getDataList().get(holder.getAdapterPosition());
                        // A type 5 task shows the reward video when
                        // TTAdManagerHolder.mttRewardVideoAd holds one. If it holds none, or the
                        // task has any other type, the task's own handlePageJump handles the tap.
                        if(item.type == 5){
                            if(TTAdManagerHolder.mttRewardVideoAd != null){
                                TTAdManagerHolder.mttRewardVideoAd.showRewardVideoAd(getActivity());
                            }else{
                                item.handlePageJump(DailySignFragment.this.getContext());
                            }
                        }else{
                            item.handlePageJump(DailySignFragment.this.getContext());
                        }


                    }
                });


            }

            @Override
            protected void onBindHolderData(ViewHolder holder, int position, SignTaskBean item) {
                holder.text(R.id.tvTitle, item.type_text);
                holder.text(R.id.tvDescription, item.info);
                holder.image(R.id.ivIcon, item.getIcon());
            }
        };
        rvMission.setAdapter(taskAdapter);
        //每日任务 end
    }

    @Override
    protected void lazyLoadData() {
        // The content layout replaces this in onGetUserTaskData, and the error layout replaces it
        // in onNoNetwork or onTimeout.
        stateLayout.showLoadingLayout();
        // false here, while onUserSigned passes true; what the flag changes is decided by the
        // presenter.
        getPresenter().getUserTaskData(false);
    }


    @Override
    protected DailySignPresenter createPresenter() {
        return new DailySignPresenter();
    }

    @Override
    public void onGetUserTaskData(SignResultBean response) {
        // Both lists are rebuilt from one response: sign_config.list feeds the grid and task feeds
        // the task list. Clearing first means a reload replaces the items instead of appending
        // duplicates.
        stateLayout.showContentLayout();
        List<SignDayBean> signMonth = response.sign_config.list;
        signDayList.clear();
        signDayList.addAll(signMonth);
        signDayAdapter.notifyDataSetChanged();

        List<SignTaskBean> taskList = response.task;
        signTaskList.clear();
        signTaskList.addAll(taskList);
        taskAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUserSigned() {
        // After a sign-in the whole page reloads, so the grid picks up the new signed state.
        getPresenter().getUserTaskData(true);
    }

    @Override
    public void onNoNetwork() {
        stateLayout.showErrorLayout();
    }

    @Override
    public void onTimeout() {
        stateLayout.showErrorLayout();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Handled on the main thread because both branches touch the UI or the presenter. EventConfig
     * values other than the two cases fall through the switch and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig config){
        switch (config){
            case TESTVIDEOMARK:
                MainActivity.start(getActivity());
                break;
            case TESTVIDEOMARKSUCCESS:
                getPresenter().playVideoComplete();
                break;
        }

    }
}

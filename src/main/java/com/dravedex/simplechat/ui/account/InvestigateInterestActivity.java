/*
 * Lets the user pick interests from a wrapping list of tags and saves the chosen ids through
 * InvestigateInterestPresenter. initView builds an empty list and a SelectionAdapter over it in a
 * Flexbox layout. initData shows loading and asks for the interests, and onGetInterestList appends
 * each one paired with a random accent color, then refreshes the adapter. Confirm needs at least
 * one selection. A completed save or a skip opens InvestigateEducationActivity and closes this
 * screen, while timeouts and lost network show the error layout, whose retry reruns initData.
 */
package com.dravedex.simplechat.ui.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.tools.DrawableHelper;
import com.dravedex.simplechat.ui.account.components.bean.InterestBean;
import com.dravedex.simplechat.ui.account.components.contract.AccountContract;
import com.dravedex.simplechat.ui.account.components.presenter.InvestigateInterestPresenter;
import com.dravedex.simplechat.ui.topic.components.adapter.Pair;
import com.dravedex.simplechat.widgets.SelectionAnimationUtils;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.adapter.SelectionAdapter;
import org.privirix.core.adapter.ViewHolder;
import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.tools.ArrayUtils;
import org.privirix.core.tools.ToastHelper;
import org.privirix.core.widgets.DataStateLayout;

public class InvestigateInterestActivity extends BaseMvpActivity<AccountContract.InvestigateInterestView, InvestigateInterestPresenter> implements AccountContract.InvestigateInterestView {

    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Accent colors for selected tags; each interest is given one at random when it is loaded.
     */
    private static final int[] presetColors = {0xFF57CCF7, 0xFF9DD363, 0xFFFE3161};
    /**
     * Tint for tags that are not selected.
     */
    private static final int defaultColor = 0xFF333333;

    /**
     * Each row pairs an interest (a) with the accent color drawn for it (b); onBindData reads
     * both.
     */
    private List<Pair<InterestBean, Integer>> list;

    private SelectionAdapter<Pair<InterestBean, Integer>> adapter;

    public static void start(Context context) {
        Intent i = new Intent(context, InvestigateInterestActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void initView() {
        stateLayout.setOnTryAgainListener(this::initData);

        list = new ArrayList<>();
        // FlexboxLayoutManager lays the tags out in rows that wrap, instead of in a single column.
        recyclerView.setLayoutManager(new FlexboxLayoutManager(this));
        adapter = new SelectionAdapter<Pair<InterestBean, Integer>>(this, R.layout.item_investigate_interest, list, 101) {
            @Override
            protected void onBindData(ViewHolder holder, int position, Pair<InterestBean, Integer> item, boolean isSelected, boolean isMultiple) {
                if (isMultiple)
                    SelectionAnimationUtils.classicPressedEffect(holder.itemView, 160);
                // The item's existing background is re-tinted with the pair's accent color when
                // selected, or with defaultColor otherwise. Selected text turns white, and
                // unselected text uses the interest's own color.
                Drawable d = DrawableHelper.getTintedDrawable(holder.itemView.getBackground(),
                        isSelected ? item.b : defaultColor);
                holder.itemView.setBackground(d);
                ((TextView)holder.itemView).setTextColor(isSelected ? 0xFFFFFFFF : item.a.getColorInt());
                ((TextView)holder.itemView).setText(item.a.getTitle());
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        stateLayout.showLoadingLayout();
        getPresenter().getInterestList();
    }

    @OnClick(R.id.tvSkip)
    void tvSkip() {
        InvestigateEducationActivity.start(this);
        finish();
    }

    @OnClick(R.id.tvConfirm)
    void tvConfirm() {
        // With nothing selected, only a prompt toast is shown; otherwise the ids of all selected
        // interests are sent together.
        if (!adapter.hasSelected())
            ToastHelper.show("请选择");
        else
            getPresenter().setUserBasics(ArrayUtils.listToList(adapter.getSelectedDataList(), data -> data.a.getId()));
    }

    @Override
    public void onGetInterestList(List<InterestBean> interestList) {
        stateLayout.showContentLayout();
        for (InterestBean bean : interestList) {
            // Math.random() is below 1, so the index stays in 0..2. For example, 0.7 * 3 = 2.1
            // casts to 2, which picks the third color.
            list.add(new Pair<>(bean, presetColors[(int)(Math.random() * presetColors.length)]));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTimeout() {
        stateLayout.showErrorLayout();
    }

    @Override
    public void onNoNetwork() {
        stateLayout.showErrorLayout();
    }

    @Override
    public void onModifyComplete() {
        tvSkip();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_investigate_interest;
    }

    @Override
    protected InvestigateInterestPresenter createPresenter() {
        return new InvestigateInterestPresenter();
    }

    /**
     * Empty, so back cannot leave the screen; only skip or a completed save moves on.
     */
    @Override
    public void onBackPressed() {

    }
}

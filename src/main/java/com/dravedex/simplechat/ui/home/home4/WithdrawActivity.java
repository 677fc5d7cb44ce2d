/*
 * Screen for a withdrawal form: a money input plus clickable rows whose clicks reach the handler
 * methods here through WithdrawActivity_ViewBinding. The base MVP activity takes the layout from
 * setContentLayoutRes and the presenter from createPresenter. Tapping the bank-card row opens a
 * ChooseBankDialog whose listener closes it and toasts the chosen position.
 */
package com.dravedex.simplechat.ui.home.home4;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.bean.MenuItem;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.dravedex.simplechat.ui.home.components.presenter.WithdrawPresenter;
import com.dravedex.simplechat.widgets.ChooseBankDialog;

import java.util.Arrays;

import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.tools.ToastHelper;

public class WithdrawActivity extends BaseMvpActivity<HomeContract.WithdrawView,
        WithdrawPresenter> implements HomeContract.WithdrawView {
    /**
     * Set by the view binding from the layout before any click handler can run, and set back to
     * null on unbind.
     */
    @BindView(R.id.etMoney)
    EditText etMoney;

    /**
     * Launches this screen with no extras, so it receives no state from the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected WithdrawPresenter createPresenter() {
        return new WithdrawPresenter();
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.llChooseBankCard)
    void llChooseBankCard() {
        // Builds the dialog with five items, each wrapped as a MenuItem with 0 as its second
        // argument, and preselects index 2, the third row.
        new ChooseBankDialog.Builder(this)
                .setData(Arrays.asList("", "", "", "", ""), item -> new MenuItem(item, 0))
                .setSelection(2)
                .setListener((dialog, position) -> {
                    // Dismisses first, so the dialog is already closing when the position (for
                    // example "2") is toasted.
                    dialog.dismiss();
                    ToastHelper.show(position + "");
                })
                .show();
    }

    @OnClick(R.id.tvWithdrawAll)
    void tvWithdrawAll() {
    }

    @OnClick(R.id.tvNotice)
    void tvNotice() {
    }

    @OnClick(R.id.tvWithdraw)
    void tvWithdraw() {
    }
}

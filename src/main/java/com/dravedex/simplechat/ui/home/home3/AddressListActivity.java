/*
 * Lists the user's addresses and also acts as a picker: tapping a row posts a selected
 * OnAddressChangedEvent with that address and closes the screen. Each row also offers set-default,
 * edit (which opens AddressEditActivity) and delete behind a confirm dialog. These actions go to
 * the presenter, and its callbacks reload the list through getData. The screen listens on EventBus
 * from init to onDestroy, so an address created or changed on the edit screen triggers a
 * pull-to-refresh. stateLayout switches between the loading, empty, content and error views as
 * results or failures arrive.
 */
package com.dravedex.simplechat.ui.home.home3;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.events.OnAddressChangedEvent;
import com.dravedex.simplechat.tools.recylcerview.LinearSpaceItemDecoration;
import com.dravedex.simplechat.ui.home.components.bean.goods.UserAddressBean;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.dravedex.simplechat.ui.home.components.presenter.AddressListPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.privirix.core.adapter.FastAdapter;
import org.privirix.core.adapter.ViewHolder;
import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.tools.DimensionHelper;
import org.privirix.core.widgets.AlertDialog2;
import org.privirix.core.widgets.DataStateLayout;

public class AddressListActivity extends BaseMvpActivity<HomeContract.AddressListView, AddressListPresenter>
        implements HomeContract.AddressListView {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddressListActivity.class));
    }

    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * These are the rows given to the adapter; onGetUserAddress replaces their content in place
     * rather than swapping in a new list.
     */
    private List<UserAddressBean> addressList;
    private FastAdapter<UserAddressBean> addressAdapter;
    /**
     * Set when the delete button is tapped so onDeletedAddress can post it; a later delete tap
     * overwrites it.
     */
    private UserAddressBean deletedAddress;

    @Override
    protected void init() {
        super.init();
        // Registered here and unregistered in onDestroy, so events arrive only while the screen
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OnAddressChangedEvent event) {
        if (event.type == OnAddressChangedEvent.Type.created
                || event.type == OnAddressChangedEvent.Type.modified) {
            // autoRefresh fires the refresh listener set in initView, which reloads through
            // getData(false). Selected and deleted events, which this screen posts itself, are
            // ignored.
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void initView() {
        // The error view's retry runs initData again, which shows the loading view before
        // reloading.
        stateLayout.setOnTryAgainListener(this::initData);
        refreshLayout.setOnRefreshListener(refreshLayout -> getData(false));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearSpaceItemDecoration(DimensionHelper.dip2px(10f)));
        addressList = new ArrayList<>();
        addressAdapter = new FastAdapter<UserAddressBean>(this, addressList, R.layout.item_address) {
            @Override
            protected void onHolderCreated(ViewHolder holder) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than bind time, so it matches
                        // the list after any refresh.
                        UserAddressBean address = getDataList().get(holder.getAdapterPosition());
                        EventBus.getDefault().post(new OnAddressChangedEvent(OnAddressChangedEvent.Type.selected, address));
                        AddressListActivity.this.finish();
                    }
                });

                // 设置默认
                holder.findViewById(R.id.llSetDefault).setOnClickListener(v ->
                        getPresenter().setDefaultAddress(getDataList().get(holder.getAdapterPosition()).id));
                // 编辑地址
                holder.findViewById(R.id.tvEdit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddressEditActivity.start(AddressListActivity.this.getContext(),
                                getDataList().get(holder.getAdapterPosition()));
                    }
                });
                // 删除地址
                holder.findViewById(R.id.tvDelete).setOnClickListener(v -> {
                    // Kept in a field so the dialog's confirm action and the later success
                    // callback both use the same address.
                    deletedAddress = getDataList().get(holder.getAdapterPosition());
                    new AlertDialog2.Builder(AddressListActivity.this.getContext())
                            .setMessage("确认删除地址?")
                            .setPositiveButton(null, (dialog -> {
                                dialog.dismiss();
                                getPresenter().delUserAddress(deletedAddress.id);
                            }))
                            .show();
                });
            }

            @Override
            protected void onBindHolderData(ViewHolder holder, int position, UserAddressBean address) {
                // Default rows get the selected marker and the first text colour; all other rows
                // get the normal marker and the second colour.
                holder.image(R.id.ivMark, address.isDefault() ?
                        R.mipmap.ic_address_mark_selected : R.mipmap.ic_adress_mark_normal);
                holder.textColor(R.id.tvDefaultAddress, address.isDefault() ? 0xFFFFCC00 : 0xFF8F95A5);

                holder.text(R.id.tvReceiver, address.real_name);
                holder.text(R.id.tvPhone, address.phone);
                holder.text(R.id.tvAddress, address.getCompletelyAddressString());
            }
        };
        recyclerView.setAdapter(addressAdapter);
    }

    @Override
    protected void initData() {
        stateLayout.showLoadingLayout();
        getData(false);
    }

    private void getData(boolean isRefresh) {
        // 获取全部收货地址
        getPresenter().getUserAddress(isRefresh);
    }

    @Override
    protected AddressListPresenter createPresenter() {
        return new AddressListPresenter();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_address_list;
    }


    // 添加新的地址
    @OnClick(R.id.tvAddAddress)
    void tvAddAddress() {
        AddressEditActivity.start(this);
    }

    @Override
    public void onGetUserAddress(List<UserAddressBean> data) {
        refreshLayout.closeHeaderOrFooter();
        // Empty data shows the empty view, but the list below is still cleared so stale rows do
        // not remain behind it.
        if (data.isEmpty()) {
            stateLayout.showEmptyLayout();
        } else {
            stateLayout.showContentLayout();
        }
        addressList.clear();
        addressList.addAll(data);
        addressAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSetDefaultAddress() {
        // Reloads with isRefresh true, as after a delete, so the new default marker shows.
        getData(true);
    }


    @Override
    public void onDeletedAddress() {
        if (deletedAddress != null) {
            // Posted before the reload so other screens holding this address can react; it is
            // skipped if no delete tap recorded an address.
            EventBus.getDefault().post(new OnAddressChangedEvent(OnAddressChangedEvent.Type.deleted, deletedAddress));
        }
        getData(true);
    }

    @Override
    public void onNoNetwork() {
        // Both failure callbacks show the error view and stop any running refresh so the header
        // does not stay open.
        stateLayout.showErrorLayout();
        refreshLayout.closeHeaderOrFooter();
    }

    @Override
    public void onTimeout() {
        stateLayout.showErrorLayout();
        refreshLayout.closeHeaderOrFooter();
    }
}

/*
 * Creates or edits one user address. start either puts a UserAddressBean in the intent or puts
 * none, and init reads that extra to choose the mode, filling the form when editing. The area row
 * opens AreaPickerActivity, whose callback stores the area through setArea. tvSave checks the form
 * into fields and hands them to the presenter. onSetUserAddress, the presenter's success callback,
 * reuses those same fields, posts an OnAddressChangedEvent so other screens can react, and closes
 * the screen.
 */
package com.dravedex.simplechat.ui.home.home3;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.events.OnAddressChangedEvent;
import com.dravedex.simplechat.ui.home.components.bean.goods.UserAddressBean;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.dravedex.simplechat.ui.home.components.presenter.AddressEditPresenter;
import com.dravedex.simplechat.ui.home.home4.AreaPickerActivity;
import com.dravedex.simplechat.widgets.EmptyChecker;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.widgets.DataStateLayout;
import org.privirix.core.widgets.titlebar.TitleBar;

public class AddressEditActivity extends BaseMvpActivity<HomeContract.AddressEditView, AddressEditPresenter>
        implements HomeContract.AddressEditView {

    /**
     * 1.不带参数进入：新建地址
     * 2.带参数进入：编辑地址
     */
    public static void start(Context context) {
        // Passing null puts a null extra, so init finds no address and opens in create mode.
        start(context, null);
    }

    public static void start(Context context, UserAddressBean address) {
        Intent intent = new Intent(context, AddressEditActivity.class);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }

    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.etAddress)
    EditText etAddress;


    private String id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String address;
    /* 编辑地址:要编辑的地址 */
    private UserAddressBean userAddress;

    @Override
    protected void init() {
        super.init();
        // A null result means create mode; id and the area fields then stay null until the user
        // acts.
        userAddress = (UserAddressBean) getIntent().getSerializableExtra("address");

        if (userAddress != null) {
            /* 编辑地址 */
            titleBar.setTitleText("地址管理");
            etName.setText(userAddress.real_name);
            etPhone.setText(userAddress.phone);
            etAddress.setText(userAddress.detail);

            this.id = userAddress.id;
            // The area fields are filled here so the province check in tvSave passes for an edited
            // address without reopening the picker.
            setArea(userAddress.province, userAddress.city, userAddress.area);
        } else {
            /* 新建地址 */
            titleBar.setTitleText("新增地址");
        }
    }

    private void setArea(String province, String city, String area) {
        this.province = province;
        this.city = city;
        this.area = area;
        // With province A, city B and area C the label reads "A B C"; String.format writes a null
        // part as the text null.
        tvArea.setText(String.format("%s %s %s", province, city, area));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected AddressEditPresenter createPresenter() {
        return new AddressEditPresenter();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_address_edit;
    }

    @OnClick(R.id.llChooseArea)
    void llChooseArea() {
        // The picker calls back with three objects whose names are stored, and each pick replaces
        // all three fields.
        AreaPickerActivity.start(this, (province, city, area) -> setArea(province.name, city.name, area.name));
    }

    @OnClick(R.id.tvSave)
    void tvSave() {
        name = etName.getText().toString().trim();
        // Each check returns early when EmptyChecker reports the value empty, so the checks run in
        // form order and the presenter is called only after all four pass.
        if (EmptyChecker.isEmpty(name, "请输入姓名")) return;

        phone = etPhone.getText().toString().trim();
        if (EmptyChecker.isEmpty(phone, "请输入电话")) return;

        // Province comes from the field set by setArea, not from a view, so a new address cannot
        // be saved until an area is picked.
        if (EmptyChecker.isEmpty(province, "请选择所在地区")) return;

        address = etAddress.getText().toString().trim();
        if (EmptyChecker.isEmpty(address, "请输入详细地址")) return;

        // id is null for a new address; the default flag is carried over from the edited bean and
        // is false for a new one.
        getPresenter().setUserAddress(
                id,
                name, phone,
                province, city, area,
                address,
                userAddress != null && userAddress.isDefault()
        );
    }

    @Override
    public void onSetUserAddress() {
        if (userAddress == null) {
            /* 创建成功，通知其他页面刷新 */
            EventBus.getDefault().post(new OnAddressChangedEvent(OnAddressChangedEvent.Type.created));
        } else {
            /* 修改成功 */
            userAddress.real_name = name;
            userAddress.phone = phone;
            userAddress.province = province;
            userAddress.city = city;
            userAddress.area = area;
            userAddress.detail = address;
            EventBus.getDefault().post(new OnAddressChangedEvent(OnAddressChangedEvent.Type.modified, userAddress));
        }
        finish();
    }
}

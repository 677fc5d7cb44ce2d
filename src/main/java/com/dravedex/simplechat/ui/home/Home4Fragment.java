/*
 * Shows the user's profile header and a list of account menu rows, and keeps both in step with
 * login state. checkLoginStateAndGetUserData is the shared entry point: lazy loading,
 * pull-to-refresh, the retry button and every EventBus login, logout or profile-change event call
 * it. It either asks the presenter for user info or resets the header to a logged-out look. The
 * presenter answers through onGetUserInfo, onTimeout or onNoNetwork, and each of these ends the
 * refresh animation. isFirstTimeLoadUserData lets the full-page loading and error layouts appear
 * only until the first successful load; after that, failures keep the last content visible.
 */
package com.dravedex.simplechat.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.bean.MenuItem;
import com.dravedex.simplechat.events.BasicInfoChangedEvent;
import com.dravedex.simplechat.events.LoginEvent;
import com.dravedex.simplechat.events.LogoutEvent;
import com.dravedex.simplechat.tools.PicChooser;
import com.dravedex.simplechat.tools.UserManager;
import com.dravedex.simplechat.ui.MainActivity;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.dravedex.simplechat.ui.home.components.presenter.Home4Presenter;
import com.dravedex.simplechat.ui.home.home4.AboutPlatformActivity;
import com.dravedex.simplechat.ui.home.home4.DataActivity;
import com.dravedex.simplechat.ui.home.home4.FeedbackActivity;
import com.dravedex.simplechat.ui.home.home4.OrderListActivity;
import com.dravedex.simplechat.ui.home.home4.ShareAppActivity;
import com.dravedex.simplechat.ui.home.home4.WalletActivity;
import com.dravedex.simplechat.ui.promotion.PromotionCenterActivity;
import com.dravedex.simplechat.ui.user.MyFansListActivity;
import com.dravedex.simplechat.ui.user.MyPostActivity;
import com.dravedex.simplechat.ui.user.PersonInfoActivity;
import com.dravedex.simplechat.ui.user.SetActivity;
import com.dravedex.simplechat.ui.user.SpaceAlbumActivity;
import com.dravedex.simplechat.ui.user.ThirdPartyBindActivity;
import com.dravedex.simplechat.ui.user.components.bean.PersonInfoBean;
import com.dravedex.simplechat.widgets.utils.MIMEConstant;
import com.dravedex.simplechat.widgets.utils.ShareManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.privirix.core.adapter.FastAdapter;
import org.privirix.core.adapter.ViewHolder;
import org.privirix.core.base.NoScrollLinearLayoutManager;
import org.privirix.core.base.mvp.BaseMvpFragment;
import org.privirix.core.tools.TextHelper;
import org.privirix.core.widgets.AlertDialog2;
import org.privirix.core.widgets.DataStateLayout;

/**
 * Acts both as the fragment and as the Home4View that Home4Presenter reports its results to.
 */
public class Home4Fragment extends BaseMvpFragment<HomeContract.Home4View, Home4Presenter> implements HomeContract.Home4View {

    /**
     * Home4Fragment_ViewBinding fills these bound views in from the layout ids and sets them back
     * to null in unbind, so they can only be used between binding and unbind.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.ivPersonalBg)
    ImageView ivPersonalBg;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.ivRealNameCertified)
    ImageView ivRealNameCertified;

    private List<MenuItem> menuItems;
    private MenuItem adMasterMenuItem;
    /**
     * Stays true until the first onGetUserInfo. While it is true, a load shows the loading layout
     * and a failure shows the error layout instead of keeping the current content.
     */
    private boolean isFirstTimeLoadUserData = true;

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume rather than once, so the share config is fetched again whenever the
        // user returns to this screen.
        getPresenter().getAppShareConfig();
    }

    /**
     * Avatar, nickname and signature share this handler, which gives
     * UserManager.doThingsWidthLogin a callback that opens PersonInfoActivity.
     */
    @OnClick({R.id.ivAvatar, R.id.tvNickname, R.id.tvSign})
    void ivAvatar() {
        UserManager.instance().doThingsWidthLogin(getContext(), new UserManager.DoThingsCallback() {
            @Override
            public void doThings() {
                PersonInfoActivity.start(getContext());
            }
        });
    }

    @OnClick(R.id.ivPersonalBg)
    void ivPersonalBg() {
        UserManager.instance().doThingsWidthLogin(getContext(), new UserManager.DoThingsCallback() {
            @Override
            public void doThings() {
                // Asks for one compressed picture and uses only the first returned file.
                PicChooser.selectPicturesWithCompress(getActivity(), 1,
                        new PicChooser.SimpleCompressCallback(Home4Fragment.this) {
                            @Override
                            public void result(List<File> files) {
                                super.result(files);
                                // The upload and the background change are chained: the first
                                // server path returned by uploadFiles becomes the argument to
                                // modifyBackgroundImage, so the change is only requested after the
                                // upload reports back.
                                getPresenter().uploadFiles(Collections.singletonList(files.get(0)), MIMEConstant.Image,
                                        serverFilePaths -> getPresenter().modifyBackgroundImage(serverFilePaths.get(0)));
                            }
                        });
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        checkLoginStateAndGetUserData();
    }

    @Override
    protected void init() {
        super.init();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // The retry button and pull-to-refresh both run the same check-and-load path as lazy
        // loading.
        stateLayout.setOnTryAgainListener(Home4Fragment.this::checkLoginStateAndGetUserData);
        refreshLayout.setOnRefreshListener((refreshLayout) -> {
            checkLoginStateAndGetUserData();
        });

        // The order of this list is the order of the rows on screen.
        menuItems = new ArrayList<>();
        adMasterMenuItem = new MenuItem("成为广告主", R.mipmap.ic_my_advertisement_master);
        Collections.addAll(menuItems, new MenuItem("个人信息", R.mipmap.ic_my_personal_info),
                new MenuItem("我的发布", R.mipmap.ic_my_post),
                new MenuItem("我的订单", R.mipmap.ic_my_order_list),
                new MenuItem("我的关注", R.mipmap.ic_my_followed),
                new MenuItem("我的粉丝", R.mipmap.my_fans),
                new MenuItem("我的金币", R.mipmap.ic_my_coin),
                new MenuItem("空间相册", R.mipmap.ic_my_album),
                new MenuItem("推广中心", R.mipmap.ic_promote_center),
                new MenuItem("分享应用", R.mipmap.ic_my_share_app),
                new MenuItem("帮助与反馈", R.mipmap.ic_my_help_and_feedback),
                new MenuItem("关于平台", R.mipmap.ic_my_about_platform),
                new MenuItem("第三方绑定", R.mipmap.ic_my_third_party_bind),
                new MenuItem("设置", R.mipmap.ic_my_setting)
        );
        recyclerView.setLayoutManager(new NoScrollLinearLayoutManager(getContext()));
        recyclerView.setAdapter(new FastAdapter<MenuItem>(getContext(), menuItems, R.layout.item_mine_menu) {
            @Override
            protected void onHolderCreated(ViewHolder holder) {
                // The listener is attached once per holder and reads holder.getAdapterPosition()
                // at click time, so a recycled holder acts on the item it currently shows, not the
                // one it was created for.
                holder.itemView.setOnClickListener(v -> {
                    // Does nothing further unless isLoginWithJump returns true.
                    if (!UserManager.instance().isLoginWithJump(getContext())) {
                        return;
                    }

                    // Every branch below needs a context or an activity, so a click that arrives
                    // after the fragment is detached is dropped here.
                    if (getContext() == null || getActivity() == null) {
                        return;
                    }

                    // Rows are matched by their title text, so changing a title in the list above
                    // without changing its case here leaves that row doing nothing when tapped.
                    switch (getDataList().get(holder.getAdapterPosition()).title) {
                        case "个人信息":
                            PersonInfoActivity.start(getContext());
                            break;
                        case "数据":
                            DataActivity.start(getContext());
                            break;
                        case "我的发布":
                            MyPostActivity.start(getContext(), 2);
                            break;
                        case "我的订单":
                            OrderListActivity.start(getContext());
                            break;
                        case "我的关注":
                            MyPostActivity.start(getContext(), 1);
                            break;
                        case "空间相册":
                            startActivity(new Intent(getActivity(), SpaceAlbumActivity.class));
                            break;
                        case "我的粉丝":
                            startActivity(new Intent(getActivity(), MyFansListActivity.class));
                            break;
                        case "我的金币":
                            WalletActivity.start(getContext());
                            break;
                        case "成为广告主":
                            new AlertDialog2.Builder(getContext())
                                    .setMessage("确定要成为广告主？")
                                    .setPositiveButton(null, new AlertDialog2.OnClickListener() {
                                        @Override
                                        public void onClick(AlertDialog2 dialog) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                            break;
                        case "第三方绑定":
                            ThirdPartyBindActivity.start(getContext());
                            break;
                        case "推广中心":
                            startActivity(new Intent(getActivity(), PromotionCenterActivity.class));
                            break;
                        case "分享应用":
                            // Casts the host to MainActivity to reach its rootView, so this row
                            // requires the fragment to be inside MainActivity. The callback passes
                            // the chosen bean's url, title, content and logo, together with the
                            // picked media, to ShareManager.shareWeb.
                            ShareAppActivity.start(getActivity(), ((MainActivity) getActivity()).rootView,
                                    (bean, shareMedia) -> ShareManager.getInstance().shareWeb(getActivity(), shareMedia,
                                            bean.url, bean.title, bean.content, bean.logo, null));
                            break;
                        case "帮助与反馈":
                            FeedbackActivity.start(getContext());
                            break;
                        case "关于平台":
                            AboutPlatformActivity.start(getContext());
                            break;
                        case "设置":
                            startActivity(new Intent(getActivity(), SetActivity.class));
                            break;
                    }
                });
            }

            @Override
            protected void onBindHolderData(ViewHolder holder, int position, MenuItem menuItem) {
                holder.text(R.id.tvTitle, menuItem.title);
                // Only a row whose title is exactly 已成为广告主 gets the colour 0xff989eb4; all other
                // rows get opaque white text.
                holder.textColor(R.id.tvTitle, "已成为广告主".equals(menuItem.title) ? 0xff989eb4 : 0xffffffff);
                holder.image(R.id.ivIcon, menuItem.icon);
            }
        });
    }

    @Override
    protected Home4Presenter createPresenter() {
        return new Home4Presenter();
    }

    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_home4;
    }

    /**
     * When logged in, shows the loading layout on the first attempt only, asks for user info and
     * leaves the refresh running until a presenter callback stops it. When logged out, ends the
     * refresh at once, restores the placeholder avatar and texts, hides the background and the
     * certification badge, and shows content, which also replaces any error or loading layout.
     */
    private void checkLoginStateAndGetUserData() {
        if (UserManager.instance().isLogin()) {
            if (isFirstTimeLoadUserData) {
                stateLayout.showLoadingLayout();
            }
            getPresenter().getUserInfo();
            ivPersonalBg.setVisibility(View.VISIBLE);
        } else {
            stopRefreshLayout();
            ivAvatar.setImageResource(R.mipmap.img_temp_avatar);
            ivPersonalBg.setVisibility(View.GONE);
            tvNickname.setText("未登录账号");
            tvSign.setText("点击登录账号");
            ivRealNameCertified.setVisibility(View.GONE);
            stateLayout.showContentLayout();
        }
    }

    @Override
    public void onGetUserInfo(PersonInfoBean personInfoBean) {
        stopRefreshLayout();
        isFirstTimeLoadUserData = false;
        stateLayout.showContentLayout();
        Glide.with(getContext()).load(personInfoBean.avatar).into(ivAvatar);
        Glide.with(getContext()).load(personInfoBean.set_img).into(ivPersonalBg);
        tvNickname.setText(personInfoBean.nickname);
        tvSign.setText(personInfoBean.personal_sign);
        ivRealNameCertified.setVisibility(TextHelper.isEmptyAfterTrim(personInfoBean.real_name) ? View.GONE : View.VISIBLE);
    }

    /**
     * Login, logout and profile changes all rebuild the header through the same path.
     * ThreadMode.MAIN delivers these events on the main thread, which the view updates need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        checkLoginStateAndGetUserData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        checkLoginStateAndGetUserData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBasicInfoChangedEvent(BasicInfoChangedEvent basicInfoChangedEvent) {
        checkLoginStateAndGetUserData();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, so no subscriber method is called on a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onTimeout() {
        stopRefreshLayout();
        if (isFirstTimeLoadUserData) {
            stateLayout.showErrorLayout();
        }
    }

    @Override
    public void onNoNetwork() {
        stopRefreshLayout();
        if (isFirstTimeLoadUserData) {
            stateLayout.showErrorLayout();
        }
    }

    /**
     * Called on every way a load ends, so pull-to-refresh does not keep spinning.
     */
    private void stopRefreshLayout() {
        refreshLayout.finishRefresh();
    }

}

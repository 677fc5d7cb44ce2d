/*
 * Shows another user's profile page: a collapsing header with avatar, background image, profile
 * details and interest labels, plus two paged post lists under a tab strip whose titles carry
 * counts. The target user id comes from the intent, and the presenter is asked for the profile.
 * Each presenter success callback does one of two things: it patches the cached HomePagerUserInfo
 * and one view directly, or it requests the whole profile again so setData redraws the header.
 * Clicks do nothing until that first profile arrives, because every action branch reads its
 * current state from the cache. Friend deletion and remark edits are posted on the default
 * EventBus so other screens can react.
 */
package com.dravedex.simplechat.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravedex.simplechat.MyApplication;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.tools.UserManager;
import com.dravedex.simplechat.ui.chat.bean.DeleteFriendEvent;
import com.dravedex.simplechat.ui.chat.bean.FriendRemarksEvent;
import com.dravedex.simplechat.ui.user.fragment.PostFragment;
import com.dravedex.simplechat.ui.user.person.bean.HomePagerUserInfo;
import com.dravedex.simplechat.ui.user.person.contract.PersonContract;
import com.dravedex.simplechat.ui.user.person.presenter.PersonPresenter;
import com.dravedex.simplechat.widgets.magicindicator.IndicatorCommonAdapter;
import com.dravedex.simplechat.widgets.magicindicator.MagicIndicator;
import com.dravedex.simplechat.widgets.magicindicator.ViewPagerHelper;
import com.dravedex.simplechat.widgets.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.dravedex.simplechat.widgets.utils.CircleImageView;
import com.dravedex.simplechat.widgets.utils.ImageUtil;
import com.dravedex.simplechat.widgets.view.ApplyAccessView;
import com.dravedex.simplechat.widgets.view.EditRemarkView;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.privirix.core.adapter.GeneralFragmentPagerAdapter;
import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.tools.ToastHelper;
import org.privirix.core.widgets.titlebar.TitleBar;

public class PersonHomePageActivity extends BaseMvpActivity<PersonContract.HomePageUserView, PersonPresenter> implements PersonContract.HomePageUserView, AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.vp_fragment)
    ViewPager vp_fragment;

    @BindView(R.id.app_layout)
    AppBarLayout app_layout;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.bg_img)
    ImageView bg_img;

    @BindView(R.id.head_img)
    CircleImageView head_img;

    @BindView(R.id.add_friend_tv)
    TextView add_friend_tv;

    @BindView(R.id.nick_name_tv)
    TextView nick_name_tv;

    @BindView(R.id.person_describle_tv)
    TextView person_describle_tv;

    @BindView(R.id.permission_ll)
    LinearLayout permission_ll;

    @BindView(R.id.without_permission_ll)
    LinearLayout without_permission_ll;

    @BindView(R.id.sexage_tv)
    TextView sexage_tv;

    @BindView(R.id.phone_number_tv)
    TextView phone_number_tv;

    @BindView(R.id.location_tv)
    TextView location_tv;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.zan_count_tv)
    TextView zan_count_tv;

    @BindView(R.id.tvTitleBarTitle)
    TextView tvTitleBarTitle;

    @BindView(R.id.focus_count_tv)
    TextView focus_count_tv;

    @BindView(R.id.focus_tv)
    TextView focus_tv;

    @BindView(R.id.edit_remark_image)
    ImageView edit_remark_image;

    @BindView(R.id.root)
    LinearLayout root;

    @BindView(R.id.black_img)
    ImageView black_img;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Created in initRv before the first profile request, because setData pushes the interest list
     * into it on every full load.
     */
    private LabelAdepter labelAdepter;

    /**
     * Id of the profile owner, passed to every presenter call and to both PostFragment pages.
     */
    private String userId;
    /**
     * Optional name from the intent, used only as the title shown before the profile loads; null
     * leaves the title as it is.
     */
    private String username;
    /**
     * Null until getUserInfoSuccess first runs, and it gates every click. The follow and block
     * callbacks change this object in place instead of reloading.
     */
    HomePagerUserInfo homePagerUserInfo;
    /**
     * Shared by reference with the IndicatorCommonAdapter, so setData has to clear and refill this
     * same list rather than assign a new one.
     */
    List<String> countList = new ArrayList<>();
    private CommonNavigator commonNavigator;
    /**
     * Pages in tab order. Each index equals its ViewPager position, which currentRefresh relies on
     * to find the visible page.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Built on first use and then reused, so modifyRemarksSuccess can dismiss the dialog that
     * showRemarkView opened.
     */
    private EditRemarkView editRemarkView;

    public static void start(Context context, String userId) {
        start(context, userId, null);
    }

    /**
     * The intent is built and started only inside the callback given to
     * UserManager.doThingsWidthLogin.
     */
    public static void start(Context context, String userId, String username) {

        UserManager.instance().doThingsWidthLogin(context, () -> {
            Intent intent = new Intent(context, PersonHomePageActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("username", username);
            context.startActivity(intent);
        });
    }

    @Override
    protected void init() {
        super.init();
        userId = getIntent().getStringExtra("userId");
        username = getIntent().getStringExtra("username");
        if (username != null) {
            tvTitleBarTitle.setText(username);
        }
        initRv();
        // First load; the result arrives in getUserInfoSuccess or getUserInfoError.
        getPresenter().getUserInfo(userId);
        // A pull refreshes the visible tab's posts and reloads the profile; getUserInfoSuccess
        // stops the spinner.
        smartRefresh.setOnRefreshListener((layout) -> currentRefresh());
    }

    @Override
    protected PersonPresenter createPresenter() {
        return new PersonPresenter();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_person_home_page;
    }

    @Override
    protected void initView() {

        // Two pages for the same user, with 2 and 3 as the first argument; their order decides
        // which countList title each tab shows.
        fragments.add(PostFragment.getInstance(2, userId));
        fragments.add(PostFragment.getInstance(3, userId));

        vp_fragment.setAdapter(new GeneralFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // The limit equals the page count (2), so neither page is dropped on a swipe and
        // currentRefresh always has a live instance to call.
        vp_fragment.setOffscreenPageLimit(fragments.size());
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);

        // countList is still empty here; tabs get their titles once setData fills it and notifies
        // the navigator.
        IndicatorCommonAdapter commonAdapter = new IndicatorCommonAdapter(countList);
        commonAdapter.setIndicatorOffset(4).setMinimumTextScale(0.9f);

        commonNavigator.setAdapter(commonAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Tab clicks move the pager here, and the bind call below ties the indicator to the pager.
        commonAdapter.setOnTabClickListener(position -> vp_fragment.setCurrentItem(position));

        ViewPagerHelper.bind(magicIndicator, vp_fragment);

        // Lets onOffsetChanged fade the root background as the header collapses.
        app_layout.addOnOffsetChangedListener(this);

    }

    @Override
    protected void initData() {

    }

    /**
     * All seven bound views route here. The early return means no action runs before the first
     * profile load.
     */
    @OnClick({R.id.add_friend_tv, R.id.person_show_tv, R.id.back_ll, R.id.focus_tv, R.id.applt_tv, R.id.edit_remark_image, R.id.black_img})
    public void OnViewClicked(View view) {
        if (homePagerUserInfo == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.add_friend_tv:

                if (homePagerUserInfo == null) {
                    ToastHelper.show("数据异常");
                    return;
                }

                // is_friend 0 sends a request, and 2 does nothing because setData shows the
                // request as already sent. Any other value removes the friend. Both results reload
                // the profile so setData resets the button.
                if (homePagerUserInfo.getIs_friend() == 0) {
                    getPresenter().addFriend(userId);
                } else if (homePagerUserInfo.getIs_friend() == 2) {

                } else {
                    getPresenter().deleteFriend(userId);
                }

                break;

            case R.id.person_show_tv:
                startActivity(new Intent(this, PersonShowActivity.class).putExtra("userId", userId));
                break;

            case R.id.back_ll:
                finish();
                break;

            case R.id.focus_tv:

                if (homePagerUserInfo == null) {
                    ToastHelper.show("数据异常");
                    return;
                }

                // is_follow 0 follows, and anything else unfollows. The success callbacks flip the
                // cached flag and the label locally, with no reload.
                if (homePagerUserInfo.getIs_follow() == 0) {
                    getPresenter().userFouseSet(userId);
                } else {
                    getPresenter().canceFriendFocus(userId);
                }

                break;

            case R.id.applt_tv:
                showView();
                break;

            case R.id.edit_remark_image:
                showRemarkView();
                break;

            case R.id.black_img:

                if (homePagerUserInfo == null) {
                    return;
                }

                //是否拉黑对方 0否 1是
                if (homePagerUserInfo.getIs_block() == 0) {//拉黑
                    // The results land in takeBlackSuccess or canceTakeBlackSuccess, which flip
                    // is_block and swap the icon.
                    getPresenter().goTakeBlack(userId);
                } else {//取消拉黑
                    getPresenter().canceTakeBlack(userId);
                }

                break;
        }
    }

    /**
     * Shows the access dialog filled with the avatar, nickname and signature from the cache; it is
     * only reached after OnViewClicked has checked the cache is loaded.
     */
    private void showView() {

        ApplyAccessView accessView = new ApplyAccessView(this);
        accessView.setData(homePagerUserInfo.getAvatar(), homePagerUserInfo.getNickname(), homePagerUserInfo.getPersonal_sign());
        accessView.show();

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset is 0 when the header is fully expanded and falls to minus the total scroll
        // range when it is collapsed, so the fraction runs from 0 to 1. With a range of 600 and an
        // offset of -300, the fraction is 0.5 and the background gets half its alpha.
        root.setBackgroundColor(changeAlpha(getResources().getColor(R.color.colorWindowBackground), Math.abs(i * 1f) / appBarLayout.getTotalScrollRange()));
    }

    /**
     * Keeps red, green and blue and scales only alpha, truncating. An opaque color with alpha 255
     * and a fraction of 0.5 gives (int) 127.5, which is 127.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    public void getUserInfoError() {
        if (smartRefresh != null && smartRefresh.isRefreshing()) {
            smartRefresh.finishRefresh();
        }
    }

    @Override
    public void getUserInfoSuccess(HomePagerUserInfo info) {

        // The cache is replaced wholesale; later clicks and in-place updates all read this object.
        this.homePagerUserInfo = info;

        // Only a pull leaves the layout refreshing, so the first load skips this step.
        if (smartRefresh.isRefreshing() && smartRefresh != null) {
            smartRefresh.finishRefresh();
        }

        setData();

    }

    @Override
    public void setFocusSuccess(String msg) {
        ToastHelper.show(msg);
        focus_tv.setText("取消关注");
        // Updating the cache means the next tap on focus_tv takes the unfollow branch.
        homePagerUserInfo.setIs_follow(1); // 0为未关注，1为已关注
    }

    @Override
    public void setCanceFocusSuccess(String msg) {

        // Unlike setFocusSuccess, no toast is shown. Resetting the flag makes the next tap follow
        // again.
        focus_tv.setText("+ 关注");
        homePagerUserInfo.setIs_follow(0); // 0为未关注，1为已关注
    }

    @Override
    public void deleteFriendSuccess(String msg) {
        // The removed user's id is carried in the event's messageId field. The reload afterwards
        // lets setData reset the friend button and hide the remark icon.
        DeleteFriendEvent deleteFriendEvent = new DeleteFriendEvent();
        deleteFriendEvent.setMessageId(userId);
        EventBus.getDefault().post(deleteFriendEvent);
        getPresenter().getUserInfo(userId);
    }

    @Override
    public void addFriendSuccess(String msg) {
        // The profile is reloaded so setData shows the server's is_friend value instead of one
        // guessed here.
        getPresenter().getUserInfo(userId);
    }

    @Override
    public void modifyRemarksSuccess(String remarks) {
        getPresenter().getUserInfo(userId);

        // Closes the dialog that showRemarkView opened, then posts the new remark text for other
        // screens.
        editRemarkView.dismiss();

        FriendRemarksEvent event = new FriendRemarksEvent();
        event.setRemark(remarks);
        EventBus.getDefault().post(event);
    }

    @Override
    public void takeBlackSuccess(String msg) {
        // Skipped if no profile is cached. Otherwise the flag and icon are set to the blocked
        // state, matching the mapping setData uses.
        if (homePagerUserInfo == null) {
            return;
        }

        homePagerUserInfo.setIs_block(1);
        black_img.setImageResource(R.mipmap.cancelblackout);
    }

    @Override
    public void canceTakeBlackSuccess(String msg) {
        // The reverse of takeBlackSuccess: the flag goes back to 0 and the block icon is shown.
        if (homePagerUserInfo == null) {
            return;
        }
        homePagerUserInfo.setIs_block(0);
        black_img.setImageResource(R.mipmap.pullblack_ta);
    }

    private void initRv() {
        // A flexbox layout lets the labels wrap onto as many rows as they need.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        rv_list.setLayoutManager(layoutManager);
        labelAdepter = new LabelAdepter();
        rv_list.setAdapter(labelAdepter);
        labelAdepter.bindToRecyclerView(rv_list);
    }

    /**
     * Redraws the whole header from the cache after every full profile load; the follow and block
     * callbacks change single views instead.
     */
    private void setData() {
        if (homePagerUserInfo == null) {
            return;
        }

        if (homePagerUserInfo.getIs_friend() == 0) {//无
            add_friend_tv.setText("+ 好友");
            edit_remark_image.setVisibility(View.GONE);
        } else if (homePagerUserInfo.getIs_friend() == 2) {//待验证

            add_friend_tv.setText("已发送");
            edit_remark_image.setVisibility(View.GONE);
        } else {//已添加

            add_friend_tv.setText("取消好友");
            edit_remark_image.setVisibility(View.VISIBLE);
        }

        if (homePagerUserInfo.getIs_follow() == 0) {//无
            focus_tv.setText("+ 关注");
        } else {
            focus_tv.setText("取消关注");
        }

        // Exactly one of the two detail blocks is visible: the placeholder when is_auth is 0, the
        // details otherwise.
        if (homePagerUserInfo.getPersonal_auth().getIs_auth() == 0) {//个人信息是否授权(0-未授权;1-已授权)
            permission_ll.setVisibility(View.GONE);
            without_permission_ll.setVisibility(View.VISIBLE);

        } else {
            permission_ll.setVisibility(View.VISIBLE);
            without_permission_ll.setVisibility(View.GONE);
        }

        ImageUtil.loadImageMemory(MyApplication.getContext(), homePagerUserInfo.getAvatar(), head_img);
        ImageUtil.loadImageMemory(MyApplication.getContext(), homePagerUserInfo.getSet_img(), bg_img);

        nick_name_tv.setText(homePagerUserInfo.getNickname());
        person_describle_tv.setText(homePagerUserInfo.getPersonal_sign());
        sexage_tv.setText(homePagerUserInfo.getSex_text() + " " + homePagerUserInfo.getAge());
        phone_number_tv.setText(homePagerUserInfo.getPhone());
        location_tv.setText(homePagerUserInfo.getProvince() + " " + homePagerUserInfo.getCity() + " " + homePagerUserInfo.getArea());
        labelAdepter.setNewData(homePagerUserInfo.getInterst_list());
        zan_count_tv.setText(homePagerUserInfo.getGive());
        focus_count_tv.setText(homePagerUserInfo.getFollow());

        // Rebuilds the tab titles in place: 12 posts and 5 likes give a first title ending in 12
        // and a second ending in 5. The navigator then redraws from the same list.
        countList.clear();
        countList.add("帖子" + homePagerUserInfo.getPush_num());
        countList.add("喜欢" + homePagerUserInfo.getLike_num());

        commonNavigator.notifyDataSetChanged();
        // Chooses the block icon from the cache, using the same mapping as the two block
        // callbacks.
        if (homePagerUserInfo.getIs_block() == 0) {
            black_img.setImageResource(R.mipmap.pullblack_ta);
        } else {
            black_img.setImageResource(R.mipmap.cancelblackout);
        }
    }

    private void currentRefresh() {

        // Uses list index equals pager position, and the cast holds because only PostFragment
        // pages are added.
        PostFragment postFragment = (PostFragment) fragments.get(vp_fragment.getCurrentItem());
        postFragment.refresh();
        getPresenter().getUserInfo(userId);
    }

    private void showRemarkView() {
        if (editRemarkView == null) {
            // The dialog gets the presenter and user id; a successful edit comes back through
            // modifyRemarksSuccess.
            editRemarkView = new EditRemarkView(this, getPresenter(), userId);
        }
        editRemarkView.show();
    }

    /**
     * Draws each interest as a rounded pill, filled with the item's bg_color.
     */
    class LabelAdepter extends BaseQuickAdapter<HomePagerUserInfo.InterstListBean, BaseViewHolder> {

        public LabelAdepter() {
            super(R.layout.item_label);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomePagerUserInfo.InterstListBean bean) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            drawable.setCornerRadius(40);
            // Color.parseColor accepts #RRGGBB, #AARRGGBB or a known color name and throws
            // IllegalArgumentException for anything else, so bg_color must be in one of those
            // forms.
            drawable.setColor(Color.parseColor(bean.getBg_color()));
            TextView textView = helper.getView(R.id.label_tv);
            textView.setBackground(drawable);
            textView.setText(bean.getTitle());
        }
    }

}

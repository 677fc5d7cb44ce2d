package com.dravedex.simplechat.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.dravedex.simplechat.MyApplication;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.bean.AdConfigerBean;
import com.dravedex.simplechat.events.LoginEvent;
import com.dravedex.simplechat.events.LogoutEvent;
import com.dravedex.simplechat.events.SelectHomeIndexEvent;
import com.dravedex.simplechat.jiguang.JPushManager;
import com.dravedex.simplechat.tools.BackKeyHelper;
import com.dravedex.simplechat.tools.PostContentDialog;
import com.dravedex.simplechat.tools.UserManager;
import com.dravedex.simplechat.ui.chat.event.EventConfig;
import com.dravedex.simplechat.ui.chat.util.ChatImManager;
import com.dravedex.simplechat.ui.chat.util.LoginHelper;
import com.dravedex.simplechat.ui.forum.ArticlePostActivity;
import com.dravedex.simplechat.ui.forum.ForumPostActivity;
import com.dravedex.simplechat.ui.home.Home1Fragment;
import com.dravedex.simplechat.ui.home.Home2Fragment;
import com.dravedex.simplechat.ui.home.Home3Fragment;
import com.dravedex.simplechat.ui.home.Home4Fragment;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.dravedex.simplechat.ui.home.components.presenter.MainPresenter;
import com.dravedex.simplechat.widgets.chatutils.config.preference.Preferences;
import com.netease.nim.avchatkit.AVChatProfile;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.avchatkit.constant.AVChatExtras;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.support.permission.MPermission;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionGranted;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionNeverAskAgain;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.privirix.core.adapter.GeneralFragmentPagerAdapter;
import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.tools.ArrayUtils;

public class MainActivity extends BaseMvpActivity<HomeContract.MainView, MainPresenter> implements HomeContract.MainView {
    private static final String EXTRA_APP_QUIT = "APP_QUIT";
    private int lastTabPosition = 0;
    @BindView(R.id.rootView)
    public ConstraintLayout rootView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindViews({R.id.radioButton0, R.id.radioButton1, R.id.radioButton2, R.id.radioButton3})
    List<RadioButton> radioButtons;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    List<Fragment> fragments;
    @BindView(R.id.tvMessageCount)
    TextView tvMessageCount;
    private BackKeyHelper backKeyHelper;
    private static final int BASIC_PERMISSION_REQUEST_CODE = 100;

    private static final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    private void requestBasicPermission() {
        MPermission.printMPermissionResult(true, this, BASIC_PERMISSIONS);
        MPermission.with(this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        super.init();
        EventBus.getDefault().register(this);
        backKeyHelper = BackKeyHelper.create(this, "再按一次退出简语");
        requestBasicPermission();
        registerChat();
        getPresenter().appUpdate();
        isFirstIn = true;
        getPresenter().getAdList();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initPager();
    }

    private void initPager() {
        fragments = new ArrayList<>();
        Collections.addAll(fragments, new Home1Fragment(), new Home2Fragment(), new Home3Fragment(), new Home4Fragment());
        viewPager.setAdapter(new GeneralFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setOffscreenPageLimit(fragments.size());
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = ArrayUtils.findByCondition(radioButtons, checkedId, (item, param) -> item.getId() == param);
            int index = radioButtons.indexOf(radioButton);
            if (index == 1 && (!UserManager.instance().isLoginWithJump(this))) {
                setCurrentPage(lastTabPosition);
                return;
            }
            viewPager.setCurrentItem(index, false);
            lastTabPosition = index;
        });
        radioButtons.get(0).setChecked(true);
    }

    public static void logout(Context context, boolean quit) {
        Intent extra = new Intent();
        extra.putExtra(EXTRA_APP_QUIT, quit);
        start(context, extra);
    }

    public static void start(Context context, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    public void setCurrentPage(int index) {
        radioButtons.get(index).setChecked(true);
    }

    @OnClick(R.id.ivPost)
    void ivPost() {
        new PostContentDialog.Builder(this)
                .setCallback(new PostContentDialog.Builder.Callback() {
                    @Override
                    public void onForumPost() {
                        ForumPostActivity.start(getContext());
                    }

                    @Override
                    public void onArticlePost() {
                        ArticlePostActivity.start(getContext());
                    }
                }).show();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectHomeIndexEvent event) {
        setCurrentPage(event.index);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        setCurrentPage(0);
        getPresenter().handleJPushRegistrationID(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        getPresenter().handleJPushRegistrationID(true);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig event) {
        switch (event) {
            case MESSAGEUNREAD:
                ChatImManager.getInstance(this).setDefaultData(tvMessageCount, ChatImManager.getInstance(this).querySystemMessage()+count);
                break;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (viewPager == null) {
            return;
        }
        enableMsgNotification(true);
        if (this.isFinishing()) {
            ChatImManager.getInstance(this).register(false);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        backKeyHelper.release();
    }

    @Override
    public void onBackPressed() {
        backKeyHelper.onBackKeyPressed(this::finish);
    }
    private void registerChat() {
        if (UserManager.instance().isLogin()) {
            //设置推送别名
            JPushManager.getInstance().setAlias(MyApplication.getContext(), UserManager.instance().getUserBean().uid);
            //恢复推送
            JPushManager.getInstance().resumePush();
            //im登录
            LoginHelper.getInstance(this).chatImLogin(Preferences.getUserAccount(), Preferences.getUserToken());
            //推送绑定
            getPresenter().handleJPushRegistrationID(true);
        }
        EventBus.getDefault().post(EventConfig.MESSAGEUNREAD);

        ChatImManager.getInstance(this).setOnInitUnreadMessagenumCallBack(unreadNum ->
                ChatImManager.getInstance(this).setDefaultData(tvMessageCount, unreadNum));

        ChatImManager.getInstance(this).register(true);
        ChatImManager.getInstance(this).setOnSessionUnReadMessageCallBack(unReadmessageCount -> {
            count = unReadmessageCount;
            EventBus.getDefault().post(EventConfig.MESSAGEUNREAD);
        });
    }
    private boolean isFirstIn;
    int count = 0;
    @Override
    public void onResume() {
        super.onResume();
        boolean isFirstIn = this.isFirstIn;
        this.isFirstIn = false;
        if (viewPager == null && isFirstIn) {
            return;
        }
        if (viewPager == null) {
            init();
        }
       enableMsgNotification(false);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        parseIntent();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    private boolean parseIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_APP_QUIT)) {
            intent.removeExtra(EXTRA_APP_QUIT);
            return true;
        }
        //通知栏消息
        else if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            IMMessage message = (IMMessage) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            intent.removeExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            switch (message.getSessionType()) {
                case P2P:
                    if (viewPager!=null){
                        viewPager.setCurrentItem(1,false);
                        setCurrentPage(1);
                        lastTabPosition=1;
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
        // 视频呼叫
        else if (intent.hasExtra("INTENT_ACTION_AVCHAT") && AVChatProfile.getInstance().isAVChatting()) {
            intent.removeExtra("INTENT_ACTION_AVCHAT");
            Intent resumingVideo = new Intent();
            resumingVideo.setClass(this, AVChatActivity.class);
            startActivity(resumingVideo);
            return true;
        }
        //新通知栏消息
        String account = intent.getStringExtra(AVChatExtras.EXTRA_ACCOUNT);
        if (intent.hasExtra(AVChatExtras.EXTRA_FROM_NOTIFICATION) && !TextUtils.isEmpty(account)) {
            intent.removeExtra(AVChatExtras.EXTRA_FROM_NOTIFICATION);
            if (viewPager!=null){
                viewPager.setCurrentItem(1,false);
                setCurrentPage(1);
                lastTabPosition=1;
            }
            return true;
        }
        return false;
    }

    private void enableMsgNotification(boolean enable) {
        if (enable) {
            // orgId/sessionId不为null，且sessionTypeEnum为None，可屏蔽整个群组(sessionId)或者某个人(orgId)的消息
            // 其他状态可设置当前会话(sessionId)的消息提醒，或者某个人(orgId)在当前会话中的消息提醒
            NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        } else {
            NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
        }
    }

    @Override
    public void responseSuccess(List<AdConfigerBean> o) {
        if (o == null) return;
        SharedPreferences sharedPreferences = getSharedPreferences("adConfig", Activity.MODE_PRIVATE);
        for (AdConfigerBean adConfigerBean : o) {
            sharedPreferences.edit().putString(adConfigerBean.getAdType().toString(), adConfigerBean.getCodeId().toString()).commit();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        try {
            ToastHelper.showToast(this, "授权成功");
        } catch (Exception e) {
            e.printStackTrace();
        }
        MPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        try {
            ToastHelper.showToast(this, "未全部授权，部分功能可能无法正常运行！");
        } catch (Exception e) {
            e.printStackTrace();
        }
        MPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
    }
}

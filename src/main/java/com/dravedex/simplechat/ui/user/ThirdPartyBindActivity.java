/*
 * Shows whether the user's WeChat and Alipay accounts are bound, and binds them. initData shows a
 * loading state, registers WeChat and Alipay callbacks on the LoginManager instance, and asks the
 * presenter for user info; onGetUserInfo stores that info and shows the content. A tap starts a
 * login only when the info is loaded and that account is unbound. The WeChat callback binds with
 * its openId directly, while the Alipay auth code first goes to the presenter, which answers
 * through onAlipayAuthSuccess. Every successful bind reloads the user info.
 */
package com.dravedex.simplechat.ui.user;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.user.components.bean.PersonInfoBean;
import com.dravedex.simplechat.ui.user.components.contract.UserContract;
import com.dravedex.simplechat.ui.user.components.presenter.ThirdPartyBindPresenter;
import com.dravedex.simplechat.ui.user.person.bean.AlipayLoginBean;
import com.dravedex.simplechat.widgets.utils.LoginManager;
import com.dravedex.simplechat.widgets.utils.pay.AuthResult;

import org.privirix.core.base.mvp.BaseMvpActivity;
import org.privirix.core.tools.ToastHelper;
import org.privirix.core.widgets.DataStateLayout;

/**
 * 第三方账号绑定界面
 */
public class ThirdPartyBindActivity extends BaseMvpActivity<UserContract.ThirdPartyBindView,
        ThirdPartyBindPresenter> implements UserContract.ThirdPartyBindView {

    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;

    /**
     * Null until the first onGetUserInfo; the click handlers ignore taps while it is null, so
     * nothing can start a bind before the bind state is known.
     */
    private PersonInfoBean personInfo;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ThirdPartyBindActivity.class));
    }

    @Override
    protected ThirdPartyBindPresenter createPresenter() {
        return new ThirdPartyBindPresenter();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_third_party_bind;
    }

    @Override
    protected void initView() {
        // Retry reruns all of initData, so the loading state, the callback registration and the
        // info request all happen again.
        stateLayout.setOnTryAgainListener(this::initData);
    }

    @Override
    protected void initData() {
        stateLayout.showLoadingLayout();
        initListener();
        getUserInfo();
    }

    private void getUserInfo() {
        getPresenter().getUserInfo();
    }

    @Override
    public void onGetUserInfo(PersonInfoBean personInfo) {
        stateLayout.showContentLayout();
        this.personInfo = personInfo;
    }

    @Override
    public void onBindThirdParty() {
        //刷新
        getUserInfo();
    }

    /**
     * Last step of the Alipay path: the presenter turned the auth code from requestSuccess into
     * this bean, and its openid is what gets bound.
     */
    @Override
    public void onAlipayAuthSuccess(AlipayLoginBean bean) {
        //1为微信,2为支付宝
        getPresenter().bindThirdParty(bean.getOpenid(), 2);
    }

    //微信绑定监听
    @OnClick(R.id.llBindWeChat)
    void llBindWeChat() {
        if (personInfo == null) return;
        if (personInfo.isWeChatBind()) {
            ToastHelper.show("已绑定微信");
            return;
        }
        LoginManager.getInstance().umLogin(this);
    }

    //支付宝绑定监听
    @OnClick(R.id.llBindAliPay)
    void llBindAliPay() {
        if (personInfo == null) return;
        if (personInfo.isAliPayBind()) {
            ToastHelper.show("已绑定支付宝");
            return;
        }
        LoginManager.getInstance().alipayLogin(this);
    }

    @Override
    public void onTimeout() {
        // A timeout or a lost network both show the error layout, whose retry calls initData
        // again.
        stateLayout.showErrorLayout();
    }

    @Override
    public void onNoNetwork() {
        stateLayout.showErrorLayout();
    }

    @Override
    protected void onDestroy() {
        // Clears both callbacks so the shared LoginManager instance stops holding this finished
        // activity and stops calling back into it.
        LoginManager.getInstance().setOnUmLoginCallBackListener(null);
        LoginManager.getInstance().setOnAlipayCallBackListener(null);
        super.onDestroy();
    }

    //支付宝和友盟监听事件
    private void initListener() {
        // A WeChat login result goes straight to binding, while cancel and error are ignored and
        // the screen stays as it was.
        LoginManager.getInstance().setOnUmLoginCallBackListener(new LoginManager.OnUmLoginCallBackListener() {
            @Override
            public void umWxLoginSuccess(String openId, String token, String unionId) {
                //微信登录成功,进行绑定
                //1为微信,2为支付宝
                getPresenter().bindThirdParty(openId, 1);
            }

            @Override
            public void umWxLoginCance() {

            }

            @Override
            public void umWxLoginError() {

            }
        });
        //支付宝用户信息返回监听
        LoginManager.getInstance().setOnAlipayCallBackListener(new LoginManager.OnAlipayCallBackListener() {
            @Override
            public void requestSuccess(AuthResult result) {
                //获取到授权result,发送给服务器
                getPresenter().alipayAuth(result.getAuthCode());
            }

            // An Alipay failure only shows its message, and the content and the stored info stay
            // unchanged.
            @Override
            public void requestError(String msg) {
                ToastHelper.show(msg);
            }
        });
    }
}

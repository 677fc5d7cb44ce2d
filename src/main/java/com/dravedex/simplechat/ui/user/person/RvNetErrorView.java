/*
 * Builds a network-error placeholder with a message text that setText can change in a chain and a
 * retry control whose taps reach the registered listener. build returns the inflated root, which
 * the constructor creates once.
 */
package com.dravedex.simplechat.ui.user.person;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dravedex.simplechat.R;

public class RvNetErrorView {
    private Context mContext;
    private View netWorkErrorView;

    //下面是控件
    private TextView tv_content,data_state_layout_try_again;


    public RvNetErrorView(Context context) {
        mContext = context;
        initLayout();
    }

    private void initLayout() {
        //加载布局
        netWorkErrorView = LayoutInflater.from(mContext).inflate(R.layout.net_work_error_layout, null);
        //寻找控件
        tv_content =  netWorkErrorView.findViewById(R.id.tv_content);
        // Both lookups must find their ids in this layout; if either id is missing, a later
        // setText or setBtOnClickListener call dereferences null.
        data_state_layout_try_again = netWorkErrorView.findViewById(R.id.data_state_layout_try_again);
    }

    //设置要修改的参数
    public RvNetErrorView setText(String strContent) {
        tv_content.setText(strContent);
        return this;
    }
    //监听器
    public void setBtOnClickListener(OnNetErrorBtClickListener onNetErrorBtClickListener) {
        //设置重试按钮点击事件
        data_state_layout_try_again.setOnClickListener(v -> {
            if (onNetErrorBtClickListener != null) {
                onNetErrorBtClickListener.onClick();
            }
        });
    }
    //返回构建好的布局
    public View build() {
        return netWorkErrorView;
    }
    //接口定义点击事件

    public interface OnNetErrorBtClickListener {
        void onClick();
    }

}

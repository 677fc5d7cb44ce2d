/*
 * Builds a standalone placeholder view for an empty list. The constructor inflates the layout at
 * once, and setText can be chained. setBtOnClickListener makes the whole view clickable, and build
 * hands back the same inflated instance each time.
 */
package com.dravedex.simplechat.ui.user.person;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dravedex.simplechat.R;

public class RvEmptyView {
    private Context mContext;
    private View emptyView;

    //下面是控件
    private TextView empty_tv;


    public RvEmptyView(Context context) {
        mContext = context;
        initLayout();
    }

    private void initLayout() {
        //加载布局
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_layout, null);
        //寻找控件
       empty_tv =  emptyView.findViewById(R.id.empty_tv);
    }
//设置要修改的参数
    public RvEmptyView setText(String strContent) {
      empty_tv.setText(strContent);
        return this;
    }
  //监听器
    public void setBtOnClickListener(OnEmpBtClickListener onEmpBtClickListener) {
        //设置空布局点击事件
        emptyView.setOnClickListener(v -> {
            if (onEmpBtClickListener != null) {
                onEmpBtClickListener.onClick();
            }
        });
    }
  //返回构建好的布局
    public View build() {
        return emptyView;
    }
    //接口定义点击事件

    public interface OnEmpBtClickListener {
        void onClick();
    }

}

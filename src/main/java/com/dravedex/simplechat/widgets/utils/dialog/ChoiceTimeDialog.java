/*
 * Bottom dialog with two time pickers; pressing confirm hands the start picker's date and an empty
 * end time to the registered callback and then closes the dialog. The callback must be set before
 * the user confirms, since init only wires the button and styles the pickers.
 */
package com.dravedex.simplechat.widgets.utils.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.user.goods.widge.TimeSelectView;

public class ChoiceTimeDialog extends BaseDialog {

    private TimeSelectView start_picker_View, end_picker_View;

    public void setOnCallBackTimeListener(OnCallBackTimeListener onCallBackTimeListener) {
        this.onCallBackTimeListener = onCallBackTimeListener;
    }

    public OnCallBackTimeListener onCallBackTimeListener;
    @Override
    protected int getLayoutId() {
        return R.layout.choice_time_dialog_layout;
    }

    public interface OnCallBackTimeListener {
          void getTimeResponse(String startTime, String endTime);
    }

    public ChoiceTimeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void init() {
        start_picker_View = findViewById(R.id.start_picker_View);
        end_picker_View = findViewById(R.id.end_picker_View);
        findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the click does nothing and the dialog stays open.
                if (onCallBackTimeListener != null) {
                    onCallBackTimeListener.getTimeResponse(start_picker_View.getDate(), "");
                    dismiss();
                }
            }
        });
        // Both pickers get the same pair of colors, parsed from hex strings, and are configured
        // before build() is called.
        start_picker_View.setSelectCenterColor(Color.parseColor("#0090FF")).setSelectOutColor(Color.parseColor("#333333")).build();
        end_picker_View.setSelectCenterColor(Color.parseColor("#0090FF")).setSelectOutColor(Color.parseColor("#333333")).build();

    }

    @Override
    public void setWindowAnim() {
        window.setWindowAnimations(R.style.BottomInAnimation);
    }

    /**
     * Ignores the requested mode: always bottom-anchored, full screen width, height wrapping the
     * content.
     */
    @Override
    public void setWindowAttr(layoutMode layoutMode){
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Multiplying by 1 keeps the full pixel width, so a 1080-pixel-wide display gives 1080.
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels*1;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}

/*
 * Shows a dialog anchored to the bottom of the screen where the user picks a province, city and
 * area through AreaPickerActivity and then confirms the choice. The dialog and its views are built
 * lazily on the first show or dismiss call and reused after that, so setOriginalAddress must be
 * called before that first call to affect the displayed text. The picker result is kept in the
 * province, city and area fields and shown as one joined string. Confirming compares that text
 * with the original address and passes the selection to the Callback only when it changed.
 */
package com.dravedex.simplechat.widgets.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.bean.area.Area;
import com.dravedex.simplechat.bean.area.City;
import com.dravedex.simplechat.bean.area.Province;
import com.dravedex.simplechat.ui.home.home4.AreaPickerActivity;

import org.privirix.core.tools.TextHelper;
import org.privirix.core.tools.ToastHelper;

public class EditAddressView {
    private Context mContext;
    private Dialog mDialog;
    private View mView;
    private Callback callback;
    private String originalAddress;
    private TextView tvArea;
    private Province province;
    private City city;
    private Area area;

    public EditAddressView(Context mContext) {
        this.mContext = mContext;
    }

    private void init() {
        // Both show and dismiss call init, so this guard makes the inflation and listener wiring
        // happen only once per instance.
        if (mDialog == null || mView == null) {
            mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            mView = LayoutInflater.from(mContext).inflate(R.layout.edit_address_view_layout, null);
            tvArea = mView.findViewById(R.id.tvArea);
            // The original address is written only here, on first init; a null, empty or blank
            // address shows the prompt string instead.
            tvArea.setText(TextHelper.isEmptyAfterTrim(originalAddress) ? "请选择" : originalAddress);
            mView.findViewById(R.id.llChooseArea).setOnClickListener(view -> {
                // Each pick overwrites all three fields and shows them joined with no separator,
                // which is the text the confirm handler compares.
                AreaPickerActivity.start(mContext, (province, city, area) -> {
                    this.province = province;
                    this.city = city;
                    this.area = area;
                    tvArea.setText(String.format("%s%s%s", province, city, area));
                });
            });
            mDialog.setContentView(mView);
            mView.findViewById(R.id.cance_img).setOnClickListener(view -> dismiss());
            mView.findViewById(R.id.ivConfirm).setOnClickListener(view -> {
                // If nothing was picked and the original was shown, the text still equals
                // originalAddress, so the dialog just closes without calling the callback.
                if (tvArea.getText().toString().equals(originalAddress)){
                    dismiss();
                    return;
                }
                // A null province means the picker has never returned, for example when no
                // original address existed and the user confirms straight away.
                if (province == null){
                    ToastHelper.show("请选择");
                    return;
                }
                // The confirm handler does not dismiss the dialog itself; it hands the dialog to
                // the callback so the caller can close it.
                if (callback != null) {
                    callback.onCallback(mDialog, province, city, area);
                }
            });
        }
    }

    public void show() {
        init();
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomInAnimation);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is 90% of the screen width, truncated by the cast: 1080 px gives 972, 1081
            // px gives 972.9, which becomes 972.
            lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.9);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setOriginalAddress(String originalAddress) {
        this.originalAddress = originalAddress;
    }

    public void dismiss() {
        init();
        mDialog.dismiss();
    }

    public interface Callback {
        void onCallback(Dialog mDialog, Province province, City city, Area area);
    }
}

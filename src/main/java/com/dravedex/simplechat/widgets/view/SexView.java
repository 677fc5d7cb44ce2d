/*
 * Bottom sheet gender picker showing the Gender values in a two-column grid through a
 * single-selection SelectionAdapter. The caller sets the initial selection and a Callback with the
 * chainable setters, then calls show; confirm reports the selected adapter position together with
 * the dialog. Positions follow enum order, so 0 is male and 1 is female.
 */
package com.dravedex.simplechat.widgets.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.widgets.SelectionAnimationUtils;

import java.util.Arrays;

import org.privirix.core.adapter.SelectionAdapter;
import org.privirix.core.adapter.ViewHolder;
import org.privirix.core.tools.ToastHelper;

public class SexView {
    private Context mContext;
    private Dialog mDialog;
    private View mView;
    private SelectionAdapter<Gender> selectionAdapter;

    public SexView(Context context) {
        mContext = context;
    }

    private void init() {
        if (mDialog == null || mView == null) {
            mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
            mView = LayoutInflater.from(mContext).inflate(R.layout.sex_view_layout, null);
            RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            // The list comes from Gender.values(), so the reported positions change if the
            // constants are reordered.
            selectionAdapter = new SelectionAdapter<Gender>(mContext, R.layout.item_sex_view, Arrays.asList(Gender.values()), 100) {
                @Override
                protected void onBindData(ViewHolder holder, int position, Gender entity, boolean selection, boolean select) {
                    // The mark view is updated through SelectionAnimationUtils, with both
                    // selection flags passed on unchanged.
                    setSelectionEffect(holder.findViewById(R.id.ivMark), selection, select);
                    holder.image(R.id.ivIcon, entity.icon);
                    holder.text(R.id.tvTitle, entity.gender);
                    holder.textColor(R.id.tvTitle, entity.textColor);
                }

                private void setSelectionEffect(View view, boolean selection, boolean select) {
                    SelectionAnimationUtils.zoomFadeEffect(view, selection, select, 120);
                }
            };
            // selection is read only here, during the one-time init, so setSelection must be
            // called before the first show or dismiss; later calls do not reach the adapter. If it
            // is never set, the value passed is 0.
            selectionAdapter.setSingleSelection(selection);
            recyclerView.setAdapter(selectionAdapter);
            mDialog.setContentView(mView);
            mView.findViewById(R.id.cance_img).setOnClickListener(view -> dismiss());
            mView.findViewById(R.id.ivConfirm).setOnClickListener(view -> {
                // When the adapter reports nothing selected, a toast is shown and the callback is
                // skipped.
                if (!selectionAdapter.hasSelected()) {
                    /*检查是否选择性别*/
                    ToastHelper.show("请选择性别");
                    return;
                }
                // The dialog is passed so the callback can dismiss it; confirm does not.
                if (callback != null)
                    callback.callback(mDialog, selectionAdapter.getSelectionPosition());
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
            lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.90);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public void dismiss() {
        init();
        mDialog.dismiss();
    }

    private int selection;

    public SexView setSelection(int selection) {
        this.selection = selection;
        return this;
    }

    private Callback callback;

    public interface Callback {
        void callback(Dialog dialog, int position);
    }

    /**
     * Read at click time, so it can be set before or after show.
     */
    public SexView setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    private enum Gender {

        /**
         * Each constant carries its icon resource, label and title text color as an ARGB int, all
         * bound in onBindData.
         */
        male(R.mipmap.ic_choose_gender_dialog_boy, "男生", 0xFF4991F5),
        female(R.mipmap.ic_choose_gender_dialog_girls, "女生", 0xFFF03F79);

        int icon, textColor;
        String gender;

        Gender(int icon, String gender, int textColor) {
            this.icon = icon;
            this.gender = gender;
            this.textColor = textColor;
        }


    }
}

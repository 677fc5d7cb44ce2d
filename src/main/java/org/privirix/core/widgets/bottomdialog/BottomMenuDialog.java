/*
 * Shows menu entries in a dialog pinned to the bottom of the screen at full width. The Builder
 * converts caller data into MenuBean rows and hands them to a DropdownMenuAdapter with a cancel
 * row. It maps a tapped position back to the original data item. An entry or cancel tap dismisses
 * the dialog first, and then the item callback runs.
 */
package org.privirix.core.widgets.bottomdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.privirix.core.R;
import org.privirix.core.tools.ArrayUtils;
import org.privirix.core.tools.interfaces.ContentConverter;

public class BottomMenuDialog extends Dialog {

    private BottomMenuDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Width MATCH_PARENT with bottom gravity spans the screen edge to edge, and WRAP_CONTENT
        // lets the height follow the number of rows. The null check skips this when there is no
        // window.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    /**
     * Setters must run before the first create or show, because show reuses an existing dialog and
     * the setters never touch it.
     */
    public static class Builder<T> {

        private Context mContext;
        private List<T> mDataList;
        private List<MenuBean> mMenuBeanList;
        private OnItemClickListener<T> mOnItemClickListener;
        private DialogInterface.OnDismissListener mOnDismissListener;
        private BottomMenuDialog mDialog;

        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * Keeps the raw list for click callbacks and the converted list for display. The adapter
         * position indexes both, so the two lists are expected to line up entry by entry.
         */
        public Builder<T> setDataList(List<T> dataList, ContentConverter<MenuBean, T> converter) {
            this.mDataList = dataList;
            this.mMenuBeanList = ArrayUtils.listToList(dataList, converter);
            return this;
        }

        public Builder<T> setOnItemClickListener(OnItemClickListener<T> listener) {
            this.mOnItemClickListener = listener;
            return this;
        }

        public Builder<T> setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.mOnDismissListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog and replaces mDialog.
         */
        public BottomMenuDialog create() {
            mDialog = new BottomMenuDialog(mContext, R.style.CustomDialog_BottomIn);
            mDialog.setContentView(R.layout.dialog_bottom_menu);
            RecyclerView recyclerView = (RecyclerView) mDialog.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            DropdownMenuAdapter adapter = new DropdownMenuAdapter(mContext, mMenuBeanList);
            adapter.setNeedCancelButton(true);
            adapter.setOnItemClickListener(new DropdownMenuAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    mDialog.dismiss();
                    if (mOnItemClickListener != null) {
                        // Cancel taps never arrive here, so position stays within the menu
                        // entries.
                        mOnItemClickListener.onItemClick(mDataList.get(position), position);
                    }
                }

                @Override
                public void onCancelButton() {
                    mDialog.dismiss();
                }
            });
            recyclerView.setAdapter(adapter);

            if (mOnDismissListener != null) {
                mDialog.setOnDismissListener(mOnDismissListener);
            }
            return mDialog;
        }

        /**
         * Builds lazily on the first call, and later calls show the same instance again.
         */
        public void show() {
            if (mDialog == null) {
                create();
            }
            mDialog.show();
        }

        public interface OnItemClickListener<T> {
            void onItemClick(T itemData, int position);
        }

    }

}

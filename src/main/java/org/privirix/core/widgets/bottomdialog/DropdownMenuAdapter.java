/*
 * Shows MenuBean entries in a RecyclerView as rows with an optional icon and a divider, and can
 * append one cancel row after them. Row type is decided by position. Click listeners are attached
 * once, when a holder is created. Clicks go to a single listener, either as an entry position or
 * as a cancel.
 */
package org.privirix.core.widgets.bottomdialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.privirix.core.R;

public class DropdownMenuAdapter extends RecyclerView.Adapter {

    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_CANCEL = 2;

    private Context mContext;
    private List<MenuBean> mMenuBeans;
    private boolean showCancelButton;
    private OnItemClickListener mOnItemClickListener;

    public DropdownMenuAdapter(Context context, List<MenuBean> menuBeans) {
        this.mContext = context;
        this.mMenuBeans = menuBeans;
    }

    /**
     * 是否需要显示"取消"按钮
     */
    public void setNeedCancelButton(boolean show) {
        this.showCancelButton = show;
        // Both the item count and the type of the last row depend on this flag, so the whole list
        // is refreshed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_NORMAL) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_dropdown_menu, parent, false);
            final NormalHolder holder = new NormalHolder(view);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The position is read at click time because a recycled holder may now sit
                        // at a different position.
                        mOnItemClickListener.onItemClick(holder.getAdapterPosition());
                    }
                }
            });
            return holder;
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_dropdown_menu_cancel, parent, false);
            final CancelHolder holder = new CancelHolder(view);
            // Only the title text is clickable on the cancel row, not the whole item.
            holder.tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onCancelButton();
                    }
                }
            });
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NormalHolder) {

            MenuBean menuBean = mMenuBeans.get(position);

            NormalHolder normalHolder = (NormalHolder) holder;
            normalHolder.tvTitle.setText(menuBean.text);
            normalHolder.ivIcon.setVisibility(menuBean.hasIcon() ? View.VISIBLE : View.GONE);
            // The drawable is cleared for entries without an icon, so a recycled holder does not
            // keep the previous image.
            if (menuBean.hasIcon()) {
                normalHolder.ivIcon.setImageResource(menuBean.icon);
            } else {
                normalHolder.ivIcon.setImageDrawable(null);
            }
            // Hides the divider under the last entry; with three entries, position 2 loses it.
            normalHolder.line.setVisibility(position == mMenuBeans.size() - 1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The cancel row sits just past the entries: with three entries, position 3 is TYPE_CANCEL
        // and positions 0 to 2 are TYPE_NORMAL.
        return showCancelButton && (position == mMenuBeans.size()) ? TYPE_CANCEL : TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // Adds one extra row for the cancel button, so three entries give a count of four.
        return showCancelButton ? mMenuBeans.size() + 1 : mMenuBeans.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
        void onCancelButton();
    }

}

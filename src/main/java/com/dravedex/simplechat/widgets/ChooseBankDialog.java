/*
 * Shows a bottom-anchored dialog that lists menu items in a RecyclerView, with a mark on one
 * preselected row. The nested Builder collects the items, the selected index and a click listener.
 * build() inflates the layout, wires the close button and the row clicks, and returns the dialog,
 * and show() builds and shows in one step. Row clicks do not dismiss the dialog; they pass it to
 * the listener together with the row's adapter position.
 */
package com.dravedex.simplechat.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.bean.MenuItem;

import java.util.List;

import org.privirix.core.adapter.FastAdapter;
import org.privirix.core.adapter.ViewHolder;
import org.privirix.core.tools.ArrayUtils;
import org.privirix.core.tools.interfaces.ContentConverter;

public class ChooseBankDialog extends Dialog {

    public ChooseBankDialog(Context context) {
        super(context);
    }

    public ChooseBankDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the dialog span the full width, size itself to its content and sit at the bottom
        // of the screen.
        getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
    }

    public interface OnItemClickListener {
        void onItemClick(Dialog dialog, int adapterPosition);
    }

    public static class Builder {
        private List<MenuItem> menuItems;
        private Context context;
        private ChooseBankDialog dialog;
        private OnItemClickListener listener;
        /**
         * Row index that gets the mark. The default -1 matches no position, so no row is marked.
         */
        private int selection = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public <T> Builder setData(List<T> data, ContentConverter<MenuItem, T> converter) {
            // Converts the caller's list into MenuItem rows with the supplied converter. The
            // adapter receives whatever list this field holds when build() runs.
            this.menuItems = ArrayUtils.listToList(data, converter);
            return this;
        }

        public Builder setSelection(int selection) {
            this.selection = selection;
            return this;
        }

        /**
         * The click lambdas use the dialog created by this build() call, so a later build()
         * does not change which dialog they act on.
         */
        public ChooseBankDialog build() {
            final ChooseBankDialog dialog = new ChooseBankDialog(context, R.style.CustomDialog_BottomIn);
            this.dialog = dialog;
            View root = View.inflate(context, R.layout.layout_choose_bank_dialog, null);

            root.findViewById(R.id.ivClose).setOnClickListener(v -> dialog.dismiss());

            RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            FastAdapter<MenuItem> adapter = new FastAdapter<MenuItem>(context, menuItems, R.layout.item_dialog_choose_bank_card) {
                @Override
                protected void onHolderCreated(ViewHolder holder) {
                    // The listener field is read when the row is clicked, not when the dialog is
                    // built. getAdapterPosition gives the row's current position rather than the
                    // one it was created for.
                    holder.itemView.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onItemClick(dialog, holder.getAdapterPosition());
                        }
                    });
                }

                @Override
                protected void onBindHolderData(ViewHolder holder, int position, MenuItem value) {
                    // Both branches set the visibility because recycled rows keep the state of
                    // their previous position. selection is read from the Builder at bind time.
                    holder.setVisibility(R.id.mark, position == selection ? View.VISIBLE : View.GONE);
                }
            };
            recyclerView.setAdapter(adapter);

            dialog.setContentView(root);
            return dialog;
        }


        public void show() {
            build().show();
        }
    }

}

/*
 * Shows a bottom-anchored sheet of chips, laid out by a flexbox manager, so the user can pick
 * items from a generic list. setData keeps the items and converts each one to its display text,
 * and setSelection records positions to preselect. build() inflates the view, gives each chip a
 * random highlight colour, creates the selection adapter and applies any preselections. On
 * confirm, the selected positions are mapped back to the original items for the callback. setData
 * must be called before build(), which sizes colors from displayTexts and fails if that is still
 * null.
 */
package com.dravedex.simplechat.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.tools.DrawableHelper;
import com.dravedex.simplechat.widgets.SelectionAnimationUtils;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.privirix.core.adapter.SelectionAdapter;
import org.privirix.core.adapter.ViewHolder;
import org.privirix.core.tools.ArrayUtils;
import org.privirix.core.tools.ToastHelper;
import org.privirix.core.tools.interfaces.ContentConverter;

public class ChooseInterestDialog extends Dialog {

    public ChooseInterestDialog(Context context) {
        super(context);
    }

    public ChooseInterestDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getAttributes().width = -1;
        getWindow().getAttributes().height = -2;
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
    }

    public static class Builder<T> {

        private Context context;
        private ChooseInterestDialog dialog;
        private SelectionAdapter<String> adapter;
        private Callback<T> callback;

        public interface Callback<T> {
            void callback(Dialog dialog, List<T> selections);
        }

        private List<T> data;
        private List<String> displayTexts;
        private int[] selections;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder<T> setCallback(Callback<T> callback) {
            this.callback = callback;
            return this;
        }

        public Builder<T> setData(List<T> data, ContentConverter<String, T> converter) {
            this.data = data;
            this.displayTexts = ArrayUtils.listToList(data, converter);
            return this;
        }

        /**
         * Each chip draws one colour from this palette; selected chips are tinted with their drawn
         * colour and unselected chips with defaultColor.
         */
        int[] presetColors = new int[]{0xFF57CCF7, 0xFF9DD363, 0xFFFE3161};
        int[] colors;
        int defaultColor = 0xFFE5E5E5;

        public ChooseInterestDialog build() {
            dialog = new ChooseInterestDialog(context, R.style.CustomDialog_BottomIn);
            View view = View.inflate(context, R.layout.dialog_choose_interest, null);
            view.findViewById(R.id.ivClose).setOnClickListener((v) -> {
                dialog.dismiss();
            });
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            view.findViewById(R.id.ivConfirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // If a callback is set and nothing is selected, a prompt toast appears and
                        // the callback is skipped; with no callback, confirm does nothing.
                        if (!adapter.hasSelected()) {
                            ToastHelper.show("请选择");
                            return;
                        }
                        // Keys are adapter positions used directly as indices into data, so data
                        // and displayTexts must keep the same length and order; HashMap key order
                        // is not guaranteed, so the list passed on need not follow display order.
                        HashMap<Integer, String> selections = adapter.getSelectionPositionMap();
                        List<T> datas = new ArrayList<>();
                        for (int index : selections.keySet()) {
                            datas.add(data.get(index));
                        }
                        callback.callback(dialog, datas);
                    }
                }
            });
            // Each item gets one colour drawn at random. Math.random() lies in [0,1), so with
            // three presets the index is 0, 1 or 2; for example 0.7 × 3 = 2.1 truncates to 2. The
            // colours are drawn again on every build().
            colors = new int[displayTexts.size()];
            for (int i = 0; i < colors.length; i++) {
                colors[i] = presetColors[(int) (Math.random() * presetColors.length)];
            }
            recyclerView.setLayoutManager(new FlexboxLayoutManager(context));
            adapter = new SelectionAdapter<String>(context, R.layout.item_investigate_interest, displayTexts, 101) {
                @Override
                protected void onBindData(ViewHolder holder, int position, String data, boolean selected, boolean reuseable) {
                    // Tints the item's existing background, so the item layout needs a background
                    // drawable; colors[position] is in range because colors has one entry per
                    // display text.
                    Drawable drawable = DrawableHelper.getTintedDrawable(holder.itemView.getBackground(), selected ? colors[position] : defaultColor);
                    holder.itemView.setBackground(drawable);
                    ((TextView) holder.itemView).setText(data);
                    ((TextView) holder.itemView).setTextColor(selected ? 0xFFFFFFFF : 0xFF666666);
                    // The press animation is attached only when the adapter passes reuseable as
                    // true.
                    if (reuseable) {
                        SelectionAnimationUtils.classicPressedEffect(holder.itemView, 160);
                    }
                }
            };
            // Positions from setSelection are applied once per build, after the adapter is
            // created; a null array means nothing is preselected.
            if (selections != null) {
                for (int selection : selections) {
                    adapter.addSelection(selection);
                }
            }
            recyclerView.setAdapter(adapter);
            dialog.setContentView(view);
            return dialog;
        }

        public void show() {
            build().show();
        }

        /**
         * Stores the array as given; it is read only when build() runs, so later calls replace
         * earlier ones.
         */
        public Builder<T> setSelection(int... selections) {
            this.selections = selections;
            return this;
        }

    }
}

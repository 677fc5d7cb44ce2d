/*
 * Shows one row per spec attribute of a product. Each row has a two-column grid of values, and one
 * value can be picked per row. specList runs parallel to specItems, holding one pair per
 * attribute: its name and the picked value, which stays null until a value is picked. Each pick in
 * an inner grid writes to the pair at the row's position, then rebuilds a string of the picked
 * values joined with "|". The listener is told the pairs, that string and whether every attribute
 * has a value.
 */
package com.dravedex.simplechat.ui.home.components.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.home.components.bean.goods.GoodsSpecItem;
import com.dravedex.simplechat.ui.home.components.bean.goods.GoodsSpecSubItem;
import com.dravedex.simplechat.ui.topic.components.adapter.Pair;
import com.dravedex.simplechat.widgets.SelectionAnimationUtils;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.adapter.SelectionAdapter;
import org.privirix.core.adapter.ViewHolder;
import org.privirix.core.base.NoScrollGridLayoutManager;

public class GoodsSpecAdapter extends RecyclerView.Adapter<GoodsSpecAdapter.Holder> {

    private Context context;
    private List<GoodsSpecItem> specItems;
    /**
     * Built once in the constructor, with its indexes matching adapter positions; specItems must
     * therefore keep the same size and order after construction.
     */
    List<Pair<String,String>> specList;
    private SpecChangedListener specChangedListener;

    public GoodsSpecAdapter(Context context, List<GoodsSpecItem> specItems) {
        this.context = context;
        this.specItems = specItems;
        specList = new ArrayList<>();
        for (GoodsSpecItem old : specItems) {
            // Every attribute starts with no picked value.
            specList.add(new Pair<>(old.attr_name, null));
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_goods_spec, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        GoodsSpecItem specItem = specItems.get(position);
        holder.tvTitle.setText(specItem.attr_name);
        // The holder may be recycled, so its inner list is replaced with this attribute's values
        // on each bind.
        holder.update(specItem.attr_values);
    }

    @Override
    public int getItemCount() {
        return specItems.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        RecyclerView recyclerView;
        private final List<GoodsSpecSubItem> goodsSpecSubItems;
        private SelectionAdapter<GoodsSpecSubItem> adapter;

        public Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            // A two-column grid nested inside the outer row.
            recyclerView.setLayoutManager(new NoScrollGridLayoutManager(itemView.getContext(), 2));
            goodsSpecSubItems = new ArrayList<>();
            adapter = new SelectionAdapter<GoodsSpecSubItem>(itemView.getContext(),
                    R.layout.item_goods_spec_sub, goodsSpecSubItems, 100) {
                @Override
                protected void onBindData(ViewHolder holder, int position, GoodsSpecSubItem item, boolean isInSelectedList, boolean withAnimation) {
                    holder.itemView.setBackgroundResource(isInSelectedList
                            ? R.drawable.bg_goods_spec_item_selected
                            : R.drawable.bg_goods_spec_item_normal);
                    holder.text(R.id.tvTitle, item.value);
                    // The press effect plays only for a selected cell when the inner adapter asks
                    // for animation.
                    if (isInSelectedList && withAnimation) {
                        SelectionAnimationUtils.classicPressedEffect(holder.itemView, 180);
                    }
                }
            };
            adapter.setOnSelectionChangedListener(new SelectionAdapter.OnSelectionChangedListener<GoodsSpecSubItem>() {
                @Override
                public void onSingleSelectionChanged(GoodsSpecSubItem old, int position, boolean isInSelectedList) {
                    // The outer holder's position picks which attribute the reported item's value
                    // is stored under.
                    specList.get(getAdapterPosition()).b = old.value;
                    // join the chosen values with "|", stopping at the first unselected spec
                    String goodsSpecStr = "";
                    boolean isAllSelected = true;
                    for (Pair<String, String> pair : specList) {
                        if (pair.b == null) {
                            isAllSelected = false;
                            break;
                        }
                        goodsSpecStr += pair.b;
                        goodsSpecStr += "|";
                    }
                    // Drops the trailing separator. With values Red and L both picked, "Red|L|"
                    // becomes "Red|L". If only the first of two attributes is picked, the result
                    // is "Red" and isAllSelected is false; if the first is unpicked, the string is
                    // empty.
                    if (goodsSpecStr.endsWith("|")) {
                        goodsSpecStr = goodsSpecStr.substring(0, goodsSpecStr.length() - 1);
                    }
                    if (specChangedListener != null) {
                        specChangedListener.onSpecChanged(specList, isAllSelected, goodsSpecStr);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }

        public void update(List<GoodsSpecSubItem> data) {
            // The inner adapter shares this list, so its contents are replaced in place rather
            // than the field being reassigned.
            goodsSpecSubItems.clear();
            goodsSpecSubItems.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    public void setSpecChangedListener(SpecChangedListener specChangedListener) {
        this.specChangedListener = specChangedListener;
    }

    public interface SpecChangedListener {

        /**
         * Receives the live specList, the completion flag and the joined string after every pick.
         */
        void onSpecChanged(List<Pair<String,String>> specList, boolean isAllSelected, String goodsSpecStr);
    }
}

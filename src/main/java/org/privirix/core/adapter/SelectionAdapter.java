/*
 * Tracks either one selected row or a set of selected rows, the mode being fixed by selectionType
 * in the constructor. Each holder's click listener updates that state, then preBindData works out
 * whether a row is selected and hands it, with a byClick flag, to the subclass hook onBindData.
 * Programmatic setters change the same state and rebind every row; methods tied to one mode throw
 * IllegalStateException via checkSelectionType when used in the other.
 */
package org.privirix.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *
 *RecyclerView 适配器，支持设置单选或多选。
 */
public class SelectionAdapter<DATA> extends RecyclerView.Adapter<ViewHolder> {

    /**
     * 单选模式
     */
    public static final int TYPE_SINGLE_SELECTION_MODE = 0x64;
    /**
     * 多选模式
     */
    public static final int TYPE_MULTI_SELECTION_MODE = 0x65;

    private Context context;
    private List<DATA> dataList;
    /**
     * Multi mode only, null otherwise; keys are adapter positions, values the items at those
     * positions when selected.
     */
    private HashMap<Integer, DATA> selectionPositionMap;
    /**
     * Latest holder bound as selected; a single-mode click uses it to repaint the previous
     * selection without a full notify.
     */
    private ViewHolder lastHolder;
    private int layoutRes;
    private int selectionPosition;
    private int selectionType;
    private boolean isDisplayMode;

    private OnSelectionChangedListener<DATA> onSelectionChangedListener;


    public SelectionAdapter(Context context, @LayoutRes int layoutRes, List<DATA> data, int selectionType) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.dataList = data;
        this.selectionType = selectionType;
        if (this.selectionType == TYPE_MULTI_SELECTION_MODE) {
            selectionPositionMap = new HashMap<>();
        } else {
            selectionPosition = -1;
        }
    }


    /**
     * 设置列表模式。
     * @param isDisplayMode <code>true</code> 则开启展示模式，展示模式下无点击事件，普通列表形式展示数据。
     *                      <code>false</code> 则关闭展示模式，可以选择数据。
     */
    public void setDisplayMode(boolean isDisplayMode) {
        this.isDisplayMode = isDisplayMode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
        holder.itemView.setOnClickListener(v -> {

            if (isDisplayMode) {
                return;
            }


            // Read at click time because the holder is reused for other rows; a negative value
            // means there is no current position, so the click is dropped.
            int position = holder.getAdapterPosition();
            if (position < 0) return;

            if (selectionType == TYPE_SINGLE_SELECTION_MODE) {
                // Clicking the selected row again does nothing, so users cannot clear a single
                // selection.
                if (selectionPosition == position) {
                    return;
                }
                int tempPosition = selectionPosition;
                selectionPosition = position;
                // Repaints the old row only if the cached holder still shows it; if it was
                // recycled elsewhere, that row's next bind reads selectionPosition anyway.
                // Example: moving from 2 to 5 unselects row 2 here, then selects row 5.
                if (lastHolder != null && lastHolder.getAdapterPosition() == tempPosition) {
                    preBindData(lastHolder, tempPosition, true);
                }

                preBindData(holder, position, true);
                if (onSelectionChangedListener != null) {
                    // fromUser is true here; setSingleSelection passes false.
                    onSelectionChangedListener.onSingleSelectionChanged(dataList.get(holder.getAdapterPosition()), holder.getAdapterPosition(), true);
                }

            } else if (selectionType == TYPE_MULTI_SELECTION_MODE) {
                // Toggles: a first click on position 3 stores it with its item, and a second click
                // removes it. No listener is called in multi mode.
                if (selectionPositionMap.get(position) == null) {
                    selectionPositionMap.put(position, dataList.get(position));
                } else {
                    selectionPositionMap.remove(position);
                }

                preBindData(holder, position, true);

            } else {
                throw new IllegalStateException("列表模式有误");
            }

        });


        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        preBindData(holder, position, false);
    }


    /**
     * Shared by normal binds (byClick false) and click repaints (byClick true), letting onBindData
     * tell the two apart.
     */
    private void preBindData(ViewHolder holder, int position, boolean byClick) {
        boolean isSelected = false;
        if (selectionType == TYPE_SINGLE_SELECTION_MODE) {
            isSelected = position == selectionPosition;
        } else {
            isSelected = selectionPositionMap.containsKey(position);
        }

        if (isSelected) {
            lastHolder = holder;
        }

        onBindData(holder, position, dataList.get(position), isSelected, byClick);
    }

    public boolean hasSelected() {
        if (selectionType == TYPE_SINGLE_SELECTION_MODE) {
            return !(selectionPosition < 0);
        } else {
            return selectionPositionMap.size() > 0;
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * 通过position设置单选模式下的选中状态。
     *
     * @param selectionPosition 选中位置
     */
    public void setSingleSelection(int selectionPosition) {

        checkSelectionType(TYPE_SINGLE_SELECTION_MODE);

        if (this.selectionPosition == selectionPosition) {
            return;
        }

        this.selectionPosition = selectionPosition;
        notifyDataSetChanged();

        if (onSelectionChangedListener != null) {
            // Passes dataList.get(selectionPosition), so with a listener set the position must be
            // a valid index.
            onSelectionChangedListener.onSingleSelectionChanged(dataList.get(selectionPosition), selectionPosition, false);
        }
    }

    /**
     * 通过position设置多选模式下的选中状态。
     *
     * @param selectionPosition 选中位置
     */
    public void addSelection(int... selectionPosition) {
        checkSelectionType(TYPE_MULTI_SELECTION_MODE);

        // An empty list returns early; otherwise the given positions are added to existing
        // selections, not replacing them, and all rows rebind once.
        if (getItemCount() == 0) return;
        for (int position : selectionPosition) {
            selectionPositionMap.put(position, dataList.get(position));
        }
        notifyDataSetChanged();
    }


    public int getSelectionPosition() {
        checkSelectionType(TYPE_SINGLE_SELECTION_MODE);
        return selectionPosition;
    }

    public List<DATA> getSelectedDataList() {

        checkSelectionType(TYPE_MULTI_SELECTION_MODE);

        List<DATA> selectedList = new ArrayList<>();
        // Order is HashMap key order, not selection order, and items are re-read from dataList
        // rather than taken from the map values.
        for (Integer position : getSelectionPositionMap().keySet()) {
            selectedList.add(dataList.get(position));
        }
        return selectedList;
    }

    /**
     * Returns the live map; changes made through it alter the selection without rebinding.
     */
    public HashMap<Integer, DATA> getSelectionPositionMap() {
        checkSelectionType(TYPE_MULTI_SELECTION_MODE);

        return selectionPositionMap;
    }

    private void checkSelectionType(int requireType) {

        String message = "";

        if (requireType == TYPE_SINGLE_SELECTION_MODE) {
            message = "当前方法仅在单选模式下使用！";
        } else if (requireType == TYPE_MULTI_SELECTION_MODE) {
            message = "当前方法仅在多选模式下使用！";
        } else {
            message = "当前列表模式有误！";
        }

        if (requireType != selectionType) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * 通过此方法监听单选事件。
     *
     * @param onSelectionChangedListener 事件监听器
     * @return 返回当前适配器
     */
    public SelectionAdapter<DATA> setOnSelectionChangedListener(OnSelectionChangedListener<DATA> onSelectionChangedListener) {

        this.onSelectionChangedListener = onSelectionChangedListener;
        return this;
    }

    protected void onBindData(ViewHolder holder, int position, DATA data, boolean selected, boolean byClick) {

    }

    /**
     * Fires only for single-selection changes, from clicks or setSingleSelection.
     */
    public abstract static class OnSelectionChangedListener<T> {
        public abstract void onSingleSelectionChanged(T data, int adapterPosition, boolean fromUser);
    }
}

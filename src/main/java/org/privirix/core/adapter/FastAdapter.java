/*
 * Generic RecyclerView adapter that inflates one layout for every row; onHolderCreated runs once
 * per new holder and onBindHolderData runs on each bind with the item at that position. The list
 * is kept by reference, so getItemCount follows its current size.
 */
package org.privirix.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 *
 * RecyclerView 基础适配器
 */
public class FastAdapter<DATA> extends RecyclerView.Adapter<ViewHolder> {

    private Context context;

    private List<DATA> dataList;

    private int layoutResource;

    public FastAdapter(Context context, List<DATA> data, int layoutResource) {
        this.context = context;
        this.dataList = data;
        this.layoutResource = layoutResource;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(layoutResource, parent, false));

        onHolderCreated(holder);

        return holder;
    }


    protected void onHolderCreated(ViewHolder holder) {

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Looks the item up by position on each bind, so the list must still hold that index when
        // RecyclerView binds.
        onBindHolderData(holder, position, dataList.get(position));
    }

    protected void onBindHolderData(ViewHolder holder, int position, DATA data) {

    }

    public List<DATA> getDataList() {
        return this.dataList;
    }

}

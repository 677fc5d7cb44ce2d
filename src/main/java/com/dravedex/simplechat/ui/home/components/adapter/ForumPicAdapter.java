/*
 * Shows a list of image URLs in a RecyclerView. Glide loads each URL into the cell's root view
 * with a placeholder and a cross-fade. Tapping a cell opens the image browser with the whole list,
 * starting at that cell's index. upgradeData replaces the contents of the shared list in place and
 * refreshes everything.
 */
package com.dravedex.simplechat.ui.home.components.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.tools.BrowseImageActivity;

import java.util.ArrayList;
import java.util.List;

public class ForumPicAdapter extends RecyclerView.Adapter<ForumPicAdapter.Holder> {

    /**
     * Shared with the caller by reference; upgradeData clears and refills this same instance.
     */
    private List<String> images;
    private Context context;

    public ForumPicAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Holder holder = new Holder(
                LayoutInflater.from(context).inflate(R.layout.item_forum_post_photo, parent, false));
        // The listener is attached once per holder and reads the position when tapped, so a
        // recycled holder opens the image it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               BrowseImageActivity.start(context, (ArrayList<String>) images, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The item layout's root view must be an ImageView, because it is cast to one here.
        Glide.with(context)
                .load(images.get(position))
                .placeholder(R.drawable.shape_placeholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Passing null empties the list; any other value replaces the contents.
     */
    public void upgradeData(List<String> images) {
        this.images.clear();
        if (images != null) {
            this.images.addAll(images);
        }
        notifyDataSetChanged();
    }

    public static class Holder extends RecyclerView.ViewHolder {

        public Holder(@NonNull View itemView) {
            super(itemView);
            // Binding runs even though this holder declares no bound fields.
            ButterKnife.bind(this, itemView);
        }
    }
}

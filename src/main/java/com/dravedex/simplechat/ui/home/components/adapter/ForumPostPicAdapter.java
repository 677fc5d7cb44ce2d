/*
 * Shows picture items of any type in a RecyclerView, in either edit or display mode. In edit mode,
 * as long as the count is below max, a trailing cell shows a placeholder image, and tapping it
 * calls the add listener. The other cells show a remove button that deletes the item from the
 * shared list and reports it. The converter turns each item into something Glide can load. isMax
 * and getItemCount together decide whether the add cell exists, and both binding and the click
 * handlers follow that same rule.
 */
package com.dravedex.simplechat.ui.home.components.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.tools.BrowseImageActivity;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.tools.interfaces.ContentConverter;

public class ForumPostPicAdapter<DATA> extends RecyclerView.Adapter<ForumPostPicAdapter.Holder> {

    private Context context;
    private List<DATA> dataList;
    /**
     * Maps an item to a value Glide loads, such as a path or URL.
     */
    private ContentConverter<Object, DATA> contentConverter;
    private boolean isDisplayMode;
    /**
     * Drawable shown in the add cell; it defaults to the add-picture icon.
     */
    private int placeHolder;
    /**
     * Zero or less means no limit, because isMax only returns true for a positive max.
     */
    private int max;

    /**
     * Each setter refreshes everything, since it can change the item count or how cells are drawn.
     */
    public void setDisplayMode(boolean displayMode) {
        isDisplayMode = displayMode;
        notifyDataSetChanged();
    }

    public void setMax(int max) {
        this.max = max;
        notifyDataSetChanged();
    }

    public void setPlaceHolder(int placeHolder) {
        this.placeHolder = placeHolder;
        notifyDataSetChanged();
    }

    public ForumPostPicAdapter(Context context, List<DATA> dataList, ContentConverter<Object, DATA> contentConverter) {
        this.context = context;
        this.dataList = dataList;
        this.contentConverter = contentConverter;
        placeHolder = R.mipmap.ic_add_pic;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Holder holder = new Holder(
                LayoutInflater.from(context).inflate(R.layout.item_forum_post_pic, parent, false));
        holder.flRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position is read once for the removal and again for the
                // notification; both give the same index only while no other change is pending.
                // A full list shows no add slot, so after the removal the slot comes back as a new
                // last item.
                boolean wasMax = isMax();
                DATA data = dataList.remove(holder.getAdapterPosition());
                notifyItemRemoved(holder.getAdapterPosition());
                // For example, with max 3 and three items there are three cells; after a removal
                // there are two pictures plus the add cell, so the add cell is announced as
                // inserted at index 2.
                if (wasMax) {
                    notifyItemInserted(getItemCount() - 1);
                }
                // The remove listener is optional; the add listener, in contrast, is called
                // without a null check, so it must be set before the list is used in edit mode.
                if (onRemovePictureListener != null) {
                    onRemovePictureListener.onRemovePicture(data);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the trailing item is the "add picture" slot while editing and not full
                if (!isDisplayMode
                        && !isMax() && holder.getAdapterPosition() == getItemCount() - 1) {
                    onAddPictureClickListener.onAddPictureClick();
                } else if (isDisplayMode
                        && dataList.get(0) instanceof String) {
                    BrowseImageActivity.start(context, (ArrayList<String>) dataList, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (!isDisplayMode && !isMax() && position == getItemCount() - 1) {
            // INVISIBLE rather than GONE keeps the add cell's layout the same size as the picture
            // cells.
            holder.flRemove.setVisibility(View.INVISIBLE);
            Glide.with(context)
                    .load(placeHolder)
                    .into(holder.ivPic);
        } else {
            // Display mode removes the delete button from the layout entirely.
            holder.flRemove.setVisibility(isDisplayMode ? View.GONE : View.VISIBLE);
            Glide.with(context)
                    .load(contentConverter.convert(dataList.get(position)))
                    .into(holder.ivPic);
        }
    }

    public boolean isMax() {
        // Example: max 9 with 9 items returns true; max 0 always returns false.
        return max > 0 && dataList.size() == max;
    }

    @Override
    public int getItemCount() {
        // Example: edit mode, max 9, 4 items gives 5 cells; display mode, or a full list, gives
        // exactly the number of items.
        int size = dataList.size();
        if (isMax() || isDisplayMode) {
            return size;
        } else {
            return size + 1;
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivPic)
        ImageView ivPic;
        @BindView(R.id.flRemove)
        FrameLayout flRemove;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnAddPictureClickListener onAddPictureClickListener;

    public void setOnAddPictureClickListener(OnAddPictureClickListener onAddPictureClickListener) {
        this.onAddPictureClickListener = onAddPictureClickListener;
    }

    public interface OnAddPictureClickListener {
        void onAddPictureClick();
    }

    /**
     * Receives the removed item after the list and the notifications have been updated.
     */
    private OnRemovePictureListener<DATA> onRemovePictureListener;

    public void setOnRemovePictureListener(OnRemovePictureListener<DATA> onRemovePictureListener) {
        this.onRemovePictureListener = onRemovePictureListener;
    }

    public interface OnRemovePictureListener<T> {
        void onRemovePicture(T data);
    }
}

/*
 * Edits an article as an ordered list of text and image fragments in a RecyclerView, followed by
 * one extra trailing row for adding an image. The adapter changes the caller's list in place:
 * typing writes into a fragment's text, and the delete key or the remove button drops fragments.
 * Inserting and replacing images is handed to listeners, which receive no fragment data.
 * getArticleContent and hasData read the list back and skip fragments whose isEmpty returns true.
 */
package com.dravedex.simplechat.ui.forum.components.adapter;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.tools.SimpleTextWatcher;
import com.dravedex.simplechat.ui.forum.components.bean.ArticleFragment;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.adapter.ViewHolder;
import org.privirix.core.tools.KeyBoardUtils;

public class ArticlePostAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * View type ids; type_insert has no fragment behind it and comes only from the last adapter
     * position.
     */
    private static final int type_text = 1;

    private static final int type_image = 2;

    private static final int type_insert = 3;

    /**
     * Held by reference from the constructor, so every edit below changes the caller's list
     * directly.
     */
    private List<ArticleFragment> articleFragments;

    private OnInsertImageListener onInsertImageListener;

    private OnReplaceImageListener onReplaceImageListener;

    public ArticlePostAdapter(List<ArticleFragment> articleFragments) {
        this.articleFragments = articleFragments;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == type_text) {
            final TextHolder holder = new TextHolder(inflater.inflate(R.layout.item_article_post_type_text, parent, false));
            final EditText editText=(EditText)holder.findViewById(R.id.etContent);
            // The editor's tag serves as a flag here: the text watcher sets it to 0 when the text
            // has just become empty, and this listener clears it, which arms removal for the next
            // delete.
            editText.setOnKeyListener((v, keyCode, event) -> {
                if (KeyEvent.KEYCODE_DEL == keyCode) {
                    final int position = holder.getAdapterPosition();

                    // An empty text block is removed only on a second delete press after it became empty
                    if (position >= 0 && getItemCount() > 2
                            && editText.length() == 0 && editText.getTag() == null) {
                        KeyBoardUtils.hideKeyboard(editText);
                        articleFragments.remove(position);
                        notifyItemRemoved(position);
                        // Returning true consumes the key, so the editor does not process it as
                        // well.
                        return true;
                    }

                    // The action is not checked, so key down and key up both reach this line.
                    // Deleting the last character "a" on key down leaves the text empty and the
                    // tag 0. The matching key up sees the tag and clears it. The next delete key
                    // down then finds length 0 and a null tag, and removes the block.
                    editText.setTag(null);
                }
                return false;
            });

            // Copies every text change into the fragment and records in the tag whether the text
            // is now empty.
            editText.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    editText.setTag(s.length() == 0 ? 0 : null);
                    // Looks the fragment up by the holder's current adapter position, because
                    // holders are reused across positions.
                    articleFragments.get(holder.getAdapterPosition()).text = s.toString();
                }
            });

            return holder;
        } else if (viewType == type_image) {
            final ImageHolder imageHolder = new ImageHolder(inflater.inflate(R.layout.item_article_post_type_image, parent, false));
            // Tapping an image only asks the listener to replace the fragment at that position;
            // the list is left unchanged here.
            imageHolder.itemView.setOnClickListener(v -> {
                if (onReplaceImageListener != null) {
                    onReplaceImageListener.onReplaceImage(imageHolder.getAdapterPosition());
                }
            });

            imageHolder.findViewById(R.id.flRemove).setOnClickListener(v -> {

                final int position = imageHolder.getAdapterPosition();
                // NO_POSITION means the holder has already been removed or is waiting for layout;
                // remove(-1) would throw.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                articleFragments.remove(position);
                notifyItemRemoved(position);
            });

            return imageHolder;
        }
        // Any view type other than text or image falls through to here, and in practice that is
        // the trailing insert row.
        final InsertImageHolder insertImageHolder = new InsertImageHolder(inflater.inflate(R.layout.item_article_post_type_insert_image, parent, false));
        insertImageHolder.itemView.setOnClickListener(v -> {
            if (onInsertImageListener != null) {
                onInsertImageListener.onInsertImage();
            }
        });
        return insertImageHolder;


    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (holder instanceof TextHolder) {
            // The first block gets a different hint from the later ones; the hint shows while its
            // text is empty.
            holder.hintText(R.id.etContent, position == 0 ? "记录这一刻, 晒给懂你的人" : "在这里输入文字...");
            holder.text(R.id.etContent, articleFragments.get(position).text);
        } else if (holder instanceof ImageHolder) {
            holder.image(R.id.ivImage, articleFragments.get(position).file);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // This check must come before the list lookup, because position size() has no fragment.
        // With 3 fragments, getItemCount is 4 and position 3 is the insert row.
        if (position == getItemCount() - 1) {
            return type_insert;
        }
        if (articleFragments.get(position).isFile()) {
            return type_image;
        }
        return type_text;
    }

    @Override
    public int getItemCount() {
        // The extra row is the trailing insert row, so an empty list still shows it.
        return articleFragments.size() + 1;
    }

    /**
     * Returns a new list without the empty fragments; the fragment objects in it are the same
     * instances the adapter edits.
     */
    public List<ArticleFragment> getArticleContent() {

        final List<ArticleFragment> list = new ArrayList<>();
        for (ArticleFragment articleFragment : articleFragments) {
            if (articleFragment.isEmpty()) {
                continue;
            }
            list.add(articleFragment);
        }
        return list;
    }

    public void setOnInsertImageListener(OnInsertImageListener onInsertImageListener) {
        this.onInsertImageListener = onInsertImageListener;
    }

    public void setOnReplaceImageListener(OnReplaceImageListener onReplaceImageListener) {
        this.onReplaceImageListener = onReplaceImageListener;
    }

    /**
     * Returns true at the first fragment that is not empty; an empty list gives false.
     */
    public boolean hasData() {
        for (ArticleFragment articleFragment : articleFragments) {
            if (articleFragment.isEmpty()) {
                continue;
            }
            return true;
        }
        return false;
    }

    static class TextHolder extends ViewHolder {

        public TextHolder(View itemView) {
            super(itemView);
        }
    }

    static class ImageHolder extends ViewHolder {

        public ImageHolder(View itemView) {
            super(itemView);
        }
    }

    static class InsertImageHolder extends ViewHolder {

        public InsertImageHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Fired when the trailing insert row is tapped; it carries no position.
     */
    public interface OnInsertImageListener {
        void onInsertImage();
    }

    /**
     * pos is the adapter position of the tapped image, which equals its index in the fragment list
     * because the insert row comes last.
     */
    public interface OnReplaceImageListener {
        void onReplaceImage(int pos);
    }
}

/*
 * Bottom dialog offering two choices, taking a photo or choosing from the album, as a list above a
 * cancel button. Builder inflates the layout, gives the list a SexAdapter that holds the click
 * listener and the dialog, and wires cancel to dismiss. Tapping a row passes that row's label to
 * OnItemClickListener and then closes the dialog.
 */
package com.dravedex.simplechat.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedex.simplechat.R;

public class PhotoSelectDialog extends Dialog {

    public PhotoSelectDialog(Context context) {
        super(context);
    }

    public PhotoSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the window to full screen width and pins it to the bottom edge. This is done in
        // onCreate, once the window exists and before it is shown.
        getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
    }

    public static class Builder {

        private OnItemClickListener mOnItemClickListener;
        private Context mContext;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
            return this;
        }

        public PhotoSelectDialog build() {
            final PhotoSelectDialog dialog = new PhotoSelectDialog(mContext, R.style.CustomDialog_BottomIn);
            final View view = View.inflate(mContext, R.layout.dialog_sex, null);
            RecyclerView rvSex = view.findViewById(R.id.rv_sex_item);
            TextView tvCancel = view.findViewById(R.id.sex_cancel);
            rvSex.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            SexAdapter adapter = new SexAdapter(mContext);
            // The adapter gets the listener and the dialog before it is attached, so every bound
            // row can reach both.
            adapter.setSetOnItemClickListener(mOnItemClickListener);
            adapter.setDialog(dialog);
            rvSex.setAdapter(adapter);

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(view);
            return dialog;
        }

        /**
         * Inner class of Builder, so each adapter belongs to a Builder instance.
         */
        public class SexAdapter extends RecyclerView.Adapter<SexAdapter.ViewHolder> {

            /**
             * 以下为接口事件回调参数
             */
            private OnItemClickListener onItemClickListener;
            private Dialog dialog;
            /**
             * The two option labels. Their order is the row order, and the exact text is what
             * onclick receives.
             */
            private String[] sex = new String[] {"拍照", "从相册中选择"};
            public Context mContext;

            public SexAdapter() {
            }

            public SexAdapter(Context context) {
                mContext = context;
            }

            public void setDialog(Dialog dialog) {
                this.dialog = dialog;
            }

            /**
             * 设置点击的回调接口
             * @param onItemClickListener
             */
            public void setSetOnItemClickListener(OnItemClickListener onItemClickListener) {
                this.onItemClickListener = onItemClickListener;
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_sex, parent, false);
                ViewHolder holder = new ViewHolder(view);
                return holder;
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                holder.mTvText.setText(sex[position]);
                // Only the last row hides its divider: with two options, row 0 shows it and row 1
                // hides it.
                if (position == (getItemCount() - 1)) {
                    holder.mLine.setVisibility(View.GONE);
                } else {
                    holder.mLine.setVisibility(View.VISIBLE);
                }
                // Each bind sets a new listener, which replaces the one from the row's previous
                // position.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a listener a tap does nothing and the dialog stays open. With
                        // one, the label is sent out before the dismiss.
                        if (onItemClickListener != null) {
                            onItemClickListener.onclick(sex[position]);
                            dialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return sex.length;
            }

            public class ViewHolder extends RecyclerView.ViewHolder {

                @BindView(R.id.text)
                TextView mTvText;
                @BindView(R.id.line)
                View mLine;

                public ViewHolder(View itemView) {
                    super(itemView);
                    // Fills mTvText and mLine from the row view through the matching ViewBinding
                    // class. Both ids must exist in the item layout.
                    ButterKnife.bind(this, itemView);
                }
            }
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the label of the tapped row.
         */
        void onclick(String statu);
    }
}

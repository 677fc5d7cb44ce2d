/*
 * Bottom share sheet built through its Builder. A four-column grid lists four fixed platforms,
 * each pairing an icon, a label and a SHARE_MEDIA value. Tapping an item passes the dialog and the
 * chosen SharePlatform to the ShareCallback, which then owns dismissal; without a callback the tap
 * just dismisses. An optional title replaces the layout's title text, and the cancel button
 * dismisses.
 */
package com.dravedex.simplechat.tools;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedex.simplechat.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareDialog extends Dialog {

  private Context context;

  public ShareDialog(Context context) {
    super(context);
  }

  public ShareDialog(Context context, int themeResId) {
    super(context, themeResId);
    this.context = context;
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only the width is forced to full; the height stays as the window attributes already have it.
    getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
    getWindow().getAttributes().gravity = Gravity.BOTTOM;
  }


  public static class Builder {

    private Context mContext;
    private String mTitle;
    /**
     * Package-private and shared with ShareAdapter's click handler, which dismisses or passes on
     * this dialog.
     */
    ShareDialog dialog;
    private ShareCallback callback;

    public Builder(Context context) {
      this.mContext = context;
    }

    public Builder setTitle(String title) {
      this.mTitle = title;
      return this;
    }

    public Builder setCallback(ShareCallback callback) {
      this.callback = callback;
      return this;
    }

    /**
     * Creates a new dialog and adapter on each call and stores the dialog in the field that the
     * adapter's clicks use.
     */
    public ShareDialog build() {
      dialog = new ShareDialog(mContext, R.style.CustomDialog_BottomIn);
      View view = View.inflate(mContext, R.layout.dialog_share, null);
      RecyclerView rv_share_item = (RecyclerView) view.findViewById(R.id.rv_share_item);
      TextView cancel = (TextView) view.findViewById(R.id.share_cancel);
      TextView tv_title = (TextView) view.findViewById(R.id.share_title);
      // A null title keeps whatever text the layout already shows.
      if (mTitle != null) {
        tv_title.setText(mTitle);
      }
      // Four columns place the four platforms in a single row.
      rv_share_item.setLayoutManager(new GridLayoutManager(mContext, 4));
      ShareAdapter adapter = new ShareAdapter(mContext);
      rv_share_item.setAdapter(adapter);
      cancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dialog.dismiss();
        }
      });
      dialog.setContentView(view);

      return dialog;
    }

    /**
     * An inner, non-static class, so item clicks can reach the Builder's callback and dialog
     * fields.
     */
    public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {

      /**
       * Position in this list is the position in the grid, for both binding and clicks.
       */
      List<SharePlatform> sharePlatforms;
      public Context mContext;

      public ShareAdapter(Context context) {
        this.mContext = context;
        sharePlatforms = new ArrayList<>();
        Collections.addAll(sharePlatforms,
            new SharePlatform(R.mipmap.ic_share_qq, "QQ", SHARE_MEDIA.QQ),
            new SharePlatform(R.mipmap.ic_share_weibo, "微博", SHARE_MEDIA.SINA),
            new SharePlatform(R.mipmap.ic_share_wechat, "微信", SHARE_MEDIA.WEIXIN),
            new SharePlatform(R.mipmap.ic_share_friend_circle, "朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE)
        );
      }

      @Override
      public ShareAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_share, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // One listener is set per created view. The position is read at click time through
        // getAdapterPosition, so it matches whichever item the holder shows.
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (callback != null) {
              callback.onShareClick(dialog, sharePlatforms.get(holder.getAdapterPosition()));
            } else {
              dialog.dismiss();
            }
          }
        });
        return holder;
      }

      @Override
      public void onBindViewHolder(ShareAdapter.ViewHolder holder, int position) {
        SharePlatform sharePlatform = sharePlatforms.get(position);
        holder.ivIcon.setImageResource(sharePlatform.icon);
        holder.tvTitle.setText(sharePlatform.title);
      }

      @Override
      public int getItemCount() {
        return sharePlatforms.size();
      }

      /**
       * ButterKnife.bind fills these fields through the generated binding class, so they must not
       * be private.
       */
      public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public ViewHolder(View itemView) {
          super(itemView);
          ButterKnife.bind(this, itemView);
        }
      }
    }

    /**
     * Holds one grid entry. The adapter uses icon and title; media is only passed on to the
     * callback.
     */
    public static class SharePlatform {

      public SharePlatform(int icon, String title, SHARE_MEDIA media) {
        this.icon = icon;
        this.title = title;
        this.media = media;
      }

      public int icon;
      public String title;
      public SHARE_MEDIA media;
    }

    public interface ShareCallback {

      /**
       * The handler receives the dialog so it can dismiss it after handling the choice.
       */
      void onShareClick(Dialog dialog, SharePlatform share);
    }
  }
}

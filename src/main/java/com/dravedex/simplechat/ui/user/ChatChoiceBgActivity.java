/*
 * Shows the backgrounds stored in ChatBackgroundManager in a three-column grid and lets the user
 * pick one. Tapping a cell marks it as the only selected entry, redraws the grid and writes the
 * adapter's list back to the manager. Each cell shows a solid color parsed from the entry's url
 * when its type is 0, or otherwise an image loaded from it, with a highlight on the selected cell.
 */
package com.dravedex.simplechat.ui.user;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.widgets.utils.ChatBackgroundManager;
import com.dravedex.simplechat.widgets.utils.bean.ImageBgBean;

import java.util.List;

import org.privirix.core.base.BaseActivity;

public class ChatChoiceBgActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private ImageBgAdepter imageBgAdepter;

    @Override
    protected void init() {
        // The adapter must exist before getList fills it.
        initRv();
        getList();
    }

    private void initRv() {
        imageBgAdepter = new ImageBgAdepter();
        rv_list.setLayoutManager(new GridLayoutManager(this, 3));
        rv_list.setAdapter(imageBgAdepter);
        imageBgAdepter.setOnItemClickListener((adapter, view, position) -> {
            // One pass sets the tapped entry true and every other false, leaving a single
            // selection even if several were selected before.
            for (int i = 0; i < imageBgAdepter.getData().size(); i++) {
                if (i == position) {
                    imageBgAdepter.getData().get(i).setSelect(true);
                } else {
                    imageBgAdepter.getData().get(i).setSelect(false);
                }
            }
            // A full refresh is needed because the previously selected cell, whose position is not
            // tracked, changes as well.
            imageBgAdepter.notifyDataSetChanged();
            List<ImageBgBean> mList=imageBgAdepter.getData();
            // The adapter's current list, carrying the new selection, is written back to the
            // manager.
            ChatBackgroundManager.getInstance().setBackImageList(mList);
        });
    }

    private void getList(){
        List<ImageBgBean> mList= ChatBackgroundManager.getInstance().getBackImageList();
        imageBgAdepter.setNewData(mList);
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_chat_choice_bg;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }


    class ImageBgAdepter extends BaseQuickAdapter<ImageBgBean, BaseViewHolder> {
        public ImageBgAdepter() {
            super(R.layout.item_image_bg);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImageBgBean item) {
            ImageView bg_image = helper.getView(R.id.bg_image);
            ImageView bg_image_color = helper.getView(R.id.bg_image_color);
            LinearLayout rootView = helper.getView(R.id.root);
            if (item.getImageType() == 0) {
                bg_image_color.setVisibility(View.VISIBLE);
                bg_image.setVisibility(View.GONE);
                rootView.setVisibility(View.VISIBLE);
                // Type 0 entries hold a color string in url, so Color.parseColor needs a form like
                // #RRGGBB and throws IllegalArgumentException otherwise.
                bg_image_color.setBackgroundColor(Color.parseColor(item.getUrl()));
            } else {
                rootView.setVisibility(View.GONE);
                bg_image_color.setVisibility(View.GONE);
                bg_image.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(item.getUrl()).into(bg_image);
            }
            if (item.isSelect()) {
                helper.setVisible(R.id.isDownImage, true);
                helper.setImageResource(R.id.isDownImage,R.mipmap.selected_background);
                // Selected cells show the selected_background icon over an opaque yellow bar;
                // others hide the icon and get a translucent white bar.
                helper.setBackgroundColor(R.id.bottom_rela, Color.parseColor("#FFCC00"));
            } else {
                helper.setVisible(R.id.isDownImage, false);
                helper.setBackgroundColor(R.id.bottom_rela, Color.parseColor("#66ffffff"));
            }
        }
    }
}

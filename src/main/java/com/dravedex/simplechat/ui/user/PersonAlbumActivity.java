/*
 * Shows a three-column image grid backed by a fixed list of five empty strings, so five cells are
 * drawn from item_album_img. All setup runs in init through initRv; initView and initData do
 * nothing, and binding adds nothing item-specific.
 */
package com.dravedex.simplechat.ui.user;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dravedex.simplechat.R;

import java.util.Arrays;
import java.util.List;

import org.privirix.core.adapter.FastAdapter;
import org.privirix.core.adapter.ViewHolder;
import org.privirix.core.base.BaseActivity;

public class PersonAlbumActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private ImgAdepter imgAdepter;
    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_person_album;
    }

    @Override
    protected void init() {
        initRv();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    private void initRv(){
        rv_list.setLayoutManager(new GridLayoutManager(this,3));
        // The list's length alone sets the cell count; Arrays.asList gives a fixed-size list, so
        // the adapter cannot add or remove items in it.
        imgAdepter = new ImgAdepter(this, Arrays.asList("","","","",""));
        rv_list.setAdapter(imgAdepter);
    }

    class ImgAdepter extends FastAdapter<String>{

        public ImgAdepter(Context context, List<String> datum) {
            super(context, datum, R.layout.item_album_img);
        }

        @Override
        protected void onBindHolderData(ViewHolder holder, int position, String item) {
            // Only the base binding runs, so each cell shows the layout's own content.
            super.onBindHolderData(holder, position, item);
        }
    }
}

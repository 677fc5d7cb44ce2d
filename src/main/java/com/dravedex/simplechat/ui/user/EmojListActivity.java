/*
 * Shows a vertical list of emoji rows in one RecyclerView whose adapter inflates item_emoj for
 * each entry. init builds the list, and the data is seven empty strings. Seven rows appear while
 * convert fills in nothing.
 */
package com.dravedex.simplechat.ui.user;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravedex.simplechat.R;

import java.util.Arrays;

import org.privirix.core.base.BaseActivity;

public class EmojListActivity extends BaseActivity {


    @BindView(R.id.rv_emoj_list)
    RecyclerView rv_emoj_list;
    private EmojAdepter emojAdepter;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_emoj_list;
    }

    @Override
    protected void init() {
        initRv();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    private void initRv() {

        rv_emoj_list.setLayoutManager(new LinearLayoutManager(this));
        emojAdepter = new EmojAdepter();
        emojAdepter.bindToRecyclerView(rv_emoj_list);
        rv_emoj_list.setAdapter(emojAdepter);
        // Seven placeholder entries; the row count comes only from this list's size because
        // convert ignores the string.
        emojAdepter.setNewData(Arrays.asList("", "", "", "", "", "", ""));
    }

    /**
     * An inner, non-static class, so each adapter holds a reference to its activity.
     */
    class EmojAdepter extends BaseQuickAdapter<String, BaseViewHolder> {

        public EmojAdepter() {
            super(R.layout.item_emoj);
        }

        @Override
        protected void convert(BaseViewHolder holder, String s) {

        }
    }

}

/*
 * Builds a list header that shows the located city and a four-column grid of hot cities, and
 * passes taps on either one to listener interfaces. The constructor inflates the header layout
 * using the given ListView, binds its views, then connects the grid to an adapter built over the
 * hotCities list. Callers then supply data with setHotCities and setLocatedCity and register the
 * two listeners, which are read only at tap time, so they can be set before or after data arrives.
 * setSearchMode hides or shows the whole header along with each of its direct children.
 */
package com.dravedex.simplechat.ui.home.components.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.bean.area.CityData;
import com.dravedex.simplechat.tools.recylcerview.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.adapter.FastAdapter;
import org.privirix.core.adapter.ViewHolder;
import org.privirix.core.base.NoScrollGridLayoutManager;
import org.privirix.core.tools.DimensionHelper;

public class HeadHelper {

    // 热门城市数据集
    private List<CityData> hotCities;
    /**
     * Adapter built over hotCities. setHotCities refills that list and then calls
     * notifyDataSetChanged on this adapter.
     */
    private FastAdapter<CityData> hotCitiesAdapter;
    /**
     * Root of the inflated header. It is public so other code can place it, and setSearchMode
     * changes its visibility and that of its children.
     */
    public ViewGroup headerView;

    @BindView(R.id.rvHotCity)
    public RecyclerView rvHotCity;
    @BindView(R.id.tvCityOfLocate)
    public TextView tvCityOfLocate;

    // 已定位的城市数据
    private CityData locatedCityData;

    // 点击监听
    private setOnCityItemClickListener onCityItemClickListener;
    private OnLocateCityClickListener onLocateCityClickListener;

    /**
     * The ListView supplies only the context and the parent used to inflate the layout. Because
     * attachToRoot is false, the header is not added to the list here.
     */
    public HeadHelper(ListView listView) {
        Context context = listView.getContext();
        // 注入UI控件
        headerView = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.layout_location_header, listView, false);
        // Binding has to happen before rvHotCity is used below. Before this call, rvHotCity and
        // tvCityOfLocate are still null.
        ButterKnife.bind(this, headerView);
        // 初始化视图
        hotCities = new ArrayList<>();
        // The adapter starts empty and is filled later by setHotCities.
        hotCitiesAdapter = new FastAdapter<CityData>(context, hotCities, R.layout.item_hot_city_location) {
            @Override
            protected void onHolderCreated(final ViewHolder holder) {
                // The click listener is attached once, when the holder is created, not on every
                // bind. The position is therefore read from the holder at click time, so a
                // recycled holder reports its current item.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCityItemClickListener != null) {
                            int position = holder.getAdapterPosition();
                            // getAdapterPosition returns NO_POSITION when the holder is no longer
                            // tied to an item, for example while the data is being refreshed. Such
                            // clicks are dropped so the list lookup below cannot go out of range.
                            if (position != RecyclerView.NO_POSITION) {
                                // The item is read from the adapter's own data list at the
                                // position found at click time.
                                onCityItemClickListener.onCityItemClick(position, getDataList().get(position));
                            }
                        }
                    }
                });
            }

            @Override
            protected void onBindHolderData(ViewHolder holder, int position, CityData data) {
                holder.text(R.id.tvTitle, data.name);
            }
        };

        // The 4 here is the column count. It must match the 4 given to the spacing decoration on
        // the next line, or the gaps will be worked out for the wrong number of columns.
        rvHotCity.setLayoutManager(new NoScrollGridLayoutManager(context, 4));
        // The spacing is 8dp, converted to pixels for the current screen density.
        rvHotCity.addItemDecoration(new GridSpacingItemDecoration(4, DimensionHelper.dip2px(8), false));
        rvHotCity.setAdapter(hotCitiesAdapter);
    }

    // 更新城市列表
    public void setHotCities(List<CityData> cities) {
        // Clearing and then adding replaces the contents rather than appending. An empty list
        // leaves the grid blank, and a null list throws in addAll.
        hotCities.clear();
        hotCities.addAll(cities);
        hotCitiesAdapter.notifyDataSetChanged();
    }

    // 点击已定位的城市
    @OnClick(R.id.llCityOfLocate)
    void llCityOfLocate() {
        // The listener receives whatever setLocatedCity last stored. That is null if no city was
        // set or if null was passed.
        if (onLocateCityClickListener != null) {
            onLocateCityClickListener.onLocateCityClick(locatedCityData);
        }
    }

    // 设置城市点击监听
    public void setOnCityItemClickListener(setOnCityItemClickListener listener) {
        this.onCityItemClickListener = listener;
    }

    // 设置已定位的城市点击监听
    public void setOnLocateCityClickListener(OnLocateCityClickListener listener) {
        this.onLocateCityClickListener = listener;
    }

    // 设置是否是搜索模式
    public void setSearchMode(boolean isSearch) {
        // Search mode uses GONE, so the header takes no layout space. Leaving search mode restores
        // VISIBLE.
        int visibility = isSearch ? View.GONE : View.VISIBLE;
        headerView.setVisibility(visibility);
        // Each direct child receives the same visibility as the root, so a later call to leave
        // search mode also restores any child that was hidden.
        for (int i = 0; i < headerView.getChildCount(); i ++) {
            headerView.getChildAt(i).setVisibility(visibility);
        }
    }

    // 设置已定位的了城市
    public void setLocatedCity(CityData city) {
        this.locatedCityData = city;
        // A null city stores null and shows a fixed text telling the user no location was
        // obtained. Otherwise the city's name is shown.
        tvCityOfLocate.setText(city == null ? "未获取到定位" : city.name);
    }

    public interface OnLocateCityClickListener {
        void onLocateCityClick(CityData locatedCity);
    }

    /**
     * Receives the tapped position together with its CityData, both read from the adapter when the
     * tap happens.
     */
    public interface setOnCityItemClickListener {
        void onCityItemClick(int position, CityData city);
    }

}

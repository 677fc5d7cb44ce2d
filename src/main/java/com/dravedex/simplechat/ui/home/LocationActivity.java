/*
 * Lets the user pick a city in one of three ways: the currently located city, a popular city shown
 * in the list header, or any city from a full list that can be searched and jumped through by
 * letter. Whichever way is used, the pick goes through updateUsersCityData, which stores it, posts
 * it on the event bus and closes the screen. The activity's cityDataList is the list the adapter
 * shows, and the text watcher refills it in place. The watcher reads AreaPickHelper.cityDataList,
 * which is only read after the prepare task has finished. init must run before initView, because
 * the adapter wraps the list that init creates.
 */
package com.dravedex.simplechat.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.bean.area.AreaPickHelper;
import com.dravedex.simplechat.bean.area.CityData;
import com.dravedex.simplechat.events.LocationUpdatedEvent;
import com.amap.api.location.AMapLocation;
import com.dravedex.simplechat.tools.AMapHelper;
import com.dravedex.simplechat.tools.SimpleTextWatcher;
import com.dravedex.simplechat.tools.UserLocationManager;
import com.dravedex.simplechat.ui.home.components.adapter.CityLocationAdapter;
import com.dravedex.simplechat.ui.home.components.helper.HeadHelper;
import com.dravedex.simplechat.ui.home.components.task.CityLocationPrepareTask;
import com.dravedex.simplechat.widgets.AlphabetSideBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.privirix.core.base.BaseActivity;
import org.privirix.core.widgets.DataStateLayout;

public class LocationActivity extends BaseActivity {

    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.sideBar)
    AlphabetSideBar sideBar;

    private HeadHelper headHelper;
    /**
     * The adapter holds this same list instance, so it is only cleared and refilled, never
     * reassigned; assigning a new list would leave the adapter showing the old one.
     */
    private List<CityData> cityDataList;
    private CityLocationAdapter cityLocationAdapter;
    private CityLocationPrepareTask asyncTask;

    /**
     * No extras are passed, so the screen takes all of its starting state from the shared helpers.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LocationActivity.class));
    }

    @Override
    protected void init() {
        cityDataList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        headHelper = new HeadHelper(listView);
        // The header is added as not selectable, so taps on it do not reach the item click
        // listener; this is what lets that listener subtract one without checking for the header.
        listView.addHeaderView(headHelper.headerView, null, false);
        headHelper.setOnCityItemClickListener((position, cityData) -> updateUsersCityData(cityData));
        // Seeds the header with the city AMapHelper already holds; the location listener in
        // initData replaces it when a new fix arrives.
        headHelper.setLocatedCity(AMapHelper.currentCityData);
        headHelper.setOnLocateCityClickListener(cityData -> updateUsersCityData(cityData));

        cityLocationAdapter = new CityLocationAdapter(cityDataList);
        listView.setAdapter(cityLocationAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // list positions are shifted by one because of the header view
            CityData cityData = cityDataList.get(position - 1);
            updateUsersCityData(cityData);
        });

        sideBar.setOnAlphabetChangedListener(s -> {
            // The sheet maps a letter to its first index in the full list, and one is added to
            // skip the header; for example, a letter mapped to 5 selects list row 6. Letters with
            // no entry or a negative index are ignored.
            Integer position = AreaPickHelper.alphabetSheet.get(s);
            if (position != null && position > -1) {
                position += 1;
                listView.setSelection(position);
            }
        });

        etContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString().trim();
                boolean isContainKeyword = !text.isEmpty();
                // The field is cleared before the shared source is read; the local variable below
                // shadows the field, which is why the field is then reached through
                // LocationActivity.this.
                cityDataList.clear();
                List<CityData> cityDataList = AreaPickHelper.cityDataList;
                if (isContainKeyword) {
                    List<CityData> results = new ArrayList<>();
                    for (int i = 0; i < cityDataList.size(); i++) {
                        CityData cityData = cityDataList.get(i);
                        // Plain substring match on the name, so a query matches any city whose
                        // name contains those characters in that order.
                        if (cityData.name.contains(text)) {
                            results.add(cityData);
                        }
                    }
                    LocationActivity.this.cityDataList.addAll(results);
                } else {
                    LocationActivity.this.cityDataList.addAll(cityDataList);
                }
                // The side bar is hidden while filtering because its letter indexes point into the
                // full list, not the filtered one.
                sideBar.setVisibility(isContainKeyword ? View.GONE : View.VISIBLE);
                cityLocationAdapter.setSearchMode(isContainKeyword);
                // Search mode turns off the adapter's letter headers and also switches the header
                // helper, so the header and the rows change together.
                headHelper.setSearchMode(isContainKeyword);
                cityLocationAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        AMapHelper.newInstance(this).setOnGetLocationListener(new AMapHelper.OnGetLocationListener() {
            @Override
            public void onGetLocation(AMapLocation location, CityData cityData) {
                // A new location fix replaces the city shown in the header.
                headHelper.setLocatedCity(cityData);
            }

            @Override
            public void getLocationComparedFailed(AMapLocation location) {
            }
        }).startLocation(this);
        // A fixed set of popular cities, each given as a name and a region code.
        headHelper.setHotCities(Arrays.asList(
                new CityData("北京市", "110000"),
                new CityData("上海市", "310000"),
                new CityData("广州市", "440100"),
                new CityData("重庆市", "500000"),
                new CityData("成都市", "510100"),
                new CityData("厦门市", "350200"),
                new CityData("杭州市", "330100"),
                new CityData("南京市", "320100"),
                new CityData("桂林市", "450300"),
                new CityData("青岛市", "370200"),
                new CityData("烟台市", "370600"),
                new CityData("扬州市", "321000")
        ));
        asyncTask = new CityLocationPrepareTask();
        asyncTask.setCallback(new CityLocationPrepareTask.Callback() {
            @Override
            public void onPreExecute() {
                // Loading is shown for as long as the prepare task runs; onPostExecute switches
                // back to the content.
                stateLayout.showLoadingLayout();
            }

            @Override
            public void onPostExecute() {
                // Fills the list only once the prepare task has finished, since
                // AreaPickHelper.cityDataList is read here rather than before.
                // Re-applying the current search text refills the list through the text watcher,
                // so any query typed while loading is honoured.
                etContent.setText(etContent.getText());
                // setText moves the cursor, so it is put back at the end of the re-applied text.
                etContent.setSelection(etContent.length());
                cityLocationAdapter.notifyDataSetChanged();
                stateLayout.showContentLayout();
            }
        });
        asyncTask.execute();
    }

    /**
     * A null city is ignored. Otherwise the city is stored before the event is posted and the
     * screen is finished, so the stored value is already updated by the time the event is
     * delivered.
     */
    private void updateUsersCityData(CityData cityData) {
        if (cityData != null) {
            UserLocationManager.instance().saveUserLocation(cityData);
            EventBus.getDefault().post(new LocationUpdatedEvent(cityData));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the prepare task, with interruption, keeps it from working on after the
        // screen has closed.
        asyncTask.cancel(true);
    }

    @Override
    protected int setContentLayoutRes() {
        // Layout that must contain the four views bound by id in the view binding.
        return R.layout.activity_location;
    }
}

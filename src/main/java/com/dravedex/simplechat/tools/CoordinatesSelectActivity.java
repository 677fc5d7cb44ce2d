/*
 * Lets the user pick a point on an AMap map and returns its coordinates to the caller. start asks
 * for storage and fine-location permission and opens the screen for result only once they are
 * granted. initData then locates the device, records its city and centres the map there. Each
 * camera stop triggers a nearby POI search around the new centre, the search box runs a keyword
 * search, and both fill the list through onPoiSearched. Tapping a row ends the screen with that
 * row's longitude and latitude as string extras, which the caller reads by passing its result into
 * handleResult.
 */
package com.dravedex.simplechat.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dravedex.simplechat.R;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.privirix.core.adapter.FastAdapter;
import org.privirix.core.adapter.ViewHolder;
import org.privirix.core.base.BaseActivity;
import org.privirix.core.tools.ArrayUtils;
import org.privirix.core.tools.KeyBoardUtils;
import org.privirix.core.tools.LogHelper;
import org.privirix.core.tools.ToastHelper;

public class CoordinatesSelectActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    /**
     * Shared by start and handleResult, so the caller's onActivityResult only reacts to results
     * this screen produced.
     */
    private static final int REQUEST_SELECT_COORDINATES = 2021;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.etContent)
    EditText etContent;
    private AMap map;
    private List<PoiItem> poiItems;
    private FastAdapter<PoiItem> adapter;
    private String city;
    /**
     * When true, the next camera stop is skipped once and the flag is reset.
     */
    private boolean isUserOperate;
    /**
     * Centre of the last camera stop that started a nearby search, and the centre used for later
     * nearby bounds. It is null until the first such stop.
     */
    private LatLng lastPosition;
    private AMapLocationClient locationClient;

    public static void start(Activity activity) {
        // A denial only gets logged, so the screen never opens without all three grants.
        AndPermission.with(activity)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        activity.startActivityForResult(new Intent(activity, CoordinatesSelectActivity.class), REQUEST_SELECT_COORDINATES);
                    }
                }).onDenied(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                LogHelper.e(ArrayUtils.toString(permissions, ",", o -> o));
            }
        }).start();
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        // The map view needs the activity's lifecycle calls. This one hands over the saved state,
        // and onResume, onPause, onSaveInstanceState and onDestroy below forward the rest.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {

    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_coordinates_select;
    }

    @Override
    protected void initView() {
        map = mapView.getMap();
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Skips this one stop and clears the flag, so the following stop can search again.
                if (isUserOperate) {
                    isUserOperate = false;
                    return;
                }
                LatLng target = cameraPosition.target;
                // The comparison is exact: a stop at (31.23, 121.47) right after another at
                // (31.23, 121.47) sends no new query, while any change in either value does.
                if (lastPosition != null && lastPosition.latitude == target.latitude && lastPosition.longitude == target.longitude) {
                    return;
                }
                lastPosition = target;
                // An empty keyword with nearby set searches everything inside the bound around
                // lastPosition.
                query("", true);
            }
        });
        poiItems = new ArrayList<>();
        adapter = new FastAdapter<PoiItem>(this, poiItems, R.layout.item_poi_list) {
            @Override
            protected void onHolderCreated(final ViewHolder holder) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not bind time, so the row maps to
                        // the right item even after onPoiSearched has refilled the list.
                        LatLonPoint latLonPoint = getDataList().get(holder.getAdapterPosition()).getLatLonPoint();
                        setResult(latLonPoint);
                    }
                });
            }

            @Override
            protected void onBindHolderData(ViewHolder holder, int position, PoiItem item) {
                holder.text(R.id.tvTitle, item.getTitle());
                holder.text(R.id.tvContent, item.getSnippet());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        etContent.setOnEditorActionListener((v, actionId, event) -> {
            // Editor action code 3 runs the same search as the search icon and consumes the event.
            // Any other action returns false and is left to the default handling.
            if (actionId == 3) {
                ivSearch();
                return true;
            }
            return false;
        });
    }

    /**
     * Coordinates are sent as strings under the keys that handleResult reads, e.g. latitude 31.2
     * becomes "31.2". The screen closes with RESULT_OK right after.
     */
    private void setResult(LatLonPoint latLonPoint) {
        Intent intent = new Intent();
        intent.putExtra("longitude", String.valueOf(latLonPoint.getLongitude()));
        intent.putExtra("latitude", String.valueOf(latLonPoint.getLatitude()));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Checks only the request code and that data exists, then hands both string extras to the
     * callback, longitude first.
     */
    public static void handleResult(int requestCode, Intent data, ResultCallback callback) {
        if (requestCode == REQUEST_SELECT_COORDINATES && data != null) {
            callback.onResult(data.getStringExtra("longitude"), data.getStringExtra("latitude"));
        }
    }

    @OnClick(R.id.ivSearch)
    void ivSearch() {
        String content = etContent.getText().toString().trim();
        // Blank or whitespace-only input shows a toast and sends no query.
        if (content.isEmpty()) {
            ToastHelper.show("请输入要搜索的内容");
            return;
        }
        KeyBoardUtils.hideKeyboard(etContent);
        query(content, false);
    }

    private void query(String content, boolean nearby) {
        // city stays null until the first successful location fix, so earlier queries are built
        // with a null city.
        PoiSearch.Query query = new PoiSearch.Query(content, "", city);
        query.setPageSize(24);// 设置每页最多返回多少条poiitem
        // Only page 1 is requested, so at most 24 items reach the list per search.
        query.setPageNum(1);//设置查询页码
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // Keyword searches (nearby false) get no bound. Nearby searches made before any camera
        // stop also run unbounded.
        if (lastPosition != null && nearby) {
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lastPosition.latitude, lastPosition.longitude), 1000));
        }
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // Only result code 1000 refreshes the list; any other code leaves the previous items
        // showing.
        if (resultCode == 1000) {
            poiItems.clear();
            // The list that was given to the adapter is refilled in place, and the view is then
            // scrolled back to the top.
            poiItems.addAll(poiResult.getPois());
            adapter.notifyDataSetChanged();
            recyclerView.getLayoutManager().scrollToPosition(0);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    protected void initData() {
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        // The city is kept for later queries, and the camera then centres on the
                        // fix at zoom 17.4.
                        city = amapLocation.getCity();
                        //定位成功回调信息，设置相关消息
                        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())));
                        map.moveCamera(CameraUpdateFactory.zoomTo(17.4f));
                        // Stopping after the first good fix keeps later fixes from moving the
                        // camera again. On error the client is not stopped and keeps reporting.
                        locationClient.stopLocation();
                    } else {
                        //显示错误信息ErrCode是错误码，errInfo是错误信息
                        LogHelper.e("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                    }
                }
            }
        });
        //启动定位
        locationClient.startLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is only assigned in initData, hence the null check.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        mapView.onDestroy();
    }

    public interface ResultCallback {
        void onResult(String longitude, String latitude);
    }
}

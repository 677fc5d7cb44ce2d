/*
 * Shows an AMap 2D map centred on one fixed coordinate, with a custom marker view placed there and
 * its info window open. onCreate builds the map once and then applies a location style. Each
 * lifecycle callback is passed on to the MapView, as that view requires.
 */
package com.dravedex.simplechat.ui.store;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.dravedex.simplechat.R;
import com.gyf.immersionbar.ImmersionBar;

public class StoreLocationActivity extends Activity {

    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);


    MapView mapView;
    private AMap aMap;
    private UiSettings mUiSettings;


    private Marker marker;
    private MarkerOptions markerOption;
    /**
     * Fixed point used both as the camera target and as the marker position.
     */
    private LatLng latlng = new LatLng(31.893068, 117.228267);


    boolean useMoveToLocationWithMapMode = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_location);

        ImmersionBar.with(this).barAlpha(0.3f).init();

        mapView = findViewById(R.id.map);

        findViewById(R.id.back_image).setOnClickListener(v -> finish());


        // The MapView must receive onCreate before init() asks it for the map.
        mapView.onCreate(savedInstanceState);
        init();
        // This must run after init(), because it dereferences aMap.
        setupLocationStyle();
    }


    private void init() {
        // The null check means the camera and marker are set up only once per activity instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            // The arguments are target, zoom 18, tilt 30 degrees and bearing 30 degrees.
            changeCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(latlng, 18, 30, 30)));
            // Removes any existing overlays first, so exactly one marker remains after
            // addMarkersToMap.
            aMap.clear();
            addMarkersToMap();
        }
    }

    /**
     * 设置自定义定位蓝点
     */
    private void setupLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(STROKE_COLOR);
        myLocationStyle.strokeWidth(5);
        myLocationStyle.radiusFillColor(FILL_COLOR);
        aMap.setMyLocationStyle(myLocationStyle);
    }


    private void changeCamera(CameraUpdate update) {
        aMap.moveCamera(update);
    }


    private void addMarkersToMap() {

        markerOption = new MarkerOptions();
        markerOption.position(latlng);

        // The marker icon is rendered from a freshly inflated layout instead of a bitmap resource.
        markerOption.icon(BitmapDescriptorFactory.fromView(getView()));

        markerOption.draggable(true);
        marker = aMap.addMarker(markerOption);
        // Opens the marker's info window immediately, without waiting for a tap.
        marker.showInfoWindow();

    }


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        useMoveToLocationWithMapMode = true;
    }


    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        useMoveToLocationWithMapMode = false;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    private View getView() {
        // Inflated with a null parent, so the view is not attached to any hierarchy before it
        // becomes the icon.
        return LayoutInflater.from(this).inflate(R.layout.location_marker_layout, null);
    }

    /**
     * Measures the view with UNSPECIFIED specs so it takes its natural size, lays it out at the
     * origin, and returns its drawing cache. The bitmap belongs to the view's cache, not to an
     * independent copy.
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(),
                view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }


}

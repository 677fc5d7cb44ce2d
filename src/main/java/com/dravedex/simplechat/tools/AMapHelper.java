/*
 * Gets one device location fix from the AMap location client and matches its city name against the
 * app's city list. startLocation asks for fine-location permission and starts the client only when
 * it is granted; the client then calls onLocationChanged every 2000 ms until a fix succeeds. On a
 * successful fix the client is stopped, the city list is searched on a new worker thread, and the
 * result goes back to the listener on the main thread. A match is also kept in the static
 * currentCityData, which is shared across all instances.
 */
package com.dravedex.simplechat.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dravedex.simplechat.bean.area.AreaPickHelper;
import com.dravedex.simplechat.bean.area.CityData;
import com.yanzhenjie.permission.AndPermission;

import org.privirix.core.tools.LogHelper;

public class AMapHelper implements AMapLocationListener
{
    /**
     * Bound to the main looper, so listener callbacks posted here run on the UI thread even though
     * matching runs on a worker thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Static and never reset here, so a match from an earlier fix stays set after a later failed
     * match.
     */
    public static CityData currentCityData;

    private Context context;

    private AMapLocationClient client;

    private OnGetLocationListener onGetLocationListener;

    private OnLocationPermissionDeniedListener onLocationPermissionDeniedListener;

    public AMapHelper(Context context)
    {
        initialize(context);
    }

    private void initialize(Context context)
    {
        // The client and its listener are set up once per instance; location does not start until
        // startLocation is called.
        client = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Fixes repeat every 2000 ms until the first one with error code 0 stops the client in
        // onLocationChanged.
        option.setInterval(2000L);
        client.setLocationOption(option);
        client.setLocationListener(this);
    }

    public static AMapHelper newInstance(Context context)
    {
        return new AMapHelper(context);
    }

    public void startLocation(Activity activity)
    {
        // Permission is requested on every call; if it is denied, only the optional denied
        // listener is told, and the client is never started.
        AndPermission.with(activity)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .onGranted(permissions -> client.startLocation())
                .onDenied(permissions -> {
                    if (onLocationPermissionDeniedListener != null)
                        onLocationPermissionDeniedListener.onLocationPermissionDenied();
                })
                .start();
    }

    @Override
    public void onLocationChanged(AMapLocation location)
    {
        if (null != location)
        {
            // Error code 0 marks a usable fix; failed fixes are only logged and the client keeps
            // retrying at the set interval.
            if (location.getErrorCode() == 0)
            {
                // Stopping here makes each startLocation call deliver at most one successful fix.
                client.stopLocation();
                // Without a get-location listener the client is still stopped, but no matching
                // runs and currentCityData is left unchanged.
                if (onGetLocationListener != null)
                {
                    new Thread(() -> {
                        // The city list is prepared lazily, on this worker thread, before the
                        // first search.
                        if (!AreaPickHelper.isCityListPrepared())
                            AreaPickHelper.prepareCityList();

                        CityData matched = null;
                        for (CityData item : AreaPickHelper.cityDataList)
                        {
                            // The first item whose name contains the fix's city string wins, so
                            // list order decides ties; for example, a city string "Hang" matches
                            // the first item whose name contains "Hang".
                            if (item.name.contains(location.getCity()))
                            {
                                matched = item;
                                break;
                            }
                        }
                        if (matched != null)
                            currentCityData = matched;
                        // The lambda below can only capture an effectively final variable, so the
                        // possibly reassigned matched is copied here.
                        final CityData result = matched;

                        // Posted to the main-thread handler, so both callbacks run on the UI
                        // thread.
                        handler.post(() -> {
                            if (result != null)
                                onGetLocationListener.onGetLocation(location, result);
                            else
                                onGetLocationListener.getLocationComparedFailed(location);
                        });
                    }).start();
                }
            }
            else
                LogHelper.e("AmapError", "location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:"
                        + location.getErrorInfo());
        }
    }

    public AMapHelper setOnGetLocationListener(OnGetLocationListener onGetLocationListener)
    {
        this.onGetLocationListener = onGetLocationListener;
        return this;
    }

    public AMapHelper setOnLocationPermissionDeniedListener(OnLocationPermissionDeniedListener onLocationPermissionDeniedListener)
    {
        this.onLocationPermissionDeniedListener = onLocationPermissionDeniedListener;
        return this;
    }

    public interface OnGetLocationListener
    {
        void onGetLocation(AMapLocation location, CityData cityData);

        void getLocationComparedFailed(AMapLocation location);

    }

    public interface OnLocationPermissionDeniedListener
    {
        void onLocationPermissionDenied();
    }
}

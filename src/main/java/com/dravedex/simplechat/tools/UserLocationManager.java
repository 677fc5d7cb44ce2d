/*
 * Singleton that stores the user's chosen city name and code in a private "user_location"
 * SharedPreferences file, opened once from the application context.
 */
package com.dravedex.simplechat.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dravedex.simplechat.MyApplication;
import com.dravedex.simplechat.bean.area.CityData;

public class UserLocationManager {

  private static final String KEY_CITY_NAME = "city_name";
  private static final String KEY_CITY_CODE = "city_code";

  private final SharedPreferences sharedPreferences;

  private static final UserLocationManager instance = new UserLocationManager();

  private UserLocationManager() {
    sharedPreferences = MyApplication.getAppContext()
        .getSharedPreferences("user_location", Context.MODE_PRIVATE);
  }

  public static UserLocationManager instance() {
    return instance;
  }

  /**
   * Only the name decides whether a location counts as saved; the code is not checked.
   */
  public boolean hasSavedLocation() {
    String cityName = sharedPreferences.getString(KEY_CITY_NAME, "");
    return !TextUtils.isEmpty(cityName);
  }

  /**
   * Both keys are written in one edit and applied asynchronously.
   */
  public void saveUserLocation(CityData cityData) {
    sharedPreferences.edit()
        .putString(KEY_CITY_NAME, cityData.name)
        .putString(KEY_CITY_CODE, cityData.city_id)
        .apply();
  }

  /**
   * With nothing saved, this returns a CityData with an empty name and code rather than null, so
   * check hasSavedLocation first.
   */
  public CityData getUserLocation() {
    String cityName = sharedPreferences.getString(KEY_CITY_NAME, "");
    String cityCode = sharedPreferences.getString(KEY_CITY_CODE, "");
    return new CityData(cityName, cityCode);
  }
}

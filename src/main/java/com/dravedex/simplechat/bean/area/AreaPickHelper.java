/*
 * Loads a province, city and district tree from a bundled JSON asset into static lists and shows a
 * cascading picker over them. loadFromJSONFile or setData must run before showPicker or
 * prepareCityList, because both read the static provinces list. setData rebuilds level1, level2
 * and level3 as parallel lists, so index i of level1 lines up with level2.get(i) and
 * level3.get(i). prepareCityList flattens all cities into cityDataList sorted by pinyin and
 * records in alphabetSheet where each initial letter begins. All state is static and shared by
 * every caller.
 */
package com.dravedex.simplechat.bean.area;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class AreaPickHelper {
    /**
     * Holds the last list passed to setData; the picker callback resolves the chosen indexes
     * against it, so it must match the level lists being shown.
     */
    public static List<Province> provinces = new ArrayList<>();
    public static List<Area> level1 = new ArrayList<>();
    public static List<List<Area>> level2 = new ArrayList<>();
    /**
     * level3.get(p).get(c) holds the districts of city c in province p.
     */
    public static List<List<List<Area>>> level3 = new ArrayList<>();
    public static List<CityData> cityDataList = new ArrayList<>();

    public static HashMap<String, Integer> alphabetSheet = new HashMap<>();// 构造字母表并缓存一份

    static {
        // Every letter from A to Z starts at -1, meaning no city with that initial has been
        // indexed yet.
        for (char i = 'A'; i <= 'Z'; i++)
            alphabetSheet.put("" + i, -1);
    }

    /**
     * True once setData has put at least one province into level1.
     */
    public static boolean hasData() {
        return level1.size() > 0;
    }

    /**
     * Reads the whole asset into memory in 2048-byte chunks and then parses it with Gson; an
     * IOException is only printed, so any previously loaded data stays in place.
     */
    public static void loadFromJSONFile(Context context) {
        try (BufferedInputStream inputStream = new BufferedInputStream(context.getAssets().open("area/province.json"))) {
            try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
                byte[] buffer = new byte[2048];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                String jsonStr = outputStream.toString();
                List<Province> provinces = new Gson().fromJson(jsonStr, new TypeToken<List<Province>>() {
                }.getType());
                setData(provinces);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null list is ignored and the old data kept; otherwise the level lists are cleared and
     * refilled in province order, with one city list per province and one district list per city
     * even when empty. For example, a province P0 with cities C0 and C1 gives level1 [P0], level2
     * [[C0, C1]] and level3 [[districts of C0, districts of C1]].
     */
    public static void setData(List<Province> provinces) {
        if (provinces == null)
            return;
        AreaPickHelper.provinces = provinces;
        level1.clear();
        level2.clear();
        level3.clear();
        for (Province province : provinces) {
            level1.add(province);

            List<Area> level2_item = new ArrayList<>();
            level2.add(level2_item);
            List<List<Area>> lv3 = new ArrayList<>();
            level3.add(lv3);

            for (City city : province.city) {
                level2_item.add(city);

                List<Area> lv3_section = new ArrayList<>();
                lv3.add(lv3_section);

                for (Area district : city.area) {
                    lv3_section.add(district);
                }
            }
        }
    }

    /**
     * 显示地区选择界面
     *
     * @param activity UI线程
     * @param level    显示级数，1仅有省，2显示到市，3显示到区
     * @param callback 回调
     */
    public static void showPicker(Context activity, int level, Callback callback) {
        // The lambda receives the three wheel indexes, and only as many of them as the requested
        // level uses are meaningful.
        OptionsPickerView pickerView = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> {
            // Indexes are mapped back through provinces and its nested lists rather than through
            // the level lists, which works because setData built both from the same data.
            Province province = provinces.get(options1);
            if (level == 1) {
                callback.onResult(province);
            } else if (level == 2) {
                // Level 2 reports the province and the city through the two-argument onResult.
                callback.onResult(province, province.city.get(options2));
            } else if (level == 3) {
                City city = province.city.get(options2);
                callback.onResult(province, city, city.area.get(options3));
            }
        })
                .setSubCalSize(15)
                .setSubmitColor(0XFF205E43)
                .setCancelColor(0XFF999999)
                .setTitleBgColor(0XFFEEEEEE)
                .setBgColor(0XFFFFFFFF)
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2.6f)
                .setItemVisibleCount(6)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(true)
                .isDialog(false)
                .isRestoreItem(true)
                .build();
        // A level outside 1 to 3 gives the picker no data, and the callback never fires.
        if (level == 1) {
            pickerView.setPicker(level1);
        } else if (level == 2) {
            pickerView.setPicker(level1, level2);
        } else if (level == 3) {
            pickerView.setPicker(level1, level2, level3);
        }

        pickerView.show();
    }

    /**
     * Subclasses override only the onResult overload that matches the level they request, because
     * the others do nothing by default.
     */
    public abstract static class Callback {
        protected void onResult(Area province) {
        }

        protected void onResult(Area province, Area city) {
        }

        protected void onResult(Area province, Area city, Area area) {
        }
    }

    /**
     * True after prepareCityList has added at least one city.
     */
    public static boolean isCityListPrepared() {
        return !cityDataList.isEmpty();
    }

    /**
     * Needs at least one city in provinces, because with none cityDataList.get(0) throws.
     */
    public static void prepareCityList() {
        cityDataList.clear();
        for (Province province : provinces) {
            for (City city : province.city) {
                cityDataList.add(new CityData(city));
            }
        }

        // Sorting by the uppercase pinyin of each city's first character puts cities with the same
        // initial next to each other.
        Collections.sort(cityDataList, (o1, o2) -> o1.pinyin.compareTo(o2.pinyin));

        // 记录每个首字母在排序后列表中第一次出现的位置
        CityData last = cityDataList.get(0);
        alphabetSheet.put(last.alphabet, 0);

        for (int i = 1; i < cityDataList.size(); i++) {
            CityData d = cityDataList.get(i);
            // An index is recorded only when the letter changes from the previous entry, so sorted
            // initials A, A, B map A to 0 and B to 2.
            if (!d.alphabet.equals(last.alphabet)) {
                alphabetSheet.put(d.alphabet, i);
            }
            last = d;
        }
    }
}

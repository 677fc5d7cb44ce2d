/*
 * City entry that adds the uppercase pinyin of the first character of its name and that pinyin's
 * first letter, which are used for sorting and for the alphabet index.
 */
package com.dravedex.simplechat.bean.area;

import net.sourceforge.pinyin4j.PinyinHelper;

public class CityData extends City {

    public String pinyin;
    public String alphabet;

    public CityData(String name, String city_id) {
        this.name = name;
        this.city_id = city_id;
        // Only the first reading is used; if none comes back, pinyin and alphabet stay null.
        String pinyinArray[] = PinyinHelper.toHanyuPinyinStringArray(this.name.charAt(0));
        if (pinyinArray != null && pinyinArray.length > 0) {
            pinyin = pinyinArray[0].toUpperCase();
            alphabet = pinyin.charAt(0) + "";
        }
    }

    public CityData(City city) {
        this(city.name, city.city_id);
    }
}

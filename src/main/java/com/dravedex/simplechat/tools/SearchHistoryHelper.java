/*
 * Keeps the ten latest search queries as one Gson JSON array under the "history" key of a private
 * SharedPreferences file, through a singleton built on the application context. Each write reads
 * the whole list, updates it, sorts it newest first and writes it back with apply.
 */
package com.dravedex.simplechat.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dravedex.simplechat.MyApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchHistoryHelper {

  private final Context context;
  private static final SearchHistoryHelper INSTANCE = new SearchHistoryHelper(
      MyApplication.getAppContext());

  private SearchHistoryHelper(Context context) {
    this.context = context;
  }

  public static SearchHistoryHelper instance(){
    return INSTANCE;
  }

  private SharedPreferences getSp() {
    return context.getSharedPreferences("history", Context.MODE_PRIVATE);
  }

  /**
   * 加入历史记录
   */
  public void putIntoHistory(String content) {
    List<SearchHistoryBean> list = getHistoryList();
    boolean contains = false;
    // A repeated query gets a fresh time instead of a new entry, with an exact, case-sensitive
    // match; for example, "a", "b", "a" gives [a, b].
    for (SearchHistoryBean bean : list) {
      if (bean.content.equals(content)) {
        contains = true;
        // The break right after changing the list means the for-each iterator is not advanced
        // again after the removal.
        list.remove(bean);
        bean.time = System.currentTimeMillis();
        list.add(0, bean);
        break;
      }
    }
    if (!contains) {
      list.add(new SearchHistoryBean(content));
    }
    // Sorting by time, descending, puts the newest query first even though a new entry was
    // appended at the end.
    Collections.sort(list, (o1, o2) -> Long.compare(o2.time, o1.time));
    // Keeps the ten newest entries, so an eleventh distinct query drops the oldest.
    if (list.size() > 10) list = list.subList(0, 10);
    getSp().edit().putString("history", new Gson().toJson(list)).apply();
  }

  public List<SearchHistoryBean> getHistoryList() {
    List<SearchHistoryBean> list = new ArrayList<>();
    // A missing key or an empty string gives an empty, mutable list.
    String string = getSp().getString("history", "");
    if (!TextUtils.isEmpty(string)) {
      List<SearchHistoryBean> historyList = new Gson()
          .fromJson(string, new TypeToken<List<SearchHistoryBean>>() {
          }.getType());
      if (historyList != null) list.addAll(historyList);
    }
    return list;
  }

  public void clear() {
    getSp().edit().remove("history").apply();
  }
}

/*
 * Reads back the click times stored for one identifier. Each time is kept as a decimal string in a
 * string set under click_cache_times followed by that identifier.
 */
package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ClickTimeCache {

  public static List<Long> loadClickTimes(Context context, String identifier) {
    SharedPreferences sp = context.getSharedPreferences("click_cache_pref", Context.MODE_PRIVATE);
    String key = "click_cache_times" + identifier;
    Set<String> timeStringSet = sp.getStringSet(key, new HashSet<String>());
    List<Long> times = new ArrayList<>();
    for (String timeString : timeStringSet) {
      // A non-numeric entry makes parseLong throw. String sets have no order, so the returned list
      // is not sorted.
      times.add(Long.parseLong(timeString));
    }
    return times;
  }

}

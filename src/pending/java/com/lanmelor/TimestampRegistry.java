/*
 * Checks, under a class-wide lock, whether at least an interval has passed since a time kept per
 * key in a static map. ensureAll and ensureKey choose the key and take the interval from
 * ConfigProvider.
 */
package com.lanmelor;

import android.text.TextUtils;

import java.util.HashMap;

public class TimestampRegistry {

  public static final HashMap<String , Long> lastRunTimes = new HashMap<>();

  public static synchronized boolean hasRecordSince(Object object, String key, long intervalMs) {
    if (key == null) {
      return false;
    }
    Long lastTime = lastRunTimes.get(key);
    // A key with no stored time counts from 0, so the elapsed time is the whole current clock
    // value.
    if (lastTime == null) {
      lastTime = 0L;
    }
    return System.currentTimeMillis() - lastTime >= intervalMs ;
  }

  public static boolean ensureAll(Object target) {
    if (target == null) {
      target = com.apm.insight.a.u52IndĂu52IndનĂ();
    }
    return hasRecordSince(target, "ensure_all",
        ConfigProvider.getEnsureAllInterval(target));
  }

  public static boolean ensureKey(Object target, String key) {
    // A null or empty key passes without any lookup.
    if (TextUtils.isEmpty(key)) {
      return true;
    }
    return hasRecordSince(target, KeyEncoder.encode(key), ConfigProvider.getKeyInterval(target));
  }
}

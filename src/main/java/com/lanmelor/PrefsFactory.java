/*
 * Logs the requested alias, then returns the application's private SharedPreferences file with
 * that name.
 */
package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public abstract class PrefsFactory {

  public static SharedPreferences getDefaultPreferences(String alias) {
    Log.d("KVStorageFactory", "use default SharedPreferences " + alias);
    return ApplicationHolder.get().getSharedPreferences(alias, Context.MODE_PRIVATE);
  }
}

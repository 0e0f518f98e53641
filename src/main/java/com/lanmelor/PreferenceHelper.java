/*
 * Keeps one wrapper per SharedPreferences file name, built over the app context. It offers int and
 * string reads and int, long, boolean and string writes. While the wrapper has no preferences,
 * each read returns the caller's default and each write is dropped.
 */
package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;

public class PreferenceHelper {

	public SharedPreferences prefs;

	public static HashMap<String, PreferenceHelper> instances = new HashMap<>();

	public PreferenceHelper(String spName) {
		if (AppContext.getContext() != null)
			this.prefs = AppContext.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
	}

	public synchronized static PreferenceHelper getInstance(String spName) {
		if (TextUtils.isEmpty(spName)) {
			// An empty name throws only in debug builds; otherwise the caller gets null.
			if (AppContext.DEBUG) {
				throw new NullPointerException("spName cannot be null");
			}

			return null;
		}

		PreferenceHelper helper = instances.get(spName);

		// A cached wrapper built before the app context existed has null prefs and is rebuilt
		// here, so a later lookup recovers once the context is set.
		if (helper == null || helper.prefs == null) {
			helper = new PreferenceHelper(spName);
			instances.put(spName, helper);
		}

		return helper;
	}

	public int getInt(String key, int def) {
		return prefs == null ? def : prefs.getInt(key, def);
	}

	public void putInt(String key, int value) {
		// apply writes asynchronously, so no failure is reported to the caller.
		if (prefs != null) prefs.edit().putInt(key, value).apply();
	}

	public void putLong(String key, long value) {
		if (prefs != null)
			prefs.edit().putLong(key, value).apply();
	}

	public void putBoolean(String key, boolean value) {
		if (prefs != null)
			prefs.edit().putBoolean(key, value).apply();
	}

	public String getString(String key, String def) {
		return prefs == null ? def : prefs.getString(key, def);
	}

	public void putString(String key, String value) {
		if (prefs != null)
			prefs.edit().putString(key, value).apply();
	}
}

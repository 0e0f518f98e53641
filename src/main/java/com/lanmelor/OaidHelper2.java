/*
 * Static entry points around OaidManager: a shared Creator builds the manager from a Context,
 * listeners go to OaidManager's static registry, and OAID strings are read from preferences or
 * JSON. getOaidMap returns null when the manager is disabled; otherwise it loads the manager and
 * returns its apiMap, which may still be null.
 */
package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.apm.applog.AppLog;

import applog.oaid.impl.OaidManager;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class OaidHelper2 {

	public static Creator<OaidManager> factory = new Creator<OaidManager>() {
		@Override
		public OaidManager create(Object... args) {
			return new OaidManager((Context) args[0]);
		}
	};

	public static final String logPrefix = OaidHelper2.class.getSimpleName() + "#";

	public static void addListener(OaidListener l) {
		OaidManager.registerListener(l);
	}

	public static boolean isSupported(Context context) {
		// Short-circuit order: the manager is fetched only when AppLog reports OAID enabled.
		return AppLog.isOAIdEnabled() && factory.get(context).enabled;
	}


	public static void removeListener(OaidListener l) {
		OaidManager.unregisterListener(l);
	}

	public static String readOaid(SharedPreferences sharedPreferences) {
		SystemClock.elapsedRealtime();
		String oaid = OaidPrefsReader.instance.read(sharedPreferences);
		SystemClock.elapsedRealtime();
		return oaid;
	}

	public static String parseOaidFromJson(JSONObject jSONObject) {
		String optString;
		if (jSONObject == null) {
			optString = null;
		} else {
			optString = jSONObject.optString("id", null);
		}
		return optString;
	}

	public static Map getOaidMap(Context context) {
		SystemClock.elapsedRealtime();
		OaidManager appLog = factory.get(context);
		Map map;
		if (!appLog.enabled) {
			map = null;
		} else {
			appLog.load();
			if (appLog.apiMap == null) {
				SystemClock.elapsedRealtime();
				boolean isLocked = false;
				try {
					// The lock serves only as a bounded wait: it is released at once, and apiMap
					// is read again afterwards, so a timeout or an interruption just falls through
					// to that read.
					isLocked = appLog.lock.tryLock(100, TimeUnit.MILLISECONDS);

					SystemClock.elapsedRealtime();
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					if (isLocked) {
						appLog.lock.unlock();
					}
				}
			}

			LogUtil.newBuilder("Oaid#getOaid return apiMap=").append(appLog.apiMap);
			map = appLog.apiMap;
		}
		SystemClock.elapsedRealtime();

		return map;
	}


}

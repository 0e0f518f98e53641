package com.hz.lib.xutil.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.hz.lib.xutil.XUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The per-day values behind daily limits: kept through the day, gone on the next one. */
@RunWith(RobolectricTestRunner.class)
public class TodaySpUtilsTest {

    @Test
    public void valuesLastTheDayAndResetOnTheNext() {
        Application app = RuntimeEnvironment.getApplication();
        XUtil.init(app);
        TodaySpUtils.putInt("popup_count", TodaySpUtils.getInt("popup_count", 0) + 1);
        TodaySpUtils.putBoolean("tianjiang_award", true);
        TodaySpUtils.putString("ecpm", "1.5,");
        assertEquals(1, TodaySpUtils.getInt("popup_count", 0));
        assertTrue(TodaySpUtils.getBoolean("tianjiang_award", false));

        // the stored day becomes yesterday, as when the app is opened again the next day
        long yesterday = System.currentTimeMillis() - 24 * 3600 * 1000L;
        app.getSharedPreferences(TodaySpUtils.SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(TodaySpUtils.KEY_DAY, DateUtils.millis2String(yesterday, DateUtils.yyyyMMdd.get())).commit();

        assertEquals(0, TodaySpUtils.getInt("popup_count", 0));
        assertFalse(TodaySpUtils.getBoolean("tianjiang_award", false));
        assertEquals("", TodaySpUtils.getString("ecpm", ""));
        // a value written on the new day stays for that day
        TodaySpUtils.putInt("popup_count", 1);
        assertEquals(1, TodaySpUtils.getInt("popup_count", 0));
    }
}

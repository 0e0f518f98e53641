/*
 * Keeps per-news read lists in the "task_wall_news" preferences file through a lazily created
 * singleton, along with the time of the last write. Every accessor first calls initPrefs with the
 * given context, so any of them may be the first call. updateUserId and checkNewsExpiry wipe the
 * whole file when the stored user changes or the last record falls on another local day.
 */
package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.TimeZone;

public class TaskWallNewsStore {
    public SharedPreferences prefs;

    private TaskWallNewsStore() {
    }

    public static class SingletonHolder {
        public static final TaskWallNewsStore INSTANCE = new TaskWallNewsStore();

        public static TaskWallNewsStore getInstance() {
            return INSTANCE;
        }
    }

    public static TaskWallNewsStore getInstance() {
        return SingletonHolder.getInstance();
    }

    public final void initPrefs(Context context) {
        // Created once; contexts passed in later calls are ignored.
        if (prefs == null) {
            prefs = context.getSharedPreferences("task_wall_news", Context.MODE_PRIVATE);
        }
    }

    //记录哪些新闻已读
    public void saveNewsRead(Context context, String newId, String readList) {
        initPrefs(context);
        // Every save also refreshes news_record_date, which checkNewsExpiry compares against.
        prefs.edit()
                .putString("news_read_list_" + newId, readList)
                .putLong("news_record_date", System.currentTimeMillis())
                .apply();
    }

    //获取已读新闻列表
    public String getNewsReadList(Context context, String newId) {
        initPrefs(context);
        return prefs.getString("news_read_list_" + newId, "");
    }

    //获取新闻记录日期
    public final long getNewsRecordDate(Context context) {
        initPrefs(context);
        // Returns 0 when nothing has been saved, a gap that checkNewsExpiry treats as expired.
        return prefs.getLong("news_record_date", 0);
    }

    //记录所属用户
    public void updateUserId(Context context, String userId) {
        // The owner uid lives in the separate "task_wall" file, so clearing the news file leaves
        // it intact.
        SharedPreferences taskWallSp = context.getSharedPreferences("task_wall", Context.MODE_PRIVATE);
        String taskWallSpUid = taskWallSp.getString("uid", "");
        if (!TextUtils.equals(taskWallSpUid, userId)) {
            clearPrefs(context);
            taskWallSp.edit().putString("uid", userId).apply();
        }
    }

    //校验新闻是否过期
    public void checkNewsExpiry(Context context) {
        TimeZone zone = TimeZone.getDefault();
        long currentTimeMillis = System.currentTimeMillis();
        long newsRecordDate = getNewsRecordDate(context);

        long interval = currentTimeMillis - newsRecordDate;

        // Either rule expires the record: a gap of a full day or more in either direction, or a
        // different local day. For example, 23:00 followed by 01:00 the next day is only 2 hours
        // apart but gives different day indexes.
        boolean isExpiredByAbsoluteInterval = (interval >= 24 * 60 * 60 * 1000) || (interval <= -24 * 60 * 60 * 1000);
        boolean isExpiredByDayIndex = localDayIndex(currentTimeMillis, zone) != localDayIndex(newsRecordDate, zone);
        boolean expired = isExpiredByAbsoluteInterval || isExpiredByDayIndex;

        if (expired) {
            clearPrefs(context);
        }
    }

    public final void clearPrefs(Context context) {
        initPrefs(context);
        prefs.edit().clear().apply();
    }

    public static long localDayIndex(long epochMillis, TimeZone zone) {
        // Shifts UTC millis by the zone's offset at that instant, then divides by 86400000. At
        // UTC+8, 16:00 UTC on day 0 gives (57600000 + 28800000) / 86400000 = 1, which is local day
        // 1.
        return (epochMillis + zone.getOffset(epochMillis)) / (24L * 60L * 60L * 1000L);
    }
}

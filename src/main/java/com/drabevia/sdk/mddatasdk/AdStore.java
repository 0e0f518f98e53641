package com.drabevia.sdk.mddatasdk;

import android.content.Context;

import com.drabevia.sdk.mddatasdk.common.AppData;
import com.lanmelor.PreferenceStore;
import com.lanmelor.TaskInfo2;

/**
 * Keeps the task wall's started tasks in PreferenceStore: the app tried (package -> apk id) and the
 * jump task record (task id -> its JSON).
 */
public class AdStore {
    private final Context context;

    public AdStore(Context context) {
        this.context = context;
    }

    public void saveAd(Context context, AppData data) {
        PreferenceStore.getInstance(context).putString("ad_" + data.getPkg(), data.getApkId());
    }

    public void saveRecord(Context context, TaskInfo2 task) {
        PreferenceStore.getInstance(context).putString("record_" + task.getId(), task.toJson());
    }
}

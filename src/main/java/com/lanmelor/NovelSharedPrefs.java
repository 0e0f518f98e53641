package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shared preferences of the novel pages. mSp stays null until the novel runtime has a context.
 */
public class NovelSharedPrefs {
    public static final String NAME = "novel_shared_prefs";
    public static volatile NovelSharedPrefs instance;

    public final SharedPreferences mSp;

    public NovelSharedPrefs(Context context) {
        mSp = context == null ? null : context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static NovelSharedPrefs getInstance() {
        if (instance == null || instance.mSp == null) {
            synchronized (NovelSharedPrefs.class) {
                if (instance == null || instance.mSp == null) {
                    instance = new NovelSharedPrefs(NovelRuntime.getAppContext());
                }
            }
        }
        return instance;
    }
}

package com.lanmelor;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Shelf update records sent to the statistics client; each record key is sent once (keys kept in the novel
 * preferences).
 */
public class ShelfSender {
    private static final String KEY = "novel_shelf_sent_keys";
    private static volatile ShelfSender instance;

    public static ShelfSender getInstance() {
        if (instance == null) {
            synchronized (ShelfSender.class) {
                if (instance == null) {
                    instance = new ShelfSender();
                }
            }
        }
        return instance;
    }

    private Set<String> keys() {
        SharedPreferences sp = NovelSharedPrefs.getInstance().mSp;
        return sp == null ? new HashSet<>() : new HashSet<>(sp.getStringSet(KEY, new HashSet<>()));
    }

    public synchronized boolean isSent(String key) {
        return keys().contains(key);
    }

    public synchronized void send(String key) {
        Set<String> sent = keys();
        if (sent.add(key)) {
            NovelStatsReporter.reportEvent("shelf_update", key);
            SharedPreferences sp = NovelSharedPrefs.getInstance().mSp;
            if (sp != null) {
                sp.edit().putStringSet(KEY, sent).apply();
            }
        }
    }
}

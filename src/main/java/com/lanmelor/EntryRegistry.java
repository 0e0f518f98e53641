/*
 * Keeps one shared list of JsCallReceiver entries guarded by the instance lock; entries are added
 * one at a time and removed as a batch by host, page and action.
 */
package com.lanmelor;

import android.text.TextUtils;

import app.receiver.JsCallReceiver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EntryRegistry {
    public static EntryRegistry instance = new EntryRegistry();
    public List<JsCallReceiver> entries = new ArrayList<>();

    public synchronized void add(JsCallReceiver entry) {
        entries.add(entry);
    }

    public synchronized List<JsCallReceiver> getEntries() {
        // Returns the same list object the registry mutates, so iterating it happens outside this
        // lock.
        return entries;
    }

    public synchronized List<JsCallReceiver> removeMatching(String host, String page, String action) {
        List<JsCallReceiver> list = new ArrayList<>();
        for (Iterator<JsCallReceiver> iter = entries.iterator(); iter.hasNext(); ) {
            JsCallReceiver entry = iter.next();
            // TextUtils.equals treats two nulls as equal, so a null argument matches entries whose
            // field is null.
            if (TextUtils.equals(entry.host, host) && TextUtils.equals(entry.page, page) && TextUtils.equals(entry.action, action)) {
                list.add(entry);
                iter.remove();
            }
        }
        return list;
    }
}

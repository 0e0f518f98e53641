/*
 * Keeps the night-mode setting in the novel shared preferences and notifies registered
 * subscribers. Subscribers sit in a SparseArray keyed by the target object's hashCode, which is
 * created on the first register; unregister removes by the same key. setNightMode saves the
 * preference first and then, only when refreshUI is true, calls each subscriber with the new
 * value.
 */
package com.lanmelor;

import android.content.SharedPreferences;
import android.util.SparseArray;

public class NightModeManager2 implements SessionManager {
    public SparseArray<Subscriber> listeners;

    @Override
    public void unregister(Object target) {
        SparseArray<Subscriber> sparseArray = this.listeners;
        if (sparseArray == null) {
            return;
        }
        // target must be non-null; a target that was never registered leaves the array unchanged.
        sparseArray.remove(target.hashCode());
    }

    @Override
    public void register(Object target, Subscriber subscriber) {
        if (this.listeners == null) {
            this.listeners = new SparseArray<>();
        }
        // Registering again with the same target, or with one whose hashCode is equal, replaces
        // the earlier subscriber.
        this.listeners.put(target.hashCode(), subscriber);
    }

    @Override
    public boolean isNightMode() {
        SharedPreferences sharedPreferences = NovelSharedPrefs.getInstance().mSp;
        if (sharedPreferences != null) {
            // Defaults to false when the key is missing or the preferences object is null.
            return sharedPreferences.getBoolean("PREFS_NIGHT_MODE", false);
        }
        return false;
    }

    @Override
    public void setNightMode(boolean enable, boolean refreshUI) {
        SharedPreferences sharedPreferences = NovelSharedPrefs.getInstance().mSp;
        if (sharedPreferences != null) {
            // apply writes to disk asynchronously, but the in-memory value is updated at once, so
            // isNightMode already sees it when subscribers run.
            sharedPreferences.edit().putBoolean("PREFS_NIGHT_MODE", enable).apply();
        }
        if (refreshUI) {
            SparseArray<Subscriber> sparseArray = this.listeners;
            if (sparseArray == null) {
                // With no registered subscribers the method returns right after saving.
                return;
            }
            int size = sparseArray.size();
            for (int i = 0; i < size; i++) {
                Subscriber subscriber = this.listeners.get(this.listeners.keyAt(i));
                if (subscriber != null) {
                    subscriber.onNightModeChanged(enable);
                }
            }
        }
    }
}

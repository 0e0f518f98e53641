/*
 * Holds per-screen settings state: a lazily opened SharedPreferences named after the app package,
 * an editor that can batch writes, and lists of lifecycle, stop and activity-result listeners and
 * open dialogs. List changes happen under this object's monitor. Notifications copy the list under
 * the lock and call listeners outside it, so a callback may add or remove entries without breaking
 * the loop. dispatchDestroy notifies lifecycle listeners and then dismisses all tracked dialogs.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.baidu.searchbox.story.widget.setting.PreferenceScreen;

import java.util.ArrayList;
import java.util.List;

public class SettingsStore {
    /**
     * Listener and dialog lists are created lazily on first add; null means nothing is registered.
     */
    public List<Completable> lifecycleListeners;
    public List<ActivityStopListener> activityStopListeners;
    public List<ActivityResultListener> activityResultListeners;
    public List<DialogInterface> dialogs;
    public Context context;
    public SharedPreferences sharedPreferences;
    public String preferencesName;
    public int preferencesMode;
    /**
     * When true, getEditor returns one shared editor whose changes are written only when batch
     * mode is switched off.
     */
    public boolean batchMode;
    /**
     * Source for nextId; the first id handed out is 0.
     */
    public long requestCounter = 0;
    public PageLoader idGenerator;
    public SharedPreferences.Editor editor;
    public PreferenceScreen preferenceScreen;

    public SettingsStore(Activity context, int preferencesMode) {
        super();

        this.context = context;
        // The name comes from the package, e.g. com.example gives com.example_preferences; the
        // file is not opened until getPreferences is first called.
        this.preferencesName = computePreferencesName(context);
        this.preferencesMode = preferencesMode;
        this.sharedPreferences = null;
    }

    public static String computePreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public void setSettingsCallback(ListPageFragment settingsCallback) {
    }

    public void removeDialog(DialogInterface dialog) {
        synchronized (this) {
            if (this.dialogs != null) {
                this.dialogs.remove(dialog);
            }
        }
    }

    public final void dismissDialogs() {

        List dialogsCopy;
        synchronized (this) {
            if (this.dialogs == null) {
                return;
            }

            // Snapshot and clear under the lock, then dismiss outside it, so a dismiss callback
            // that calls addDialog or removeDialog cannot change the list being looped over.
            dialogsCopy = new ArrayList(this.dialogs);
            this.dialogs.clear();
        }

        // Dismisses newest first, the reverse of the order of addDialog calls.
        for (int n = dialogsCopy.size() - 1; n >= 0; --n) {
            DialogInterface dialog = (DialogInterface) dialogsCopy.get(n);
            dialog.dismiss();
        }
    }

    public void removeLifecycleListener(Completable listener) {
        synchronized (this) {
            if (this.lifecycleListeners != null) {
                this.lifecycleListeners.remove(listener);
            }

        }
    }

    public void notifyActivityStop() {
        List activityStopListenersCopy;
        synchronized (this) {
            if (this.activityStopListeners == null) {
                return;
            }

            // A copy lets a listener unregister during its own callback without disturbing this
            // loop.
            activityStopListenersCopy = new ArrayList(this.activityStopListeners);
        }

        int n = 0;

        for (int size = activityStopListenersCopy.size(); n < size; ++n) {
            ActivityStopListener listener = (ActivityStopListener) activityStopListenersCopy.get(n);
            listener.onActivityStop();
        }

    }

    public void addLifecycleListener(Completable listener) {
        synchronized (this) {
            if (this.lifecycleListeners == null) {
                this.lifecycleListeners = new ArrayList();
            }

            // Duplicates are ignored, so a listener added twice is notified once.
            if (!this.lifecycleListeners.contains(listener)) {
                this.lifecycleListeners.add(listener);
            }

        }
    }

    public SharedPreferences.Editor getEditor() {
        // In batch mode every caller shares the same pending editor until setBatchMode(false)
        // flushes it.
        if (this.batchMode) {
            if (this.editor == null) {
                this.editor = this.getPreferences().edit();
            }

            return this.editor;
        } else {
            // Outside batch mode each call returns a new edit() result, which the caller must
            // apply or commit itself.
            return this.getPreferences().edit();
        }
    }

    public void addDialog(DialogInterface dialog) {
        synchronized (this) {
            if (this.dialogs == null) {
                this.dialogs = new ArrayList();
            }

            // No duplicate check, so a dialog added twice is dismissed twice.
            this.dialogs.add(dialog);
        }
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        List activityResultListenersCopy;
        synchronized (this) {
            if (this.activityResultListeners == null) {
                return;
            }

            activityResultListenersCopy = new ArrayList(this.activityResultListeners);
        }

        int n = 0;

        for (int size = activityResultListenersCopy.size(); n < size; ++n) {
            ActivityResultListener listener = (ActivityResultListener) activityResultListenersCopy.get(n);
            // The first listener returning true consumes the result, and later listeners are not
            // called.
            if (listener.onActivityResult(requestCode, resultCode, data)) {
                break;
            }
        }

    }

    public void dispatchDestroy() {
        List lifecycleListenersCopy = null;
        synchronized (this) {
            if (this.lifecycleListeners != null) {
                lifecycleListenersCopy = new ArrayList(this.lifecycleListeners);
            }
        }

        if (lifecycleListenersCopy != null) {
            int n = 0;

            for (int size = lifecycleListenersCopy.size(); n < size; ++n) {
                Completable listener = (Completable) lifecycleListenersCopy.get(n);
                // Listeners are notified but stay registered.
                listener.onComplete();
            }
        }

        // Runs after the lifecycle listeners, so dialogs they open are also dismissed.
        this.dismissDialogs();
    }

    public long nextId() {
        synchronized (this) {
            // Post-increment under the lock: concurrent callers get distinct ids 0, 1, 2 and so
            // on.
            return this.requestCounter++;
        }
    }

    public SharedPreferences getPreferences() {
        // Opened on first use with the name and mode fixed in the constructor.
        if (this.sharedPreferences == null) {
            this.sharedPreferences = this.context
                    .getSharedPreferences(this.preferencesName, this.preferencesMode);
        }

        return this.sharedPreferences;
    }

    public final void setBatchMode(boolean batchMode) {
        // Turning batch mode off writes the pending edits; apply writes in the background, and if
        // the editor lacks apply, shown by AbstractMethodError, commit writes synchronously
        // instead. Turning it on changes only the flag.
        if (!batchMode && this.editor != null) {
            try {
                this.editor.apply();
            } catch (AbstractMethodError e) {
                this.editor.commit();
            }
        }

        this.batchMode = batchMode;
    }
}

/*
 * Keeps one private SharedPreferences file behind a lazily created singleton. Its typed getters
 * and setters write synchronously with commit. Strings are stored encrypted with UrlEncryptor and
 * decrypted with AdTestConfig.testAppKey when read. ReportRecord models are stored as JSON text. A
 * store constructed with a null context keeps prefs and editor null, and every method then returns
 * its default without writing.
 */
package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PreferenceStore {

    /**
     * One editor, taken from prefs, is reused for every write, and each put or remove is followed
     * by a synchronous commit.
     */
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;
    /**
     * The field is volatile so that the double-checked locking in getInstance publishes a fully
     * constructed store.
     */
    public static volatile PreferenceStore instance;

    public PreferenceStore(final Context context) {
        if (context != null) {
            prefs = context.getApplicationContext().getSharedPreferences(StorageKeys.PREFS_NAME, Context.MODE_PRIVATE);
            editor = prefs.edit();
        }
    }

    /**
     * The context is read only on the first call, where it must be non-null. Every later call
     * returns that first store, whatever context it is given.
     */
    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Returns a new, empty ReportRecord when nothing is stored under the key. Otherwise it returns
     * what ReportRecord.fromJson builds from the stored text.
     */
    public ReportRecord getModel(String key) {
        ReportRecord model = new ReportRecord();
        if (prefs != null) {
            String modelJson = prefs.getString(key, "");
            if (TextUtils.isEmpty(modelJson)) {
                return model;
            }
            model = ReportRecord.fromJson(modelJson);
        }
        return model;
    }

    public boolean getBoolean(String key) {
        if (prefs != null) {
            return prefs.getBoolean(key, false);
        }
        return false;
    }

    public void remove(String key) {
        if (editor != null) {
            editor.remove(key);
            editor.commit();
        }
    }

    public int getInt(String key) {
        if (prefs != null) {
            return prefs.getInt(key, 0);
        }
        return 0;
    }

    public void putModel(String key, ReportRecord model) {

        if (editor != null) {
            // A null model is ignored, so the key is left as it was instead of being cleared.
            if (model != null) {
                editor.putString(key, model.toJson());
                editor.commit();
            }
        }
    }

    public void putInt(String key, int value) {
        if (editor != null) {
            editor.putInt(key, value);
            editor.commit();
        }
    }

    public String getString(String key) {
        if (prefs != null) {
            // Empty stored text is returned without decrypting, which matches putString writing
            // empty values as plain "".
            String storedString = prefs.getString(key, "");
            if (TextUtils.isEmpty(storedString)) {
                return storedString;
            }
            return UrlEncryptor.decrypt(AdTestConfig.testAppKey, storedString);
        }
        return "";
    }

    // Non-empty values are stored encrypted; empty ones are stored as "".
    public void putString(String key, String value) {
        if (editor != null) {
            if (TextUtils.isEmpty(value)) {
                editor.putString(key, "");
            } else {
                String encryptedString = UrlEncryptor.encrypt(value);
                editor.putString(key, encryptedString);
            }
            editor.commit();
        }
    }

    /**
     * Unlike getString, an absent or empty value here returns defaultValue instead of "".
     */
    public String getStringOrDefault(String key, String defaultValue) {
        if (prefs != null) {
            String storedString = prefs.getString(key, "");
            if (TextUtils.isEmpty(storedString)) {
                return defaultValue;
            }
            return UrlEncryptor.decrypt(AdTestConfig.testAppKey, storedString);
        }
        return defaultValue;
    }

    /** Writes pending edits to disk now. */
    public void flush() {
        if (editor != null) {
            editor.commit();
        }
    }
}

package com.baidu.searchbox.novel.common.widget.bdbase;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.story.widget.setting.Preference;
import com.baidu.searchbox.story.widget.setting.TimePickerDialog;
import com.lanmelor.TimePickerPreferenceListener;

import java.util.Locale;

/**
 * A settings row holding a time of day (milliseconds since midnight, as a string) under its
 * android:key in the app's default preferences. A tap opens a TimePickerDialog; the summary shows
 * the time as HH:mm.
 */
public class TimePickerPreference extends Preference {
    public String key;
    public String value;
    public CharSequence summary;
    public TimePickerDialog dialog;

    public TimePickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        key = attrs == null ? null : attrs.getAttributeValue(ANDROID_NS, "key");
        if (key != null) {
            value = getPreferences().getString(key, null);
        }
        updateSummary(this);
    }

    public static TimePickerDialog getDialog(TimePickerPreference preference) {
        return preference.dialog;
    }

    public static void setDialog(TimePickerPreference preference, TimePickerDialog dialog) {
        preference.dialog = dialog;
    }

    public static Context getContext(TimePickerPreference preference) {
        return preference.context;
    }

    /** The open dialog, whose picker holds the time chosen. */
    public static TimePickerDialog getHolder(TimePickerPreference preference) {
        return preference.dialog;
    }

    /** A value is a whole number of milliseconds within one day. */
    public static boolean isValid(TimePickerPreference preference, String value) {
        try {
            long ms = Long.parseLong(value);
            return ms >= 0 && ms < 24 * 3600000L;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void updateSummary(TimePickerPreference preference) {
        long ms = preference.getTime();
        preference.summary = String.format(Locale.US, "%02d:%02d", ms / 3600000L, ms / 60000L % 60);
    }

    public final SharedPreferences getPreferences() {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** The time held, in milliseconds since midnight (0 when none is set). */
    public long getTime() {
        return value != null && isValid(this, value) ? Long.parseLong(value) : 0;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void persistValue(String value) {
        if (key != null) {
            getPreferences().edit().putString(key, value).apply();
        }
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        View view = super.getView(convertView, parent);
        if (view instanceof TextView && summary != null) {
            ((TextView) view).setText(title + "  " + summary);
        }
        view.setOnClickListener(v -> new TimePickerPreferenceListener(this).onNightModeChanged(true));
        return view;
    }
}

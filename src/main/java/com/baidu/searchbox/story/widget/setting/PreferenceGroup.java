package com.baidu.searchbox.story.widget.setting;

import android.content.Context;
import android.util.AttributeSet;

import com.lanmelor.PreferenceParent;
import com.lanmelor.SettingsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * A preference that holds others, shown on the same screen after it.
 */
public class PreferenceGroup extends Preference implements PreferenceParent {
    public final List<Preference> children = new ArrayList<>();
    public SettingsStore settingsStore;

    public PreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setParams(Object child) {
        if (child instanceof Preference) {
            children.add((Preference) child);
        }
    }

    public void attachSettingsStore(SettingsStore store) {
        settingsStore = store;
    }

    /** By android:order; equal orders keep the order of the preference file. */
    public void sortPreferences() {
        java.util.Collections.sort(children, (a, b) -> Integer.compare(a.order, b.order));
    }

    public int getPreferenceCount() {
        return children.size();
    }

    public Preference getPreference(int index) {
        return children.get(index);
    }

    public boolean isOnSameScreenAsChildren() {
        return true;
    }
}

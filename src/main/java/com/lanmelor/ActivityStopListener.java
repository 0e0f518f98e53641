package com.lanmelor;

/** Told by SettingsStore.notifyActivityStop when the settings page stops. */
public interface ActivityStopListener {
    void onActivityStop();
}

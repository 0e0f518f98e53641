package com.lanmelor;

/** The settings page that SettingsStore.setSettingsCallback is given; nothing calls into it. */
public interface ListPageFragment {
}

package com.lanmelor;

/** Type of SettingsStore.idGenerator; nothing calls into it. */
public interface PageLoader {
}

package com.lanmelor;

/**
 * Told what the user did in the update popup: the version and an action code (2 update, 3 later,
 * 5 download failed, 6 installed).
 */
public interface Reporter {
    void drawPages(int versionId, int versionCode, int action);

    /** An action with the error text that came with it. */
    void refreshItemView(int versionId, int versionCode, int action, String message);
}

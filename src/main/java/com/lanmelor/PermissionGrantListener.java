package com.lanmelor;

/**
 * Told after the user comes back from the settings page: onGranted when every permission is now
 * held; otherwise each of the other hooks (callers implement the one they name).
 */
public interface PermissionGrantListener {
    void onGranted();

    default void onDenied() {
    }

    default void onDismiss() {
    }

    default void onIgnore() {
    }
}

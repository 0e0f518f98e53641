package com.lanmelor;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/**
 * Another name for {@link PermissionChecker}, with its own names for the settings page.
 */
public class PermissionHelper extends PermissionChecker {

    public static Builder request(Context context) {
        return with(context);
    }

    public static void requestPermissions(Context context, List<String> permissions) {
        jumpToSettings(context, permissions);
    }

    public static void requestPermissions(Activity activity, List<String> permissions, PermissionGrantListener listener) {
        requestAgain(activity, permissions, listener);
    }

    public static void requestPermission(Activity activity, List<String> permissions, PermissionGrantListener listener) {
        requestAgain(activity, permissions, listener);
    }

    public static void openSettings(Context context, List<String> permissions) {
        jumpToSettings(context, permissions);
    }

    public static void openAppSettings(Context context, List<String> permissions) {
        jumpToSettings(context, permissions);
    }
}

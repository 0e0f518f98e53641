package com.bririvan.sdk.util;

import android.content.Context;

/**
 * Looks up the SDK's resources by name in the app package. The context comes with the layout
 * lookup, which a screen makes before it looks up its views.
 */
public final class ResourceUtils2 {
    private static Context appContext;

    private ResourceUtils2() {
    }

    public static int getLayoutId(Context context, String name) {
        appContext = context.getApplicationContext();
        return find(name, "layout");
    }

    public static int getId(String name) {
        return find(name, "id");
    }

    public static int getDrawableId(String name) {
        return find(name, "drawable");
    }

    public static int getStringId(String name) {
        return find(name, "string");
    }

    private static int find(String name, String type) {
        return appContext == null ? 0 : appContext.getResources().getIdentifier(name, type, appContext.getPackageName());
    }
}

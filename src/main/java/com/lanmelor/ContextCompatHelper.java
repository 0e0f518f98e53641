/*
 * Static wrappers over Context calls: a permission check for the current process, starting one or
 * several activities with an options bundle, and resource lookups for colors, color state lists
 * and drawables.
 */
package com.lanmelor;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;

public abstract class ContextCompatHelper {
    /**
     * Checks against this process's own pid and uid and returns Context's granted or denied code.
     * A null name throws IllegalArgumentException instead of reaching Context.
     */
    public static int checkPermission(Context context, String p) {
         if (p == null) {
                 throw new IllegalArgumentException("permission is null");
            }
        return context.checkPermission(p, android.os.Process.myPid(), android.os.Process.myUid());
    }

    /**
     * A shared mutable static: any caller can read or replace it.
     */
    public static TypedValue tempTypedValue;

    public static final Object lock = new Object();

    /**
     * Returns true whenever startActivities returns normally. Any exception it throws propagates
     * instead of producing false.
     */
    public static boolean startActivities(Context context, Intent[] bundleIntents, Bundle options) {
                context.startActivities(bundleIntents, options);
                return true;
    }

    public static void startActivity(Context context, Intent intent, Bundle executeOptions){
         context.startActivity(intent, executeOptions);
    }

    /**
     * The color resolves against the given context's theme, so two contexts may yield different
     * values for one id.
     */
    public static int getColor(Context context, final int id){
         return context.getColor(id);
    }

    public static ColorStateList getColorStateList(Context context, int id){
         return context.getColorStateList(id);
    }

    public static Drawable getDrawable(Context context, int resourceId){
         return context.getDrawable(resourceId);
    }



}

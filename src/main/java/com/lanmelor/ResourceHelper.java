package com.lanmelor;

import android.annotation.SuppressLint;

import android.content.Context;
import android.content.res.Resources;

/**
 * A utility class that provides helper methods for accessing resources in an Android application.
 *
 * This class provides methods for retrieving resources such as ids and drawables by their names.
 *
 * This is a final class, which means it cannot be extended by other classes.
 */
public final class ResourceHelper {

    /**
     * appContext is not read by any method in this class.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public static String cachedPackageName;
    public static Resources resources;


    /**
     * Gets the cached package name or retrieves it from the context and caches it for future use.
     *
     * @return The cached or retrieved package name.
     */
    public static String getCachedPackageName(Context context) {
        // The first context passed fixes the package name. Later calls return that cached value
        // even if a different context is passed.
        if (cachedPackageName == null) {
            cachedPackageName = context.getPackageName();
        }
        return cachedPackageName;
    }


    /**
     * Retrieves the resource ID for the given context, resource name, and resource type.
     *
     * @param context The context used to access resources.
     * @param resourceName The name of the resource.
     * @param resourceType The type of the resource.
     * @return The ID of the resource.
     */
    public static int getResourceId(Context context, String resourceName, String resourceType) {
        // Resources are taken from the first context passed and reused afterwards, whichever
        // context a later call supplies.
        if(resources==null) {
            resources = context.getResources();
        }
        // getIdentifier returns 0 when no resource of that name and type exists, so callers must
        // treat 0 as not found.
        return resources.getIdentifier(resourceName, resourceType,
                getCachedPackageName(context));
    }

    /**
     * Retrieves the resource ID for the given resource name and the "id" resource type using the provided context.
     *
     * @param context The context used to access resources.
     * @param resourceName The name of the resource.
     * @return The ID of the resource.
     */
    public static int getIdRes(Context context,String resourceName) {
        return getResourceId(context,resourceName,"id");
    }


    /**
     *
     * Retrieves the resource ID for the given resource name and the "drawable" resource type using the provided context.
     *
     * @param context The context used to access resources.
     * @param resourceName The name of the resource.
     * @return The ID of the resource.
     */
    public static int getDrawableRes(Context context,String resourceName) {
        return getResourceId(context,resourceName,"drawable");
    }
}

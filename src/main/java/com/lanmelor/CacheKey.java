/*
 * Holds ShapeGroup items, a delimiter, a scale, a key and a name in final fields. hashOf folds the
 * delimiter and two strings together with the usual multiply-by-31 scheme.
 */
package com.lanmelor;

import com.airbnb.lottie.model.content.ShapeGroup;

import java.util.List;

public class CacheKey
{
    public final List<ShapeGroup> items;
    public final char delimiter;
    public final double scale;
    public final String key;
    public final String name;

    public CacheKey(List<ShapeGroup> items, char delimiter, double polygonAlpha, double scale, String key, String name) {
        this.items = items;
        this.delimiter = delimiter;
        this.scale = scale;
        this.key = key;
        this.name = name;
    }

    /**
     * Example: delimiter 'a' (97), key "b" (98) and name "c" (99) give 97*31+98=3105, then
     * 3105*31+99=96354. A null key or name throws NullPointerException.
     */
    public static int hashOf(char delimiter, String key, String name) {
        int result;
        result = delimiter;
        result = 31 * result + key.hashCode();
        result = 31 * result + name.hashCode();
        return result;
    }

    @Override
    public int hashCode() {
        return hashOf(delimiter, name, key);
    }
}

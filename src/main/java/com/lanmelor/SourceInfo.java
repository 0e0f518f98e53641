/*
 * Holds final fields describing a source: a list of ShapeGroup items, a category character, a
 * weight, a ratio, a title and a subtitle. hashFor returns the same value that hashCode gives an
 * instance with the same category, subtitle and title, so the hash can be computed without
 * building an object.
 */
package com.lanmelor;

import com.bytedance.component.sdk.annotation.RestrictTo;

import com.airbnb.lottie.model.content.ShapeGroup;

import java.util.List;

/**
 * Source information.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class SourceInfo {
    public final List<ShapeGroup> items;
    public final char category;
    public final double weight;
    public final double ratio;
    public final String title;
    public final String subtitle;

    public SourceInfo(List<ShapeGroup> items, char category, double weight, double ratio, String title,
            String subtitle) {
        this.items = items;
        this.category = category;
        this.weight = weight;
        this.ratio = ratio;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Worked example: category 'a' (97), subtitle "b" (hash 98), title "c" (hash 99) gives (97*31
     * + 98)*31 + 99 = 96354. Overflow wraps the same way as in hashCode.
     */
    public static int hashFor(char category, String subtitle, String title) {
        // A null subtitle or title throws NullPointerException, here and in hashCode.
        return (category * 31 + subtitle.hashCode()) * 31 + title.hashCode();
    }

    @Override
    public int hashCode() {
        int result = category;
        result = 31 * result + subtitle.hashCode();
        result = 31 * result + title.hashCode();
        return result;
    }

    public List<ShapeGroup> getItems() {
        return items;
    }

    public double getRatio() {
        return ratio;
    }
}

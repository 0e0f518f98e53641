/*
 * Mutable record for one loadable item. Every constructor sets key, path, fileName and label
 * through the four-argument one. The others add either priority and maxWidth, or flags and a
 * version that replaces the default "1". status starts as STATUS_NORMAL. All other fields are
 * public and are filled in by callers.
 */
package com.lanmelor;

import app.reader.lite.core.ItemStatus;

public class ResourceSpec {

    public String key;

    public String path;

    public String fileName;

    public String label;

    public ChapterPages listener;

    public int priority;

    public int flags;

    public TransformSpec transform;

    public String title;

    public String url;

    /** Index of the chapter in the book, its type ("1" for a pirated-site chapter) and its pay state flag. */
    public int chapterIndex;

    public String chapterType;

    public String sourceFlag;

    public int maxWidth;

    public String uid;

    public String cacheKey;

    public String version = "1";

    public String cachePath;

    public String extraInfo;

    public String tag;

    public ItemStatus status = ItemStatus.STATUS_NORMAL;

    public ChapterSource decoder;

    public int refCount;

    public ResourceSpec(String key, String path, String fileName, String label) {
        this.key = key;
        this.path = path;
        this.fileName = fileName;
        this.label = label;
    }

    public ResourceSpec(String key, String path, String fileName, String label, int priority, int maxWidth) {
        this(key, path, fileName, label);
        this.priority = priority;
        this.maxWidth = maxWidth;
    }

    public ResourceSpec(String key, String path, String fileName, String label, int flags, String version) {
        this(key, path, fileName, label);
        this.flags = flags;
        this.version = version;
    }

}

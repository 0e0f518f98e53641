package com.lanmelor;

import com.google.gson.annotations.SerializedName;

import app.reader.chapter.ChapterInfo;

/**
 * The "piratedcontent" reply: novel.piratedcontent is the chapter of a transcoded book.
 */
public class PiratedContentResponse {
    @SerializedName("novel")
    public NovelHolder novel;

    /** The chapter, or null when any level of the reply is missing. */
    public ChapterInfo getChapter() {
        return novel == null ? null : novel.chapter;
    }

    public static class NovelHolder {
        @SerializedName("piratedcontent")
        public ChapterInfo chapter;
    }
}

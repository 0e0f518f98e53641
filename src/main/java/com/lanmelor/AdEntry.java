package com.lanmelor;

import app.core.novel.business.shelf.ad.AdParams;
import app.reader.chapter.ChapterInfo;

/** A video ad that follows a chapter's ad: the ad group's version, the chapter and the ad's parameters. */
public class AdEntry {
    public final String version;
    public final ChapterInfo chapterInfo;
    public final AdParams adParams;

    public AdEntry(String version, ChapterInfo chapterInfo, AdParams adParams) {
        this.version = version;
        this.chapterInfo = chapterInfo;
        this.adParams = adParams;
    }
}

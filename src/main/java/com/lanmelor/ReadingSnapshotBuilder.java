package com.lanmelor;

import novel.core.core.core.ReadingSnapshot;

/** Builds a ReadingSnapshot; callers set the fields and their presence bits directly. */
public final class ReadingSnapshotBuilder {
    public int presenceBits;
    public String date;
    public String progress;
    public String chapterName;
    public String summary;
    public int chapterIndex;
    public String position;

    public ReadingSnapshot buildPartial() {
        ReadingSnapshot snapshot = new ReadingSnapshot();
        snapshot.presenceBits = presenceBits;
        snapshot.date = date;
        snapshot.progress = progress;
        snapshot.chapterName = chapterName;
        snapshot.summary = summary;
        snapshot.chapterIndex = chapterIndex;
        snapshot.position = position;
        return snapshot;
    }
}

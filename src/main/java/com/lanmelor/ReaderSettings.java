package com.lanmelor;

public class ReaderSettings {
    private static final ReaderSettings INSTANCE = new ReaderSettings();
    public float feedDuration;
    public long feedQuitTime;
    public long feedShowTime;
    public int mode;
    public int remindTimeMs;
    public String ruleDesc;
    public String title;
    /** Page positions count paragraphs by the page key's own paragraph index (the novel reader's list pages). */
    public boolean paragraphIndexMode;
    /** Set when the user's membership changed (VIP callback): the reader settings are to be read again. */
    public boolean dirty;

    public static ReaderSettings getInstance() {
        return INSTANCE;
    }

    public boolean useParagraphIndex() {
        return paragraphIndexMode;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setFeedDuration(float feedDuration) {
        this.feedDuration = feedDuration;
    }

    public void setFeedQuitTime(long feedQuitTime) {
        this.feedQuitTime = feedQuitTime;
    }

    public void setFeedShowTime(long feedShowTime) {
        this.feedShowTime = feedShowTime;
    }

    /** Reader callbacks (ReaderHelper.registerReaderListener): a novel page overrides the ones it needs. */
    public void onEnterReader(ReaderBook book) {
    }

    public void onProgress(float percent) {
    }

    public void onReadTimeChanged(long millisecond) {
    }

    public void onQuitReader(ReaderBook book) {
    }

    public void onPageChanged(long readSeconds) {
    }
}

package com.lanmelor;

/**
 * The ad data of a chapter-end ad arrived (or null): it becomes the host's ad and the chapter-end
 * view is built from it on the main thread.
 */
public class ChapterAdResultCallback implements AdDataCallback2<AdData2> {
    public final ChapterTailAdHost host;

    public ChapterAdResultCallback(ChapterTailAdHost host) {
        this.host = host;
    }

    @Override
    public void onResult(AdData2 data) {
        ChapterTailAdHost.setChapterInfo(host, data);
        if (data != null) {
            CursorUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    ChapterTailAdHost.refreshAd(host);
                }
            });
        }
    }
}

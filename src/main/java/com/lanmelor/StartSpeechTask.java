package com.lanmelor;

import novel.reader.data.model.BookInfo;

/** Reading aloud starts again at the chapter picked in the TTS catalogue. */
public class StartSpeechTask implements Runnable {
    public final ReaderVoiceManager manager;
    public final int position;

    public StartSpeechTask(ReaderVoiceManager manager, int position) {
        this.manager = manager;
        this.position = position;
    }

    @Override
    public void run() {
        BookInfo book = PlayerState.getInstance().bookInfo;
        if (book == null) {
            return;
        }
        book.chapterIndex = position;
        PlayerState.getInstance().currentIndex = position;
        java.util.List<ChapterEntry> chapters = PlayerState.getInstance().getChapterList();
        if (chapters != null && position >= 0 && position < chapters.size()) {
            book.chapterId = chapters.get(position).chapterId;
            book.chapterName = chapters.get(position).chapterName;
        }
        manager.restartVoice();
    }
}

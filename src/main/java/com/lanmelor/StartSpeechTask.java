package com.lanmelor;

import novel.core.reader.voice.player.status.PlayerStatus;
import novel.reader.data.model.BookInfo;

/** Reading aloud starts again at the chapter picked in the TTS catalogue; past the last one the player stops. */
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
        java.util.List<ChapterEntry> chapters = PlayerState.getInstance().getChapterList();
        if (chapters != null && !chapters.isEmpty() && position >= chapters.size()) { // past the book's end: the player stops
            PlayerState.getInstance().currentIndex = chapters.size() - 1;
            PlayerState.getInstance().status = PlayerStatus.STOP_WITH_CHAPTER_END;
            if (PlayerState.getInstance().playerUi != null) {
                PlayerState.getInstance().playerUi.setStatus(PlayerStatus.STOP_WITH_CHAPTER_END);
            }
            return;
        }
        book.chapterIndex = position;
        PlayerState.getInstance().currentIndex = position;
        if (chapters != null && position >= 0 && position < chapters.size()) {
            book.chapterId = chapters.get(position).chapterId;
            book.chapterName = chapters.get(position).chapterName;
        }
        manager.restartVoice();
    }
}

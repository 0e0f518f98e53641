package com.lanmelor;

import java.util.List;

import novel.core.reader.voice.player.status.PlayerStatus;
import novel.reader.data.model.BookInfo;

/**
 * What the voice (listen) player holds while it runs: the book and chapter being read aloud,
 * the player screen and its status, the user's speed and sleep choices and the chapter list of
 * the player's catalog.
 */
public class PlayerState {
    public static PlayerState instance;

    public BookInfo bookInfo;
    public BookInfo pendingBook;
    public ViewHost playerUi;
    public PlayerStatus status = PlayerStatus.STOP;
    /** The player screen is being dragged to close. */
    public boolean isActive;
    public boolean isNextEnabled = true;
    public boolean isPreviousEnabled = true;
    public boolean loadingMode;
    public boolean vip;
    public String fromPage;
    public int toneSpeed;
    public int sleepMinutes;
    public int currentIndex = -1;
    public List<ChapterEntry> chapters;

    public static PlayerState getInstance() {
        if (instance == null) {
            synchronized (PlayerState.class) {
                if (instance == null) {
                    instance = new PlayerState();
                }
            }
        }
        return instance;
    }

    /** Forgets the book and the player; the user's speed choice stays. */
    public void clear() {
        bookInfo = null;
        pendingBook = null;
        playerUi = null;
        status = PlayerStatus.STOP;
        isActive = false;
        chapters = null;
        currentIndex = -1;
        sleepMinutes = 0;
    }

    public boolean hasBook() {
        return bookInfo != null;
    }

    public BookInfo getPendingBook() {
        return pendingBook;
    }

    public String getBookId() {
        return bookInfo == null ? null : bookInfo.bookId;
    }

    public String getBookName() {
        return bookInfo == null ? null : bookInfo.bookName;
    }

    public String getChapterId() {
        return bookInfo == null ? null : bookInfo.chapterId;
    }

    public String getChapterName() {
        return bookInfo == null ? null : bookInfo.chapterName;
    }

    /** The line shown under the title: the chapter's own title, else its name. */
    public String getDisplayText() {
        if (bookInfo == null) {
            return null;
        }
        return bookInfo.chapterTitle != null ? bookInfo.chapterTitle : bookInfo.chapterName;
    }

    public String getCid() {
        return bookInfo == null ? null : bookInfo.cid;
    }

    public String getPlayerId() {
        return getBookId();
    }

    public String getFromPage() {
        return fromPage;
    }

    /** The page of the chapter being read aloud. */
    public int getPageIndex() {
        return bookInfo == null ? 0 : bookInfo.rate;
    }

    public int getToneSpeed() {
        return toneSpeed;
    }

    public int getSleepMinutes() {
        return sleepMinutes;
    }

    public List<ChapterEntry> getChapterList() {
        return chapters;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isPlayingState() {
        return status == PlayerStatus.PLAYING;
    }

    /** The player screen is open. */
    public boolean isActive() {
        return playerUi != null && !playerUi.getActivity().isFinishing();
    }

    public boolean isComplete() {
        return status == PlayerStatus.STOP_WITH_CHAPTER_END;
    }

    public boolean isLoadingMode() {
        return loadingMode;
    }

    public boolean isLoadingComplete() {
        return !loadingMode && chapters != null;
    }

    public boolean isLastChapter() {
        return chapters != null && !chapters.isEmpty() && currentIndex >= chapters.size() - 1;
    }

    /** Another book was opened from the player: this one stops being read aloud. */
    public void onItemOpened() {
        if (isPlayingState()) {
            VoiceController.getInstance().pause();
            status = PlayerStatus.PAUSE;
        }
    }
}

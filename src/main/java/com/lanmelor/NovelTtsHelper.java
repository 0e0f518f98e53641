package com.lanmelor;

import android.os.Bundle;

import app.novel.book.NovelBookInfo;
import novel.reader.data.model.BookInfo;

/**
 * Voice-player helpers of the shelf and the reader; the same helper set as VoiceEvents, plus the forms these
 * callers use.
 */
public class NovelTtsHelper extends VoiceEvents {

    public static String toIdString(long id) {
        return String.valueOf(id);
    }

    /** Opens the voice player with the given book (the player reads it from "book_info"). */
    public static void openVoicePlayer(ReadStartParams params, String from) {
        BookInfo info = new BookInfo();
        info.id = params.bookId; // the id the voice reading opens the book by (its start message carries "id")
        info.gid = params.bookId;
        info.bookId = params.bookId;
        info.bookName = params.bookName;
        info.name = params.bookName;
        info.author = params.author;
        info.coverUrl = params.image;
        info.uid = "0"; // as the shelf's reader openers give a book with no uid of its own (BaseBookInfo.getUid)
        // the player reads author and cover from the book's extra JSON, written as the shelf writes it (NovelBookInfo.toJson)
        NovelBookInfo extra = new NovelBookInfo(info);
        extra.author = params.author;
        extra.coverImageUrl = params.image;
        info.extraJson = extra.toJson();
        Bundle bundle = new Bundle();
        bundle.putSerializable("book_info", info);
        bundle.putString("from", from);
        NovelUtility.initReaderCallbacks(); // the voice reads the book through the reader's host, as the shelf's reader openers set it
        startVoicePlayerWithBundle(0, bundle);
    }

    /** Brings up the voice player with its pay panel (1002) for the chapter it is to read. */
    public static void startVoicePlayer() {
        startVoicePlayerWithBundle(1002, null);
    }

    /** The voice player is playing (the host's "is voice playing" query). */
    public static boolean checkVersion() {
        return isSpeaking();
    }

    /**
     * A shelf book can't be opened in the reader straight away while the voice player speaks: it
     * is opened after the voice is released (RestrictedOpenRunnable).
     */
    public static boolean isRestricted(ShelfItem2 item) {
        return item != null && isSpeaking();
    }

    public static boolean isSpeaking() {
        return PlayerState.getInstance().isPlayingState();
    }

    /** Stops the platform voice and its pending text and sleep timer. */
    public static void release() {
        VoiceController.getInstance().stop();
    }
}

package com.lanmelor;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.json.JSONObject;

import java.util.HashMap;

import novel.reader.data.model.BookInfo;
import reader.sdk.open.api.PayState;

/**
 * What the reader asks of the app that hosts it: books, reading progress, speech, pay pages, ads
 * and stat events. Commands the host does not know are sent by name through call, query,
 * sendEvent and dispatch. The default methods are the answers of a host that does not offer the
 * feature.
 */
public interface AdProvider {
    String getPageTag();

    boolean isNightModeEnabled();

    boolean shouldShowPayDialog(Context activity, BookInfo bookInfo);

    void handleBannerAction(String id);

    boolean shouldInterceptScroll(float x, float y);

    void openBook(long bookId, BookInfo bookInfo, String url, String type);

    void onBookOpened(BookInfo bookInfo);

    void setSpeechParams(String thirdVoiceSpeaker, String thirdVoiceSpeed, String thirdVoiceVolume);

    boolean isSpeechEnabled();

    void ensureSpeechLib(boolean isLegal, Runnable runnable);

    void onBookClosed(BookInfo bookInfo);

    void startReaderActivity(Context context, Intent intent, boolean preferTopActivity);

    void saveReadProgress(BookInfo bookInfo);

    default String call(String command, String value) {
        return null;
    }

    default Object query(String command, Object value) {
        return null;
    }

    default String getValue(String key) {
        return null;
    }

    default void sendEvent(String event, Object value) {
    }

    /** The host takes the reader's NOTIFY_* events in sendEvent. */
    default void dispatch(String event, JSONObject data) {
        sendEvent(event, data);
    }

    default void notifyEvent(String event, JSONObject data) {
    }

    default void sendBridgeEvent(String type, String arg, int value) {
    }

    /** A turn past the book's last page (true: the host shows its own page for it). */
    default boolean handleNextPage(Context context, BookInfo bookInfo) {
        return false;
    }

    /** A turn before the book's first page (true: the host handles it). */
    default boolean handlePreviousPage(Context context, BookInfo bookInfo) {
        return false;
    }

    default void handleCommand(Context context, String command, JSONObject params) {
    }

    default void onStatEvent(String eventId, String type, String page, String value, String source,
                             String from, HashMap<String, String> ext) {
    }

    /** The host's listener for the pay or login button of a locked chapter (none: no such page). */
    default View.OnClickListener createClickListener(Context context, PayState state, BookInfo book, ResourceSpec chapter) {
        return null;
    }

    default View getView(String command, JSONObject params) {
        return getView(command, (Object) params);
    }

    default View getCachedView(String command, String key) {
        return null;
    }

    default View getChapterEndView(String command, JSONObject params) {
        return null;
    }

    default View createPayView(Context context, ResourceSpec chapter) {
        return null;
    }

    default void notifyChapterStatus(Context context, ResourceSpec chapter) {
    }

    default boolean isNightMode() {
        return isNightModeEnabled();
    }

    default void setNightMode(boolean night) {
    }

    default void setDark(boolean dark) {
    }

    default void setDarkFooter(boolean dark) {
    }

    default boolean isAdEnabled() {
        return false;
    }

    default boolean isAdAvailable() {
        return false;
    }

    default boolean isReady() {
        return false;
    }

    default String getAdId() {
        return null;
    }

    default void prepareAd(int chapterIndex) {
    }

    default void preloadAd(int pageIndex) {
    }

    default void showChapterAd(String chapterId) {
    }

    default boolean showLastPageAd(String command) {
        return false;
    }

    default void showAd(String key, View container) {
    }

    /** The user's voice reading settings (quota, AI and multi-role voices); null when the host has none. */
    default TtsConfig getTtsConfig() {
        return null;
    }

    default void setState(Object target, int state) {
    }

    /** The voice menu reports the speaker state (1: offline, a local speaker was chosen). */
    default void setStatus(int status) {
    }

    default boolean isChapterAd(String bookId, String chapterId) {
        return false;
    }

    default boolean isChapterOffline(String bookId, String chapterId) {
        return false;
    }

    /** Whether the book gid is on the shelf. */
    default boolean isAdded(long gid) {
        return BookRepository.getInstance().findById(String.valueOf(gid)) != null;
    }

    default void reportBookInfo(BookInfo bookInfo) {
        saveReadProgress(bookInfo);
    }

    default void report(BookInfo bookInfo) {
        saveReadProgress(bookInfo);
    }

    default void report(JSONObject data) {
    }

    default void saveBookInfo(BookInfo bookInfo) {
        saveReadProgress(bookInfo);
    }

    /** An id for a book read from a pirated site, built from its title and author; null if none. */
    default String buildPiratedId(String title, String author) {
        return null;
    }

    /** The host's saved reading state of the book (position, old position), or null. */
    default BookInfo resolveBookEntry(BookInfo entry) {
        return null;
    }

    /** The host's ad view for a page ("get_ad_view", the chapter id, the page key); null without ads. */
    default View getView(String command, String chapterId, String key) {
        return null;
    }

    /** Builds a host view by name (GET_MORE_MENU_VIEW: the reader's "more" menu, given its parent). */
    default View getView(String command, Object arg) {
        return null;
    }

    /** The main menu's brief-introduction item shows the book's introduction; a host without one ignores it. */
    default void onMenuClick(String bookId) {
    }

    /** The reader's main menu goes to the host's novel home ("gofeedtab"); a host without one ignores it. */
    default void attach(Context context) {
    }

    default String getFreeDocInfo() {
        return "";
    }

    default long getReadTime() {
        return 0L;
    }

    default String getTraceLog() {
        return null;
    }

    /** A duration in milliseconds as whole minutes, e.g. "12". */
    default String formatDuration(long millis) {
        return String.valueOf(millis / 60000L);
    }
}

package com.lanmelor;

/**
 * Follows the lookup of a transcoded book's novel id: it started, it found an id, or it failed.
 * Implementations may use the names onNovelIdChanged and applyNovelId for the first two.
 */
public interface HijackCallback {

    default void onHijackStart(String novelId) {
        onNovelIdChanged(novelId);
    }

    default void onHijackResult(String novelId) {
        applyNovelId(novelId);
    }

    default void onNovelIdChanged(String novelId) {
    }

    default void applyNovelId(String novelId) {
    }

    default void onError(String message) {
    }
}

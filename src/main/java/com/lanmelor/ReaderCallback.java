package com.lanmelor;

/**
 * A party the reader informs about its loading (the voice manager; the reader view keeps one as
 * its loading-dismiss listener).
 */
public interface ReaderCallback {
}

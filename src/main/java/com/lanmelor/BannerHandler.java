package com.lanmelor;

/**
 * Handles the reader's banner ad: a tap on it, or closing it.
 */
public interface BannerHandler {
    void handleClick();

    void close();
}

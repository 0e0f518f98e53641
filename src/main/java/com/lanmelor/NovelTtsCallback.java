package com.lanmelor;

/**
 * The voice reading callback the reader configuration holds; the reader asks nothing of it yet.
 */
public class NovelTtsCallback {
}

package com.lanmelor;

/** Opens a page when asked (BookshelfOpener: the novel shelf). */
public interface OpenCallback {
    void onOpen();
}

package com.lanmelor;

import reader.controller.ReaderController;

/** Result of a chapter load started by NovelPageLoader: the open reader shows it as a chapter download result. */
public class PageLoadCallback implements BookCallback {
    public final NovelPageLoader loader;

    public PageLoadCallback(NovelPageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onEvent(int event, Object... args) {
        ReaderController controller = AdUtils.getReaderHost();
        if (controller != null) {
            new ViewStateListener(controller, loader.paragraphIndex).onEvent(event, args);
        }
    }
}

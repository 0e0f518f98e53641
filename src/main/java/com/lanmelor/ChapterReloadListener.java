package com.lanmelor;

import android.view.View;

import reader.controller.ReaderController;

/** Change-chapter menu: reload downloads the current chapter again. */
public class ChapterReloadListener implements View.OnClickListener {
    public final MenuController presenter;

    public ChapterReloadListener(MenuController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        ReaderController controller = presenter.controller;
        if (controller != null && controller.readerView != null) {
            controller.downloadChapter(controller.readerView.pageState.index);
        }
    }
}

package com.lanmelor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import novel.reader.data.model.BookInfo;

/**
 * Receives the book cover for the voice play notification and then posts the notification (without
 * a cover when it fails to load).
 */
public class NotificationCoverCallback extends CustomTarget<Bitmap> {
    public final NovelCoreReaderManagerCallbackImpl impl;
    public final BookInfo bookInfo;
    public final int status;

    public NotificationCoverCallback(NovelCoreReaderManagerCallbackImpl impl, BookInfo bookInfo, int status) {
        this.impl = impl;
        this.bookInfo = bookInfo;
        this.status = status;
    }

    @Override
    public void onResourceReady(Bitmap cover, Transition<? super Bitmap> transition) {
        impl.showVoiceNotification(bookInfo, status, cover);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        impl.showVoiceNotification(bookInfo, status, null);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}

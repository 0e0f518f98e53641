package com.lanmelor;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import novel.reader.data.model.BookInfo;
import reader.sdk.open.api.PayState;

/**
 * A click on a pay view. The voice player's pay container forwards it to its own listener; the
 * reader's locked page (made by NovelCoreReaderManagerCallbackImpl.createClickListener) opens the
 * login page for a NOT_LOGIN page, else the pay preview of the chapter.
 */
public class PayClickListener implements View.OnClickListener {

    public final PayContainerView view;
    public final NovelCoreReaderManagerCallbackImpl impl;
    public final PayState state;
    public final Context context;
    public final ResourceSpec chapter;
    public final BookInfo book;

    public PayClickListener(PayContainerView view) {
        this.view = view;
        this.impl = null;
        this.state = null;
        this.context = null;
        this.chapter = null;
        this.book = null;
    }

    public PayClickListener(NovelCoreReaderManagerCallbackImpl impl, PayState state, Context context,
                            ResourceSpec chapter, BookInfo book) {
        this.view = null;
        this.impl = impl;
        this.state = state;
        this.context = context;
        this.chapter = chapter;
        this.book = book;
    }

    @Override
    public void onClick(View v) {
        if (view == null) {
            if (state == PayState.NOT_LOGIN) {
                NovelUtility.launchPersonalLogin(context);
            } else if (impl != null && impl.payPreviewManager != null && chapter != null) {
                impl.payPreviewManager.showPayPreview(chapter);
            }
            return;
        }
        // The click is forwarded only when this lookup on the view is not null.
        if (PayContainerView.getClickListener(view) != null) {
            PayContainerView.getClickListener(view).onClick(v);
        }
    }
    
}

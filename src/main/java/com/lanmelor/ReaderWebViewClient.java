package com.lanmelor;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

/**
 * Page and chrome client of the transcoded-book web page the reader callback opens.
 */
public class ReaderWebViewClient extends NovelWebViewClient {
    public final NovelCoreReaderManagerCallbackImpl impl;

    public ReaderWebViewClient(NovelCoreReaderManagerCallbackImpl impl) {
        this.impl = impl;
    }
}

/*
 * Handler that holds its ReaderController only through a weak reference, so pending messages do
 * not keep the controller alive. On message 1, it removes queued message-1 entries from the
 * controller's handler and refreshes the helper attached to the state holder's reader view, if one
 * exists.
 */
package com.lanmelor;

import android.os.Handler;
import android.os.Message;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import java.lang.ref.WeakReference;

public class WeakReaderHandler extends Handler {
    public WeakReference<ReaderController> readerRef;

    public WeakReaderHandler(ReaderController reader) {
        readerRef = new WeakReference<>(reader);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (readerRef == null) {
            return;
        }
        ReaderController reader = readerRef.get();
        // Once the controller has been collected, messages are ignored.
        if (reader != null && msg.what == 1) {
            reader.handler.removeMessages(1);
            StateHolder stateHolder = reader.stateHolder;
            if (stateHolder != null) {
                LiteReaderView liteReaderView = stateHolder.source.readerView;
                if (LiteReaderView.getAttachedHelper(liteReaderView) != null) {
                    LiteReaderView liteReaderView2 = stateHolder.source.readerView;
                    LiteReaderView.getAttachedHelper(liteReaderView2).refresh();
                }
            }
        }
    }
}

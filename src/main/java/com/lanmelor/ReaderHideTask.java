/*
 * Runnable that, when the given LiteReaderView is marked loading, removes the bottom loading item
 * through its adapter and clears the loading flag.
 */
package com.lanmelor;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import app.reader.list.LoadAction;

public class ReaderHideTask implements Runnable {
    public final LiteReaderView view;

    public ReaderHideTask(LiteReaderView liteReaderView) {
        this.view = liteReaderView;
    }

    @Override // java.lang.Runnable
    public void run() {
        // A second run finds the flag already cleared and does nothing.
        if (LiteReaderView.isLoading(
            this.view)) {
            LiteReaderView.getAdapter(this.view).updateBottomLoadingState(LoadAction.remove);
            LiteReaderView.setLoading(this.view,
                false);
        }
    }
}

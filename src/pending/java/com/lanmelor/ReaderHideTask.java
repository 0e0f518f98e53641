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
        // Acts only when the view's check passes. It then sends LoadAction.remove and passes false
        // to the view.
        if (LiteReaderView.D4PC4űD4PC4վű(
            this.view)) {
            LiteReaderView.tiqJńtiqJ༠ń(this.view).b(
                LoadAction.remove);
            LiteReaderView.uxQloĿuxQloВĿ(this.view,
                false);
        }
    }
}

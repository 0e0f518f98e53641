/*
 * On click, forwards the target's two fields together with this listener's param to a static
 * LiteReaderView method.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ReaderClickListener implements View.OnClickListener {

    public final ReaderState2 target;
    public final String param;

    public ReaderClickListener(ReaderState2 target, String param) {
        this.target = target;
        this.param = param;
    }

    @Override
    public void onClick(View v) {
        LiteReaderView.auW4hıauW4hتı(target.target, param, target.param);
    }
}

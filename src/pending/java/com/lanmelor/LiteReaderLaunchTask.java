/*
 * Wraps a LiteReaderActivity in a Runnable; running it passes the stored activity to a static
 * method of LiteReaderActivity.
 */
package com.lanmelor;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

public class LiteReaderLaunchTask implements Runnable {

    public final LiteReaderActivity activity;

    public LiteReaderLaunchTask(LiteReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LiteReaderActivity.at0iFǡat0iFڅǡ(activity);
    }

}

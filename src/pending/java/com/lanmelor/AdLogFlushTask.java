/*
 * Runnable that flushes each non-null AdLogEntry iterated from com.pangrowth.adclog.b, waits
 * fifteen seconds, then passes content and overflowChannel to a static method of b.
 */
package com.lanmelor;

import com.ad.android.alog.Alog;

import java.util.Queue;

public class AdLogFlushTask implements Runnable {
    public final String content;
    public final String overflowChannel;

    public AdLogFlushTask(Queue adLogEntries, String content, String overflowChannel) {
        this.content = content;
        this.overflowChannel = overflowChannel;
    }

    @Override // java.lang.Runnable
    public void run() {
        for (AdLogEntry adLogEntry : com.pangrowth.adclog.b.WXnHdPĄWXnHdPڟĄ) {
            if (adLogEntry != null) {
                Alog alog = AdLogClock.alog;
                // Each entry receives the long read from AdLogClock.alog, or 0L while that static
                // is still null.
                adLogEntry.flush(alog != null ? alog.C2i9HhĆC2i9HhƍĆ() : 0L);
            }
        }

        try {
            // The delay is 15 * 1000 = 15000 ms; an interrupt is swallowed, and run goes straight
            // on to the final call.
            Thread.sleep(15 * 1000);
        } catch (Exception e) {
        }
        com.pangrowth.adclog.b.WXnHdPĄWXnHdPڟĄ(content, overflowChannel);
    }
}

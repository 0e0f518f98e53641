/*
 * When run, calls showPiratedWarning on the reader's helper if isReady(0) is true and the
 * pirated-book repository's getPiratedWebsiteReadExp() returns false.
 */
package com.lanmelor;

public class PiratedSiteCheckRunnable implements Runnable {

    public final ReaderController reader;

    public PiratedSiteCheckRunnable(ReaderController reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        boolean exp = reader.helper.isReady(0);
        if (!exp) {
            return;
        }

        if (!PiratedBookRepository.getInstance().book.getPiratedWebsiteReadExp()) {
            reader.helper.showPiratedWarning();
        }
    }
}

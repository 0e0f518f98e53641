package com.lanmelor;

import novel.core.page.page.host.core.ReaderHost;

/** Holds the reader host whose contexts the reader's stat helpers report through. */
public final class HostRegistry {
    public static volatile ReaderHost mInstance = new ReaderHost();

    private HostRegistry() {
    }
}

package com.lanmelor;

import java.io.IOException;
import java.io.InputStream;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;

/** The file a zip reader reads from; each open gives a new stream from its start. */
public final class ConnectionSource {
    public final ZLFile urlConnection;

    public ConnectionSource(ZLFile file) {
        urlConnection = file;
    }

    public InputStream openInputStream() throws IOException {
        return urlConnection.getInputStream();
    }
}

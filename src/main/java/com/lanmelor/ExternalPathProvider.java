/*
 * Resolves an app-specific external storage folder for FBReader's path lookup and reports each
 * resolved path to an optional listener.
 */
package com.lanmelor;

import com.lanmelor.AppContext.Host;

import org.geometerplus.fbreader.Paths;

import java.io.File;

// Supplies the external files path to FBReader's Paths.
public class ExternalPathProvider implements Paths.a {

    public final PathListener listener;

    public ExternalPathProvider(Host host, PathListener pathListener) {
        this.listener = pathListener;
    }

    @Override
    public String getPath() {
        // Stays empty if the lookup throws, including when getExternalFilesDir returns null
        // because storage is unavailable, and that empty string is still passed to the listener
        // and returned.
        String rootDir = "";

        try {
            // App-specific folder in external storage, created if missing.
            File filesDir = AppContext.getContext().getExternalFilesDir("com.baidu.searchbox.novel");
            rootDir = filesDir.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.listener != null) {
            this.listener.onPathResolved(rootDir);
        }

        return rootDir;
    }

}

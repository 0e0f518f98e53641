// Stand-in for the MG ad SDK front (com.lanmelor.main): its ad server is not rebuilt, so every request answers "no fill".
package com.lanmelor.main.info;

/** Told of an app download started from a feed ad (no caller reads any event). */
public interface LanmeLorDownloadListener {
}

package com.lanmelor;

/**
 * Listener for clicks in an ad's download dialog, as the mediation's native ad hands it out
 * (MPNativeAd.getOnDownloadDialogClickListener, from AdManager.getAdContainer). Nothing calls a
 * method of it.
 */
public interface DownloadDialogClickListener {
}

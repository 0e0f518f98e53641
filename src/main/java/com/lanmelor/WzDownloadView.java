package com.lanmelor;

/**
 * The earn app's download page, which ApkUpdater reports to as an UpdateView.
 */
public interface WzDownloadView extends UpdateView {
}

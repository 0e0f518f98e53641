package com.lanmelor;

import com.hz.wzsdk.ui.entity.download.WzDownloadBean;

/**
 * Receives the earn app's download info that ApkUpdater fetches (null when there is none).
 */
public interface UpdateView extends BaseView {
    void onResult(WzDownloadBean wzDownloadBean);
}

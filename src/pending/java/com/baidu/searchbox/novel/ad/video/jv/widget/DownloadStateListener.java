package com.baidu.searchbox.novel.ad.video.jv.widget;

import sdk.novel.business.log.ad.bean.DownloadButtonAction;
import sdk.novel.business.log.ad.bean.DownloadEvent;
import sdk.novel.business.reader.download.state.bean.DownloadState;
import sdk.novel.business.reader.stat.bean.PageId;

/**
 * Listens to download-button state changes on behalf of the owning video view.
 */
public class DownloadStateListener implements NovelAdJiliVideoDownloadBtnView.StateChangeListener {

    public final NovelAdJiliVideoView owner;

    public DownloadStateListener(NovelAdJiliVideoView novelAdJiliVideoView) {
        this.owner = novelAdJiliVideoView;
    }

    @Override
    public void onStateChanged(DownloadState downloadState, int i) {
        // State changes that arrive before the ad data is set are ignored.
        if (NovelAdJiliVideoView.accessAdInfo(owner) != null) {
            // the cases follow the declaration order of DownloadState
            switch (downloadState.ordinal()) {
                // Ordinal 0 and anything above 9 fall to default and return, so reordering
                // DownloadState moves every mapping.
                case 1:
                    DownloadEvent downloadEvent = DownloadEvent.DOWNLOAD_START;
                    break;
                case 2:
                    DownloadEvent downloadEvent1 = DownloadEvent.DOWNLOAD_PAUSE;
                    break;
                case 3:
                    DownloadEvent downloadEvent4 = DownloadEvent.DOWNLOAD_CONTINUE;
                    break;
                case 4:
                    DownloadEvent downloadEvent5 = DownloadEvent.DOWNLOAD_COMPLETE;
                    break;
                case 5:
                    DownloadEvent downloadEvent6 = DownloadEvent.DOWNLOAD_INSTALL;
                    break;
                case 6:
                    DownloadEvent downloadEvent7 = DownloadEvent.DOWNLOAD_RETRY;
                    break;
                case 7:
                    DownloadEvent downloadEvent8 = DownloadEvent.DOWNLOAD_FAILED;
                    break;
                case 8:
                    DownloadEvent downloadEvent9 = DownloadEvent.INSTALL_COMPLETE;
                    break;
                // The open-button state returns here and skips the shared code after the switch.
                case 9:
                    DownloadButtonAction downloadButtonAction = DownloadButtonAction.OPEN_BUTTON;
                    String str11 = NovelAdJiliVideoView.accessAdInfo(owner).extInfo;
                    String pageValue11 = PageId.NAVIDEO.value;
                    return;
                default:
                    return;
            }
            String str = NovelAdJiliVideoView.accessAdInfo(owner).extInfo;
            String pageValue = PageId.NAVIDEO.value;
        }
    }
}

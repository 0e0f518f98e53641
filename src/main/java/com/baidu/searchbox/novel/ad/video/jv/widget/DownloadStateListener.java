/*
 * Receives download state changes from the video ad's download button and maps each DownloadStatus
 * to a report ActionType, alongside the ad's extInfo and the NAVIDEO page value.
 * NovelAdJiliVideoView.setupDownloadBtn installs one per button. On every callback the listener
 * reads the ad through the view's static accessor, so it sees whatever AdInfo the view holds at
 * that moment.
 */
package com.baidu.searchbox.novel.ad.video.jv.widget;

import sdk.novel.business.log.ad.bean.DownloadButtonAction;
import novel.sdk.core.report.event.constants.ActionType;
import novelad.download.core.api.model.data.state.DownloadStatus;
import novel.sdk.core.stat.event.constants.PageId;

public class DownloadStateListener implements NovelAdJiliVideoDownloadBtnView.StateChangeListener {

    /**
     * Set once at construction; the view whose adInfo decides whether a state change is handled at
     * all.
     */
    public final NovelAdJiliVideoView owner;

    public DownloadStateListener(NovelAdJiliVideoView novelAdJiliVideoView) {
        this.owner = novelAdJiliVideoView;
    }

    @Override
    public void onStateChanged(DownloadStatus downloadState, int progress) {
        // A view without ad data ignores every state change, and the progress argument is not read
        // on any path.
        if (NovelAdJiliVideoView.accessAdInfo(owner) != null) {
            // the cases follow the declaration order of DownloadStatus
            switch (downloadState.ordinal()) {
                // Ordinal 0 and anything above 9 fall to default and return, so reordering
                // DownloadStatus moves every mapping.
                case 1:
                    ActionType downloadEvent = ActionType.DOWNLOAD_START;
                    break;
                case 2:
                    ActionType downloadEvent1 = ActionType.DOWNLOAD_PAUSE;
                    break;
                case 3:
                    ActionType downloadEvent4 = ActionType.DOWNLOAD_CONTINUE;
                    break;
                case 4:
                    ActionType downloadEvent5 = ActionType.DOWNLOAD_COMPLETE;
                    break;
                case 5:
                    ActionType downloadEvent6 = ActionType.DOWNLOAD_INSTALL;
                    break;
                case 6:
                    ActionType downloadEvent7 = ActionType.DOWNLOAD_RETRY;
                    break;
                case 7:
                    ActionType downloadEvent8 = ActionType.DOWNLOAD_FAILED;
                    break;
                case 8:
                    ActionType downloadEvent9 = ActionType.INSTALL_COMPLETE;
                    break;
                case 9:
                    // Ordinal 9 pairs with a DownloadButtonAction instead of an ActionType and
                    // returns inside its case, so it skips the shared tail below.
                    DownloadButtonAction downloadButtonAction = DownloadButtonAction.OPEN_BUTTON;
                    String extInfo11 = NovelAdJiliVideoView.accessAdInfo(owner).extInfo;
                    String pageValue11 = PageId.NAVIDEO.value;
                    return;
                default:
                    return;
            }
            // Reached only from cases 1 to 8. adInfo was checked for null above and is fetched
            // again here.
            String extInfo = NovelAdJiliVideoView.accessAdInfo(owner).extInfo;
            String pageValue = PageId.NAVIDEO.value;
        }
    }
}

/*
 * Handles a click on the install dialog by turning the stored media info into a download request
 * tagged with the retarget page id. It then prepares the request, records a click on it, clears
 * the install prompt state for this source and sends a click stat. The which argument is not read,
 * so every button of the dialog does the same thing.
 */
package com.lanmelor;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import novel.sdk.core.stat.event.constants.PageId;

/**
 * 安装弹框按钮点击监听器
 */
public class InstallDialogClickListener implements DialogInterface.OnClickListener {
    public final BaseMediaInfo installInfo;
    public final String installSource;

    /**
     * Only the media info and source are kept; the activity argument is not stored.
     */
    public InstallDialogClickListener(NovelFloatGuideActivity hostActivity, BaseMediaInfo installInfo, String installSource) {
        this.installInfo = installInfo;
        this.installSource = installSource;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 构建相应的DownloadInfo2对象
        DownloadInfo2 downloadInfo = NovelAdUtils2.buildAdRequestWithUri(
                installInfo.fileName,
                installInfo.mimeType,
                installInfo.description,
                installInfo.extraInfo,
                installInfo.title,
                installInfo.coverUrl,
                installInfo.uri,
                PageId.RETARGET.value);

        // The request is prepared before its click is tracked.
        downloadInfo.prepare();
        downloadInfo.trackClick();

        // Clears the prompt state for this specific source by passing false.
        InstallPromptManager.getInstance().setInstallState(false, installSource);

        // 记录用户操作行为日志
        CursorUtils.sendAdStat(
                NovelAdUtils2.getStatSource(false),
                "click",
                "install_popup",
                "install",
                null,
                null,
                null);
    }
}

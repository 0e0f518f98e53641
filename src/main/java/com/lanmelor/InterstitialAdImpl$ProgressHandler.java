/*
 * Handler on the given Looper that turns download-progress messages into progress-bar and
 * button-label updates on an InterstitialAdImpl. The progress value travels in msg.what; the value
 * -100 marks completion and takes a separate path. Labels use a short form when isDialogLayout is
 * true and a longer form otherwise.
 */
package com.lanmelor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 下载进度 Handler。
 * <p>将下载进度回调切回主线程更新进度条和按钮文案，并根据进度值转换下载完成、安装等状态。</p>
 */
public final class InterstitialAdImpl$ProgressHandler extends Handler {

    public final InterstitialAdImpl impl;

    public InterstitialAdImpl$ProgressHandler(InterstitialAdImpl impl, Looper looper) {
        super(looper);
        this.impl = impl;
    }

    @Override
    public final void handleMessage(Message msg) {
        // On an interrupted thread, the message gets only the base Handler handling and no UI
        // update.
        if (Thread.currentThread().isInterrupted()) {
            super.handleMessage(msg);
            return;
        }
        int progress = msg.what;
        AdLog.d("ADallianceLog", "Handle apk 下载进度： " + progress);
        if (progress == -100) {
            // Completion is applied only when the state is not 1, so a repeated -100 in that state
            // changes nothing.
            if (InterstitialAdImpl.getState(impl) != 1) {
                InterstitialAdImpl.start(impl);
                InterstitialAdImpl.getProgressBar(impl).setProgress(100);
                if (InterstitialAdImpl.isDialogLayout(impl)) {
                    InterstitialAdImpl.getDownloadButtonText(impl).setText("安装");
                } else {
                    InterstitialAdImpl.getDownloadButtonText(impl).setText("点击安装");
                }
                impl.refreshPageState();
            }
        } else {
            // Only values strictly between 0 and 100 mark the ad playable; 0 and 100 do not.
            if (progress > 0 && progress < 100) {
                InterstitialAdImpl.markPlayable(impl);
            }
            InterstitialAdImpl.getProgressBar(impl).setProgress(progress);
            // When active, the label shows a pause action instead of the percentage. Example:
            // progress 42 and not active gives 42% on the dialog layout and 下载中：42% otherwise.
            if (impl.active) {
                if (InterstitialAdImpl.isDialogLayout(impl)) {
                    InterstitialAdImpl.getDownloadButtonText(impl).setText("暂停");
                } else {
                    InterstitialAdImpl.getDownloadButtonText(impl).setText("下载暂停");
                }
            } else if (InterstitialAdImpl.isDialogLayout(impl)) {
                InterstitialAdImpl.getDownloadButtonText(impl).setText(progress + "%");
            } else {
                InterstitialAdImpl.getDownloadButtonText(impl).setText("下载中：" + progress + "%");
            }
            // At 100 or more, the percentage label just set is replaced by the install label after
            // markLoaded.
            if (progress >= 100) {
                InterstitialAdImpl.markLoaded(impl);
                if (InterstitialAdImpl.isDialogLayout(impl)) {
                    InterstitialAdImpl.getDownloadButtonText(impl).setText("安装");
                } else {
                    InterstitialAdImpl.getDownloadButtonText(impl).setText("点击安装");
                }
            }
        }
        super.handleMessage(msg);
    }
}

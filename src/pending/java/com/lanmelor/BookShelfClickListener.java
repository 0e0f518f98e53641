/*
 * Handles the bookshelf button. If speech playback is active and the activity has a provider, it
 * only dispatches the stop-reading dialog event and returns. Otherwise it clears the voice-playing
 * flag, stops playback, reports a "goshelf" click and dispatches the jump-to-shelf event through
 * the config reader's provider.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import novel.sdk.core.config.ConfigReader;

/**
 * 书架按钮点击监听器，处理跳转书架逻辑。
 */
public class BookShelfClickListener implements View.OnClickListener {

    public final LiteReaderActivity activity;

    public BookShelfClickListener(LiteReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 正在朗读时，通知弹出停止朗读的对话框，不直接跳转
        if (LiteReaderActivity.getPlayController(activity) != null && 
            LiteReaderActivity.getPlayController(activity).isPlaying()) {
            // If playback is active but the activity has no provider, the click falls through,
            // stops playback and jumps as if idle.
            AdProvider provider = LiteReaderActivity.getAdProvider(activity);
            if (provider != null) {
                provider.dispatch("NOTIFY_ILLEGAL_SHOW_STOP_TTS_FOR_GO_BOOK_SHELF_DLG", null);
                return;
            }
        }

        // 结束语音播放状态
        if (LiteReaderActivity.getVoiceHolder(activity) != null) {
            LiteReaderActivity.getVoiceHolder(activity).setVoicePlaying(false);
        }

        if (LiteReaderActivity.getPlayController(activity) != null) {
            LiteReaderActivity.getPlayController(activity).stopPlaying();
        }

        // 上报点击事件
        ReaderStats.reportClick(LiteReaderActivity.getStatContext(activity), "goshelf");

        // 跳转至书架
        ConfigReader configReader = ConfigReader.getInstance(activity);
        AdProvider provider = configReader.adProvider;
        if (provider != null) {
            provider.dispatch("NOTIFY_JUMP_2_BOOK_SHELF", null);
        }
    }
}

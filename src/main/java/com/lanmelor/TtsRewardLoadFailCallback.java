package com.lanmelor;

import novel.reader.sdk.ui.widget.toast.ToastHelper;

/** No voice-reading reward video could be loaded: the user is told the video failed. */
public class TtsRewardLoadFailCallback implements Action {
    @Override
    public void run() {
        ToastHelper.makeText(AppContext.getContext(), com.example.novelaarmerge.R.string.novel_ad_video_fail).show(false);
    }
}

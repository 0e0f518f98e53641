package com.lanmelor;

import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;

import novel.sdk.ad.reward.data.model.RewardAdData;
import novel.reader.sdk.ui.widget.toast.ToastHelper;

/**
 * The answer to a reward ad load started by a tap on an in-reader reward text (AdClickListener2):
 * a loaded ad opens the reward video page with the ad, as the reader's reward (source 2000), for the
 * book and chapter being read; no ad shows the "video failed" toast.
 */
public class Delegate implements ResultCallback<RewardAdData> {
    public final AdClickListener2 holder;

    public Delegate(AdClickListener2 holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(RewardAdData ad) {
        Context context = AppContext.getContext();
        Intent intent = new Intent(context, NovelAdJiliVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("bookid", String.valueOf(NovelUtility.getLastAccountId()));
        intent.putExtra("chapterID", NovelUtility.getLoginCid());
        intent.putExtra("no_ad_invoke_encourage_video_data_info", ad);
        intent.putExtra("source_invoke_encourage_video", 2000);
        context.startActivity(intent);
    }

    @Override
    public void onFinished() {
        Context context = AppContext.getContext();
        ToastHelper.makeText(context, com.example.novelaarmerge.R.string.novel_ad_video_fail).show(false);
    }
}

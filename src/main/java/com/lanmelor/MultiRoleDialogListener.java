package com.lanmelor;

import android.app.Activity;

import app.log.ReaderMenuManager;
import novel.novel.core.ui.tts.common.common.TtsMultiRolesInfo;
import novel.sdk.ad.reward.data.model.RewardAdData;

/**
 * The multi-role voice trial dialog: first button (ad variant) = watch the multi-role reward video
 * ("na_tts_multiroles_reward"); second = membership, opened from the shelf.
 */
public class MultiRoleDialogListener implements Callback6<Object> {
    public final Activity activity;
    public final TtsMultiRolesInfo info;

    public MultiRoleDialogListener(Activity activity, TtsMultiRolesInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
    }

    @Override
    public void onError() {
        ReaderMenuManager.getInstance(activity).openBookshelf("memberReaderTTSMultiRoles");
        TingRoleManager.getInstance().clickTtsPopupVip();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onReady() {
        TingRoleManager.getInstance().reportAd("novel", "click", "afd", "1429", "tts_multi", null, null, null);
        final ResultCallback<RewardAdData> reward = new AdClickListener2().callback;
        NovelAdRepository.INSTANCE.loadTtsMultiRoleAds(reward, reward::onFinished);
    }
}

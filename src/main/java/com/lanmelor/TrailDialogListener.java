package com.lanmelor;

import app.log.ReaderMenuManager;
import novel.reader.sdk.core.tts.model.entity.TtsTrailInfo;
import novel.sdk.ad.reward.data.model.RewardAdData;

/**
 * The voice reading trial dialog: shown = popup stat; first button = watch the TTS reward video
 * (loaded as "na_tts_reward", played by AdClickListener2's reward handler); second = membership
 * (from the shelf, as TtsRewardCallback does).
 */
public class TrailDialogListener implements Callback6<Object> {
    public final TtsTrailInfo info;

    public TrailDialogListener(TtsTrailInfo info) {
        this.info = info;
    }

    @Override
    public void onSuccess(Object data) {
        TingRoleManager.getInstance().showTtsPopup();
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
    }

    @Override
    public void onError() {
        ReaderMenuManager.getInstance(AppContext.getAppContext()).openBookshelf("memberReaderTTSReward");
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
        TingRoleManager.getInstance().reportAd("novel", "click", "afd", "1429", "tts_free", null, null, null);
        final ResultCallback<RewardAdData> reward = new AdClickListener2().callback;
        NovelAdRepository.INSTANCE.loadTtsRewardAds(reward, reward::onFinished);
    }
}

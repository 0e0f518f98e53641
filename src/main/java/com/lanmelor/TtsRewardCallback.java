/*
 * On error it opens the bookshelf, and on ready it stores the ad's reward info in shared state and
 * requests TTS reward ads; both happen only when a reward ad was given. The VIP click, ad report
 * and success popup calls run even when rewardAd is null.
 */
package com.lanmelor;

import app.reader.core.ad.tts.reward.model.RewardAd;
import app.log.ReaderMenuManager;

public class TtsRewardCallback implements Callback6 {
    public final RewardAd rewardAd;
    public TtsRewardCallback(RewardAd rewardAd) {
        this.rewardAd = rewardAd;
    }

    @Override
    public void onEnabledChanged(boolean enabled) {

    }

    @Override
    public void onError() {
        if (rewardAd != null) {
            ReaderMenuManager.getInstance(AppContext.getAppContext()).openBookshelf("memberReaderTTSReward");
        }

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
        RewardAd rewardAd = this.rewardAd;
        if (rewardAd != null) {
            TtsRewardState.rewardInfo = rewardAd.rewardInfo;
            NovelAdRepository.INSTANCE.loadTtsRewardAds(new TtsRewardLoadCallback(), new TtsRewardLoadFailCallback());
        }
        TingRoleManager.getInstance().reportAd("novel", "click", "afd", "1429", "tts_free", null, null, null);
    }

    @Override
    public void onSuccess(Object data) {
        String id = (String) data;
        // The task runs on the main thread 300 ms later, so showTtsPopup below is called first.
        CursorUtils.postDelayedOnMain(new TtsRewardSuccessTask(this), 300L);

        TingRoleManager.getInstance().showTtsPopup();

    }
}

package com.lanmelor;

import app.novel.ad.data.model.AdData;

/** The reward of the voice-reading reward video being loaded or played (set when the user chose to watch it). */
public final class TtsRewardState {
    public static AdData rewardInfo;
}

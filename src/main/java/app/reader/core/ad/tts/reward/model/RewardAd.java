package app.reader.core.ad.tts.reward.model;

import java.io.Serializable;

import app.novel.ad.data.model.AdData;

/** A voice-reading reward video offer: rewardInfo is what watching it grants (type "time" or "chapter", value). */
public class RewardAd implements Serializable {
    public AdData rewardInfo;
}

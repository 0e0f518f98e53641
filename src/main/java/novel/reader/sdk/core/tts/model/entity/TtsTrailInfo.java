package novel.reader.sdk.core.tts.model.entity;

import app.reader.core.ad.tts.reward.model.RewardAd;

/** The voice reading trial offer the player's dialog shows: title (or its alternative), text and two buttons; its reward video is the first button's. */
public class TtsTrailInfo extends RewardAd {
    public boolean useAltTitle;
    public String altTitle;
    public String title;
    public String message;
    public String firstButtonText;
    public String secondButtonText;
}

package sdk.novel.business.reader.tts.reward.bean;

/**
 * Listening time granted for watching a reward video in a legal-copy book.
 */
public class LegalTtsReward {
    public long rewardSeconds;
}

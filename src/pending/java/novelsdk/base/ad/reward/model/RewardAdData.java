package novelsdk.base.ad.reward.model;

public class RewardAdData {
}

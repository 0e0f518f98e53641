package app.novel.ad.reward.net.response;

public class RewardResponse {
}

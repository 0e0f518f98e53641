package com.hz.wzsdk.core.cache;

/**
 * The earn SDK's ad places (where in the app an ad shows); the key names the place to the ad
 * processor and in reports.
 */
public enum AdPlaceEnum {
    AppInnerTimer("app_inner_timer"),
    ChapBeforeVideo("chap_before_video"),
    ChapInVideo("chap_in_video"),
    CloseDialogChap("close_dialog_chap"),
    DialogBottom("dialog_bottom"),
    DialogCenter("dialog_center"),
    FloatBall("float_ball"),
    GuaranteedAd("guaranteed_ad"),
    IncreaseValue("increase_value"),
    InterstitialAfterN("interstitial_after_n"),
    ListAdInterval("list_ad_interval"),
    MiniEvent("mini_event"),
    Others("others"),
    PageBottom("page_bottom"),
    PageCenter("page_center"),
    PageSwitch("page_switch"),
    RedGroupChap("red_group_chap"),
    RedGroupFull("red_group_full"),
    RedGroupInfo("red_group_info"),
    RedGroupReward("red_group_reward"),
    RewardVideoAfter("reward_video_after"),
    ScreenBottom("screen_bottom"),
    ShortDramaUnlockOnly("short_drama_unlock_only"),
    TaskVideo("task_video"),
    VideoInfo("video_info"),
    VideoReward("video_reward");

    public final String key;

    AdPlaceEnum(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}

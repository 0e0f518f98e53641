package com.lanmelor;

import com.hz.wzsdk.core.entity.ResultBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Base Retrofit interface of ApiService and ApiService2: the app backend's shared endpoints. Each is a
 * POST of a JSON body (the map built by RequestParams/RequestBodies) answered with a ResultBean.
 */
public interface ApiService3 {

    @POST("/app/api/wz/activity/newer/withdraw-apply")
    Observable<ResultBean> applyNewerWithdraw(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/withdraw/apply")
    Observable<ResultBean> applyWithdraw(@Body Map<String, Object> params);

    @POST("/app/api/wz/v4/sign/change-task")
    Observable<ResultBean> changeTask(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/account/check")
    Observable<ResultBean> checkAccount(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/value/check")
    Observable<ResultBean> checkCustomerValue(@Body Map<String, Object> params);

    @POST("/ad/api/wz/kankan/check")
    Observable<ResultBean> checkKankan(@Body Map<String, Object> params);

    @POST("/ad/api/wz/kankan/reward/check")
    Observable<ResultBean> checkReward(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/check")
    Observable<ResultBean> checkUser(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/version/check")
    Observable<ResultBean> checkVersion(@Body Map<String, Object> params);

    @POST("/app/api/wz/task/newbie/reward")
    Observable<ResultBean> claimNewbieReward(@Body Map<String, Object> params);

    @POST("/app/api/wz/activity/moneyTree/reward")
    Observable<ResultBean> claimReward(@Body Map<String, Object> params);

    @POST("/app/api/wz/v4/sign/get-reward")
    Observable<ResultBean> claimSignReward(@Body Map<String, Object> params);

    @POST("/ad/api/wz/content/ad-list")
    Observable<ResultBean> fetchAds(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/version/info")
    Observable<ResultBean> fetchAppVersion(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/channel-type")
    Observable<ResultBean> fetchChannelType(@Body Map<String, Object> params);

    @POST("/app/api/wz/config/contact-service")
    Observable<ResultBean> fetchContactService(@Body Map<String, Object> params);

    @POST("/app/api/wz/connect/crypt-key")
    Observable<ResultBean> fetchCryptKey(@Body Map<String, Object> params);

    @POST("/app/api/wz/connect/domain-pool")
    Observable<ResultBean> fetchDomainPool(@Body Map<String, Object> params);

    @POST("/app/api/wz/task/newbie/check")
    Observable<ResultBean> fetchNoviceCheck(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/share/cfg")
    Observable<ResultBean> fetchShareConfig(@Body Map<String, Object> params);

    @POST("/app/api/wz/connect/url-cfg")
    Observable<ResultBean> fetchUrlConfig(@Body Map<String, Object> params);

    @POST("/ad/api/wz/ad/tips")
    Observable<ResultBean> getAdTips(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/detail")
    Observable<ResultBean> getAppDetail(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/recommend/app-list")
    Observable<ResultBean> getAppList(@Body Map<String, Object> params);

    @POST("/app/api/wz/risk/cfg")
    Observable<ResultBean> getRiskConfig(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/black/cfg")
    Observable<ResultBean> getBlackConfig(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/recommend/cfg")
    Observable<ResultBean> getConfig(@Body Map<String, Object> params);

    @POST("/user/api/wz/core/user-record")
    Observable<ResultBean> getCoreUserRecord(@Body Map<String, Object> params);

    @POST("/app/api/wz/task/v2/list")
    Observable<ResultBean> getDailyTaskList(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/device/check")
    Observable<ResultBean> getDeviceCheck(@Body Map<String, Object> params);

    @POST("/app/api/wz/config/dynamic")
    Observable<ResultBean> getDynamicConfig(@Body Map<String, Object> params);

    @POST("/user/api/wz/msg/dynamic/v2/discovery-list")
    Observable<ResultBean> getDynamicDiscoveryList(@Body Map<String, Object> params);

    @POST("/app/api/wz/task/earn-more/list")
    Observable<ResultBean> getEarnMoreList(@Body Map<String, Object> params);

    @POST("/app/api/wz/config/exit-tip")
    Observable<ResultBean> getExitTip(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/func-inlet/list")
    Observable<ResultBean> getFuncInletList(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/rank/hot_rank-list")
    Observable<ResultBean> getHotRankList(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/recommendList")
    Observable<ResultBean> getInviteRecommendList(@Body Map<String, Object> params);

    @POST("/ad/api/wz/kankan/config")
    Observable<ResultBean> getKankanConfig(@Body Map<String, Object> params);

    @POST("/ad/api/wz/looklook/config")
    Observable<ResultBean> getLookConfig(@Body Map<String, Object> params);

    @POST("/user/api/wz/fission/multi/money")
    Observable<ResultBean> getMultiFissionMoney(@Body Map<String, Object> params);

    @POST("/user/api/wz/fission/multi/money")
    Observable<ResultBean> getMyMoney(@Body Map<String, Object> params);

    @POST("/app/api/wz/task/newbie/list")
    Observable<ResultBean> getNewbieTaskList(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/node-list")
    Observable<ResultBean> getNodeList(@Body Map<String, Object> params);

    @POST("/ad/api/wz/red/notice")
    Observable<ResultBean> getNotice(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/v2/playing-list")
    Observable<ResultBean> getPlayingList(@Body Map<String, Object> params);

    @POST("/ad/api/wz/ad/provider-cfg")
    Observable<ResultBean> getProviderConfig(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/quick-func/list")
    Observable<ResultBean> getQuickFuncList(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/quick-more/list")
    Observable<ResultBean> getQuickMoreList(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/real-name/info")
    Observable<ResultBean> getRealNameInfo(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/recommend/list")
    Observable<ResultBean> getRecommendList(@Body Map<String, Object> params);

    @POST("/ad/api/wz/red/info")
    Observable<ResultBean> getRedInfo(@Body Map<String, Object> params);

    @POST("/ad/api/wz/looklook/reward-list")
    Observable<ResultBean> getRewardList(@Body Map<String, Object> params);

    @POST("/ad/api/wz/reward/notice")
    Observable<ResultBean> getRewardNotice(@Body Map<String, Object> params);

    @POST("/ad/api/wz/looklook/reward-sign")
    Observable<ResultBean> getRewardSign(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/share/cfg")
    Observable<ResultBean> getShareConfig(@Body Map<String, Object> params);

    @POST("/ad/api/wz/ad/share-placements")
    Observable<ResultBean> getSharePlacements(@Body Map<String, Object> params);

    @POST("/app/api/wz/v4/sign/config")
    Observable<ResultBean> getSignConfig(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/sign/moreList")
    Observable<ResultBean> getSignMoreList(@Body Map<String, Object> params);

    @POST("/app/api/wz/v4/sign/get-reward")
    Observable<ResultBean> getSignReward(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/sign/moreList")
    Observable<ResultBean> getSignTaskList(@Body Map<String, Object> params);

    @POST("/app/api/wz/activity/single/reward")
    Observable<ResultBean> getSingleActivityReward(@Body Map<String, Object> params);

    @POST("/app/api/wz/task/list")
    Observable<ResultBean> getTaskList(@Body Map<String, Object> params);

    @POST("/app/api/wz/task/v2/list")
    Observable<ResultBean> getTaskListV2(@Body Map<String, Object> params);

    /** The team members, at the backend's endpoint ApiService2.getFissionTeamMemberList. */
    @POST("/app/api/wz/fission/teamMemberList")
    Observable<ResultBean> getTeamMemberList(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/msg/no-read-count")
    Observable<ResultBean> getUnreadMsgCount(@Body Map<String, Object> params);

    @POST("/ad/api/wz/looklook/user-history")
    Observable<ResultBean> getUserHistory(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/info")
    Observable<ResultBean> getUserInfo(@Body Map<String, Object> params);

    @POST("/app/api/wz/config/user-notice")
    Observable<ResultBean> getUserNotice(@Body Map<String, Object> params);

    @POST("/ad/api/wz/looklook/user-reward-list")
    Observable<ResultBean> getUserRewardList(@Body Map<String, Object> params);

    @POST("/ad/api/wz/dose/video-count")
    Observable<ResultBean> getVideoCount(@Body Map<String, Object> params);

    @POST("/ad/api/wz/dose/video-watch-num")
    Observable<ResultBean> getVideoWatchNum(@Body Map<String, Object> params);

    @POST("/app/api/wz/config/web-cache")
    Observable<ResultBean> getWebCacheConfig(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/withdraw/cfg")
    Observable<ResultBean> getWithdrawConfig(@Body Map<String, Object> params);

    @POST("/app/api/wz/config/withdrawal-recommend")
    Observable<ResultBean> getWithdrawalConfig(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/node-list")
    Observable<ResultBean> getWithdrawalNodes(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/alipay/login")
    Observable<ResultBean> loginByAuthCode(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/logout")
    Observable<ResultBean> logout(@Body Map<String, Object> params);

    @POST("/app/api/wz/stat/app-error")
    Observable<ResultBean> postAppStatsWithError(@Body Map<String, Object> params);

    @POST("/ad/api/wz/ad/ecpm")
    Observable<ResultBean> postEcpm(@Body Map<String, Object> params);

    @POST("/app/api/wz/stat/game")
    Observable<ResultBean> postGameStats(@Body Map<String, Object> params);

    @POST("/app/api/wz/stat/game-error")
    Observable<ResultBean> postGameStatsWithError(@Body Map<String, Object> params);

    @POST("/app/api/wz/task/report")
    Observable<ResultBean> postReport(@Body Map<String, Object> params);

    @POST("/ad/api/wz/reward/video")
    Observable<ResultBean> postReward(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/share/cfg")
    Observable<ResultBean> postShareConfig(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/share/stat")
    Observable<ResultBean> postShareStat(@Body Map<String, Object> params);

    @POST("/ad/api/wz/reward/task-status")
    Observable<ResultBean> queryTaskStatus(@Body Map<String, Object> params);

    @POST("/app/api/wz/task/reward")
    Observable<ResultBean> receiveTaskReward(@Body Map<String, Object> params);

    @POST("/app/api/ali/redBagGroup/info")
    Observable<ResultBean> redGroupInfo(@Body Map<String, Object> params);

    @POST("/app/api/ali/redBagGroup/status")
    Observable<ResultBean> redGroupStatus(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/recommend/action")
    Observable<ResultBean> reportAction(@Body Map<String, Object> params);

    @POST("/ad/api/wz/ad/report")
    Observable<ResultBean> reportAd(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/value/reward")
    Observable<ResultBean> reportReward(@Body Map<String, Object> params);

    @POST("/app/api/wz/config/splash-notice/report")
    Observable<ResultBean> reportSplashMsg(@Body Map<String, Object> params);

    @POST("/ad/api/wz/ad/stay-time")
    Observable<ResultBean> reportStayTime(@Body Map<String, Object> params);

    // One task report ({num, taskKey}) under the three names its callers use.
    @POST("/app/api/wz/task/report-key")
    Observable<ResultBean> reportTask(@Body Map<String, Object> params);

    @POST("/app/api/wz/task/report-key")
    Observable<ResultBean> reportTaskKey(@Body Map<String, Object> params);

    @POST("/app/api/wz/task/report-key")
    Observable<ResultBean> reportTaskProgress(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/value/trigger")
    Observable<ResultBean> reportTrigger(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/sendcode")
    Observable<ResultBean> sendCode(@Body Map<String, Object> params);

    /** The SMS code (mobile, opt) at the backend's one SMS endpoint, as sendCode. */
    @POST("/user/api/wz/user/sendcode")
    Observable<ResultBean> sendSmsCode(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/permission/submit")
    Observable<ResultBean> submit(@Body Map<String, Object> params);

    @POST("/app/api/wz/v4/sign/submit-change")
    Observable<ResultBean> submitChange(@Body Map<String, Object> params);

    @POST("/wz/api/wz/search/click-stat")
    Observable<ResultBean> submitKey(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/real-name/phone")
    Observable<ResultBean> submitPhone(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/real-name/submit")
    Observable<ResultBean> submitRealName(@Body Map<String, Object> params);

    @POST("/ad/api/wz/looklook/reward")
    Observable<ResultBean> submitReward(@Body Map<String, Object> params);

    @POST("/app/api/wz/v4/sign/change")
    Observable<ResultBean> submitSignChange(@Body Map<String, Object> params);

    @POST("/app/api/wz/v4/sign/condition")
    Observable<ResultBean> submitSignCondition(@Body Map<String, Object> params);

    @POST("/user/api/wz/core/join")
    Observable<ResultBean> updateCoreJoin(@Body Map<String, Object> params);

    @POST("/app/api/wz/activity/moneyTree/user-reward-list")
    Observable<ResultBean> userRewardList(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/sms/verify")
    Observable<ResultBean> verifySmsCode(@Body Map<String, Object> params);

    @POST("/app/api/wz/task/withdraw")
    Observable<ResultBean> withdraw(@Body Map<String, Object> params);

    @POST("/app/api/wz/bonus/info")
    Observable<ResultBean> getBonusInfo(@Body Map<String, Object> params);

    @POST("/app/api/wz/bonus/receive")
    Observable<ResultBean> receiveBonus(@Body Map<String, Object> params);

    /** Withdrawal to WeChat after N short videos (EveryWithdrawalBean). */
    @POST("/app/api/wz/video/every-withdrawal")
    Observable<ResultBean> applyEveryWithdrawal(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/play-report")
    Observable<ResultBean> reportPlayInfo(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/event-action")
    Observable<ResultBean> addEventAction(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/bind-report")
    Observable<ResultBean> reportBind(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/unbind")
    Observable<ResultBean> unbind(@Body Map<String, Object> params);

    @POST("/ad/api/wz/ad/segment")
    Observable<ResultBean> flowPolicySegment(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/device/init")
    Observable<ResultBean> initDevice(@Body Map<String, Object> params);

    @POST("/app/api/wz/stat/put")
    Observable<ResultBean> putStats(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/jump-stat")
    Observable<ResultBean> reportJump(@Body Map<String, Object> params);
}

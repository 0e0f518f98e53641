/*
 * Declares the Retrofit HTTP endpoints the client calls. Each is a POST that returns an RxJava 2
 * Observable of the shared ResultBean envelope, so callers unpack the payload themselves. Every
 * method except one takes its request fields as a Map that the converter registered on the
 * Retrofit instance serializes into the body, and the one multipart upload sends a ready-built
 * part instead. The interface extends ApiService3, and the @Override methods redeclare that
 * parent's signatures with their paths here. Retrofit can only build these methods when an RxJava
 * 2 call adapter and a body converter are registered.
 */
package com.lanmelor;

import com.hz.wzsdk.core.entity.ResultBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * A Retrofit proxy created for this interface exposes both the methods declared here and those
 * inherited from ApiService3, so one client serves both groups of endpoints.
 */
public interface ApiService2 extends ApiService3 {

    @Override
    @POST("/app/api/wz/task/newbie/list")
    Observable<ResultBean> getNewbieTaskList(@Body Map<String, Object> params);

    /**
     * Income withdrawal detail lives under multiFission/income. getWithdrawDetail further down
     * posts to multiFission/withdraw/withdrawDetail, a different path, so the two are not
     * interchangeable.
     */
    @POST("/app/api/wz/multiFission/income/withdrawDetail") // 提现详情
    Observable<ResultBean> getMultiFissionWithdrawDetail(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/necessary/list") // 必备软件列表
    Observable<ResultBean> getNecessaryList(@Body Map<String, Object> params);

    /**
     * Account deregistration sits under the /user prefix, alongside login-side calls such as
     * logout, sendCode and changeMobile, rather than under /app.
     */
    @POST("/user/api/wz/user/deregistration") // 注销账户
    Observable<ResultBean> deregister(@Body Map<String, Object> params);

    @Override
    @POST("/app/api/wz/app/sign/moreList")

    Observable<ResultBean> getSignMoreList(@Body Map<String, Object> params);

    @Override
    @POST("/ad/api/wz/kankan/config")

    Observable<ResultBean> getKankanConfig(@Body Map<String, Object> params);

    /**
     * This posts to infoRuleNew, a separate path from the infoRule endpoint that
     * getFissionInfoRule calls. Both remain declared, so a caller picks one explicitly.
     */
    @POST("/app/api/wz/multiFission/infoRuleNew")
    Observable<ResultBean> getFissionInfoRuleNew(@Body Map<String, Object> params);

    @Override
    @POST("/app/api/wz/app/detail")

    Observable<ResultBean> getAppDetail(@Body Map<String, Object> params);

    @Override
    @POST("/app/api/wz/app/node-list")

    Observable<ResultBean> getNodeList(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/topic/detail")

    Observable<ResultBean> getTopicDetail(@Body Map<String, Object> params);

    /**
     * This and uploadDrSave share the /app/api/dr prefix, which no other method here uses.
     */
    @POST("/app/api/dr/cfg")

    Observable<ResultBean> getDrConfig(@Body Map<String, Object> params);

    /**
     * This is the otherTeam path. getOtherTeamNew posts to otherTeamNew, so changing one leaves
     * the other untouched.
     */
    @POST("/app/api/wz/multiFission/otherTeam")

    Observable<ResultBean> getOtherTeam(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/infoRule")

    Observable<ResultBean> getFissionInfoRule(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/recommendList")

    Observable<ResultBean> getRecommendList(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/hot-list")

    Observable<ResultBean> getHotList(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/info")

    Observable<ResultBean> getFissionInfo(@Body Map<String, Object> params);

    @Multipart
    @POST("/app/api/wz/multiFission/file/upload/image")

    Observable<ResultBean> uploadFissionImage(@Part MultipartBody.Part part);

    /**
     * The team calls are split across prefixes: myTeam, otherTeam and isMyTeam sit under
     * multiFission, while teamMemberList, teamRewardList and prenticeList sit under
     * /app/api/wz/fission.
     */
    @POST("/app/api/wz/multiFission/myTeam")

    Observable<ResultBean> getMyTeam(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/level/hide")

    Observable<ResultBean> hideUserLevel(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/income/dayStat")

    Observable<ResultBean> getIncomeDayStat(@Body Map<String, Object> params);

    @POST("/app/api/wz/activity/inviteAct/share/cfg")

    Observable<ResultBean> getInviteShareConfig(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/withdraw/myWallet")

    Observable<ResultBean> getWithdrawWallet(@Body Map<String, Object> params);

    /**
     * This overrides a parent signature and targets the v4 sign path. claimSignReward, also an
     * override, posts to the sibling v4 get-reward path.
     */
    @Override
    @POST("/app/api/wz/v4/sign/config")

    Observable<ResultBean> getSignConfig(@Body Map<String, Object> params);

    /**
     * This is one of several calls under multiFission/withdraw (check/sign, getSignContractUrl,
     * getFourElementsStatus, myWallet, apply, withdrawDetail) that share the fission withdrawal
     * path prefix.
     */
    @POST("/app/api/wz/multiFission/withdraw/check/sign")

    Observable<ResultBean> checkWithdrawSign(@Body Map<String, Object> params);

    @POST("/user/api/wz/feedback/feedback")

    Observable<ResultBean> submitFeedback(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/hot-serach-list")

    Observable<ResultBean> getHotSearchList(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/inviteList")

    Observable<ResultBean> getInviteList(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/topic/list")

    Observable<ResultBean> getTopicList(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/income/invoice")

    Observable<ResultBean> getIncomeInvoice(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/centerDownload")

    Observable<ResultBean> getCenterDownload(@Body Map<String, Object> params);

    @POST("app/api/wz/app/fav/fav")

    Observable<ResultBean> toggleFavorite(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/income/detail")

    Observable<ResultBean> getIncomeDetail(@Body Map<String, Object> params);

    /**
     * This and the guide and reward popups use /app/api/surge/activity, a prefix distinct from the
     * /app/api/wz/activity calls.
     */
    @POST("/app/api/surge/activity/rewardProgress/popup")

    Observable<ResultBean> getRewardProgressPopup(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/withdraw/list")

    Observable<ResultBean> getWithdrawList(@Body Map<String, Object> params);

    /**
     * This and the other search calls post under /wz/api rather than /app/api. A change to that
     * prefix therefore has to touch all of them together.
     */
    @POST("/wz/api/wz/search/click-stat")

    Observable<ResultBean> reportSearchClick(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/income/getDivideModel")

    Observable<ResultBean> getDivideModel(@Body Map<String, Object> params);

    /**
     * This overrides a parent signature and points it at the v2 task list path. Only the path
     * annotation here ties the method to that version.
     */
    @Override
    @POST("/app/api/wz/task/v2/list")

    Observable<ResultBean> getTaskListV2(@Body Map<String, Object> params);

    /**
     * Withdrawal is spread over separate apply endpoints: this newer one, the one-money one, the
     * user one and the multiFission one. Each posts to its own path, so the caller's flow decides
     * which to use.
     */
    @Override
    @POST("/app/api/wz/activity/newer/withdraw-apply")

    Observable<ResultBean> applyNewerWithdraw(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/topic/app-list")

    Observable<ResultBean> getTopicAppList(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/contact")

    Observable<ResultBean> contactFission(@Body Map<String, Object> params);

    @POST("/app/api/wz/activity/inviteAct/parentUserRewardRecord")
    Observable<ResultBean> getParentUserRewardRecord(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/fund/list")

    Observable<ResultBean> getFundList(@Body Map<String, Object> params);

    @POST("/app/api/wz/activity/punch/in/cfg")

    Observable<ResultBean> getPunchInConfig(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/fav/list")

    Observable<ResultBean> getFavoriteList(@Body Map<String, Object> params);

    @Override
    @POST("/user/api/wz/user/msg/no-read-count")

    Observable<ResultBean> getUnreadMsgCount(@Body Map<String, Object> params);

    /**
     * This and getFourElementsStatus both query the fission withdrawal flow and take the same Map
     * body shape as every other method here.
     */
    @POST("/app/api/wz/multiFission/withdraw/getSignContractUrl")

    Observable<ResultBean> getSignContractUrl(@Body Map<String, Object> params);

    @POST("/app/api/wz/task/newbie/reportUnlock")

    Observable<ResultBean> reportNewbieUnlock(@Body Map<String, Object> params);

    /**
     * Team members are listed under /fission/teamMemberList, not under multiFission, even though
     * nearby team calls such as getMyTeam use multiFission.
     */
    @POST("/app/api/wz/fission/teamMemberList")

    Observable<ResultBean> getFissionTeamMemberList(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/msg/msg-list")

    Observable<ResultBean> getMsgList(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/income/summary")

    Observable<ResultBean> getIncomeSummary(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/msg/type-list")

    Observable<ResultBean> getMsgTypeList(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/tag/list")

    Observable<ResultBean> getTagList(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/fastCash/actStat")

    Observable<ResultBean> getFastCashActStat(@Body Map<String, Object> params);

    /**
     * This posts invoice data to commitInvoice. getIncomeInvoice reads from the sibling
     * income/invoice path.
     */
    @POST("/app/api/wz/multiFission/income/commitInvoice")

    Observable<ResultBean> commitInvoice(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/income/withdrawStat")

    Observable<ResultBean> getWithdrawStat(@Body Map<String, Object> params);

    @Override
    @POST("/user/api/wz/user/check")

    Observable<ResultBean> checkUser(@Body Map<String, Object> params);

    @POST("/app/api/wz/activity/inviteAct/inviteUserTaskRecord")

    Observable<ResultBean> getInviteUserTaskRecord(@Body Map<String, Object> params);

    /**
     * This is the one-money apply path. getOneMoneyConfig reads that activity's configuration from
     * one-money/cfg.
     */
    @POST("/app/api/wz/activity/one-money/withdraw-apply")

    Observable<ResultBean> applyOneMoneyWithdraw(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/income/billingStat")

    Observable<ResultBean> getIncomeBillingStat(@Body Map<String, Object> params);

    @Override
    @POST("/app/api/wz/app/rank/hot_rank-list")

    Observable<ResultBean> getHotRankList(@Body Map<String, Object> params);

    /**
     * categoryList and categoryMoreList (getNecessaryCategoryMoreList) are distinct paths under
     * necessary, next to the plain necessary list.
     */
    @POST("/app/api/wz/app/necessary/categoryList")
    Observable<ResultBean> getNecessaryCategoryList(@Body Map<String, Object> params);

    /**
     * This is the original tag update path. updateTagV2 posts to tag/v2/update, so each version
     * must be called explicitly.
     */
    @POST("/user/api/wz/user/tag/update")

    Observable<ResultBean> updateTag(@Body Map<String, Object> params);

    /**
     * This reads the center tab configuration. editCenterTab posts changes to center/tab/edit, and
     * both sit outside the wz segment, under /app/api/center.
     */
    @POST("/app/api/center/tab")

    Observable<ResultBean> getCenterTab(@Body Map<String, Object> params);

    /**
     * This posts to the same path as getSearchHotkeyConfig, so both methods send identical
     * requests when given the same map.
     */
    @POST("/wz/api/wz/search/v2/hotkey-cfg")

    Observable<ResultBean> getSearchHotkeys(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/v2/playing-list")

    Observable<ResultBean> getPlayingListV2(@Body Map<String, Object> params);

    @Override
    @POST("/app/api/wz/task/newbie/reward")

    Observable<ResultBean> claimNewbieReward(@Body Map<String, Object> params);

    @POST("/app/api/surge/activity/guide/popup")

    Observable<ResultBean> getGuidePopup(@Body Map<String, Object> params);

    @Override
    @POST("/app/api/wz/v4/sign/get-reward")

    Observable<ResultBean> claimSignReward(@Body Map<String, Object> params);

    /**
     * The reward list sits under /fission, alongside teamMemberList and prenticeList.
     */
    @POST("/app/api/wz/fission/teamRewardList")

    Observable<ResultBean> getTeamRewardList(@Body Map<String, Object> params);

    @POST("/app/api/wz/task/remindNew")

    Observable<ResultBean> getTaskRemindNew(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/similar-list")
    Observable<ResultBean> getSimilarList(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/isMyTeam")

    Observable<ResultBean> checkIsMyTeam(@Body Map<String, Object> params);

    @POST("/app/api/wz/activity/redCommand/check")

    Observable<ResultBean> checkRedCommand(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/msg/detail")

    Observable<ResultBean> getMsgDetail(@Body Map<String, Object> params);

    @Override
    @POST("/user/api/wz/user/logout")

    Observable<ResultBean> logout(@Body Map<String, Object> params);

    /**
     * This is the otherTeamNew path, kept separate from getOtherTeam's otherTeam path.
     */
    @POST("/app/api/wz/multiFission/otherTeamNew")

    Observable<ResultBean> getOtherTeamNew(@Body Map<String, Object> params);

    @POST("/app/api/dr/uploadSave")

    Observable<ResultBean> uploadDrSave(@Body Map<String, Object> params);

    @POST("/app/api/wz/activity/inviteAct/record")

    Observable<ResultBean> recordInviteAct(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/necessary/categoryMoreList")

    Observable<ResultBean> getNecessaryCategoryMoreList(@Body Map<String, Object> params);

    @POST("/app/api/wz/exc-gold-cfg")

    Observable<ResultBean> getExchangeGoldConfig(@Body Map<String, Object> params);

    @POST("/app/api/wz/activity/inviteRank/rank")

    Observable<ResultBean> getInviteRank(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/withdraw/getRec")

    Observable<ResultBean> getWithdrawRecord(@Body Map<String, Object> params);

    @POST("/app/api/wz/fission/prenticeList")

    Observable<ResultBean> getPrenticeList(@Body Map<String, Object> params);

    /**
     * This is the v3 app list. The v2 endpoints elsewhere, playing-list and category list, are
     * versioned independently by path.
     */
    @POST("/app/api/wz/app/v3/list")

    Observable<ResultBean> getAppListV3(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/tag/v2/update")

    Observable<ResultBean> updateTagV2(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/updateInfo")

    Observable<ResultBean> updateFissionInfo(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/exchange/list")

    Observable<ResultBean> getExchangeList(@Body Map<String, Object> params);

    /**
     * This overrides a parent signature and maps user withdrawal to
     * /user/api/wz/user/withdraw/apply, unlike the multiFission apply further down.
     */
    @Override
    @POST("/user/api/wz/user/withdraw/apply")

    Observable<ResultBean> applyWithdraw(@Body Map<String, Object> params);

    /**
     * This posts to the same hotkey-cfg path as getSearchHotkeys.
     */
    @POST("/wz/api/wz/search/v2/hotkey-cfg")

    Observable<ResultBean> getSearchHotkeyConfig(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/rank/rank-list")

    Observable<ResultBean> getUserRankList(@Body Map<String, Object> params);

    @POST("/user/api/wz/feedback/list")

    Observable<ResultBean> getFeedbackList(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/rank/income_rank-list")

    Observable<ResultBean> getIncomeRankList(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/rank/new_rank-list")

    Observable<ResultBean> getNewRankList(@Body Map<String, Object> params);

    /**
     * This overrides a parent signature and uses the v2 discovery path under /user/api/wz/msg, not
     * under user/msg like the other message calls.
     */
    @Override
    @POST("/user/api/wz/msg/dynamic/v2/discovery-list")

    Observable<ResultBean> getDynamicDiscoveryList(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/withdraw/getFourElementsStatus")

    Observable<ResultBean> getFourElementsStatus(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/category/v2/list")

    Observable<ResultBean> getCategoryListV2(@Body Map<String, Object> params);

    @Override
    @POST("/ad/api/wz/kankan/check")

    Observable<ResultBean> checkKankan(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/love-list")

    Observable<ResultBean> getLoveList(@Body Map<String, Object> params);

    @Override
    @POST("/user/api/wz/user/sendcode")

    Observable<ResultBean> sendCode(@Body Map<String, Object> params);

    @POST("/wz/api/wz/search/v2/search")

    Observable<ResultBean> searchContent(@Body Map<String, Object> params);

    /**
     * This posts to the fission withdrawal apply path under /app, distinct from the user-level
     * applyWithdraw path.
     */
    @POST("/app/api/wz/multiFission/withdraw/apply")

    Observable<ResultBean> applyFissionWithdraw(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/withdraw/withdrawDetail")

    Observable<ResultBean> getWithdrawDetail(@Body Map<String, Object> params);

    @POST("/app/api/wz/activity/one-money/cfg")

    Observable<ResultBean> getOneMoneyConfig(@Body Map<String, Object> params);

    @POST("/app/api/wz/activity/dailyEarn/cfg")

    Observable<ResultBean> getDailyEarnConfig(@Body Map<String, Object> params);

    /**
     * Fission configuration is read from /app/api/wz/fission/cfg, not from a multiFission path.
     */
    @POST("/app/api/wz/fission/cfg")
    Observable<ResultBean> fetchFissionConfig(@Body Map<String, Object> params);

    @POST("/app/api/wz/activity/invite/cfg")

    Observable<ResultBean> getInviteConfig(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/fastCash/cfg")

    Observable<ResultBean> getFastCashConfig(@Body Map<String, Object> params);

    @POST("/app/api/center/tab/edit")

    Observable<ResultBean> editCenterTab(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/change-mobile")

    Observable<ResultBean> changeMobile(@Body Map<String, Object> params);

    /**
     * This overrides a parent signature and maps withdrawal configuration to the app/withdraw/cfg
     * path.
     */
    @Override
    @POST("/app/api/wz/app/withdraw/cfg")

    Observable<ResultBean> getWithdrawConfig(@Body Map<String, Object> params);

    @POST("/app/api/surge/activity/reward/popup")

    Observable<ResultBean> getRewardPopup(@Body Map<String, Object> params);

    /**
     * This is the recommendation list path, separate from love-list, similar-list and hot-list,
     * though all of them take the same Map body.
     */
    @POST("/app/api/wz/app/rec-list")

    Observable<ResultBean> getRecList(@Body Map<String, Object> params);

}

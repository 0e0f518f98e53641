/*
 * Declares the HTTP endpoints for reward, sign-in, withdrawal and activity features as a Retrofit
 * service, so callers get an instance from a configured Retrofit object rather than implementing
 * it. Every method POSTs a caller-built map as the request body, in whatever format the Retrofit
 * converter produces, and returns an RxJava Observable of ResultBean that sends nothing until it
 * is subscribed. Methods inherited from ApiService3 are served by the same generated instance.
 */
package com.lanmelor;

import com.hz.wzsdk.core.entity.ResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Each path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL carries. For a base URL ending in /gateway/, jackpotGetReward still
 * goes to /ad/api/wz/jackpot/getReward on that host.
 */
public interface ApiService extends ApiService3{

    /**
     * The params map becomes the whole request body through the converter, and a null map makes
     * Retrofit throw when it builds the request, so pass an empty map when no fields are needed.
     * HTTP error statuses and network failures reach the subscriber through onError, so a
     * ResultBean is emitted only for successful responses.
     */
    @POST("/ad/api/wz/jackpot/getReward")
    Observable<ResultBean> jackpotGetReward(@Body Map<String, Object> params);

    /**
     * Declaration order does not group endpoints by feature: the adDaySign calls (rewardList,
     * getReward, report, check, rewardInfo, record) are spread across the interface, so search by
     * path prefix when changing one feature.
     */
    @POST("/ad/api/wz/adDaySign/rewardList")
    Observable<ResultBean> adDaySignRewardList(@Body Map<String, Object> params);

    /**
     * Features use different prefixes, /app/api, /ad/api and /user/api, all on the same base host,
     * and the method name does not always repeat the prefix.
     */
    @POST("/app/api/jifu/check")
    Observable<ResultBean> jifuCheck(@Body Map<String, Object> params);

    /**
     * Each subscription sends a new request, so subscribing twice to one returned Observable sends
     * two withdrawals; keep a single subscriber for calls that move money.
     */
    @POST("/app/api/wz/facai/withdraw")
    Observable<ResultBean> facaiWithdraw(@Body Map<String, Object> params);

    @POST("/app/api/wz/facai/detail")
    Observable<ResultBean> facaiDetail(@Body Map<String, Object> params);

    @POST("/ad/api/wz/videoActivity/newConfig")
    Observable<ResultBean> videoActivityNewConfig(@Body Map<String, Object> params);

    @POST("/app/api/ali/redBagGroup/totalReward")
    Observable<ResultBean> redBagGroupTotalReward(@Body Map<String, Object> params);

    @POST("/ad/api/wz/adDaySign/getReward")
    Observable<ResultBean> adDaySignGetReward(@Body Map<String, Object> params);

    @POST("/app/api/wz/activity/checkpoint/rewardList")
    Observable<ResultBean> checkpointRewardList(@Body Map<String, Object> params);

    /**
     * withdrawToBalance is a separate endpoint from withdraw for the same feature, and jifu has
     * the same pair.
     */
    @POST("/app/api/wz/facai/withdrawToBalance")
    Observable<ResultBean> facaiWithdrawToBalance(@Body Map<String, Object> params);

    @POST("/app/api/wz/activity/checkpoint/reward")
    Observable<ResultBean> checkpointReward(@Body Map<String, Object> params);

    @POST("/app/api/cutDown/withdraw")
    Observable<ResultBean> cutDownWithdraw(@Body Map<String, Object> params);

    @POST("/ad/api/wz/jackpot/rewardInfo")
    Observable<ResultBean> jackpotRewardInfo(@Body Map<String, Object> params);

    @POST("/app/api/ali/redBagGroup/reward")
    Observable<ResultBean> redBagGroupReward(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/rank/fakeList")
    Observable<ResultBean> userRankFakeList(@Body Map<String, Object> params);

    @POST("/app/api/ali/redBagConfig/redCode")
    Observable<ResultBean> redBagConfigRedCode(@Body Map<String, Object> params);

    @POST("/ad/api/wz/adDaySign/report")
    Observable<ResultBean> adDaySignReport(@Body Map<String, Object> params);

    @POST("/app/api/wz/facai/rewardList")
    Observable<ResultBean> facaiRewardList(@Body Map<String, Object> params);

    @POST("/app/api/yao/check")
    Observable<ResultBean> yaoCheck(@Body Map<String, Object> params);

    @POST("/ad/api/wz/jackpot/check")
    Observable<ResultBean> jackpotCheck(@Body Map<String, Object> params);

    @POST("/app/api/wz/cplVideo/rewardList")
    Observable<ResultBean> cplVideoRewardList(@Body Map<String, Object> params);

    @POST("/app/api/wz/facai/getReward")
    Observable<ResultBean> facaiGetReward(@Body Map<String, Object> params);

    @POST("/ad/api/wz/luck/rewardNotice")
    Observable<ResultBean> luckRewardNotice(@Body Map<String, Object> params);

    @POST("/ad/api/wz/adDaySign/check")
    Observable<ResultBean> adDaySignCheck(@Body Map<String, Object> params);

    @POST("/ad/api/wz/luck/config")
    Observable<ResultBean> luckConfig(@Body Map<String, Object> params);

    @POST("/app/api/wz/facai/report")
    Observable<ResultBean> facaiReport(@Body Map<String, Object> params);

    @POST("/app/api/wz/facai/rewardInfo")
    Observable<ResultBean> facaiRewardInfo(@Body Map<String, Object> params);

    @POST("/app/api/yao/rewardInfo")
    Observable<ResultBean> yaoRewardInfo(@Body Map<String, Object> params);

    @POST("/app/api/yao/enterDetail")
    Observable<ResultBean> yaoEnterDetail(@Body Map<String, Object> params);

    @POST("/app/api/jifu/withdraw")
    Observable<ResultBean> jifuWithdraw(@Body Map<String, Object> params);

    @POST("/app/api/yao/getReward")
    Observable<ResultBean> yaoGetReward(@Body Map<String, Object> params);

    @POST("/app/api/wz/cplVideo/cfg")
    Observable<ResultBean> cplVideoCfg(@Body Map<String, Object> params);

    @POST("/app/api/jifu/reward")
    Observable<ResultBean> jifuReward(@Body Map<String, Object> params);

    @POST("/app/api/jifu/enterDetail")
    Observable<ResultBean> jifuEnterDetail(@Body Map<String, Object> params);

    @POST("/ad/api/wz/jackpot/report")
    Observable<ResultBean> jackpotReport(@Body Map<String, Object> params);

    @POST("/app/api/cutDown/enterDetail")
    Observable<ResultBean> cutDownEnterDetail(@Body Map<String, Object> params);

    @POST("/ad/api/wz/videoActivity/videoCount")
    Observable<ResultBean> videoActivityVideoCount(@Body Map<String, Object> params);

    @POST("/ad/api/wz/videoActivity/subsidyReward")
    Observable<ResultBean> videoActivitySubsidyReward(@Body Map<String, Object> params);

    @POST("/ad/api/wz/adDaySign/rewardInfo")
    Observable<ResultBean> adDaySignRewardInfo(@Body Map<String, Object> params);

    /**
     * videoActivity has both v2 paths (appList, reward) and unversioned ones (newConfig,
     * videoCount, subsidyReward); the version exists only in the path string.
     */
    @POST("/ad/api/wz/videoActivity/v2/appList")
    Observable<ResultBean> videoActivityV2AppList(@Body Map<String, Object> params);

    @POST("/app/api/wz/activity/checkpoint/record")
    Observable<ResultBean> checkpointRecord(@Body Map<String, Object> params);

    @POST("/app/api/ali/redBagGroup/check")
    Observable<ResultBean> redBagGroupCheck(@Body Map<String, Object> params);

    @POST("/ad/api/wz/jackpot/task")
    Observable<ResultBean> jackpotTask(@Body Map<String, Object> params);

    @POST("/app/api/cutDown/check")
    Observable<ResultBean> cutDownCheck(@Body Map<String, Object> params);

    @POST("/ad/api/wz/luck/getReward")
    Observable<ResultBean> luckGetReward(@Body Map<String, Object> params);

    @POST("/ad/api/wz/luck/check")
    Observable<ResultBean> luckCheck(@Body Map<String, Object> params);

    @POST("/app/api/wz/cplVideo/reward")
    Observable<ResultBean> cplVideoReward(@Body Map<String, Object> params);

    @POST("/app/api/yao/withdraw")
    Observable<ResultBean> yaoWithdraw(@Body Map<String, Object> params);

    @POST("/app/api/cutDown/reward")
    Observable<ResultBean> cutDownReward(@Body Map<String, Object> params);

    @POST("/ad/api/wz/jackpot/rewardList")
    Observable<ResultBean> jackpotRewardList(@Body Map<String, Object> params);

    @POST("/app/api/wz/activity/checkpoint/cfg")
    Observable<ResultBean> checkpointCfg(@Body Map<String, Object> params);

    @POST("/ad/api/wz/luck/reward")
    Observable<ResultBean> luckReward(@Body Map<String, Object> params);

    /**
     * This report path uses /app/api/redBag/group rather than the /app/api/ali/redBagGroup prefix
     * of the other redBagGroup calls, so changing that prefix does not move this endpoint.
     */
    @POST("/app/api/redBag/group/report")
    Observable<ResultBean> redBagGroupReport(@Body Map<String, Object> params);

    @POST("/ad/api/wz/jackpot/fake")
    Observable<ResultBean> jackpotFake(@Body Map<String, Object> params);

    @POST("/ad/api/wz/videoActivity/v2/reward")
    Observable<ResultBean> videoActivityV2Reward(@Body Map<String, Object> params);

    @POST("/ad/api/wz/adDaySign/record")
    Observable<ResultBean> adDaySignRecord(@Body Map<String, Object> params);

    @POST("/app/api/ali/redBagGroup/enterDetail")
    Observable<ResultBean> redBagGroupEnterDetail(@Body Map<String, Object> params);

    /**
     * Nothing in this interface sets a scheduler, so the caller decides which thread runs the
     * request and which one receives the result.
     */
    @POST("/app/api/jifu/withdrawToBalance")
    Observable<ResultBean> jifuWithdrawToBalance(@Body Map<String, Object> params);
}

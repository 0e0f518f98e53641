package com.lanmelor;

import com.hz.wzsdk.core.entity.ResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app backend as the earn pages call it: ApiService2's endpoints, and some of them under the
 * names these callers use, plus the gold exchange.
 */
public interface AppApiService extends ApiService2 {

    @POST("/app/api/wz/app/version/check")
    Observable<ResultBean> getUpdateInfo(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/withdraw/myWallet")
    Observable<ResultBean> requestApplyWithdrawDetail(@Body Map<String, Object> params);

    /** The payout account check (name, id card, bank card, phone) before a fission withdrawal. */
    @POST("/app/api/wz/multiFission/withdraw/getFourElementsStatus")
    Observable<ResultBean> requestWithdrawAuth(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/withdraw/getSignContractUrl")
    Observable<ResultBean> requestContractUrl(@Body Map<String, Object> params);

    @POST("/app/api/wz/multiFission/inviteList")
    Observable<ResultBean> getMultiFissionTeamList(@Body Map<String, Object> params);

    /** The user's answer (1 agree, 0 back out) to the withdrawal authorization notice. */
    @POST("/user/api/wz/user/withdraw/authAct")
    Observable<ResultBean> reportWithdrawAuthAct(@Body Map<String, Object> params);

    /** Exchanges the given gold for cash at the configured rate. */
    @POST("/user/api/wz/user/exchange/apply")
    Observable<ResultBean> exchangeGold(@Body Map<String, Object> params);
}

package com.lanmelor;

import com.hz.wzsdk.core.entity.ResultBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints of the impulse (stage reward) activity: the surge activity's popups, as
 * ApiService2 names them (getGuidePopup, getRewardPopup; the stage is the reward-progress popup).
 */
public interface AppServiceLocator {
    @POST("/app/api/surge/activity/reward/popup")
    Observable<ResultBean> getRewardPopup(@Body Map<String, Object> params);

    @POST("/app/api/surge/activity/rewardProgress/popup")
    Observable<ResultBean> getStageReward(@Body Map<String, Object> params);

    @POST("/app/api/surge/activity/guide/popup")
    Observable<ResultBean> getGuidePopup(@Body Map<String, Object> params);
}

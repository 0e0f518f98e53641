package com.lanmelor;

import com.hz.wzsdk.core.entity.ResultBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints of the impulse (stage reward) activity.
 */
public interface AppServiceLocator {
    @POST("/app/api/wz/activity/impulse/reward-popup")
    Observable<ResultBean> getRewardPopup(@Body Map<String, Object> params);

    @POST("/app/api/wz/activity/impulse/stage-reward")
    Observable<ResultBean> getStageReward(@Body Map<String, Object> params);

    @POST("/app/api/wz/activity/impulse/guide-popup")
    Observable<ResultBean> getGuidePopup(@Body Map<String, Object> params);
}

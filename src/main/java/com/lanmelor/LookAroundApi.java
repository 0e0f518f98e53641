package com.lanmelor;

import com.hz.wzsdk.core.entity.ResultBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app backend's look-around (promotion hall) endpoints: its tabs, sections and tasks, the ad
 * attribution (ad collect) switch, node search, favourites and the played list. AdCollectApi is the
 * same service under another name.
 */
public interface LookAroundApi {
    @POST("/app/api/wz/lookAround/tab/list")
    Observable<ResultBean> getTabs(@Body Map<String, Object> params);

    @POST("/app/api/wz/lookAround/tab/list")
    Observable<ResultBean> fetchTabs(@Body Map<String, Object> params);

    @POST("/app/api/wz/lookAround/tab/save")
    Observable<ResultBean> saveTabs(@Body Map<String, Object> params);

    @POST("/app/api/wz/lookAround/list")
    Observable<ResultBean> getLookAroundData(@Body Map<String, Object> params);

    /** The hall's sections (ads, notes, KTZ, tasks): LookAroundPresenter2's name for the list. */
    @POST("/app/api/wz/lookAround/list")
    Observable<ResultBean> fetchAds(@Body Map<String, Object> params);

    @POST("/app/api/wz/lookAround/promote/list")
    Observable<ResultBean> getPromoteList(@Body Map<String, Object> params);

    @POST("/app/api/wz/lookAround/task/list")
    Observable<ResultBean> queryTasks(@Body Map<String, Object> params);

    @POST("/app/api/wz/ktz/publish/task-list")
    Observable<ResultBean> getPublishTasks(@Body Map<String, Object> params);

    @POST("/app/api/wz/ktz/promotion/plan-list")
    Observable<ResultBean> queryPromotionPlans(@Body Map<String, Object> params);

    @POST("/app/api/wz/ktz/novel/progress")
    Observable<ResultBean> setProgress(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/entrance")
    Observable<ResultBean> getSchoolEntrance(@Body Map<String, Object> params);

    @POST("/app/api/wz/ad/collect/check")
    Observable<ResultBean> checkAdCollect(@Body Map<String, Object> params);

    @POST("/app/api/wz/ad/collect/check")
    Observable<ResultBean> fetchAdCollect(@Body Map<String, Object> params);

    @POST("/app/api/wz/ad/collect/check")
    Observable<ResultBean> queryAdCollect(@Body Map<String, Object> params);

    @POST("/wz/api/wz/search/v2/search")
    Observable<ResultBean> searchNodes(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/fav/fav")
    Observable<ResultBean> addCollect(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/fav/list")
    Observable<ResultBean> getCollectList(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/v2/playing-list")
    Observable<ResultBean> getPlayList(@Body Map<String, Object> params);
}

/*
 * Declares Retrofit endpoints for a short-play feature. Each is a POST whose single map parameter
 * becomes the request body and whose reply arrives as an RxJava Observable of ResultBean. The
 * paths fall into three groups. Catalogue, history and report calls sit under /app/api/shortPlay,
 * reward and activity calls under /app/api/gold/shortPlay, and quota, progress and upgrade calls
 * under /app/api/must/shortPlay. Through Retrofit's RxJava adapter, a request is sent only when
 * the Observable is subscribed.
 */
package com.lanmelor;

import com.hz.wzsdk.core.entity.ResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ShortPlayApi {

    /**
     * A leading slash makes each path absolute, so any path segments in the Retrofit base URL are
     * dropped and only its scheme and host are kept.
     */
    @POST("/app/api/shortPlay/category/getAll")
    @NonNullMarker
    Observable<ResultBean> getAllCategories(@Body @NonNullMarker Map<String, Object> params);

    @POST("/app/api/shortPlay/category/choose")
    @NonNullMarker
    Observable<ResultBean> chooseCategory(@Body @NonNullMarker Map<String, Object> params);

    @POST("/app/api/shortPlay/info/getByCategory")
    @NonNullMarker
    Observable<ResultBean> getShortPlaysByCategory(@Body @NonNullMarker Map<String, Object> params);

    @POST("/app/api/shortPlay/info/getHistoryShortPlayListDef")
    @NonNullMarker
    Observable<ResultBean> getHistoryShortPlays(@Body @NonNullMarker Map<String, Object> params);

    @POST("/app/api/shortPlay/info/getSignature")
    @NonNullMarker
    Observable<ResultBean> getSignature(@Body @NonNullMarker Map<String, Object> params);

    @POST("/app/api/shortPlay/category/getCategory")
    @NonNullMarker
    Observable<ResultBean> getCategories(@Body @NonNullMarker Map<String, Object> params);

    @POST("/app/api/shortPlay/recommendedShortPlay")
    @NonNullMarker
    Observable<ResultBean> getRecommendedShortPlays(@Body @NonNullMarker Map<String, Object> params);

    @POST("/app/api/shortPlay/unlockReport")
    @NonNullMarker
    Observable<ResultBean> reportUnlock(@Body @NonNullMarker Map<String, Object> params);

    @POST("/app/api/shortPlay/detailReport")
    @NonNullMarker
    Observable<ResultBean> reportDetail(@Body @NonNullMarker Map<String, Object> params);

    @POST("/app/api/gold/shortPlay/reward")
    @NonNullMarker
    Observable<ResultBean> claimReward(@Body @NonNullMarker Map<String, Object> params);

    @POST("/app/api/gold/shortPlay/expedite")
    @NonNullMarker
    Observable<ResultBean> expediteShortPlay(@Body @NonNullMarker Map<String, Object> params);

    @POST("/app/api/gold/shortPlay/queryActivityDetail")
    @NonNullMarker
    Observable<ResultBean> queryActivityDetail(@Body @NonNullMarker Map<String, Object> params);

    @POST("/app/api/gold/shortPlay/recommendProduct")
    @NonNullMarker
    Observable<ResultBean> getRecommendProducts(@Body @NonNullMarker Map<String, Object> params);

    @POST("/app/api/must/shortPlay/checkActivityQuota")
    @NonNullMarker
    Observable<ResultBean> checkActivityQuota(@Body @NonNullMarker Map<String, Object> params);

    @POST("/app/api/must/shortPlay/processReport")
    @NonNullMarker
    Observable<ResultBean> reportProcess(@Body @NonNullMarker Map<String, Object> params);

    @POST("/app/api/must/shortPlay/expedite")
    @NonNullMarker
    Observable<ResultBean> expediteMustShortPlay(@Body @NonNullMarker Map<String, Object> params);

    @POST("/app/api/must/shortPlay/upgrade")
    @NonNullMarker
    Observable<ResultBean> upgradeMust(@Body @NonNullMarker Map<String, Object> params);

    @POST("/app/api/must/shortPlay/expireNumReport")
    @NonNullMarker
    Observable<ResultBean> reportExpireNum(@Body @NonNullMarker Map<String, Object> params);
}

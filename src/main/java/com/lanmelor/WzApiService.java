/*
 * Retrofit service of six POST endpoints, each sending its parameter map as the request body and
 * returning an RxJava Observable. All but getHzUrl yield a ResultBean; getHzUrl yields a
 * BaseRestfulResultBean wrapping a String. Each path starts with a slash, so Retrofit resolves it
 * from the host root of the base URL.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.BaseRestfulResultBean;
import com.hz.wzsdk.core.entity.ResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WzApiService {
    //常用接口
    @POST("/app/api/wz/app/is_in_wechat")
    Observable<ResultBean> isInWechat(@Body Map<String,Object> params);
    //分享收益比例
    @POST("/ad/api/wz/share/getUserRate")
    Observable<ResultBean> getUserRate(@Body Map<String,Object> params);
    //获取领取接口
    @POST("/ad/api/wz/wcmini/userReward")
    Observable<ResultBean> getUserReward(@Body Map<String,Object> params);
    //获取跳转链接
    @POST("/quick-app-earn/lunpeng/hz/get-url")
    Observable<BaseRestfulResultBean<String>> getHzUrl(@Body Map<String,Object> params);


    //list
    @POST("/user/api/wz/msg/dynamic/v2/discovery-list")
    Observable<ResultBean> getDiscoveryList(@Body Map<String,Object> params);
    //上报时长
    @POST("/ad/api/wz/qqMiniGame/time/report")
    Observable<ResultBean> reportQqMiniGameTime(@Body Map<String,Object> params);


}

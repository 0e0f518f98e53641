package com.lanmelor;

import com.hz.wzsdk.core.entity.ResultBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app backend's floating-window endpoint.
 */
public interface SuspendApiService {
    @POST("/app/api/wz/app/suspend/info")
    Observable<ResultBean> fetchSuspendInfo(@Body Map<String, Object> params);
}

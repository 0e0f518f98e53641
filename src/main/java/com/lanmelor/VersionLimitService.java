package com.lanmelor;

import com.hz.wzsdk.core.entity.ResultBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app API's ad network version limits (a list of AdVersionLimitBean).
 */
public interface VersionLimitService {
    @POST("/ad/api/wz/ad/version-limit")
    Observable<ResultBean> getVersionLimits(@Body Map<String, Object> params);
}

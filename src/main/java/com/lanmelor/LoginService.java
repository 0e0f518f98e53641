package com.lanmelor;

import com.hz.wzsdk.core.entity.ResultBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app backend's phone login endpoints: SMS code (the backend's one SMS endpoint, ApiService2.sendCode:
 * mobile and opt, 1 for sign-in), SMS login and one-tap (carrier token) login.
 */
public interface LoginService {
    @POST("/user/api/wz/user/sendcode")
    Observable<ResultBean> getSmsCode(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/login/sms")
    Observable<ResultBean> loginBySmsCode(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/login/token")
    Observable<ResultBean> loginByToken(@Body Map<String, Object> params);
}

package com.meltara.speech.voicereadsdk.api;

import com.google.gson.Gson;
import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskResp;

import java.util.HashMap;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The voice SDK server's API. BASE_URL is a setting (the server is not part of this app).
 */
public class RequestApi {
    public static String BASE_URL = "http://localhost/";

    public final Service service;

    public interface Service {
        @POST("api/app/install/report")
        Call<ResponseBody> reportInstallResult(@Header("Authorization") String token, @Body RequestBody body);

        @POST("api/log/report")
        Call<ResponseBody> report(@Body RequestBody body);

        @POST("api/easily/task")
        Call<EasilyTaskResp> getEasilyTask(@Body RequestBody body);
    }

    public static class Holder {
        public static final RequestApi INSTANCE = new RequestApi();
        public static final RequestApi instance = INSTANCE;
    }

    RequestApi() {
        service = new Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create()).build().create(Service.class);
    }

    public RequestBody buildBody(Map<String, Object> params) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
    }

    /** The easily tasks of a type (3: the task list) for the slot's user. */
    public Call<EasilyTaskResp> getEasilyTask(int taskType, String userId, String extra) {
        Map<String, Object> params = new HashMap<>();
        params.put("taskType", taskType);
        params.put("userId", userId);
        params.put("extra", extra);
        return service.getEasilyTask(buildBody(params));
    }
}

package com.meltara.speech.voicereadsdk.api;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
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
    }

    public static class Holder {
        public static final RequestApi INSTANCE = new RequestApi();
    }

    RequestApi() {
        service = new Retrofit.Builder().baseUrl(BASE_URL).build().create(Service.class);
    }

    public RequestBody buildBody(Map<String, Object> params) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
    }
}

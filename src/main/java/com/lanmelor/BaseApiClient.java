package com.lanmelor;

import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.http.HttpClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A blocking call to one backend path: subclasses name the path and build the body; request()
 * posts the body as JSON to the API address (HttpClient's) and hands the reply text on. Runs on the
 * caller's (background) thread and throws on a network or HTTP error.
 */
public abstract class BaseApiClient {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public abstract String getPath();

    public abstract Map<String, Object> getBodyParams() throws Throwable;

    /** The params every body carries in the clear: package, version and sdk type. */
    public Map<String, Object> getBaseParams() {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> common = RequestParams.commonParams();
        map.put("pkg", common.get("pkg"));
        map.put("versionCode", common.get("versionCode"));
        map.put("sdkType", getSkType());
        return map;
    }

    public Map<String, Object> newParams() {
        return getBaseParams();
    }

    public Map<String, Object> createParams() {
        return getBaseParams();
    }

    public Map<String, Object> getPlaceParams() {
        return getBaseParams();
    }

    /** The address request() posts to: the API address followed by getPath(). */
    public String getFullUrl() {
        return HttpClient.INSTANCE.getBaseUrl().replaceAll("/+$", "") + "/" + getPath().replaceAll("^/+", "");
    }

    /** The app's common request params (device, token, app, time), a fresh map each call. */
    public Map<String, Object> getCommonParams() {
        return RequestParams.commonParams();
    }

    /** The sdk type of this build (wz_sdk_type of the app config). */
    public static int getSkType() {
        return ContentConfig.getWz_sdk_type();
    }

    public static String encryptParams(String data, String key) {
        return CryptoUtils.aesEncrypt(data, key);
    }

    public static String encryptData(String data, String key) {
        return encryptParams(data, key);
    }

    public void request(String appKey, ResponseCallback3 callback) throws Throwable {
        String url = getFullUrl();
        Request request = new Request.Builder()
                .url(url)
                .header("appKey", appKey == null ? "" : appKey)
                .post(RequestBody.create(JSON, new JSONObject(getBodyParams()).toString()))
                .build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new java.io.IOException("HTTP " + response.code() + " " + getPath());
            }
            String body = response.body() == null ? "" : response.body().string();
            if (callback != null) {
                callback.onSuccess(body);
            }
        }
    }

    public void requestWithSkType(String appKey, ResponseCallback3 callback) throws Throwable {
        request(appKey, callback);
    }
}

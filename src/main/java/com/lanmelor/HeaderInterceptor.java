/*
 * Intercepts each outgoing OkHttp request and sends on a copy that carries a fixed set of
 * identification headers. These are the user token under two names, app, channel, package and
 * signature values, the network type and an skType. The skType starts from the shared parameter
 * value and is replaced by a top-level skType field when the request body parses as a JSON object.
 */
package com.lanmelor;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.wzsdk.common.utils.WZParameterUtils;

import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONObject;

/**
 * 统一添加请求头的拦截器
 */
public class HeaderInterceptor implements Interceptor {
    public String tag = "TokenInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // A null token is sent as an empty string in both token headers.
        String token = AdUserConfig.getToken() == null ? "" : AdUserConfig.getToken();

        int skType = WZParameterUtils.getSkType();
        RequestBody body = builder.build().body();
        if (null != body) {
            Buffer buffer = new Buffer();
            // Copies the body into an in-memory buffer to read it as UTF-8 text; a body that is
            // not a JSON object, such as form data, fails to parse and keeps the default skType.
            body.writeTo(buffer);
            String httpJson = buffer.readUtf8();
            try {
                JSONObject jsonObject = new JSONObject(httpJson);
                if (jsonObject.has("skType")) {
                    skType = jsonObject.getInt("skType");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // URL-encoding keeps the app name within header-safe characters, and a null library app
        // key is sent as an empty deviceId.
        return chain.proceed(builder
                .header("hzToken", token)
                .header("token", token)
                .header("appid", WZParameterUtils.getAppid())
                .header("cid", AdUserConfig.getChannelIdWithFallback())
                .header("packageName", AppUtils.getAppPackageName())
                .header("appName", URLEncoder.encode(AppUtils.getAppName()))
                .header("appVersionCode", "" + AdUserConfig.getAppId())
                .header("appVersionName", AdUserConfig.getCachedChannelId())
                .header("deviceId", AdUserConfig.getLibraryAppKey() != null ? AdUserConfig.getLibraryAppKey() : "")
                .header("brand", AdUserConfig.getSystemAppId())
                .header("model", AdUserConfig.getProviderPackages())
                .header("networkType", String.valueOf(AdUserConfig.getNetworkType(XUtil.getContext())))
                .header("appSign", AppUtils.getAppSignatureSHA1())
                .header("appMd5", AppUtils.getAppSignatureMD5())
                .header("skType", String.valueOf(skType))
                .build());
    }
}

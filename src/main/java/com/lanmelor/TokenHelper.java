/*
 * Singleton that caches a registration token and the user profile in shared preferences and
 * decides when to ask TokenApi for a new one. fetchToken queues a listener, loads the cached
 * values, and then either reports success from the cache or calls update. update registers with
 * the server, retries error code 5 once, and sends error code 11 back through
 * registerWhenDidReady. On success applyTokenResponse stores the token and profile, and every
 * queued listener is notified once and then dropped. Flags such as requesting, needBindRight,
 * sendLocalDid and degraded are shared across these calls and change what update sends.
 */
package com.lanmelor;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.api.model.CommonError;
import com.bytedance.sdk.commonsdk.api.model.CommonUser;
import com.bytedance.sdk.commonsdk.api.utils.AppLogDidUtils;
import com.bytedance.sdk.commonsdk.api.utils.LGBase;
import com.bytedance.sdk.commonsdk.api.utils.SimpleSPUtils;
import com.bytedance.sdk.djx.net.ICommonApiCallback;
import com.bytedance.sdk.djx.net.api.TokenApi;
import com.bytedance.sdk.djx.net.api.TokenApiConfig;
import com.bytedance.sdk.djx.net.api.TokenRsp;
import com.bytedance.sdk.djx.net.token.OnTokenResultListener;
import com.bytedance.sdk.djx.net.token.Token;
import com.bytedance.sdk.djx.net.token.TokenApiRegisterCallback;
import com.bytedance.sdk.djx.net.utils.StartError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TokenHelper {

    public String token; // 注册获取的token
    /**
     * Absolute epoch milliseconds, computed as the current time plus the server's expire value in
     * seconds times 1000.
     */
    public long tokenExpireTime;

    public int userType;
    public String userId;
    public String ouid;
    public String loginType;
    public boolean recommendSwitch = true;

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    public volatile static TokenHelper instance;

    /**
     * Listeners queued by fetchToken; notifyTokenResult calls each one once and then clears the
     * list.
     */
    public final ArrayList<OnTokenResultListener> listeners = new ArrayList<>();

    /**
     * Set true after a successful server response and never reset in this class.
     */
    public final static AtomicBoolean tokenFetched = new AtomicBoolean(false);

    /**
     * Refresh margin, 7 days or 604,800,000 ms by default: a cached token is reused only if it
     * expires later than now plus this margin. A positive stored ti_min or server min value
     * replaces it.
     */
    public long minTokenValidity = 7 * 24 * 3600 * 1000L;

    /**
     * Retry budget for error code 5; fetchToken resets it to 0, which allows one retry per fetch.
     */
    public int retryCount = 0;
    public boolean requesting = false;
    public boolean mediaLogin = false;
    public boolean hasBind = false;
    /**
     * While set, update adds need_bind_user_right to the request; applyTokenResponse clears it.
     */
    public boolean needBindRight = false;
    /**
     * While set, update sends config.localDid as sdk_did; an error code 11 clears it.
     */
    public boolean sendLocalDid = false;
    /**
     * Marks a registration that went through the error 11 path; the next success turns it into the
     * persisted degradedLocal flag.
     */
    public boolean degraded = false;
    public boolean degradedLocal = false;

    /**
     * Keys used: tk, ti, ti_min, uid, ut, ouid, lt, did, rs, has_bind and degrade.
     */
    public final SimpleSPUtils prefs = SimpleSPUtils.getInstance("DJXSdk-token");


    public static TokenHelper getInstance() {
        if (instance == null) {
            synchronized (TokenHelper.class) {
                if (instance == null) {
                    instance = new TokenHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Because this returns false, onApiSuccess always calls BindDidManager.bind after a server
     * success.
     */
    public final boolean localDidAllowed() {
        return false;
    }

    /**
     * Runs after an error code 11. If the did utility has already reported a result and the did is
     * still empty, the listeners get a failure; if it has not, the callback is asked to wait for
     * the did event. When a did is present, the request is sent again.
     */
    public final void registerWhenDidReady(@NonNull TokenApiConfig config, TokenApiRegisterCallback callback) {
        LGBase.d("BaseTokenHelper", "retryByErrCode11");
        if (TextUtils.isEmpty(config.did)) {
            AppLogDidUtils appLogDidUtils = AppLogDidUtils.getInstance(config.devInfoAppid);
            if (appLogDidUtils != null && appLogDidUtils.hasCallbackResult) {
                LGBase.d("BaseTokenHelper", "retryByErrCode11: did is null");
                String errMsg = "生成did失败，请检查网络，并提供抓包信息给技术支持";
                notifyTokenResult(false, CommonError.build(StartError.code(errMsg), errMsg));
            } else {
                LGBase.d("BaseTokenHelper", "retryByErrCode11: wait did");
                if (callback != null) {
                    callback.eventBusAddListener();
                }
            }
        } else {
            LGBase.d("BaseTokenHelper", "retryByErrCode11: update");
            update(config, callback);
        }

    }

    /**
     * Same did check as registerWhenDidReady, but an empty did fails at once instead of waiting.
     */
    public void register(@NonNull TokenApiConfig config, TokenApiRegisterCallback callback) {
        if (TextUtils.isEmpty(config.did)) {
            String errMsg = "生成did失败，请检查网络，并提供抓包信息给技术支持";
            notifyTokenResult(false, CommonError.build(StartError.code(errMsg), errMsg));
        } else {
            update(config, callback);
        }
    }

    public void fetchToken(@NonNull TokenApiConfig config, @NonNull TokenApiRegisterCallback callback, OnTokenResultListener listener) {
        // The listener is queued before any branch, so whichever path finishes is the one that
        // releases it.
        listeners.add(listener);

        retryCount = 0;

        // Timestamps default to 0, so a missing cache fails both validity checks below.
        String tk = prefs.getString("tk", null);
        long ti_min = prefs.getLong("ti_min", 0L);
        long ti = prefs.getLong("ti", 0L);

        userId = prefs.getString("uid");
        userType = prefs.getInt("ut");
        ouid = prefs.getString("ouid");
        loginType = prefs.getString("lt");
        recommendSwitch = prefs.getBoolean("rs", true);
        hasBind = prefs.getBoolean("has_bind", false);
        degradedLocal = prefs.getBoolean("degrade", false);
        String did = prefs.getString("did");

        if (ti_min > 0L) {
            minTokenValidity = ti_min;
        }
        // A token that has not yet expired is loaded even when it falls inside the margin, so
        // getToken can serve it while a refresh is in flight.
        if (!TextUtils.isEmpty(tk) && ti >= System.currentTimeMillis()) {
            token = tk;
            tokenExpireTime = ti;
        }
        // Example: with ti at now + 3 days and a 7-day margin, ti - margin is before now, so a
        // refresh is requested; with ti at now + 10 days the cache is used.
        boolean success = !TextUtils.isEmpty(tk) && (ti - minTokenValidity) > System.currentTimeMillis();
        if (success) {
            // A missing did, or one stored with an ouid_ or uuid_ prefix, requests a fresh token
            // from the server; the listener is released by its result.
            if (did == null || did.startsWith("ouid_") || did.startsWith("uuid_")) {
                requesting = true;
                update(config, callback);
                return;
            }

            LGBase.d("BaseTokenHelper", "token success from local");
            requesting = false;
            // Only an unbound user who is not a media user, meaning no ouid or a login type other
            // than media, triggers a bind request; otherwise the cache result is reported with a
            // null error.
            if (!isMediaUser() && localDidAllowed() && !degradedLocal) {
                requesting = true;
                sendLocalDid = true;
                update(config, callback);
            } else if (!hasBind && !isMediaUser()) {
                requesting = true;
                needBindRight = true;
                update(config, callback);
            } else {
                notifyTokenResult(true, null);
            }
        } else {
            requesting = true;
            update(config, callback);
        }
    }

    /**
     * Clearing after the loop means each listener is told only once, and later fetchToken calls
     * start with an empty queue.
     */
    public final void notifyTokenResult(boolean success, @Nullable CommonError error) {
        for (OnTokenResultListener listener : listeners) {
            listener.onTokenResult(success, error);
        }
        listeners.clear();
    }

    public void update(@NonNull TokenApiConfig config, TokenApiRegisterCallback callback) {
        // Passes clear=true to the callback and sends no ouid_params.
        update(null, config, true, callback);
    }

    /**
     * pkg is sent as ouid_params only when it is non-empty. Retries and the registerWhenDidReady
     * path call the two-argument update, so they drop pkg and pass clear=true.
     */
    public void update(String pkg, @NonNull TokenApiConfig config, boolean clear, TokenApiRegisterCallback callback) {
        Map<String, String> ouidParams = new HashMap<>();
        if (!TextUtils.isEmpty(pkg)) {
            ouidParams.put("ouid_params", pkg);
        }
        if (needBindRight) {
            ouidParams.put("need_bind_user_right", "true");
        }
        if (sendLocalDid) {
            ouidParams.put("sdk_did", config.localDid);
        }

        TokenApi.register(ouidParams, config, new ICommonApiCallback() {
            @Override
            public void onApiFailure(@NonNull CommonError error, @Nullable Object o) {
                TokenRsp tokenRsp = (TokenRsp) o;
                LGBase.d("BaseTokenHelper", "token failure: " + error);
                if (error.code == 5) {
                    // Example: a first code 5 moves retryCount from 0 to 1 and sends again; a
                    // second code 5 falls through to the failure report.
                    if (retryCount < 1) {
                        retryCount++;
                        update(config, callback);
                        return;
                    }
                } else if (error.code == 11) {
                    // 降级
                    if (callback != null) {
                        callback.onApiFailureWhenDidDegrade(error, tokenRsp);
                    }
                    sendLocalDid = false;
                    degraded = true;
                    registerWhenDidReady(config, callback);
                    return;
                }

                // Every other failure notifies the listeners first and then the callback, passing
                // along the clear flag.
                notifyTokenResult(false, error);
                if (callback != null) {
                    callback.onApiFailure(error, tokenRsp, clear);
                }
            }

            @Override
            public void onApiSuccess(Object o) {
                TokenRsp tokenRsp = (TokenRsp) o;
                LGBase.d("BaseTokenHelper", "token success from server");
                applyTokenResponse(tokenRsp);
                mediaLogin = tokenRsp.getData().isSyncHistory();

                tokenFetched.set(true);

                // Persisting degradedLocal lets later fetchToken calls skip the local-did request.
                if (degraded) {
                    degraded = false;
                    degradedLocal = true;
                    prefs.put("degrade", true);
                }

                if (!localDidAllowed()) {
                    BindDidManager.getInstance(config.devInfoAppid, config.bindDidSpName).bind(config);
                }

                // Even on success the listeners receive tokenRsp.toDJXError() as their error
                // argument.
                notifyTokenResult(true, tokenRsp.toDJXError());
                // Built from the fields that applyTokenResponse has just filled in.
                CommonUser commonUser = new CommonUser();
                commonUser.userId = userId;
                commonUser.ouid = ouid;
                commonUser.loginType = loginType;
                if (callback != null) {
                    callback.onApiSuccess(tokenRsp, commonUser, clear);
                }
            }
        });
    }

    /**
     * 注册后缓存token
     */
    public void applyTokenResponse(TokenRsp tokenRsp) {
        if (tokenRsp == null) {
            return;
        }

        Token token = tokenRsp.getData();
        this.token = token.getToken();
        // Example: an expire of 86,400 seconds gives a value of now plus 86,400,000 ms.
        this.tokenExpireTime = System.currentTimeMillis() + token.getExpire() * 1000L;
        this.userId = token.getUserConfig().getUserId();
        this.userType = token.getUserConfig().getUserType();
        this.ouid = token.getUserConfig().getUserOUID();
        this.loginType = token.getUserConfig().getLoginType();
        this.recommendSwitch = token.getUserConfig().getRecommendSwitch();
        // A server reply counts as bound, which stops fetchToken from asking for a bind again.
        needBindRight = false;
        hasBind = true;

        if (token.getMin() > 0) {
            minTokenValidity = token.getMin();
        }

        // Saved so that fetchToken can reuse the values; the saved did is the one fetchToken
        // checks for the ouid_ and uuid_ prefixes.
        prefs.put("tk", this.token);
        prefs.put("ti", tokenExpireTime);
        prefs.put("ti_min", minTokenValidity);
        prefs.put("uid", userId);
        prefs.put("ut", userType);
        prefs.put("ouid", ouid);
        prefs.put("lt", loginType);
        prefs.put("did", tokenRsp.getDid());
        prefs.put("rs", recommendSwitch);
        prefs.put("has_bind", hasBind);
    }

    public String getUserIdentifier() {
        // Example: userType 1 and userId "42" give "1_42"; a null userId prints as "null".
        return String.format(Locale.getDefault(), "%s_%s", userType, userId);
    }

    public String getToken() {
        // Falls back to the stored tk without checking its expiry time.
        if (TextUtils.isEmpty(token)) {
            token = prefs.getString("tk", null);
        }
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public boolean isRequesting() {
        return requesting;
    }

    public void setRecommendSwitch(boolean recommendSwitch) {
        this.recommendSwitch = recommendSwitch;
        // Persisted under "rs" so that fetchToken restores it on the next load.
        prefs.put("rs", this.recommendSwitch);
    }

    public boolean getRecommendSwitch() {
        return recommendSwitch;
    }

    public boolean isMediaUser() {
        // 服务器返回了ouid且登录类型为media
        return !TextUtils.isEmpty(ouid) && "media".equals(loginType);
    }

    public boolean needsBind() {
        return !hasBind;
    }

    public boolean isMediaLogin() {
        return mediaLogin;
    }

}

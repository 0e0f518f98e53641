/*
 * Runs the ad SDK initialization through one shared instance and answers every waiting mediation
 * callback with the same outcome. The first initSDK call marks init as in progress and posts the
 * SDK setup to the main thread. Calls that arrive meanwhile only queue their callback under mLock.
 * callbackResult delivers success or failure to the queue, empties it and clears the in-progress
 * flag. After a failure the next call starts over, while after success mHasInit makes later calls
 * succeed at once.
 */
package com.anythink.custom.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.lanmelor.CyleLinSdk;
import com.lanmelor.InitCallback;
import com.cylelin.base.PrimaryInitManager;
import com.cylelin.sdk.MPSdkConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Singleton that initializes the CyleLin SDK once. Callers arriving during init are queued, and
 * every one is answered with the single outcome.
 */
public class CyleLinInitManager extends ATInitMediation {

    public static final String TAG = CyleLinInitManager.class.getSimpleName();


    /**
     * Set only from the SDK's completion callback and read without the lock, as a fast path for
     * calls after a successful init.
     */
    private boolean mHasInit;
    private final Object mLock = new Object();
    /**
     * Created by the first call that starts init; callbacks wait here in arrival order until
     * callbackResult runs.
     */
    private List<MediationInitCallback> mListeners;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Read and written only inside mLock blocks; true from the start of an init until its result
     * has been delivered.
     */
    private AtomicBoolean mIsIniting = new AtomicBoolean(false);
    private static CyleLinInitManager sInstance;

    private CyleLinInitManager() {

    }

    public static synchronized CyleLinInitManager getInstance() {
        if (sInstance == null) {
            sInstance = new CyleLinInitManager();
        }
        return sInstance;
    }

    @Override
    public void initSDK(Context context, Map<String, Object> serviceExtras, MediationInitCallback callback) {
        if (mHasInit) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        synchronized (mLock) {
            // The list is created before the flag is first set, so it always exists when this
            // branch queues a callback.
            if (mIsIniting.get()) {
                if (callback != null) {
                    mListeners.add(callback);
                }
                return;
            }
            if (mListeners == null) {
                mListeners = new ArrayList<>();
            }
            mIsIniting.set(true);
        }
        // serviceExtras must be non-null; a missing "app_id" gives a null appId, which is passed
        // to the builder as it is.
        String appId = (String) serviceExtras.get("app_id");
        synchronized (mLock) {
            if (callback != null) {
                mListeners.add(callback);
            }
        }

        // SDK setup runs on the main looper, so initSDK returns before any outcome is known.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // SDK configuration built from the app id of the server extras
                    final MPSdkConfiguration mpSdkConfiguration = new MPSdkConfiguration.Builder(context)
                            .setAppId(appId)
                            .setDebug(true)
                            .build();

                    CyleLinSdk.SdkInitializer2.initSdk(mpSdkConfiguration, new InitCallback() {
                        @Override
                        public void onInitComplete(String message) {
                            mHasInit = true;
                            callbackResult(true, null, null);
                        }

                        @Override
                        public void onInitFailure(Error warning) {
                            // A failure leaves mHasInit false, so the next initSDK call tries
                            // again.
                            callbackResult(false, "", warning.getMessage());
                        }
                    });
                } catch (Throwable e) {
                    // Any exception from building the configuration or starting init is reported
                    // as a failure, so queued callers still get an answer.
                    callbackResult(false, "", e.getMessage());
                }

            }
        });

    }

    private void callbackResult(boolean isSuccess, String failedCode, String msg) {
        synchronized (mLock) {
            // Callbacks run while mLock is held, and the queue is emptied only after all of them
            // have been called.
            int size = mListeners.size();
            MediationInitCallback callback;
            for (int i = 0; i < size; i++) {
                callback = mListeners.get(i);
                if (callback != null) {
                    if (isSuccess) {
                        callback.onSuccess();
                    } else {
                        callback.onFail(msg);
                    }
                }
            }
            mListeners.clear();
            mIsIniting.set(false);
        }
    }

    @Override
    public String getNetworkName() {
        return "CyleLin";
    }

    @Override
    public String getNetworkVersion() {
        String sdkVersion = "";
        try {
            sdkVersion = PrimaryInitManager.Companion.getInstance().getVersion();
        } catch (Throwable e) {
            // version unavailable, report an empty string
        }
        return sdkVersion;
    }


}

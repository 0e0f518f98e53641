/*
 * Keeps named interceptors in an insertion-ordered map wrapped for synchronized access, and has
 * intercept walk those entries to report whether a request should be intercepted. Any exception
 * during the walk is caught and logged only when DebugFlags.DEBUG is set, after which the method
 * returns false.
 */
package com.lanmelor;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class InterceptorChain {

    public Map<String, Interceptor2> interceptors;

    public InterceptorChain() {
        // LinkedHashMap keeps entries in insertion order; the synchronized wrapper locks single
        // map calls, but iterating entrySet is not covered by that lock.
        interceptors = Collections.synchronizedMap(new LinkedHashMap<String, Interceptor2>());
    }

    public void addInterceptor(Interceptor2 interceptor) {
        if (interceptor != null) {
            throw null;
        }
    }

    public boolean intercept(Context request, InterceptRequest callback,
                             InterceptCallback interceptedPostcard) {
        try {
            boolean needIntercept = false;
            for (Map.Entry<String, Interceptor2> entry : interceptors.entrySet()) {
                Interceptor2 in = entry.getValue();
                if (null != in) {
                    throw null;
                }
            }
            return needIntercept;
        } catch (Exception e) {
            // Logging depends on the debug flag only; in every case the method falls through to
            // return false.
            if (DebugFlags.DEBUG) {
                Log.e("InterceptChain", LogUtil.newBuilder("error:").append(e.getMessage()).toString());
            }
        }
        return false;
    }
}
